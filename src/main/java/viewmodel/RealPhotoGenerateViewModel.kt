/*
 * Runs one image generation per call on a background coroutine and reports back through LiveData:
 * a successful path goes to the stream for its type, and any error message goes to errorMessage.
 */
package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ImageApi
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Generates through the image server: type 3 replaces the background with the template, 4 makes a cartoon face. */
class RealPhotoGenerateViewModel : BaseViewModel() {
    /** The path of a generated image file. */
    class Result(val image: String)

    private val error = MutableLiveData<String>()
    private val changeBackground = MutableLiveData<Result>()
    private val cartoonFace = MutableLiveData<Result>()
    private val bitmap = MutableLiveData<Bitmap>()

    fun errorMessage(): LiveData<String> = error

    fun changeBackgroundResult(): LiveData<Result> = changeBackground

    fun cartoonFaceResult(): LiveData<Result> = cartoonFace

    fun resultBitmap(): LiveData<Bitmap> = bitmap

    fun generate(filePath: String, type: Int, templateUrl: String?) {
        // IO keeps the server call off the main thread; postValue delivers to observers on the
        // main thread later.
        viewModelScope.launch(Dispatchers.IO) {
            // Only 3 and 4 have a branch, so any other type, such as 1, returns without posting
            // anything; templateUrl is read only for 3.
            when (type) {
                3 -> ImageApi.Generator.changeBackground(filePath, templateUrl, { changeBackground.postValue(Result(it)) }, error::postValue)
                4 -> ImageApi.Generator.cartoonFace(filePath, { cartoonFace.postValue(Result(it)) }, error::postValue)
            }
        }
    }
}
