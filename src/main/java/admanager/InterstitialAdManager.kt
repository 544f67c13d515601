/*
 * Each loadAd call builds a fresh SDK interstitial for the unit and maps its show and close
 * callbacks onto the listener.
 */
package admanager

import adlistener.InterstitialAdListener
import android.app.Activity
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import logging.AppLogger

/** Loads and shows an interstitial through the ad SDK, passing its show and close on. */
class InterstitialAdManager(private val activity: Activity, private val listener: InterstitialAdListener) {
    fun loadAd(userId: String?, adUnitId: String, adName: String) {
        // userId and adName reach only this log line; the SDK gets just the activity and unit id.
        AppLogger.debug("interstitial $adName for $userId")
        GMInterstitialAd(activity, adUnitId).loadAndShow(object : GMInterstitialAd.Listener {
            override fun onInterstitialShow() = listener.onAdShow()

            override fun onInterstitialClosed() = listener.onAdClose()
        })
    }
}
