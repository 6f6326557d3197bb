package com.bytedance.sdk.openadsdk.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.l;
import com.bytedance.sdk.adnet.core.m;
import com.bytedance.sdk.adnet.err.VAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL and size. Calls with the same cache key share one network request. Cache
 * hits and the start notice are posted to the main looper; other results run on the thread that
 * delivers the request's callbacks.
 */
public class ImageLoader {

    private final l requestQueue;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Requests currently in flight, keyed by cache key
    private final Map<String, PendingRequest> pendingRequests = Collections.synchronizedMap(new HashMap<>());

    public interface ImageListener {
        void onRawData(String url, byte[] bytes);

        void onError(ImageContainer container);

        void onSuccess(ImageContainer container);

        void onStart();
    }

    public ImageLoader(l queue) {
        this.requestQueue = queue;
    }

    public void load(final String url, final ImageListener listener, final int maxWidth, final int maxHeight) {
        load(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * The start notice is posted before the lookup is queued. Both cached results and the notice
     * go through the same main handler, so onStart() always reaches the listener before a cached
     * result from this call.
     */
    public void load(final String url, final ImageListener listener, final int maxWidth, final int maxHeight, final ImageView.ScaleType scaleType) {
        if (listener != null) {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    listener.onStart();
                }
            });
        }
        this.executor.execute(new Runnable() {
            public void run() {
                lookup(url, listener, maxWidth, maxHeight, scaleType);
            }
        });
    }

    // Synchronized: lookups run on the pool's threads, and two for one key must not both fetch.
    private synchronized void lookup(String url, ImageListener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        final String cacheKey = ImageCache.getInstance().getCacheKey(url, maxWidth, maxHeight, scaleType);
        final ImageCache.Entry entry = ImageCache.getInstance().get(cacheKey);
        // An entry missing either the drawable or the raw bytes counts as a miss and is fetched
        // again.
        if (entry == null || entry.drawable == null || entry.bytes == null) {
            // Join an identical request that is already running
            PendingRequest request = this.pendingRequests.get(cacheKey);
            // The listener joins the pending entry and is notified when that request finishes; no
            // second request is queued.
            if (request != null) {
                request.addListener(listener);
                return;
            }
            ImageRequest imageRequest = newRequest(url, maxWidth, maxHeight, scaleType, cacheKey);
            PendingRequest pendingRequest = new PendingRequest(imageRequest, listener);
            // Registered before queueing, so a fast response still finds its listeners.
            this.pendingRequests.put(cacheKey, pendingRequest);
            this.requestQueue.a(imageRequest);
            return;
        }
        final ImageContainer container = new ImageContainer(entry.drawable, listener, cacheKey, url);
        // On a cache hit the raw bytes are delivered before the success container, matching the
        // order of a network load.
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRawData(url, entry.bytes);
                    listener.onSuccess(container);
                }
            }
        });
    }

    /**
     * Decodes with RGB_565. Callbacks find their listeners by cache key, not by request object.
     */
    private ImageRequest newRequest(final String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {
        return new ImageRequest(url, new ImageRequest.Listener() {
            // Raw bytes go to every listener joined so far. The entry stays in the map so later
            // joiners still get the final result.
            public void onRawData(String requestUrl, byte[] rawData) {
                PendingRequest pendingRequest = pendingRequests.get(cacheKey);
                if (pendingRequest != null) {
                    // Held while delivering: a caller joining meanwhile waits, then gets the result.
                    synchronized (pendingRequest.listeners) {
                        for (ImageListener imageListener : pendingRequest.listeners) {
                            if (imageListener != null) {
                                imageListener.onRawData(requestUrl, rawData);
                            }
                        }
                    }
                }
            }

            public void onSuccess(m<Drawable> response) {
                // Removing before notifying lets the next call for this key start afresh. A null
                // result means the entry was already handled, so each entry is notified at most
                // once. Removed under the lookup's lock, so a caller joining at the same time is
                // either in the list already or finds no entry.
                PendingRequest pendingRequest;
                synchronized (ImageLoader.this) {
                    pendingRequest = pendingRequests.remove(cacheKey);
                }
                if (pendingRequest != null) {
                    pendingRequest.response = response;
                    pendingRequest.drawable = response.a;
                    deliver(cacheKey, url, pendingRequest);
                }
            }

            public void onError(m<Drawable> response) {
                PendingRequest pendingRequest;
                synchronized (ImageLoader.this) {
                    pendingRequest = pendingRequests.remove(cacheKey);
                }
                if (pendingRequest != null) {
                    pendingRequest.response = response;
                    pendingRequest.error = response.c;
                    deliver(cacheKey, url, pendingRequest);
                }
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565);
    }

    /**
     * Success requires no error and a non-null drawable. A response with a null drawable and no
     * error reaches onError() with a null error.
     */
    private void deliver(String cacheKey, String requestUrl, PendingRequest request) {
        if (request != null) {
            boolean isSuccess = request.isSuccess();
            if (request.listeners != null) {
                for (ImageListener listener : request.listeners) {
                    if (listener != null) {
                        if (isSuccess) {
                            listener.onSuccess(new ImageContainer(request.drawable, listener, cacheKey, requestUrl));
                        } else {
                            listener.onError(new ImageContainer(request.error, listener, cacheKey, requestUrl));
                        }
                    }
                }
                // Clearing prevents a listener from being notified twice if this runs again for
                // the same entry.
                request.listeners.clear();
            }
        }
    }

    /**
     * Returns a no-op listener; subclasses override only the callbacks they need.
     */
    public static EmptyListener emptyListener() {
        return new EmptyListener();
    }

    /**
     * Pending request for one cache key, with every listener that joined it. Null listeners are
     * never stored.
     */
    static class PendingRequest {

        ImageRequest request;

        m<Drawable> response;

        List<ImageListener> listeners = Collections.synchronizedList(new ArrayList<>());

        VAdError error;

        Drawable drawable;

        public PendingRequest(ImageRequest request, ImageListener listener) {
            this.request = request;
            addListener(listener);
        }

        void addListener(ImageListener listener) {
            if (listener != null) {
                this.listeners.add(listener);
            }
        }

        boolean isSuccess() {
            return this.error == null && this.drawable != null;
        }
    }

    /**
     * Holds either a drawable or an error, never both; the other field is null.
     */
    public static class ImageContainer {

        private final Drawable drawable;

        private final ImageListener listener;

        private final String cacheKey;

        private final String url;

        private final VAdError error;

        public ImageContainer(Drawable drawable, ImageListener listener, String cacheKey, String url) {
            this.drawable = drawable;
            this.listener = listener;
            this.cacheKey = cacheKey;
            this.url = url;
            this.error = null;
        }

        public ImageContainer(VAdError error, ImageListener listener, String cacheKey, String url) {
            this.error = error;
            this.listener = listener;
            this.cacheKey = cacheKey;
            this.url = url;
            this.drawable = null;
        }
    }

    static class EmptyListener implements ImageListener {
        public void onRawData(String url, byte[] bytes) {
        }

        public void onStart() {
        }

        public void onSuccess(ImageContainer container) {
        }

        public void onError(ImageContainer container) {
        }
    }
}
