/*
 * start puts the URL and title in the intent; onCreate shows the page in a WebView with scripts
 * on, exposes PayBridge to it under the name android, and observes the shared EventChannel for
 * PayResultEvent under its class name.
 */
package com.norravex.app_real.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.norravex.common.model.PayResultEvent
import eventbus.EventChannel
import eventbus.EventScopeProvider

/**
 * The H5 pay page. Its script calls android.wxPay(params), which hands the params to WeChat's pay
 * entry; a successful pay result closes the page.
 */
class PayWebViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(PayBridge(), "android")
        webView.loadUrl(intent.getStringExtra("url") ?: "")
        // The observation ends when this activity is destroyed; a non-zero errCode leaves the page
        // open.
        EventScopeProvider.get(EventChannel::class.java).observe(PayResultEvent::class.java.name, this) {
            if ((it as PayResultEvent).errCode == 0) finish()
        }
    }

    inner class PayBridge {
        @JavascriptInterface
        fun wxPay(params: String) {
            // The entry activity is named by a string under this app's package and resolved at run
            // time; the params string passes through unchanged.
            startActivity(Intent().setClassName(this@PayWebViewActivity, "$packageName.wxapi.WXPayEntryActivity").putExtra("params", params))
        }
    }

    companion object {
        fun start(url: String?, title: String? = null) {
            val intent = Intent(Utils.getApp(), PayWebViewActivity::class.java)
            ActivityUtils.startActivity(intent.putExtra("url", url).putExtra("title", title))
        }
    }
}
