/*
 * Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk), which can't be had here.
 * init makes the manager that TTAdManagerHolder hands out.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager sAdManager;

    public static void init(Context context) {
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
