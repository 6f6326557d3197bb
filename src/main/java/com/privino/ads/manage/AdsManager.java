/*
 * Turns ad requests into handler messages and runs the matching ad action as each message arrives.
 * adsInit must run first: it stores the activity and builds JniAdsHandler on the calling thread's
 * looper. It also starts the interaction, reward video and banner loaders at once, and Video_AD
 * ten seconds later on the main looper. sendAds records the type and index in static fields and
 * posts them; the handler reads them back from the message and calls the oppen methods, which hand
 * off to Manager_AD, Interaction_AD, Video_AD or RewardVideo_AD. callbackTOcpp reports back
 * through a native method on the GL thread.
 */
package com.privino.ads.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixtatec.diaodiaoclear.AppActivity;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AdsManager {

    public static final int MSG_TYPE_ADS = 0;
    /**
     * Set only by adsInit from AppActivity.instance; the five-star case starts its activity from
     * it.
     */
    public static Context context;
    /**
     * Null until adsInit runs, so calling sendAds before then throws NullPointerException.
     */
    public static Handler handler;
    /**
     * Written by sendAds, and again by the handler from each message it handles, so every request
     * runs with its own type and index.
     */
    public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;
    /**
     * Stays -1 until the first request. oppenADS_VIDEO picks Video_AD only for 1, and
     * callbackTOcpp reports whatever value it holds when its runnable runs.
     */
    public static int AdsIndex = -1;
    /**
     * Gates oppenBanner; the dislike click handlers in Interaction_AD and Manager_AD set it to
     * true.
     */
    public static boolean isShowBanner = true;

    /**
     * Declaration order is the protocol: ordinals 0 to 6 are the values sendAds accepts and the
     * handler maps back with values().
     */
    public enum ADS_TYPE {
        ADS_OPEN_BANNER,          /**banner广告**/
        ADS_CLOSE_BANNER,
        ADS_PLAQUE,               /**插屏广告**/
        ADS_VIDEO,                /**视频广告**/
        ADS_FIVESTAR,             /**评分**/
        ADS_NATIVE,
        ADS_CLOSE_NATIVE,
    }

    public static void adsInit() {
        context = AppActivity.instance;
        // Handler's no-argument constructor binds to the calling thread's Looper, so adsInit must
        // run on a thread that has one, and every message is handled on that thread.
        handler = new AdsManager.JniAdsHandler((AppActivity) context);
        //nativead
        Interaction_AD.init();
        RewardVideo_AD.init();
        Manager_AD.init();

        // The 10000 ms delay makes Video_AD.init run about ten seconds after the other loaders.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run() {
                Video_AD.init();
            }
        }, 10000);
    }


    public static class JniAdsHandler extends Handler {
        WeakReference<AppActivity> mActivity;

        JniAdsHandler(AppActivity activity) {
            mActivity = new WeakReference<AppActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A later sendAds may have changed the fields since this message was sent.
            AdsType = ADS_TYPE.values()[msg.what];
            AdsIndex = msg.arg1;
            switch (AdsType) {
                case ADS_OPEN_BANNER:
                    oppenBanner();
                    break;
                case ADS_CLOSE_BANNER:
                    oppenCLOSE_BANNER();
                    break;
                case ADS_PLAQUE:
                    oppenADS_PLAQUE();
                    break;
                case ADS_VIDEO:
                    oppenADS_VIDEO();
                    break;
                case ADS_NATIVE:
                    oppenADS_NATIVE();
                    break;
                case ADS_CLOSE_NATIVE:
                    oppenADS_CLOSE_NATIVE();
                    break;
                case ADS_FIVESTAR:
                    //打开应用市场评分
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market: scheme.
                    intent.setData(Uri.parse("market://details?id=com.td.jehb.nearme.gamecenter"));
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * actionType must be an ADS_TYPE ordinal from 0 to 6; any other value throws
     * ArrayIndexOutOfBoundsException before a message is sent. The message carries the type and
     * the index to the handler. For example, sendAds(3, 1) selects ADS_VIDEO with
     * AdsIndex 1, which plays Video_AD.
     */
    public static void sendAds(int actionType, int para1) {
        Message msg = new Message();
        msg.what = actionType;
        msg.arg1 = para1;
        // Set before posting so the caller sees the new type and index at once, even though the
        // handler writes them again later.
        AdsType = ADS_TYPE.values()[actionType];
        AdsIndex = para1;
        handler.sendMessage(msg);
    }

    public static void playAds() {
    }

    public static void oppenBanner() {
        if (isShowBanner) {
            Manager_AD.onShowBanner();
        }
    }

    public static void oppenCLOSE_BANNER() {
    }

    public static void oppenADS_PLAQUE() {
        Log.e("oppenADS_PLAQUE", "1");
        // Isshow is read one second after the request, on the main thread, not at the time of the
        // call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run() {
                if (Interaction_AD.Isshow) {
                    Interaction_AD.onShowBanner();
                }
            }
        }, 1000);
    }

    public static void oppenADS_VIDEO() {
        Log.e("oppenADS_VIDEO", "1");
        // Index 1 plays Video_AD; every other value, including the initial -1, plays
        // RewardVideo_AD.
        if(AdsIndex == 1){
            Video_AD.showvido();
        }else{
            RewardVideo_AD.showvido();
        }
    }

    public static void oppenADS_NATIVE() {
    }

    public static void oppenADS_CLOSE_NATIVE() {
    }

    public static void oppenADS_NATIVEBig() {
    }

    public static void oppenADS_NATIVEsmall() {
    }


    public static void callbackTOcpp(){
        // queueEvent runs the callback on the GL thread. It always reports type 2 (ADS_PLAQUE)
        // with result true, whatever request came in.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                doAdsCallback(ADS_TYPE.ADS_PLAQUE.ordinal(), AdsIndex, true);
            }
        });
    }
    /**************以下是接口*********************/

    public static native void doAdsCallback(int adsType, int index, boolean ret);
    public static native void setNativeAdsPos(int bigPosY, int smallPosY);
    public static native void setAdsSwitch(int adsType, int index, boolean onOff);
    public static native void setCPSwitchValue(String jsonCPSwitch);
}
