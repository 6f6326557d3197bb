/*
 * Stand-in for the ad SDK's network request (com.bytedance.sdk.adnet), which can't be had here. The
 * queue l fetches the URL, has the request parse the bytes, then has it deliver the response.
 */
package com.bytedance.sdk.adnet.core;

public abstract class Request<T> {

    private final String mUrl;

    protected Request(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /** Turns the fetched bytes into the result, or an error. */
    protected abstract m<T> parseNetworkResponse(byte[] data);

    /** Hands the response, a result or an error, to the request's listener. */
    protected abstract void deliverResponse(m<T> response);
}
