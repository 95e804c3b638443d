// Stand-in for xUtils 2 (com.lidroid.xutils): loads an image from a URL on a worker thread, keeps it in a
// memory cache and shows it in a view; a loading and a failed image stand in meanwhile. The disk cache
// switch is kept and not acted on (no disk cache here). e(String), under the shrunk name the app calls, is
// the Cookie header sent.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 << 20) {
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<View, String> pending = new WeakHashMap<View, String>();
    private final Context context;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int loadingImage;
    private int failedImage;
    private boolean paused;
    private boolean memoryCache = true;
    private String cookie;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int failedImage) {
        this.failedImage = failedImage;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCache = enabled;
        return this;
    }

    /**
     * The flag is not stored: images live only in the memory cache, so an evicted image is fetched
     * again, where xUtils can also keep it on disk.
     */
    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        return this;
    }

    public BitmapUtils e(String cookie) {
        this.cookie = cookie;
        return this;
    }

    /**
     * Only this two-argument form is offered; xUtils also takes a display config and a load
     * callback that reports start, progress, success and failure.
     */
    public void display(final View view, final String url) {
        Bitmap cached = url == null || !memoryCache ? null : CACHE.get(url);
        pending.put(view, url);
        if (cached != null) {
            show(view, cached, 0);
            return;
        }
        show(view, null, loadingImage);
        if (url == null || url.length() == 0) {
            show(view, null, failedImage);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                try {
                    waitWhilePaused();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = config;
                    InputStream in;
                    if (url.startsWith("http")) {
                        URLConnection connection = new URL(url).openConnection();
                        if (cookie != null) {
                            connection.setRequestProperty("Cookie", cookie);
                        }
                        in = connection.getInputStream();
                    } else {
                        in = new java.io.FileInputStream(url);
                    }
                    try {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap != null && memoryCache) {
                    CACHE.put(url, bitmap);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    public void run() {
                        if (url.equals(pending.get(view))) {
                            show(view, result, failedImage);
                        }
                    }
                });
            }
        });
    }

    private void show(View view, Bitmap bitmap, int resId) {
        if (bitmap == null && resId == 0) {
            return;
        }
        if (view instanceof ImageView) {
            if (bitmap != null) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                ((ImageView) view).setImageResource(resId);
            }
        } else if (bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            view.setBackgroundResource(resId);
        }
    }

    private synchronized void waitWhilePaused() throws InterruptedException {
        while (paused) {
            wait();
        }
    }

    public synchronized void pauseTasks() {
        paused = true;
    }

    public synchronized void resumeTasks() {
        paused = false;
        notifyAll();
    }
}
