package com.privino.ads.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ixtatec.diaodiaoclear.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.td.xydznf.v.R;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

/** The game's ad requests, sendAds(type, index), from the launched activity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdsManager.class)
public class AdsManagerTest {

    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void start() throws Exception {
        // Glide outlives a test but its results posted to the main looper don't: a load left
        // running would keep later loads of the same image waiting, so each test gets a new Glide
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        AdsManager.isShowBanner = true;
        Interaction_AD.Isshow = true;
        ShadowAdsManager.callbacks.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    /** Glide decodes on its own threads: idles until the view has a drawable, for at most 10 s. */
    private static void awaitDrawable(ImageView view) throws InterruptedException {
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void bannerIsAddedAtTheTopAndReplacesTheOlderOne() throws Exception {
        AdsManager.sendAds(0, 0);
        idle();
        View first = Manager_AD.bannerView;
        assertSame(content, first.getParent());
        assertEquals(Gravity.CENTER | Gravity.TOP, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        assertEquals("Ad 935263811", text(first, R.id.tv_native_ad_title));
        assertEquals("Served for code id 935263811", text(first, R.id.tv_native_ad_desc));
        assertEquals("查看详情", text(first, R.id.btn_native_creative));
        assertTrue(ShadowToast.showedToast("广告Ad 935263811展示"));
        awaitDrawable(first.findViewById(R.id.iv_native_image));
        awaitDrawable(first.findViewById(R.id.iv_native_icon));

        AdsManager.sendAds(0, 0);
        idle();
        assertEquals(View.GONE, first.getVisibility());
        assertNotSame(first, Manager_AD.bannerView);
        assertSame(content, Manager_AD.bannerView.getParent());
        assertEquals(View.VISIBLE, Manager_AD.bannerView.getVisibility());
    }

    @Test
    public void interstitialIsCentredOneSecondLaterAndOnlyWhileIsshow() {
        View before = Interaction_AD.bannerView;
        AdsManager.sendAds(2, 0);
        idle();
        assertSame(before, Interaction_AD.bannerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ad = Interaction_AD.bannerView;
        assertNotSame(before, ad);
        assertSame(content, ad.getParent());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        assertEquals("Ad 935263297", text(ad, R.id.tv_native_ad_title));

        Interaction_AD.Isshow = false;
        AdsManager.sendAds(2, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(ad, Interaction_AD.bannerView);
    }

    @Test
    public void creativeButtonFollowsTheInteractionTypeAndClicksReachTheAd() {
        String[] labels = {"查看详情", "点击打开", "立即拨打", "查看详情"};
        for (String label : labels) {
            AdsManager.sendAds(0, 0);
            idle();
            Button creative = Manager_AD.bannerView.findViewById(R.id.btn_native_creative);
            creative.performClick();
            assertEquals(label, creative.getText().toString());
        }
        assertTrue(ShadowToast.showedToast("广告Ad 935263811被创意按钮被点击"));
        Manager_AD.bannerView.performClick();
        assertTrue(ShadowToast.showedToast("广告Ad 935263811被点击"));

        View adView = activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        Manager_AD.setAdData(adView, new TTNativeAd("t", "d", null, 0));
        assertEquals(View.GONE, adView.findViewById(R.id.btn_native_creative).getVisibility());
        assertTrue(ShadowToast.showedToast("交互类型异常"));
    }

    @Test
    public void dislikeHidesTheCurrentAdAndReenablesBanners() {
        AdsManager.sendAds(0, 0);
        idle();
        AdsManager.isShowBanner = false;
        Manager_AD.bannerView.findViewById(R.id.img_native_dislike).performClick();
        assertEquals(View.GONE, Manager_AD.bannerView.getVisibility());
        assertTrue(AdsManager.isShowBanner);

        AdsManager.sendAds(2, 0);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdsManager.isShowBanner = false;
        Interaction_AD.bannerView.findViewById(R.id.img_native_dislike).performClick();
        assertEquals(View.GONE, Interaction_AD.bannerView.getVisibility());
        assertTrue(AdsManager.isShowBanner);
    }

    @Test
    public void downloadListenerShowsTruncatedPercentAndEachState() {
        Manager_AD.mCreativeButton = new Button(activity);
        Manager_AD.mDownloadListener.onIdle();
        assertEquals("开始下载", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onDownloadActive(10_000_000L, 4_999_999L, "f", "a");
        assertEquals("下载中 percent: 49", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onDownloadActive(0L, 10L, "f", "a");
        assertEquals("下载中 percent: 0", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onDownloadPaused(200L, 50L, "f", "a");
        assertEquals("下载暂停 percent: 25", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onDownloadPaused(-1L, 50L, "f", "a");
        assertEquals("下载暂停 percent: 0", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onDownloadFailed(200L, 50L, "f", "a");
        assertEquals("重新下载", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onDownloadFinished(200L, "f", "a");
        assertEquals("点击安装", Manager_AD.mCreativeButton.getText().toString());
        Manager_AD.mDownloadListener.onInstalled("f", "a");
        assertEquals("点击打开", Manager_AD.mCreativeButton.getText().toString());
    }

    @Test
    public void loadErrorShowsTheCodeAndMessage() {
        // The slot is sent on without its code id, which the ad SDK refuses
        Manager_AD.mTTAdNative = new TTAdNative() {
            @Override
            public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
                super.loadNativeAd(new AdSlot.Builder().build(), listener);
            }
        };
        View before = Manager_AD.bannerView;
        AdsManager.sendAds(0, 0);
        idle();
        assertSame(before, Manager_AD.bannerView);
        assertEquals("load error : 40004, code id is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheMarketPageAndAFollowingRequestKeepsItsType() {
        AdsManager.sendAds(4, 0);
        AdsManager.sendAds(0, 0);
        idle();
        assertSame(content, Manager_AD.bannerView.getParent());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.td.jehb.nearme.gamecenter", intent.getDataString());
    }

    private static void awaitCallbacks(int count) throws InterruptedException {
        for (int i = 0; i < 500 && ShadowAdsManager.callbacks.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void videosCallTheGameBackOnItsGlThread() throws Exception {
        AdsManager.sendAds(3, 0);
        idle();
        awaitCallbacks(1);
        assertEquals(Collections.singletonList("2 0 true on GLThread"), ShadowAdsManager.callbacks);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        RewardVideo_AD.mTTAdNative = null; // index 1 must play Video_AD alone
        AdsManager.sendAds(3, 1);
        idle();
        awaitCallbacks(2);
        assertEquals("2 1 true on GLThread", ShadowAdsManager.callbacks.get(1));
    }
}
