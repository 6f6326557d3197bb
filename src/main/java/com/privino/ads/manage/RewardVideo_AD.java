package com.privino.ads.manage;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ixtatec.diaodiaoclear.AppActivity;

/**
 * Loads a rewarded video and plays it on the activity. The game is called back once the reward is
 * verified.
 */
public class RewardVideo_AD {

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
        String adUnitId = "900000001";

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(AppActivity.instance, "load error : " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        if (rewardVerify) {
                            AdsManager.callbackTOcpp();
                        }
                    }

                    @Override
                    public void onAdClose() {
                    }
                });
                ad.showRewardVideoAd(AppActivity.instance);
            }
        });
    }
}
