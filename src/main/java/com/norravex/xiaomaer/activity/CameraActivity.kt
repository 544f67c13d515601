/*
 * Reuses RealCameraActivity's capture and saving but sends the saved path to
 * PhotoGeneratingActivity; start passes no mode or template, as this override ignores them.
 */
package com.norravex.xiaomaer.activity

import com.blankj.utilcode.util.ActivityUtils
import com.norravex.app_real.activity.RealCameraActivity
import photo.PhotoGeneratingActivity

/** The effects' camera: the photo goes to the effect chosen in AppSession. */
class CameraActivity : RealCameraActivity() {
    override fun onPhotoSaved(path: String) = PhotoGeneratingActivity.start(path)

    companion object {
        fun start() {
            ActivityUtils.startActivity(CameraActivity::class.java)
        }
    }
}
