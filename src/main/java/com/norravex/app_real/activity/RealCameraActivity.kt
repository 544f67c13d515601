/*
 * The activity has no layout: onCreate launches the camera preview at once, and the result saves
 * the bitmap, calls onPhotoSaved and finishes; subclasses override onPhotoSaved to send the path
 * elsewhere.
 */
package com.norravex.app_real.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Takes a photo through the camera app, keeps it in a file and hands it to the generating screen
 * with the mode as enter type and the template.
 */
open class RealCameraActivity : AppCompatActivity() {
    /**
     * Registered as a property because a result launcher must be registered before the activity
     * starts.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        if (photo != null) {
            val file = File(cacheDir, "photo_${System.currentTimeMillis()}.png")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            onPhotoSaved(file.path)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start launches, so recreation waits for the pending result rather than
        // opening the camera again.
        if (savedInstanceState == null) takePhoto.launch(null)
    }

    open fun onPhotoSaved(path: String) {
        RealPhotoGeneratingActivity.start(path, intent.getIntExtra("mode", 1), intent.getStringExtra("templateUrl"))
    }

    companion object {
        fun start(mode: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealCameraActivity::class.java)
            ActivityUtils.startActivity(intent.putExtra("mode", mode).putExtra("templateUrl", templateUrl))
        }
    }
}
