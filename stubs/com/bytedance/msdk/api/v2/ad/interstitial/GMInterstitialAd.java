// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

/** An interstitial shows and closes at once. */
public class GMInterstitialAd {
    public interface Listener {
        void onInterstitialShow();

        void onInterstitialClosed();
    }

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAndShow(Listener listener) {
        listener.onInterstitialShow();
        listener.onInterstitialClosed();
    }
}
