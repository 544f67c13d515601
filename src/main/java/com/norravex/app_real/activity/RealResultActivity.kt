/*
 * start puts the bitmap itself in the intent, which works because Bitmap is Parcelable, and
 * onCreate reads it back into a full-screen ImageView.
 */
package com.norravex.app_real.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** Shows a generated image. */
class RealResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, getParcelableExtra gives null and the ImageView stays empty.
        setContentView(ImageView(this).apply { setImageBitmap(intent.getParcelableExtra("bitmap")) })
    }

    companion object {
        fun start(bitmap: Bitmap, enterType: Int) {
            val intent = Intent(Utils.getApp(), RealResultActivity::class.java)
            ActivityUtils.startActivity(intent.putExtra("bitmap", bitmap).putExtra("enterType", enterType))
        }
    }
}
