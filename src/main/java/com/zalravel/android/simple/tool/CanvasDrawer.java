package com.zalravel.android.simple.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;

/**
 * Every method that draws goes through this one shared paint, so color, alpha, style, stroke width
 * and text alignment changed by one call stay in effect for the next call unless that call resets
 * them.
 */
public class CanvasDrawer {
    /**
     * Read once when the class loads and applied to every paint this class builds.
     */
    public static final int defaultStrokeWidth = AppManager.getInstance().getStrokeWidth();
    Canvas canvas;
    FontHolder fontHolder = new FontHolder();
    public TextSizePaint paint = new TextSizePaint();

    public CanvasDrawer() {
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(this.fontHolder.typeface);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setStrokeWidth((float) defaultStrokeWidth);
    }

    /**
     * A null canvas is ignored and the previous one is kept. Most drawing methods dereference the
     * canvas without a check, so they throw until a canvas has been set.
     */
    public void setCanvas(Canvas canvas2) {
        if (canvas2 != null && canvas2 != this.canvas) {
            this.canvas = canvas2;
        }
    }

    public void setShader(Shader shader) {
        this.paint.setShader(shader);
    }

    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    public void setColor(int i) {
        this.paint.setColor(i);
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public void setFontHolder(FontHolder fontHolder2) {
        this.fontHolder = fontHolder2;
    }

    public FontHolder getFontHolder() {
        return this.fontHolder;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public void setAntiAlias(boolean z) {
        this.paint.setAntiAlias(z);
    }

    /**
     * Returns the previous width so the caller can restore it afterwards, as drawThickRect does.
     */
    public float setStrokeWidth(float f) {
        float strokeWidth = this.paint.getStrokeWidth();
        this.paint.setStrokeWidth(f);
        return strokeWidth;
    }

    /**
     * Returns the previous size, truncated to an int.
     */
    public int setTextSize(int i) {
        int textSize = (int) this.paint.getTextSize();
        this.paint.setTextSizeInt(i);
        return textSize;
    }

    public int replaceTextSize(int i) {
        return setTextSize(i);
    }

    public int getTextSize() {
        return (int) this.paint.getTextSize();
    }

    /**
     * Reports the paint's default text size, not the size currently set.
     */
    public int getFontHeight() {
        return (int) this.paint.getDefaultTextSize();
    }

    public float getFontAscent() {
        return Math.abs(this.paint.getFontMetrics().ascent);
    }

    public void clipRect(int i, int i2, int i3, int i4) {
        if (this.canvas != null) {
            this.canvas.clipRect((float) i, (float) i2, (float) (i + i3), (float) (i2 + i4));
        }
    }

    public void fillRect(int i, int i2, int i3, int i4) {
        // Converts width and height into right and bottom edges; -1 keeps the current paint color.
        fillRectColor(i, i2, i + i3, i2 + i4, -1);
    }

    /**
     * A color of -1 means "keep the current color". Because -1 is also opaque white in ARGB, white
     * has to be set through setColor first.
     */
    public void fillRectColor(int i, int i2, int i3, int i4, int i5) {
        if (i5 != -1) {
            this.paint.setColor(i5);
        }
        this.paint.setStyle(Paint.Style.FILL);
        // Each edge is moved half a pixel inward: (0,0,10,10) fills 0.5..9.5 on both axes.
        this.canvas.drawRect(((float) i) + 0.5f, ((float) i2) + 0.5f, ((float) i3) - 0.5f, ((float) i4) - 0.5f, this.paint);
    }

    public void fillRectAlpha(int i, int i2, int i3, int i4, int i5) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(i5);
        this.canvas.drawRect(((float) i) + 0.5f, ((float) i2) + 0.5f, ((float) i3) - 0.5f, ((float) i4) - 0.5f, this.paint);
        // Alpha is always reset to fully opaque, whatever it was before this call.
        this.paint.setAlpha(255);
    }

    public void fillBackgroundArgb(int i, int i2, int i3) {
        this.canvas.drawARGB(255, i, i2, i3);
    }

    public void drawTextAligned(String str, int i, int i2, Paint.Align align) {
        try {
            // A null string is skipped without drawing. The chosen alignment stays on the paint
            // afterwards.
            if (!(str == null || this.paint == null)) {
                this.paint.setTextAlign(align);
                this.canvas.drawText(str, (float) i, (float) i2, this.paint);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public PageContext measureTextBounds(String str, Rect rect) {
        this.paint.getTextBounds(str, 0, str.length(), rect);
        return new PageContext(rect);
    }

    public PageContext drawText(String str, int i, int i2) {
        return drawTextAt(str, i, i2, 0, 0, 0);
    }

    public PageContext drawTextF(String str, float f, float f2) {
        return drawTextBaseline(str, f, f2, 0, 0, 0);
    }

    public PageContext drawTextAt(String str, int i, int i2, int i3, int i4, int i5) {
        return drawTextBaseline(str, (float) i, (float) i2, i3, i4, i5);
    }

    /**
     * f2 is treated as the top of the text. The ascent is added to turn it into a baseline, so
     * with an ascent of 20, y=100 puts the baseline at 120. The returned bounds come from
     * getTextBounds, so they are relative to the baseline origin, not to (f, f2).
     */
    public PageContext drawTextBaseline(String str, float f, float f2, int i, int i2, int i3) {
        Rect rect = new Rect();
        float fontAscent = getFontAscent();
        this.paint.getTextBounds(str, 0, str.length(), rect);
        // Forces left alignment, because drawTextAligned or drawBitmapAligned may have left
        // another alignment on the paint.
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.canvas.drawText(str, f + 0.0f, f2 + fontAscent, this.paint);
        return new PageContext(rect);
    }

    public PageContext drawSubstring(String str, int i, int i2, int i3, int i4, int i5) {
        // i is the start offset and i2 the character count. Throws if the range falls outside the
        // string.
        return drawTextBaseline(str.substring(i, i + i2), (float) i3, (float) i4, 0, 0, i5);
    }

    public PageContext drawChar(char c, int i, int i2, int i3) {
        return drawTextBaseline(String.valueOf(c), (float) i, (float) i2, 0, 0, i3);
    }

    public PageContext drawChars(char[] cArr, int i, int i2, int i3, int i4, int i5) {
        return drawTextBaseline(String.valueOf(cArr).substring(i, i + i2), (float) i3, (float) i4, 0, 0, i5);
    }

    public void drawBitmapAlpha(BitmapHolder bitmapHolder, int i, int i2, int i3, int i4) {
        try {
            if (bitmapHolder != null && bitmapHolder.bitmap != null) {
                this.paint.setAlpha(i3);
                this.canvas.drawBitmap(bitmapHolder.bitmap, (float) i, (float) i2, this.paint);
                // Alpha is set to i4 afterwards rather than restored, so the caller decides what
                // remains on the paint.
                this.paint.setAlpha(i4);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void drawBitmap(BitmapHolder bitmapHolder, int i, int i2, int i3) {
        try {
            if (bitmapHolder != null && bitmapHolder.bitmap != null) {
                this.canvas.drawBitmap(bitmapHolder.bitmap, (float) i, (float) i2, this.paint);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void drawBitmapAligned(BitmapHolder bitmapHolder, int i, int i2, Paint.Align align) {
        try {
            if (bitmapHolder != null && bitmapHolder.bitmap != null) {
                // The alignment has no effect on the bitmap, but it stays on the paint for later
                // text drawing.
                this.paint.setTextAlign(align);
                this.canvas.drawBitmap(bitmapHolder.bitmap, (float) i, (float) i2, this.paint);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void drawRawBitmap(Bitmap bitmap, int i, int i2, int i3) {
        if (bitmap != null) {
            try {
                this.canvas.drawBitmap(bitmap, (float) i, (float) i2, this.paint);
            } catch (Exception e) {
                TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            }
        }
    }

    public void drawLine(int i, int i2, int i3, int i4) {
        // Width 0 is a one-pixel hairline. It is left set on the shared paint for later strokes.
        this.paint.setStrokeWidth(0.0f);
        this.canvas.drawLine((float) i, (float) i2, (float) i3, (float) i4, this.paint);
    }

    public void drawSegment(int i, int i2, int i3, int i4) {
        // Zero-length segments are skipped.
        if (i != i3 || i2 != i4) {
            this.canvas.drawLine((float) i, (float) i2, (float) i3, (float) i4, this.paint);
        }
    }

    public void drawDashedLine(int i, int i2, int i3, int i4) {
        if (i != i3 || i2 != i4) {
            // Uses a separate anti-aliased paint, so only the color is taken from the shared paint
            // and the shared paint is left unchanged.
            Paint paint2 = new Paint(1);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(paint2.getStrokeWidth());
            paint2.setColor(this.paint.getColor());
            Path makeLinePath = makeLinePath(i, i2, i3, i4);
            PathEffect pathEffect = new PathEffect();
            // Dashes are 5 px on and 5 px off, starting one pixel into the pattern.
            paint2.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f, 5.0f, 5.0f}, 1.0f));
            this.canvas.drawPath(makeLinePath, paint2);
        }
    }

    private Path makeLinePath(int i, int i2, int i3, int i4) {
        Path path = new Path();
        path.moveTo((float) i, (float) i2);
        path.lineTo((float) i3, (float) i4);
        return path;
    }

    /**
     * When i5 > 0 this draws vertical strokes every 5 px along x; otherwise it draws horizontal
     * strokes every 5 px along y. For example, i=0 and i3=12 gives strokes at x=0, 5 and 10.
     * Stepping always goes toward larger coordinates from i or i2.
     */
    public void drawDashes(int i, int i2, int i3, int i4, int i5) {
        int abs = Math.abs(i5 > 0 ? i - i3 : i2 - i4);
        int i6 = 0;
        while (i6 < abs) {
            if (i5 > 0) {
                drawSegment(i + i6, i2, i + i6, i4);
            } else {
                drawSegment(i, i2 + i6, i3, i2 + i6);
            }
            i6 += 5;
        }
    }

    public static int getLatinCharWidth() {
        return measureTextWidthAtSize("A", (int) TextSizePaint.defaultTextSize);
    }

    public static int getCjkCharHeight() {
        return measureTextHeightAtSize("国", (int) TextSizePaint.defaultTextSize);
    }

    public static int measureTextWidthAtSize(String str, int i) {
        return getTextBoundsAtSize(str, i).width();
    }

    public static int getCjkCharHeightAtSize(int i) {
        return measureTextHeightAtSize("国", i);
    }

    public static int measureTextHeightAtSize(String str, int i) {
        return getTextBoundsAtSize(str, i).height();
    }

    /**
     * Builds a fresh paint with the constructor's settings, so the measurement does not depend on
     * any instance's current size or style.
     */
    public static Rect getTextBoundsAtSize(String str, int i) {
        TextSizePaint textSizePaint = new TextSizePaint();
        textSizePaint.setAntiAlias(true);
        textSizePaint.setTypeface(new FontHolder().typeface);
        textSizePaint.setStrokeCap(Paint.Cap.ROUND);
        textSizePaint.setStrokeJoin(Paint.Join.ROUND);
        textSizePaint.setTextAlign(Paint.Align.LEFT);
        textSizePaint.setStrokeWidth((float) defaultStrokeWidth);
        textSizePaint.setTextSize(i);
        Rect rect = new Rect();
        textSizePaint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    public int measureTextWidth(String str) {
        Rect rect = new Rect();
        this.paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    /**
     * measureText returns the advance width, which differs from the tight bounds that
     * measureTextWidth returns. The previous size is restored exactly, as a float.
     */
    public float measureTextLengthAtSize(String str, int i) {
        float textSize = this.paint.getTextSize();
        this.paint.setTextSizeInt(i);
        float measureText = this.paint.measureText(str);
        this.paint.setTextSize(textSize);
        return measureText;
    }

    // 0.866 approximates sqrt(3)/2
    public void drawTriangle(int i, int i2, int i3, int i4, boolean z) {
        Point[] vertexArr = new Point[3];
        for (int i5 = 0; i5 < vertexArr.length; i5++) {
            vertexArr[i5] = new Point();
        }
        vertexArr[0].x = i;
        vertexArr[1].x = ((int) (((double) i3) * 0.866d)) + i;
        vertexArr[2].x = ((int) ((((double) i3) * 0.866d) * 2.0d)) + i;
        if (z) {
            vertexArr[0].y = i2;
            vertexArr[1].y = i2 - ((int) (((double) (i3 * 2)) * 0.866d));
            vertexArr[2].y = i2;
        } else {
            vertexArr[0].y = i2 - ((int) (((double) (i3 * 2)) * 0.866d));
            vertexArr[1].y = i2;
            vertexArr[2].y = i2 - ((int) (((double) (i3 * 2)) * 0.866d));
        }
        // The color change persists on the shared paint.
        this.paint.setColor(i4);
        this.canvas.drawLine((float) vertexArr[0].x, (float) vertexArr[0].y, (float) vertexArr[1].x, (float) vertexArr[1].y, this.paint);
        this.canvas.drawLine((float) vertexArr[1].x, (float) vertexArr[1].y, (float) vertexArr[2].x, (float) vertexArr[2].y, this.paint);
        this.canvas.drawLine((float) vertexArr[0].x, (float) vertexArr[0].y, (float) vertexArr[2].x, (float) vertexArr[2].y, this.paint);
    }

    public void drawRectOutline(int i, int i2, int i3, int i4, int i5) {
        if (i5 != -1) {
            this.paint.setColor(i5);
        }
        // Style is restored afterwards, but a color set through i5 persists.
        Paint.Style style = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.STROKE);
        this.canvas.drawRect(((float) i) + 0.5f, ((float) i2) + 0.5f, ((float) i3) - 0.5f, ((float) i4) - 0.5f, this.paint);
        this.paint.setStyle(style);
    }

    public void clipRectBounds(PageContext pageContext) {
        this.canvas.clipRect((float) pageContext.left, (float) pageContext.top, (float) pageContext.right, (float) pageContext.bottom);
    }

    public void drawRectFrame(int i, int i2, int i3, int i4) {
        // Converts width and height into inclusive edges: x=10, w=5 gives right=14.
        drawRectOutline(i, i2, (i + i3) - 1, (i2 + i4) - 1, -1);
    }

    public void fillTriangle(int i, int i2, int i3, int i4, int i5, int i6) {
        Paint.Style style = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo((float) i, (float) i2);
        path.lineTo((float) i3, (float) i4);
        path.lineTo((float) i5, (float) i6);
        path.close();
        this.canvas.drawPath(path, this.paint);
        this.paint.setStyle(style);
    }

    public int drawTextFitted(String str, PageContext pageContext, long j, int i) {
        this.paint.setColor(i);
        // The color persists on the shared paint. The return value is the width of the drawn
        // text's bounds.
        return drawTextAt(str, pageContext.left, pageContext.top, pageContext.width(), pageContext.height(), (int) j).width();
    }

    public void outlineBounds(PageContext pageContext, int i) {
        drawRectOutline(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, i);
    }

    public void fillBounds(PageContext pageContext, int i) {
        fillRectColor(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, i);
    }

    public void fillAndOutlineBounds(PageContext pageContext, int i, int i2) {
        fillRectColor(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, i);
        drawRectOutline(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, i2);
    }

    public void thickOutlineBounds(PageContext pageContext, int i) {
        drawThickRect(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, i);
    }

    /**
     * Uses a 6 px stroke and insets each side by half of min(size, 6) so the stroke stays within
     * the given box. For example, (0,0,100,40) draws (3,3,97,37), and its stroke covers 0..100 by
     * 0..40. Afterwards the style is set to FILL and alpha to 255, not to their previous values.
     */
    public void drawThickRect(int i, int i2, int i3, int i4, int i5) {
        this.paint.setAlpha(i5);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float strokeWidth = setStrokeWidth(6.0f);
        int min = Math.min(i4 - i2, 6) / 2;
        int min2 = Math.min(i3 - i, 6) / 2;
        this.canvas.drawRect((float) (i + min2), (float) (i2 + min), (float) (i3 - min2), (float) (i4 - min), this.paint);
        setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);
    }

    public void drawRoundRectOutline(PageContext pageContext) {
        Paint.Style style = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.STROKE);
        // The hairline width is not restored after the outline is drawn.
        setStrokeWidth(0.0f);
        this.canvas.drawRoundRect(new RectF((float) pageContext.left, (float) pageContext.top, (float) pageContext.right, (float) pageContext.bottom), 3.0f, 3.0f, this.paint);
        this.paint.setStyle(style);
    }

    public void drawArcBounds(PageContext pageContext, int i, int i2, boolean z) {
        // i is the start angle and i2 the sweep, both in degrees. z draws the wedge through the
        // center.
        this.canvas.drawArc(new RectF((float) pageContext.left, (float) pageContext.top, (float) pageContext.right, (float) pageContext.bottom), (float) i, (float) i2, z, this.paint);
    }

    public void drawCircle(int i, int i2, int i3, int i4) {
        this.paint.setAlpha(i4);
        this.canvas.drawCircle((float) i, (float) i2, (float) i3, this.paint);
        this.paint.setAlpha(255);
    }

    public void drawString(String str, float x, float y) {
        drawTextF(str, x, y);
    }

    public void drawString(String str, int x, int y, Paint.Align align) {
        drawTextAligned(str, x, y, align);
    }

    public void drawTrendLineWidth(float width) {
        setStrokeWidth(width);
    }

    public static int getTextHeight() {
        return getCjkCharHeight();
    }

    public int getTextWidth(String str) {
        return measureTextWidth(str);
    }

    public float measureText(String str, int size) {
        return measureTextLengthAtSize(str, size);
    }

    /** Text size, colour and alignment for the text drawn next; style is unused. */
    public void setFont(int size, int style, int color, Paint.Align align) {
        setTextSize(size);
        setColor(color);
        this.paint.setTextAlign(align);
    }

    public void strokeRect(int x, int y, int width, int height) {
        drawRectFrame(x, y, width, height);
    }
}
