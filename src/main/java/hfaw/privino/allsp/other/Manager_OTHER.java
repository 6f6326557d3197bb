/*
 * Copies the SDK context into a static field on init and can start a thread that runs a Looper;
 * pause, resume and senddx are empty.
 */
package hfaw.privino.allsp.other;

import android.content.Context;
import android.os.Looper;

import com.tellabex.privino.sdk.SdkManager;

public class Manager_OTHER {
	public static Context context;

	public static void init() {
		context = SdkManager.context;
	}

	public static void SendDxThread() {
		new SendDxThread().start();

	}

	public static class SendDxThread extends Thread {
		@Override
		public void run() {
			/**
			 * 在调用计费的线程中，需先执行Looper.prepare()方法
			 */
			Looper.prepare();
			
			// Blocks here until the Looper quits.
			Looper.loop();
		}
	}

	public static void pause() {
	}

	public static void resume() {
	}

	public static void senddx() {
	}
}
