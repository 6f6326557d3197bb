package com.bytedance.sdk.openadsdk.f.a;

import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * The image cache that ImageLoader looks in before it fetches: one per process, keyed by URL, size
 * and scale type. ImageRequest stores each image it decodes.
 */
public class ImageCache {

    private static final ImageCache instance = new ImageCache();

    // LruCache is thread-safe; ImageLoader reads it from its own threads
    private final LruCache<String, Entry> cache = new LruCache<>(20);

    public static ImageCache getInstance() {
        return instance;
    }

    public String getCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType + url;
    }

    public Entry get(String cacheKey) {
        return this.cache.get(cacheKey);
    }

    void put(String cacheKey, Entry entry) {
        this.cache.put(cacheKey, entry);
    }

    /**
     * A decoded image with the raw bytes it came from.
     */
    public static class Entry {

        public final Drawable drawable;

        public final byte[] bytes;

        Entry(Drawable drawable, byte[] bytes) {
            this.drawable = drawable;
            this.bytes = bytes;
        }
    }
}
