package com.bytedance.sdk.openadsdk.f.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.core.m;
import com.bytedance.sdk.adnet.err.VAdError;

/**
 * The image request that ImageLoader hands to the queue: it passes on the raw bytes, decodes them
 * with the given config, scaled down to fit maxWidth x maxHeight (0 meaning no limit), and stores
 * the result in the ImageCache.
 */
public class ImageRequest extends Request<Drawable> {

    public interface Listener {
        void onRawData(String url, byte[] rawData);

        void onSuccess(m<Drawable> response);

        void onError(m<Drawable> response);
    }

    private final Listener listener;

    private final int maxWidth;

    private final int maxHeight;

    private final ImageView.ScaleType scaleType;

    private final Bitmap.Config config;

    public ImageRequest(String url, Listener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
        super(url);
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
        this.config = config;
    }

    @Override
    protected m<Drawable> parseNetworkResponse(byte[] data) {
        this.listener.onRawData(getUrl(), data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = this.config;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return new m<>(null, new VAdError("cannot decode the image at " + getUrl()));
        }
        float scale = 1f;
        if (this.maxWidth > 0) {
            scale = Math.min(scale, (float) this.maxWidth / bitmap.getWidth());
        }
        if (this.maxHeight > 0) {
            scale = Math.min(scale, (float) this.maxHeight / bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        ImageCache cache = ImageCache.getInstance();
        cache.put(cache.getCacheKey(getUrl(), this.maxWidth, this.maxHeight, this.scaleType), new ImageCache.Entry(drawable, data));
        return new m<>(drawable, null);
    }

    @Override
    protected void deliverResponse(m<Drawable> response) {
        if (response.c == null) {
            this.listener.onSuccess(response);
        } else {
            this.listener.onError(response);
        }
    }
}
