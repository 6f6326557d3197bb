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
public class b {

    private final l a;

    private final ExecutorService b_4 = Executors.newCachedThreadPool();

    private final Handler c = new Handler(Looper.getMainLooper());

    // Requests currently in flight, keyed by cache key
    private final Map<String, d> d = Collections.synchronizedMap(new HashMap<>());

    public interface b_2 {
        void a(String url, byte[] bytes);

        void b(c container);

        void a(c container);

        void a();
    }

    public b(l queue) {
        this.a = queue;
    }

    public void a(final String url, final b_2 listener, final int maxWidth, final int maxHeight) {
        a(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * The start notice is posted before the lookup is queued. Both cached results and the notice
     * go through the same main handler, so a() always reaches the listener before a cached result
     * from this call.
     */
    public void a(final String url, final b_2 listener, final int maxWidth, final int maxHeight, final ImageView.ScaleType scaleType) {
        if (listener != null) {
            this.c.post(new Runnable() {
                public void run() {
                    b_2 imageListener = listener;
                    if (imageListener != null) {
                        imageListener.a();
                    }
                }
            });
        }
        this.b_4.execute(new Runnable() {
            public void run() {
                b.this.b(url, listener, maxWidth, maxHeight, scaleType);
            }
        });
    }

    // Synchronized: lookups run on the pool's threads, and two for one key must not both fetch.
    private synchronized void b(String url, b_2 listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        final String cacheKey = com.bytedance.sdk.openadsdk.f.a.a_2.a().a(url, maxWidth, maxHeight, scaleType);
        final com.bytedance.sdk.openadsdk.f.a.a_2.a_3 entry = com.bytedance.sdk.openadsdk.f.a.a_2.a().b(cacheKey);
        final String str = url;
        final b_2 imageListener = listener;
        final c container;
        Handler handler;
        Runnable runnable;
        // An entry missing either the drawable or the raw bytes counts as a miss and is fetched
        // again.
        if (entry == null || entry.a == null || entry.b == null) {
            // Join an identical request that is already running
            d request = this.d.get(cacheKey);
            // The listener joins the pending entry and is notified when that request finishes; no
            // second request is queued.
            if (request != null) {
                request.a(listener);
                return;
            }
            com.bytedance.sdk.openadsdk.f.a.c request2 = a(url, maxWidth, maxHeight, scaleType, cacheKey);
            d pendingRequest = new d(request2, listener);
            // Registered before queueing, so a fast response still finds its listeners.
            this.d.put(cacheKey, pendingRequest);
            this.a.a(request2);
            return;
        }
        container = new c(entry.a, listener, cacheKey, url);
        handler = this.c;
        // On a cache hit the raw bytes are delivered before the success container, matching the
        // order of a network load.
        runnable = new Runnable() {
            public void run() {
                b_2 callback = imageListener;
                if (callback != null) {
                    callback.a(str, entry.b);
                }
                callback = imageListener;
                if (callback != null) {
                    callback.a(container);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Decodes with RGB_565. Callbacks find their listeners by cache key, not by request object.
     */
    private com.bytedance.sdk.openadsdk.f.a.c a(final String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {
        return new com.bytedance.sdk.openadsdk.f.a.c(url, new com.bytedance.sdk.openadsdk.f.a.c.a_2() {
            // Raw bytes go to every listener joined so far. The entry stays in the map so later
            // joiners still get the final result.
            public void a(String requestUrl, byte[] rawData) {
                d pendingRequest = b.this.d.get(cacheKey);
                if (pendingRequest != null) {
                    // Held while delivering: a caller joining meanwhile waits, then gets the result.
                    synchronized (pendingRequest.c) {
                        for (b_2 imageListener : pendingRequest.c) {
                            if (imageListener != null) {
                                imageListener.a(requestUrl, rawData);
                            }
                        }
                    }
                }
            }

            public void a(m<Drawable> response) {
                // Removing before notifying lets the next call for this key start afresh. A null
                // result means the entry was already handled, so each entry is notified at most
                // once. Removed under the lookup's lock, so a caller joining at the same time is
                // either in the list already or finds no entry.
                d pendingRequest;
                synchronized (b.this) {
                    pendingRequest = b.this.d.remove(cacheKey);
                }
                if (pendingRequest != null) {
                    pendingRequest.b = response;
                    pendingRequest.e = response.a;
                    b.this.a(cacheKey, url, pendingRequest);
                }
            }

            public void b(m<Drawable> response) {
                d pendingRequest;
                synchronized (b.this) {
                    pendingRequest = b.this.d.remove(cacheKey);
                }
                if (pendingRequest != null) {
                    pendingRequest.b = response;
                    pendingRequest.d = response.c;
                    b.this.a(cacheKey, url, pendingRequest);
                }
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565);
    }

    /**
     * Success requires no error and a non-null drawable. A response with a null drawable and no
     * error reaches b() with a null error.
     */
    private void a(String cacheKey, String requestUrl, d request) {
        if (request != null) {
            boolean isSuccess = request.a();
            if (request.c != null) {
                for (b_2 listener : request.c) {
                    if (listener != null) {
                        if (isSuccess) {
                            listener.a(new c(request.e, listener, cacheKey, requestUrl));
                        } else {
                            listener.b(new c(request.d, listener, cacheKey, requestUrl));
                        }
                    }
                }
                // Clearing prevents a listener from being notified twice if this runs again for
                // the same entry.
                request.c.clear();
            }
        }
    }

    /**
     * Returns a no-op listener; subclasses override only the callbacks they need.
     */
    public static a_2 a() {
        return new a_2();
    }

    /**
     * Pending request for one cache key, with every listener that joined it. Null listeners are
     * never stored.
     */
    static class d {

        com.bytedance.sdk.openadsdk.f.a.c a;

        m b;

        List<b_2> c = Collections.synchronizedList(new ArrayList<>());

        VAdError d;

        Drawable e;

        public d(com.bytedance.sdk.openadsdk.f.a.c request, b_2 listener) {
            this.a = request;
            a(listener);
        }

        void a(b_2 listener) {
            if (listener != null) {
                this.c.add(listener);
            }
        }

        boolean a() {
            return this.d == null && this.e != null;
        }
    }

    /**
     * Holds either a drawable or an error, never both; the other field is null.
     */
    public static class c {

        private final Drawable a;

        private final b_2 b;

        private final String c;

        private final String d;

        private final VAdError e;

        public c(Drawable drawable, b_2 listener, String cacheKey, String url) {
            this.a = drawable;
            this.b = listener;
            this.c = cacheKey;
            this.d = url;
            this.e = null;
        }

        public c(VAdError error, b_2 listener, String cacheKey, String url) {
            this.e = error;
            this.b = listener;
            this.c = cacheKey;
            this.d = url;
            this.a = null;
        }
    }

    static class a_2 implements b_2 {
        public void a(String url, byte[] bytes) {
        }

        public void a() {
        }

        public void a(c container) {
        }

        public void b(c container) {
        }
    }
}
