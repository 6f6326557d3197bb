/*
 * Stand-in for the ad SDK's request queue (com.bytedance.sdk.adnet), which can't be had here. Each
 * request's URL is fetched with an HTTP GET on a background thread, which then parses and delivers
 * the response.
 */
package com.bytedance.sdk.adnet.core;

import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l {

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public <T> void a(final Request<T> request) {
        mExecutor.execute(() -> {
            m<T> response;
            try {
                response = request.parseNetworkResponse(fetch(request.getUrl()));
            } catch (IOException e) {
                response = new m<>(null, new VAdError(e));
            }
            request.deliverResponse(response);
        });
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
