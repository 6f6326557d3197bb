package com.privino.ads.manage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stands in for the game's C++ side of AdsManager: records each doAdsCallback and its thread. */
@Implements(AdsManager.class)
public class ShadowAdsManager {

    static final List<String> callbacks = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void doAdsCallback(int adsType, int index, boolean ret) {
        callbacks.add(adsType + " " + index + " " + ret + " on " + Thread.currentThread().getName());
    }
}
