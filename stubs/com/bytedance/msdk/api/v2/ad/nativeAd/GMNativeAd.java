// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMNativeAd {
    private final String adUnitId;
    private final String title;

    public GMNativeAd(String adUnitId, String title) {
        this.adUnitId = adUnitId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }
}
