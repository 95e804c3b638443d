/*
 * Wraps one mutable Bitmap that is loaded from a drawable resource, found by id or by name and
 * optionally scaled, and then transformed in place and drawn onto a Canvas. Each transform (scale,
 * resize, rotate) replaces the public bitmap field with a new Bitmap, so later size queries and
 * draws see the latest result. The size getters and isEmpty treat a null bitmap as 0 by 0.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import com.zalravel.android.simple.app.AppUtil2;

public final class BitmapHolder {
    /**
     * Null when the resource id was not positive or loading failed; callers may also replace it
     * directly.
     */
    public Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapHolder(Context context, int resId) {
        if (resId > 0) {
            try {
                // The drawable is cast to BitmapDrawable, so any other drawable type throws
                // ClassCastException, which is swallowed here and leaves bitmap null.
                setBitmapFromDrawable((BitmapDrawable) context.getResources().getDrawable(resId));
            } catch (Exception e) {
            }
        } else {
            this.bitmap = null;
        }
    }

    public BitmapHolder(Context context, int resId, int targetWidth, int targetHeight) {
        this(context, resId);
        // A non-positive target keeps the loaded dimension: an 80x40 bitmap with targetWidth=0 and
        // targetHeight=20 becomes 80x20.
        int width = targetWidth <= 0 ? this.bitmap.getWidth() : targetWidth;
        int height = targetHeight <= 0 ? this.bitmap.getHeight() : targetHeight;
        scaleBitmap(width, height);
    }

    public BitmapHolder(Context context, int resId, int targetHeight) {
        this(context, resId);
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        // Scales to height targetHeight and keeps the aspect ratio with integer math: 200x100 with targetHeight=50
        // becomes 100x50.
        scaleBitmap((width * targetHeight) / height, targetHeight);
    }

    public BitmapHolder(Context context, String name) {
        // The name is turned into a resource id, so a non-positive id from that lookup yields an
        // empty holder.
        this(context, AppUtil2.getDrawableId(context, name));
    }

    public BitmapHolder(Context context, String name, int targetWidth, int targetHeight) {
        this(context, name);
        int width = targetWidth <= 0 ? this.bitmap.getWidth() : targetWidth;
        int height = targetHeight <= 0 ? this.bitmap.getHeight() : targetHeight;
        scaleBitmap(width, height);
    }

    public int getBitmapWidth() {
        return this.bitmap == null ? 0 : this.bitmap.getWidth();
    }

    public int getBitmapHeight() {
        return this.bitmap == null ? 0 : this.bitmap.getHeight();
    }

    public boolean isEmpty() {
        return this.bitmap == null;
    }

    /**
     * Throws if bitmapDrawable is null; it shares the drawable's bitmap instead of copying it.
     */
    public Bitmap setBitmapFromDrawable(BitmapDrawable bitmapDrawable) {
        this.bitmap = bitmapDrawable.getBitmap();
        return this.bitmap;
    }

    public Bitmap scaleBitmap(int newWidth, int newHeight) {
        if (this.bitmap == null) {
            // An empty holder stays empty, and callers get null rather than an exception.
            return null;
        }
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors are the target size over the current size, so the result is newWidth by newHeight
        // pixels, with filtering.
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, matrix, true);
        return this.bitmap;
    }

    public Bitmap resizeBitmap(int newWidth, int newHeight) {
        // Unlike scaleBitmap, this has no null check, so it throws on an empty holder.
        this.bitmap = Bitmap.createScaledBitmap(this.bitmap, newWidth, newHeight, true);
        return this.bitmap;
    }

    public void drawAt(Canvas canvas, int x, int y) {
        // A null paint draws the bitmap at full opacity with default settings.
        canvas.drawBitmap(this.bitmap, (float) x, (float) y, null);
    }

    public void drawRegion(Canvas canvas, int x, int y, int width, int height, int srcX, int srcY) {
        // Copies a width by height region starting at (srcX,srcY) to (x,y) at the same size, without
        // scaling.
        Rect rect = new Rect(srcX, srcY, srcX + width, srcY + height);
        canvas.drawBitmap(this.bitmap, rect, new Rect(x, y, width + x, height + y), null);
    }

    public void rotateBitmap(int degrees) {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        // createBitmap sizes the result to the rotated bounds, so rotating a 100x50 bitmap by 90
        // degrees yields 50x100, and other angles grow the bitmap to fit the corners.
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, matrix, true);
    }

    public int getWidth() {
        return getBitmapWidth();
    }

    public int getHeight() {
        return getBitmapHeight();
    }

    public Bitmap resize(int width, int height) {
        return resizeBitmap(width, height);
    }

    public boolean isRecycled() {
        // An empty holder counts as recycled, so callers can use this one check before drawing.
        return this.bitmap == null || this.bitmap.isRecycled();
    }
}
