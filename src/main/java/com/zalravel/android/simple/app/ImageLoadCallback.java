/*
 * Callback for one image load that stores the loaded drawable in the adapter's drawables array at
 * the row position it was built for, then sets it as the target view's background.
 */
package com.zalravel.android.simple.app;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.zalravel.android.simple.tool.ImageLoader;

class ImageLoadCallback implements ImageLoader.LoadCallback {
    private final int position;
    final StockListAdapter adapter;

    ImageLoadCallback(StockListAdapter stockListAdapter, int position) {
        this.adapter = stockListAdapter;
        this.position = position;
    }

    public void onImageLoaded(Drawable drawable, ImageView imageView, String url) {
        this.adapter.drawables[this.position] = drawable;
        imageView.setBackgroundDrawable(drawable);
    }
}
