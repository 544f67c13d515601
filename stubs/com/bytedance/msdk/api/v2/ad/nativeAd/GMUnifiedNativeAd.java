// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/** A load answers with as many ads as the slot asks for. */
public class GMUnifiedNativeAd {
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This answers at once on the calling thread with exactly the count asked for, while the SDK
     * loads over the network asynchronously and may return fewer.
     */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 1; i <= adSlot.getAdCount(); i++) {
            ads.add(new GMNativeAd(adUnitId, "stand-in ad " + i));
        }
        loadInfos.add(adUnitId + ": " + ads.size());
        callback.onAdLoaded(ads);
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }
}
