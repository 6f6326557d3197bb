/*
 * Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk), which can't be had here. It
 * answers on the main thread: a slot with an empty code id gets onError; a native load gets the
 * slot's ad count of ads named after the code id, showing the placeholder image shipped beside
 * this file, their interaction types in turn browser, download, dial, landing page; a video load
 * gets a video ad.
 */
package com.bytedance.sdk.openadsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public static final int ERROR_CODE_ID_EMPTY = 40004;

    private static final String PLACEHOLDER_IMAGE =
            Uri.fromFile(new File("stubs/com/bytedance/sdk/openadsdk/placeholder.png").getAbsoluteFile()).toString();

    private static final int[] INTERACTION_TYPES = {
            TTAdConstant.INTERACTION_TYPE_BROWSER, TTAdConstant.INTERACTION_TYPE_DOWNLOAD,
            TTAdConstant.INTERACTION_TYPE_DIAL, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mServed;

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        serve(adSlot, listener, () -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                int interactionType = INTERACTION_TYPES[mServed++ % INTERACTION_TYPES.length];
                ads.add(new TTNativeAd("Ad " + adSlot.getCodeId(), "Served for code id " + adSlot.getCodeId(),
                        new TTImage(PLACEHOLDER_IMAGE), interactionType));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        serve(adSlot, listener, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        serve(adSlot, listener, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    private void serve(AdSlot adSlot, ErrorListener listener, Runnable load) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
            } else {
                load.run();
            }
        });
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }
}
