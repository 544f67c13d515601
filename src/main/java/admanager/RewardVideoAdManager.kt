/*
 * Keeps the reward ad from the latest loadAd so that destroy can release it; the SDK's show and
 * close callbacks go to the listener.
 */
package admanager

import adlistener.RewardAdListener
import android.app.Activity
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import logging.AppLogger

/** Loads and shows a reward video through the ad SDK, passing its show and close on. */
class RewardVideoAdManager(private val activity: Activity, muted: Boolean, private val listener: RewardAdListener) {
    private var rewardAd: GMRewardAd? = null

    fun loadAd(userId: String?, adUnitId: String, adName: String, orientation: Int) {
        // userId, adName and orientation reach only this log line.
        AppLogger.debug("reward video $adName for $userId, orientation $orientation")
        rewardAd = GMRewardAd(activity, adUnitId).apply {
            loadAndShow(object : GMRewardAd.Listener {
                override fun onRewardedAdShow() = listener.onAdShow()

                override fun onRewardedAdClosed() = listener.onAdClose()
            })
        }
    }

    /**
     * Calling it before any load, or a second time, does nothing, since the field is null then.
     */
    fun destroy() {
        rewardAd?.destroy()
        rewardAd = null
    }
}
