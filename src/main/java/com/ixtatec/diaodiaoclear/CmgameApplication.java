/*
 * Application subclass whose only job is to initialize the ad manager, via TTAdManagerHolder, when
 * the app process starts.
 */
package com.ixtatec.diaodiaoclear;

import android.app.Application;

import com.privino.ads.manage.TTAdManagerHolder;

/**
 * 应用的Application，负责穿山甲对的初始化
 */

public class CmgameApplication extends Application {

    public void onCreate() {
        super.onCreate();
        //初始化sdk
        TTAdManagerHolder.init(this);
    }
}
