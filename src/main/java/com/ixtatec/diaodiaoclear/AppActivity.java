package com.ixtatec.diaodiaoclear;

import android.os.Bundle;

import com.privino.ads.manage.AdsManager;
import com.tellabex.privino.sdk.SdkManager;
import com.tellabex.privino.sdk.UMengSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import hfaw.privino.allsp.other.Manager_OTHER;

/**
 * 游戏主界面：启动引擎视图后初始化统计、其他模块和广告
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        SdkManager.context = this;
        UMengSDK.init();
        Manager_OTHER.init();
        AdsManager.adsInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengSDK.onPause();
    }
}
