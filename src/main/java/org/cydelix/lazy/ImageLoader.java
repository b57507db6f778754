package org.cydelix.lazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs on worker threads and shows them in ImageViews. A bitmap is decoded
 * scaled down by powers of two toward the required size.
 */
public class ImageLoader {

    private final int requiredSize;
    private final boolean memoryCache;
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /** The URL that each view waits for; a recycled row is given a new one. */
    private final Map<ImageView, String> imageViews =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param requiredSize - size in pixels that images are scaled down toward
     * @param memoryCache - keeps loaded images, so the same URL is loaded once
     */
    public ImageLoader(Context context, int requiredSize, boolean memoryCache) {
        this.requiredSize = requiredSize;
        this.memoryCache = memoryCache;
    }

    /**
     * Shows the image at the URL in the view once loaded. A URL that fails leaves the view as it
     * is.
     */
    public void DisplayImage(final String url, final ImageView imageView) {
        imageViews.put(imageView, url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.submit(new Runnable() {
            public void run() {
                final Bitmap bitmap = getBitmap(url);
                if (bitmap == null) return;
                if (memoryCache) cache.put(url, bitmap);
                handler.post(new Runnable() {
                    public void run() {
                        if (url.equals(imageViews.get(imageView))) imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private Bitmap getBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            byte[] data = out.toByteArray();

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            int scale = 1;
            while (bounds.outWidth / scale / 2 >= requiredSize
                    && bounds.outHeight / scale / 2 >= requiredSize) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        }
    }
}
