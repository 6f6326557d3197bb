/*
 * Checks, under Robolectric, how UMengSDK builds its device-info JSON and when its exit kills the
 * process. setUp points SdkManager at the test application before every test. setDevice feeds
 * values to the shadow telephony and Wi-Fi services, and the tests then parse what getDeviceInfo
 * returns. The exit test instead reads the shadow process record, and it restores the static flag
 * it changes.
 */
package com.tellabex.privino.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import hfaw.privino.allConfig.GameConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UMengSDKTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkManager.context = app;
    }

    /**
     * An empty string for either argument is how the fallback test stands for a missing device id
     * or MAC.
     */
    private void setDevice(String deviceId, String mac) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress(mac);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    @Test
    public void deviceInfoFallsBackFromDeviceIdToMacToAndroidId() throws Exception {
        setDevice("860000000000001", "02:00:00:00:00:01");
        JSONObject json = new JSONObject(UMengSDK.getDeviceInfo(app));
        assertEquals("02:00:00:00:00:01", json.getString("mac"));
        assertEquals("860000000000001", json.getString("device_id"));

        // With the device id empty, device_id falls back to the MAC.
        setDevice("", "02:00:00:00:00:01");
        assertEquals("02:00:00:00:00:01", new JSONObject(UMengSDK.getDeviceInfo(app)).getString("device_id"));

        // With both empty, device_id must come from ANDROID_ID, so that setting is written before
        // the call.
        setDevice("", "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", new JSONObject(UMengSDK.getDeviceInfo(app)).getString("device_id"));
    }

    @Test
    public void deviceInfoIsNullWhenThePhoneStateIsDenied() {
        // Once the phone-state permission is denied, the whole result is null, not JSON with blank
        // fields.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertNull(UMengSDK.getDeviceInfo(app));
    }

    @Test
    public void exitKillsTheProcessOnlyWhenAnalyticsIsEnabled() {
        // ShadowProcess records kills by pid instead of ending the test JVM, so wasKilled can be
        // checked after each call.
        int pid = android.os.Process.myPid();
        try {
            GameConfig.isUMengSdkEnabled = false;
            UMengSDK.onExit();
            assertFalse(ShadowProcess.wasKilled(pid));

            GameConfig.isUMengSdkEnabled = true;
            UMengSDK.onExit();
            assertTrue(ShadowProcess.wasKilled(pid));
        } finally {
            GameConfig.isUMengSdkEnabled = true;
            ShadowProcess.clearKilledProcesses();
        }
    }
}
