package com.zalravel.android.simple.tool;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads list icons from their address: one already loaded comes back at once, another is fetched
 * in the background and handed to the callback on the main thread.
 */
public class ImageLoader {
	public interface LoadCallback {
		void onImageLoaded(Drawable drawable, ImageView imageView, String url);
	}

	private static final HashMap<String, Drawable> cache = new HashMap<String, Drawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(final String url, final ImageView view, final LoadCallback callback) {
		synchronized (cache) {
			if (cache.containsKey(url)) {
				return cache.get(url);
			}
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Drawable drawable = Drawable.createFromStream(in, url);
					in.close();
					if (drawable != null) {
						synchronized (cache) {
							cache.put(url, drawable);
						}
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onImageLoaded(drawable, view, url);
						}
					});
				} catch (Exception e) {
					TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
				}
			}
		}.start();
		return null;
	}
}
