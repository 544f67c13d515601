// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

public class GMPreloadRequestInfo {
    /**
     * Both arguments are ignored in this stub, unlike the SDK's request, which keeps the slot and
     * unit ids to preload.
     */
    public GMPreloadRequestInfo(GMAdSlotNative adSlot, List<String> adUnitIds) {
    }
}
