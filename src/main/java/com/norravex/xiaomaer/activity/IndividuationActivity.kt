/*
 * Shows one text view with the individuation string; start opens it through ActivityUtils with no
 * extras.
 */
package com.norravex.xiaomaer.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.norravex.xiaomaer.R

/** The personalization screen. */
class IndividuationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is built in code, so the screen needs no layout file.
        setContentView(TextView(this).apply { setText(R.string.individuation) })
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(IndividuationActivity::class.java)
        }
    }
}
