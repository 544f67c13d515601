/*
 * Reads this app's versionName from the package manager and shows it after the app name in one
 * text view; start needs no extras.
 */
package com.norravex.common.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.norravex.common.R

/** The app's name and version. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag 0 asks for the basic package info, which includes versionName.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply { text = "${getString(R.string.app_name)} $version" })
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(AboutActivity::class.java)
        }
    }
}
