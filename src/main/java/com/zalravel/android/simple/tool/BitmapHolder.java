package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import com.zalravel.android.simple.app.AppUtil2;

public final class BitmapHolder {
    public Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }

    /**
     * An id of 0 or below gives an empty holder. Any exception thrown while loading, such as the
     * drawable not being a BitmapDrawable, is swallowed and leaves bitmap null.
     */
    public BitmapHolder(Context context, int i) {
        if (i > 0) {
            try {
                setBitmapFromDrawable((BitmapDrawable) context.getResources().getDrawable(i));
            } catch (Exception e) {
            }
        } else {
            this.bitmap = null;
        }
    }

    public BitmapHolder(Context context, int i, int i2, int i3) {
        this(context, i);
        // A size of 0 or below keeps the loaded dimension. Throws if loading left the bitmap null.
        int width = i2 <= 0 ? this.bitmap.getWidth() : i2;
        int height = i3 <= 0 ? this.bitmap.getHeight() : i3;
        scaleBitmap(width, height);
    }

    public BitmapHolder(Context context, int i, int i2) {
        this(context, i);
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        // Scales to height i2 and keeps the aspect ratio with integer math: 200x100 with i2=50
        // becomes 100x50.
        scaleBitmap((width * i2) / height, i2);
    }

    public BitmapHolder(Context context, String str) {
        this(context, AppUtil2.getDrawableId(context, str));
    }

    public BitmapHolder(Context context, String str, int i, int i2) {
        this(context, str);
        int width = i <= 0 ? this.bitmap.getWidth() : i;
        int height = i2 <= 0 ? this.bitmap.getHeight() : i2;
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

    public Bitmap setBitmapFromDrawable(BitmapDrawable bitmapDrawable) {
        this.bitmap = bitmapDrawable.getBitmap();
        return this.bitmap;
    }

    public Bitmap scaleBitmap(int i, int i2) {
        if (this.bitmap == null) {
            return null;
        }
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors are the target size over the current size, so the result is i by i2
        // pixels, with filtering.
        matrix.postScale(((float) i) / ((float) width), ((float) i2) / ((float) height));
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, matrix, true);
        return this.bitmap;
    }

    public Bitmap resizeBitmap(int i, int i2) {
        this.bitmap = Bitmap.createScaledBitmap(this.bitmap, i, i2, true);
        return this.bitmap;
    }

    public void drawAt(Canvas canvas, int i, int i2) {
        canvas.drawBitmap(this.bitmap, (float) i, (float) i2, (Paint) null);
    }

    public void drawRegion(Canvas canvas, int i, int i2, int i3, int i4, int i5, int i6) {
        // Copies an i3 by i4 region starting at (i5,i6) to (i,i2) at the same size, without
        // scaling.
        Rect rect = new Rect(i5, i6, i5 + i3, i6 + i4);
        canvas.drawBitmap(this.bitmap, rect, new Rect(i, i2, i3 + i, i4 + i2), (Paint) null);
    }

    public void rotateBitmap(int i) {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The angle is in degrees. Angles that are not multiples of 90 enlarge the bitmap to hold
        // the rotated corners.
        matrix.postRotate((float) i);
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
        return this.bitmap == null || this.bitmap.isRecycled();
    }
}
