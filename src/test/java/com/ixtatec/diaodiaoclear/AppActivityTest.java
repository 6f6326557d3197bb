package com.ixtatec.diaodiaoclear;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.privino.ads.manage.AdsManager;
import com.privino.ads.manage.Interaction_AD;
import com.privino.ads.manage.Manager_AD;
import com.privino.ads.manage.RewardVideo_AD;
import com.privino.ads.manage.TTAdManagerHolder;
import com.privino.ads.manage.Video_AD;
import com.tellabex.privino.sdk.SdkManager;

import hfaw.privino.allsp.other.Manager_OTHER;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: Robolectric creates the application from the manifest, then launches AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitialisesEngineAnalyticsAndAds() throws InterruptedException {
        Video_AD.mTTAdNative = null;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        assertNotNull(TTAdManagerHolder.get());
        assertSame(activity, AppActivity.instance);
        assertSame(activity, SdkManager.context);
        assertSame(activity, Manager_OTHER.context);
        assertSame(activity, AdsManager.context);
        assertNotNull(AdsManager.handler);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), ((ViewGroup) content.getChildAt(0)).getChildAt(0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertNotNull(Manager_AD.mTTAdNative);
        assertNotNull(Interaction_AD.mTTAdNative);
        assertNotNull(RewardVideo_AD.mTTAdNative);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(Video_AD.mTTAdNative);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(Video_AD.mTTAdNative);

        // UMeng records the session it starts on resume and ends on pause, on its own thread
        awaitAnalytics("session_start_time");
        controller.pause();
        awaitAnalytics("session_end_time");
    }

    private static void awaitAnalytics(String key) throws InterruptedException {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("umeng_general_config", 0);
        for (int i = 0; i < 500 && prefs.getLong(key, 0) == 0; i++) {
            Thread.sleep(10);
        }
        assertTrue(prefs.getLong(key, 0) > 0);
    }
}
