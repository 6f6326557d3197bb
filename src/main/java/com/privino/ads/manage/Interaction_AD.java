/*
 * Loads one native interaction ad from the ad SDK and overlays it, centred, on top of the
 * activity's content. init must run first to create mTTAdNative. onShowBanner then builds an
 * AdSlot and requests the ad asynchronously; its listener removes the previous view, inflates
 * native_ad_int, adds it with addContentView and calls setAdData. setAdData fills the title,
 * description, image and icon, labels the creative button by interaction type and registers the
 * views with the SDK. The static mCreativeButton is shared with mDownloadListener, which rewrites
 * the button text as an app download progresses, and bindDislikeAction's click handler hides
 * whatever bannerView holds.
 */
package com.privino.ads.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ixtatec.diaodiaoclear.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.td.xydznf.v.R;

public class Interaction_AD {

    /**
     * Created by init; onShowBanner dereferences it, so calling onShowBanner before init throws
     * NullPointerException.
     */
    public static TTAdNative mTTAdNative;
    /**
     * Most recently added ad view. Earlier ones are hidden with GONE and removed from the view
     * hierarchy.
     */
    public static View bannerView;
    /**
     * Creative button of the ad bound last; mDownloadListener writes to whatever button this holds
     * when each of its callbacks fires.
     */
    public static Button mCreativeButton;
    /**
     * 是否显示
     */
    public static boolean Isshow = true;

    public static void init() {

        // The turn-screen-on and show-when-locked flags apply to the whole activity window, not
        // just to the ad.
        AppActivity.instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AppActivity.instance);

        //申请SDK所需权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(AppActivity.instance);
    }
    /**
     * Reads the default display's DisplayMetrics afresh on every call; getScreenHeight does the
     * same for the height.
     */
    public static int getScreenWidth() {
        // 获取屏幕分辨率
        WindowManager winMgr = (WindowManager) AppActivity.instance.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        winMgr.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        // 获取屏幕分辨率
        WindowManager winMgr = (WindowManager) AppActivity.instance.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        winMgr.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Asynchronous: the ad is added only in the listener. Each successful load replaces the
     * previous ad view in the activity.
     */
    public static void onShowBanner() {
        // 广告id
        String adUnitId = "935263297";
        // 是否支持DeepLink
        boolean supportDeepLink = true;
        // 期望的广告图片尺寸
        int expressViewWidth = 480;
        // Asks the SDK for images of 480 by 320 pixels through setImageAcceptedSize.
        int expressViewHeight = 320;
        // 广告位支持的广告数量
        int adCount = 1;

        // 请求广告. 调用feeAd广告异步请求接口
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(supportDeepLink)
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .setAdCount(adCount)
                .build();

        // Returns at once. The listener below runs when the SDK answers, and an ad view appears
        // only on success.
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure only a toast is shown; no retry is made, and any ad already on screen
                // stays.
                TToast.show(AppActivity.instance, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first entry is used, matching adCount 1; a null first entry leaves the
                // current ad in place.
                if (ads.get(0) == null){
                    return;
                }
                // The previous ad is hidden and removed before the new one is added.
                if (bannerView != null) {
                    // The old view's parent is the content frame that addContentView put it in, so
                    // removing it detaches the old ad before the new one is added.
                    bannerView.setVisibility(View.GONE);
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                if (mCreativeButton != null){
                    mCreativeButton = null;
                }
                Log.e("Tag1", "1");
                //FrameLayout.LayoutParams 第一个参数为宽度（xml文件），
                //第二个参数为高度（xml文件），
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // WRAP_CONTENT with CENTER gravity centres the ad at its natural size in the
                // content frame.
                layout.gravity = Gravity.CENTER;

                // Inflated with a null root, so the layout root's own layout_ attributes are
                // dropped and the params built above decide size and position.
                bannerView = LayoutInflater.from(AppActivity.instance).inflate(R.layout.native_ad_int, null);
                if (bannerView == null){
                    return;
                }
                Log.e("Tag2", "2");
                if (mCreativeButton != null){
                    mCreativeButton = null;
                }
                // addContentView stacks the ad on top of the existing content, so it overlays the
                // game view instead of replacing it.
                AppActivity.instance.addContentView(bannerView,layout);
                Log.e("Tag3", "3");
                Log.e("Tag4", "4");
                // Bound after the view is attached. setAdData looks children up by id, so
                // native_ad_int must define every id it uses.
                setAdData(bannerView, ads.get(0));
            }
        });
    }

    /**
     * 把广告的内容填充到view上
     * @param adView 广告视图
     * @param ad     广告数据
     */
    public static void setAdData(View adView, TTNativeAd ad) {
        //绑定广告数据
        TextView title = adView.findViewById(R.id.tv_native_ad_title);
        title.setText(ad.getTitle());

        //广告展示的描述，适当放置
        TextView description = adView.findViewById(R.id.tv_native_ad_desc);
        description.setText(ad.getDescription());

        //点击关闭的icon
        ImageView imgDislike = adView.findViewById(R.id.img_native_dislike);
        //设置关闭按钮的点击事件
        bindDislikeAction(ad, imgDislike);

        //广告主图
        ImageView image = adView.findViewById(R.id.iv_native_image);
        //当前广告的主要素材
        List<TTImage> imageList = ad.getImageList();
        // Only the first image is shown, and only if the SDK marks it valid; otherwise the
        // ImageView keeps what the layout gives it.
        if (imageList != null && !imageList.isEmpty()) {
            TTImage img = imageList.get(0);
            if (img != null && img.isValid()) {
                // Glide loads asynchronously and is tied to the activity, so the picture can
                // appear after the ad is already visible.
                Glide.with(AppActivity.instance)
                        .load(img.getImageUrl())
                        .into(image);

            }
        }
        Log.e("Tag5", "5");
        //注册交互的容器必须是ViewGroup
        ViewGroup adContainer = (ViewGroup) adView;
        //广告图标
        ImageView imageView = adView.findViewById(R.id.iv_native_icon);
        // The icon follows the same rule: it is skipped when null or invalid.
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            Glide.with(AppActivity.instance)
                    .load(icon.getImageUrl())
                    .into(imageView);
        }
        Log.e("Tag6", "6");
        //可根据广告类型，为交互区域设置不同提示信息
        mCreativeButton = adView.findViewById(R.id.btn_native_creative);
        // Browser, landing page and dial ads get a fixed label. Download ads get none here, so
        // their text changes only when mDownloadListener's callbacks fire.
        switch (ad.getInteractionType()){
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //设置下载状态监听，更新下载状态信息
                ad.setActivityForDownloadApp(AppActivity.instance);
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                //未知交互类型
                mCreativeButton.setVisibility(View.GONE);
                // The button is hidden but is still put into creativeViewList below.
                TToast.show(AppActivity.instance, "交互类型异常");
        }
        Log.e("Tag7", "7");
        //可以被点击的view, 也可以把convertView放进去意味item可被点击
        List<View> clickViewList = new ArrayList<>();
        // The whole ad view is the click area, so a tap anywhere on it counts as an ad click.
        clickViewList.add(adView);
        Log.e("Tag8", "8");
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);
        Log.e("Tag9", "9");
        //注册广告的点击与展示交互
        ad.registerViewForInteraction(adContainer, clickViewList, creativeViewList, imgDislike, new TTNativeAd.AdInteractionListener() {
            // These callbacks only show toasts for a click, a creative click and an impression;
            // nothing is reported back to AdsManager.
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(AppActivity.instance, "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(AppActivity.instance, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(AppActivity.instance, "广告" + ad.getTitle() + "展示");
                }
            }
        });
    }
    /**
     * One listener shared by every download ad bound in this class; it writes to mCreativeButton
     * as it is at callback time.
     */
    public static TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Guards the division: with totalBytes 0 the long division would throw
                // ArithmeticException, so 0 is shown instead.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: " + 0);
                } else {
                    // Integer division truncates. For example, 512000 of 2048000 bytes gives
                    // 51200000 / 2048000 = 25, and 999 of 1000 gives 99, never rounding up.
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: " + 0);
                } else {
                    // Same percentage formula and zero guard as for the active state.
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }
    };



    /**
     * Wires the dislike icon to a local click handler; the dialog from getDislikeDialog is not
     * kept.
     */
    public static void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        //获取默认的dislike弹窗
        ad.getDislikeDialog(AppActivity.instance);
        // The handler reads the static bannerView at click time, so it hides the ad view that is
        // current at that moment.
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭后隐藏广告
                bannerView.setVisibility(View.GONE);
                // Sets the flag that gates Manager_AD banners in AdsManager.oppenBanner;
                // Interaction_AD's own Isshow stays unchanged.
                AdsManager.isShowBanner = true;
            }
        });
    }
}
