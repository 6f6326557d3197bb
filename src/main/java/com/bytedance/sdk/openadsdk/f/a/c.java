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
 * The image request that b hands to the queue: it passes on the raw bytes, decodes them with the
 * given config, scaled down to fit maxWidth x maxHeight (0 meaning no limit), and stores the result
 * in the cache a_2.
 */
public class c extends Request<Drawable> {

    public interface a_2 {
        void a(String url, byte[] rawData);

        void a(m<Drawable> response);

        void b(m<Drawable> response);
    }

    private final a_2 a;

    private final int b;

    private final int c;

    private final ImageView.ScaleType d;

    private final Bitmap.Config e;

    public c(String url, a_2 listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
        super(url);
        this.a = listener;
        this.b = maxWidth;
        this.c = maxHeight;
        this.d = scaleType;
        this.e = config;
    }

    @Override
    protected m<Drawable> a(byte[] data) {
        this.a.a(getUrl(), data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = this.e;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return new m<>(null, new VAdError("cannot decode the image at " + getUrl()));
        }
        float scale = 1f;
        if (this.b > 0) {
            scale = Math.min(scale, (float) this.b / bitmap.getWidth());
        }
        if (this.c > 0) {
            scale = Math.min(scale, (float) this.c / bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        // The cache a_2 is named in full: the listener type c.a_2 hides it here
        com.bytedance.sdk.openadsdk.f.a.a_2 cache = com.bytedance.sdk.openadsdk.f.a.a_2.a();
        cache.a(cache.a(getUrl(), this.b, this.c, this.d), new com.bytedance.sdk.openadsdk.f.a.a_2.a_3(drawable, data));
        return new m<>(drawable, null);
    }

    @Override
    protected void a(m<Drawable> response) {
        if (response.c == null) {
            this.a.a(response);
        } else {
            this.a.b(response);
        }
    }
}
