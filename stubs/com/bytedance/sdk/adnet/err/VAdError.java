/*
 * Stand-in for the ad SDK's network error (com.bytedance.sdk.adnet), which can't be had here.
 */
package com.bytedance.sdk.adnet.err;

public class VAdError extends Exception {

    public VAdError(String message) {
        super(message);
    }

    public VAdError(Throwable cause) {
        super(cause);
    }
}
