/*
 * Tests the pay path from the pay page's JavaScript bridge to WeChat's pay entry and back: params
 * travel as an intent extra, and a pay response reaches the still-open pay page, which closes only
 * on success.
 */
package com.norravex.xiaomaer

import android.view.ViewGroup
import android.webkit.WebView
import com.norravex.app_real.activity.PayWebViewActivity
import com.norravex.xiaomaer.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * A well-formed params object; its values only need to survive the trip unchanged.
     */
    private val params = """{"partnerid":"p","prepayid":"w1","package":"Sign=WXPay","noncestr":"n","timestamp":"1","sign":"s"}"""

    private fun payResponse(errCode: Int) = PayResp().also { it.errCode = errCode }

    @Test
    fun withoutWeChatThePayEntryToastsAndClosesAndBadJsonCloses() {
        // WeChat is not installed under Robolectric, so setup ends with the not-installed toast
        // and the entry finishing.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, payEntryIntent(params)).setup().get()
        assertEquals("抱歉，您未安装微信", ShadowToast.getTextOfLatestToast())
        assertTrue(entry.isFinishing)
        // Never set up, so sendPayRequest runs on its own; malformed JSON must still finish the
        // activity.
        val unstarted = Robolectric.buildActivity(WXPayEntryActivity::class.java).get()
        unstarted.sendPayRequest("{not json")
        assertTrue(unstarted.isFinishing)
    }

    /** The pay page's script hands its params to WeChat's pay entry, whose intent comes back. */
    private fun payEntryIntent(params: String): android.content.Intent {
        val page = Robolectric.buildActivity(PayWebViewActivity::class.java).setup().get()
        val webView = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The bridge is taken from the WebView's registered interfaces under the name android, the
        // name the page's script uses to reach it.
        val bridge = shadowOf(webView).getJavascriptInterface("android") as PayWebViewActivity.PayBridge
        bridge.wxPay(params)
        val intent = started(WXPayEntryActivity::class.java)
        assertEquals(params, intent.getStringExtra("params"))
        return intent
    }

    @Test
    fun aPayResponseReachesThePayPageWhichClosesOnSuccessOnly() {
        val page = Robolectric.buildActivity(PayWebViewActivity::class.java).setup().get()
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).get()
        // A response that is not a pay response is ignored and leaves the entry open.
        entry.onResp(SendAuth.Resp())
        assertFalse(entry.isFinishing)
        // -2 is not success: the entry closes and the pay page stays open; idle lets posted work
        // run before the checks.
        entry.onResp(payResponse(-2))
        idle()
        assertTrue(entry.isFinishing)
        assertFalse(page.isFinishing)
        // A fresh entry with code 0, success, reaches the same page, which then closes.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).get().onResp(payResponse(0))
        idle()
        assertTrue(page.isFinishing)
    }
}
