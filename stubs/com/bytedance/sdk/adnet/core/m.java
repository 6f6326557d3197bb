/*
 * Stand-in for the ad SDK's network response (com.bytedance.sdk.adnet), which can't be had here:
 * a the result, c the error; one of them is null.
 */
package com.bytedance.sdk.adnet.core;

import com.bytedance.sdk.adnet.err.VAdError;

public class m<T> {

    public final T a;

    public final VAdError c;

    public m(T result, VAdError error) {
        this.a = result;
        this.c = error;
    }
}
