/*
 * Shows one text view with the ai_painting string; start opens it through ActivityUtils with no
 * extras, so there is nothing to read from the intent.
 */
package com.norravex.app_real.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.norravex.app_real.R

/** The AI painting screen. */
class RealAiPaintingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.ai_painting) })
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealAiPaintingActivity::class.java)
        }
    }
}
