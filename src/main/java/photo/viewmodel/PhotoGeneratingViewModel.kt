/*
 * Runs four image-generation requests through ImageApi.Generator, each in its own coroutine. Every
 * request follows the same path: launch in viewModelScope, switch to the IO dispatcher, then pass
 * a success callback and a failure callback. Each kind of request posts its success string to its
 * own LiveData. All failure strings go to the shared errorMessage.
 */
package photo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ImageApi
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoGeneratingViewModel : BaseViewModel() {
    /**
     * This is shared by every request, so its value does not say which one failed. Because
     * postValue keeps only the latest pending value, two quick failures may reach observers as
     * one.
     */
    val errorMessage = MutableLiveData<String>()
    val photo3DResult = MutableLiveData<String>()
    val blackAndWhiteResult = MutableLiveData<String>()
    val sketchResult = MutableLiveData<String>()
    val blurResult = MutableLiveData<String>()

    fun requestBlurBecomesClearData(filePath: String) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // This runs the call off the main thread. postValue is used because LiveData.setValue
            // must be called on the main thread.
            withContext(Dispatchers.IO) {
                ImageApi.Generator.blurToClear(filePath,
                    { result ->
                    blurResult.postValue(result)
                },{error ->
                    errorMessage.postValue(error)})


            }

        }



    }
    //3D涂鸦
    fun requestPhoto3DApi(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ImageApi.Generator.photo3D(filePath, { result ->
                    photo3DResult.postValue(result)
                }, { error ->
                    errorMessage.postValue(error)
                })
            }
        }

    }

    //素描生成
    fun requestPhotoSketchApi(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Only this request catches exceptions thrown by the call, reporting them as a
                // fixed failure message on errorMessage.
                try {
                    ImageApi.Generator.photoSketch(filePath, { result ->
                        sketchResult.postValue(result)
                    }, { error ->
                        errorMessage.postValue(error)
                    })
                } catch (e: Exception) {
                    errorMessage.postValue("生成失败")
                }

            }
        }

    }

    fun requestBlackAndWhiteData(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Same pattern as the other requests; a successful result is delivered to
                // blackAndWhiteResult.
                ImageApi.Generator.blackAndWhite(filePath, {result ->
                    blackAndWhiteResult.postValue(result)
                }, {error ->
                    errorMessage.postValue(error)
                })
            }
        }
    }
}
