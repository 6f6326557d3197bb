package com.bytedance.sdk.openadsdk.f.a;

import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * The image cache that b looks in before it fetches: one per process, keyed by URL, size and scale
 * type. c stores each image it decodes.
 */
public class a_2 {

    private static final a_2 a = new a_2();

    // LruCache is thread-safe; b reads it from its own threads
    private final LruCache<String, a_3> b = new LruCache<>(20);

    public static a_2 a() {
        return a;
    }

    public String a(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType + url;
    }

    public a_3 b(String cacheKey) {
        return this.b.get(cacheKey);
    }

    void a(String cacheKey, a_3 entry) {
        this.b.put(cacheKey, entry);
    }

    /**
     * A decoded image with the raw bytes it came from.
     */
    public static class a_3 {

        public final Drawable a;

        public final byte[] b;

        a_3(Drawable drawable, byte[] bytes) {
            this.a = drawable;
            this.b = bytes;
        }
    }
}
