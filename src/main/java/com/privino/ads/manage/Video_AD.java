package com.privino.ads.manage;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ixtatec.diaodiaoclear.AppActivity;

/**
 * Loads a full-screen video and plays it on the activity. The game is called back when the video
 * ends.
 */
public class Video_AD {

    public static TTAdNative mTTAdNative;

    /**
     * Requires AppActivity.instance.
     */
    public static void init() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AppActivity.instance);
    }

    public static void showvido() {
        // 广告id: a placeholder; the game's own code id for this slot is not in the repo
        String adUnitId = "900000002";

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(AppActivity.instance, "load error : " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                        AdsManager.callbackTOcpp();
                    }

                    @Override
                    public void onAdClose() {
                    }
                });
                ad.showFullScreenVideoAd(AppActivity.instance);
            }
        });
    }
}
