// Stand-in for the ad SDK (not served by any registry): no network, just the members that the app calls.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The config is not there until it has been asked for once; it then arrives on the main thread.
 */
public final class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /** A callback hears of the config once, unless it is unregistered before it arrives. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Config counts as loaded only once a callback is registered and this task runs; the
            // SDK loads it after initialization.
            configLoaded = true;
            if (callbacks.remove(callback)) callback.configLoad();
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    /** Nothing to fetch ahead without a network. */
    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
