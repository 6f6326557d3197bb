package com.tellabex.privino.sdk;

import android.content.Context;

/**
 * Holds the context that the SDK classes share; AppActivity sets it at start.
 */
public class SdkManager {
	public static Context context;
}
