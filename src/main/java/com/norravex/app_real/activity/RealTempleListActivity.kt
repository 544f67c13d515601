/*
 * Builds its list in code: each file under assets/templates becomes a fixed-height image in a
 * vertical scroll, and a click opens RealCameraActivity with that file's asset path.
 */
package com.norravex.app_real.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import util.DensityUtils

/** The background templates (assets/templates): choosing one opens the camera in mode 3 with it. */
class RealTempleListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // list gives bare file names, so the folder is put back in front; orEmpty turns a null
        // result into no rows.
        for (name in assets.list("templates").orEmpty()) {
            val template = "templates/$name"
            val image = ImageView(this)
            image.setImageBitmap(assets.open(template).use(BitmapFactory::decodeStream))
            image.scaleType = ImageView.ScaleType.FIT_XY
            // Each row captures its own path, e.g. templates/sea.png for a file named sea.png.
            image.setOnClickListener { RealCameraActivity.start(3, template) }
            list.addView(image, LinearLayout.LayoutParams(MATCH_PARENT, DensityUtils.dp2px(this, 120f)))
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealTempleListActivity::class.java)
        }
    }
}
