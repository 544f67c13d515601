/*
 * The four result LiveData share one observer that decodes the returned string into the image,
 * errors go to a toast, and AppSession.effectCode picks which request runs, once per activity.
 */
package photo

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import effect.EffectType
import photo.viewmodel.PhotoGeneratingViewModel
import session.AppSession
import util.BitmapConverter
import util.ToastHelper

/** Sends the photo to the effect that AppSession holds and shows the image that comes back. */
class PhotoGeneratingActivity : AppCompatActivity() {
    /**
     * viewModels() keeps one ViewModel across recreation, so results already delivered reach the
     * new observers.
     */
    private val viewModel: PhotoGeneratingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        setContentView(image)
        val show = Observer<String> { image.setImageBitmap(BitmapConverter.toBitmap(it)) }
        listOf(viewModel.photo3DResult, viewModel.sketchResult, viewModel.blackAndWhiteResult, viewModel.blurResult)
            .forEach { it.observe(this, show) }
        viewModel.errorMessage.observe(this) { ToastHelper.show(it) }
        // A recreated activity returns here, since the request made before lives on in the
        // ViewModel.
        if (savedInstanceState != null) return
        // start always puts filePath, so the !! holds for screens it opens.
        val filePath = intent.getStringExtra("filePath")!!
        // A code matching no EffectType makes no request, leaving the screen blank.
        when (AppSession.effectCode) {
            EffectType.PHOTO_3D_EFFECT_CODE.code -> viewModel.requestPhoto3DApi(filePath)
            EffectType.PHOTO_SKETCH_CODE.code -> viewModel.requestPhotoSketchApi(filePath)
            EffectType.PHOTO_REPAIR_CODE.code -> viewModel.requestBlackAndWhiteData(filePath)
            EffectType.PHOTO_BLUR_BECOMES_CLEAR.code -> viewModel.requestBlurBecomesClearData(filePath)
        }
    }

    companion object {
        fun start(filePath: String) {
            ActivityUtils.startActivity(Intent(Utils.getApp(), PhotoGeneratingActivity::class.java).putExtra("filePath", filePath))
        }
    }
}
