/*
 * Wraps UMeng analytics behind static calls that do nothing unless GameConfig.isUMengSdkEnabled is
 * true. When enabled, each call passes the shared SdkManager.context to the UMeng agents. Setup,
 * pause and resume events, and process shutdown all go through the same flag check. getDeviceInfo
 * does not check the flag and returns a JSON string with the MAC and a device id.
 */
package com.tellabex.privino.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import hfaw.privino.allConfig.GameConfig;

import org.json.JSONObject;

public class UMengSDK {
	
	public interface Channels{
		int APPSTORE=1;//应用宝
		int ZHI_FU_BAO=2;//支付宝
		int WANG_YIN=3;//网银
		int CAI_FU_TONG=4;//财付通
		int YI_DONG=5;//移动mm
		int LIAN_TONG=6;//联通
		int DIAN_XIN=7;//电信
		int PAYPAL=8;//贝宝
		
		int QIPA=21;//棋牌游戏内商品购买
		int QIPASDK=22;//棋牌sdk渠道
	}

	public static void init(){
		if(GameConfig.isUMengSdkEnabled){
			MobclickAgent.setDebugMode( true );
			UMGameAgent.init(SdkManager.context);
		}

	}
	public static void onPause(){
		if(GameConfig.isUMengSdkEnabled){
			MobclickAgent.onPause(SdkManager.context);
		}
	}
	public static void onResume(){
		if(GameConfig.isUMengSdkEnabled){
			MobclickAgent.onResume(SdkManager.context);
		}
	}

	public static void onExit(){
		if(GameConfig.isUMengSdkEnabled){
			MobclickAgent.onKillProcess(SdkManager.context);
			// The process is killed only when the SDK is enabled; otherwise onExit returns without
			// doing anything.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}


	public static void UMSucc(int channel){
	}

	public static String getDeviceInfo(Context context) {
		try{
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager)
					context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(
					Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			// An empty device id falls back to the MAC, and then to ANDROID_ID if the MAC is empty
			// too.
			if(TextUtils.isEmpty(device_id)){
				device_id = mac;
			}
			if(TextUtils.isEmpty(device_id)){
				device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Returns null when any step throws, such as a missing system service.
		return null;
	}
}
