// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

/** A reward video shows and closes at once. */
public class GMRewardAd {
    public interface Listener {
        void onRewardedAdShow();

        void onRewardedAdClosed();
    }

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAndShow(Listener listener) {
        listener.onRewardedAdShow();
        listener.onRewardedAdClosed();
    }

    /**
     * This is empty here, while the SDK's destroy releases the loaded ad.
     */
    public void destroy() {
    }
}
