// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api;

import android.content.Context;

public final class UIUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }
}
