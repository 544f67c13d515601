/*
 * start launches from the given activity with the type; onCreate picks the text by type and shows
 * it in a scroll view.
 */
package com.norravex.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norravex.common.R

/** Shows a document: type 1 the privacy policy, 0 the user agreement. */
class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any type but 1, including a missing extra that defaults to 0, shows the user agreement;
        // type 2 does too.
        val document = if (intent.getIntExtra("type", 0) == 1) R.string.privacy_policy else R.string.user_agreement
        setContentView(ScrollView(this).apply { addView(TextView(context).apply { setText(document) }) })
    }

    companion object {
        fun start(type: Int, activity: Activity) {
            activity.startActivity(Intent(activity, PrivacyActivity::class.java).putExtra("type", type))
        }
    }
}
