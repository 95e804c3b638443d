/*
 * Wraps an Android Canvas and one shared TextSizePaint to draw text, bitmaps, lines, rectangles,
 * triangles, arcs and circles in integer coordinates. setCanvas must supply a canvas before any
 * drawing call, because most methods use the canvas field without a null check. Every drawing
 * method works through the same paint, so color, style, alpha, stroke width and text alignment set
 * by one call carry over into later calls unless that method restores them. The static measuring
 * helpers build a fresh paint configured like the constructor's, so their results do not depend on
 * an instance's current paint state.
 */
package com.zalravel.android.simple.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;

public class CanvasDrawer {
    /**
     * Read once when the class is initialised, so it takes the stroke width AppManager reports at
     * that moment.
     */
    public static final int defaultStrokeWidth = AppManager.getInstance().getStrokeWidth();
    Canvas canvas;
    /**
     * Its typeface is copied into the paint only in the constructor, so a later setFontHolder does
     * not change the typeface of drawn text.
     */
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

    public void setCanvas(Canvas canvas) {
        // A null canvas is ignored and the previous canvas stays in use.
        if (canvas != null && canvas != this.canvas) {
            this.canvas = canvas;
        }
    }

    public void setShader(Shader shader) {
        this.paint.setShader(shader);
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public void setFontHolder(FontHolder fontHolder) {
        this.fontHolder = fontHolder;
    }

    public FontHolder getFontHolder() {
        return this.fontHolder;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.paint.setAntiAlias(antiAlias);
    }

    public float setStrokeWidth(float width) {
        // Returns the previous width so a caller can restore it afterwards, as drawThickRect does.
        float strokeWidth = this.paint.getStrokeWidth();
        this.paint.setStrokeWidth(width);
        return strokeWidth;
    }

    public int setTextSize(int size) {
        // Returns the previous size truncated to int, so a size of 14.6 comes back as 14.
        int textSize = (int) this.paint.getTextSize();
        this.paint.setTextSizeInt(size);
        return textSize;
    }

    public int replaceTextSize(int size) {
        return setTextSize(size);
    }

    public int getTextSize() {
        return (int) this.paint.getTextSize();
    }

    public int getFontHeight() {
        return (int) this.paint.getDefaultTextSize();
    }

    public float getFontAscent() {
        // Font metrics report ascent as a negative distance above the baseline, so the absolute
        // value gives the positive height that drawTextBaseline adds to y.
        return Math.abs(this.paint.getFontMetrics().ascent);
    }

    public void clipRect(int x, int y, int width, int height) {
        if (this.canvas != null) {
            this.canvas.clipRect((float) x, (float) y, (float) (x + width), (float) (y + height));
        }
    }

    public void fillRect(int x, int y, int width, int height) {
        // Passing -1 keeps the paint's current color.
        fillRectColor(x, y, x + width, y + height, -1);
    }

    public void fillRectColor(int left, int top, int right, int bottom, int color) {
        // Opaque white is also -1 as an int, so it cannot be selected through this parameter and
        // the current color is kept.
        if (color != -1) {
            this.paint.setColor(color);
        }
        this.paint.setStyle(Paint.Style.FILL);
        // The edges are inset by half a pixel: left=10 and right=20 fill from 10.5 to 19.5. FILL
        // style stays on the paint afterwards.
        this.canvas.drawRect(((float) left) + 0.5f, ((float) top) + 0.5f, ((float) right) - 0.5f, ((float) bottom) - 0.5f, this.paint);
    }

    public void fillRectAlpha(int left, int top, int right, int bottom, int alpha) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(alpha);
        this.canvas.drawRect(((float) left) + 0.5f, ((float) top) + 0.5f, ((float) right) - 0.5f, ((float) bottom) - 0.5f, this.paint);
        // Alpha goes back to fully opaque rather than to its value before the call.
        this.paint.setAlpha(255);
    }

    public void fillBackgroundArgb(int red, int green, int blue) {
        // Alpha is fixed at 255, so this covers the whole canvas (within the current clip) with an
        // opaque color.
        this.canvas.drawARGB(255, red, green, blue);
    }

    public void drawTextAligned(String text, int x, int y, Paint.Align align) {
        try {
            if (!(text == null || this.paint == null)) {
                // The alignment stays on the paint; y is used as the baseline here, unlike
                // drawTextBaseline, which treats y as the top.
                this.paint.setTextAlign(align);
                this.canvas.drawText(text, (float) x, (float) y, this.paint);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public PageContext measureTextBounds(String text, Rect rect) {
        this.paint.getTextBounds(text, 0, text.length(), rect);
        // Throws if text is null; the rect argument is also filled with the bounds.
        return new PageContext(rect);
    }

    public PageContext drawText(String text, int x, int y) {
        // The zero width, height and anchor have no effect, because drawTextBaseline does not read
        // them.
        return drawTextAt(text, x, y, 0, 0, 0);
    }

    public PageContext drawTextF(String text, float x, float y) {
        return drawTextBaseline(text, x, y, 0, 0, 0);
    }

    public PageContext drawTextAt(String text, int x, int y, int width, int height, int anchor) {
        return drawTextBaseline(text, (float) x, (float) y, width, height, anchor);
    }

    /**
     * y is treated as the top of the text. The ascent is added to turn it into a baseline, so
     * with an ascent of 20, y=100 puts the baseline at 120. The returned bounds come from
     * getTextBounds, so they are relative to the baseline origin, not to (x, y).
     */
    public PageContext drawTextBaseline(String text, float x, float y, int width, int height, int anchor) {
        Rect rect = new Rect();
        float fontAscent = getFontAscent();
        this.paint.getTextBounds(text, 0, text.length(), rect);
        // Resets alignment to LEFT, which persists, so text drawn after a drawTextAligned call
        // starts at x again.
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.canvas.drawText(text, x + 0.0f, y + fontAscent, this.paint);
        return new PageContext(rect);
    }

    public PageContext drawSubstring(String text, int start, int count, int x, int y, int anchor) {
        // Throws if the range falls outside the
        // string.
        return drawTextBaseline(text.substring(start, start + count), (float) x, (float) y, 0, 0, anchor);
    }

    public PageContext drawChar(char ch, int x, int y, int anchor) {
        return drawTextBaseline(String.valueOf(ch), (float) x, (float) y, 0, 0, anchor);
    }

    public PageContext drawChars(char[] chars, int start, int count, int x, int y, int anchor) {
        // The whole array becomes a string first, and substring then throws if start or count fall
        // outside it.
        return drawTextBaseline(String.valueOf(chars).substring(start, start + count), (float) x, (float) y, 0, 0, anchor);
    }

    public void drawBitmapAlpha(BitmapHolder bitmapHolder, int x, int y, int alpha, int alphaAfter) {
        try {
            if (bitmapHolder != null && bitmapHolder.bitmap != null) {
                // Alpha is set without a color change, so the current color keeps its RGB values.
                this.paint.setAlpha(alpha);
                this.canvas.drawBitmap(bitmapHolder.bitmap, (float) x, (float) y, this.paint);
                // Alpha is set to alphaAfter afterwards rather than restored, so the caller decides what
                // remains on the paint.
                this.paint.setAlpha(alphaAfter);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void drawBitmap(BitmapHolder bitmapHolder, int x, int y, int anchor) {
        try {
            if (bitmapHolder != null && bitmapHolder.bitmap != null) {
                // The anchor is not used; the bitmap's top-left corner is placed at (x, y), drawn
                // with the shared paint's current alpha.
                this.canvas.drawBitmap(bitmapHolder.bitmap, (float) x, (float) y, this.paint);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void drawBitmapAligned(BitmapHolder bitmapHolder, int x, int y, Paint.Align align) {
        try {
            if (bitmapHolder != null && bitmapHolder.bitmap != null) {
                // The alignment is stored on the paint and carries into later text calls; the
                // bitmap itself is still placed with its top-left corner at (x, y).
                this.paint.setTextAlign(align);
                this.canvas.drawBitmap(bitmapHolder.bitmap, (float) x, (float) y, this.paint);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void drawRawBitmap(Bitmap bitmap, int x, int y, int anchor) {
        if (bitmap != null) {
            try {
                this.canvas.drawBitmap(bitmap, (float) x, (float) y, this.paint);
            } catch (Exception e) {
                TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            }
        }
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        // A stroke width of 0 draws a hairline one pixel wide, and it stays 0 for later strokes
        // until changed.
        this.paint.setStrokeWidth(0.0f);
        this.canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, this.paint);
    }

    public void drawSegment(int x1, int y1, int x2, int y2) {
        // Zero-length lines are skipped; others use the paint's current stroke width, style and
        // color.
        if (x1 != x2 || y1 != y2) {
            this.canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, this.paint);
        }
    }

    public void drawDashedLine(int x1, int y1, int x2, int y2) {
        if (x1 != x2 || y1 != y2) {
            Paint dashPaint = new Paint(1);
            dashPaint.setStyle(Paint.Style.STROKE);
            // The stroke width comes from the fresh paint itself, so the dashes use that paint's
            // default width, not the shared paint's width; only the color is copied.
            dashPaint.setStrokeWidth(dashPaint.getStrokeWidth());
            dashPaint.setColor(this.paint.getColor());
            Path makeLinePath = makeLinePath(x1, y1, x2, y2);
            // Dashes and gaps are each 5 px, with the pattern shifted by 1 px.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f, 5.0f, 5.0f}, 1.0f));
            this.canvas.drawPath(makeLinePath, dashPaint);
        }
    }

    private Path makeLinePath(int x1, int y1, int x2, int y2) {
        Path path = new Path();
        path.moveTo((float) x1, (float) y1);
        path.lineTo((float) x2, (float) y2);
        return path;
    }

    /**
     * When vertical > 0 this draws vertical strokes every 5 px along x; otherwise it draws horizontal
     * strokes every 5 px along y. For example, x1=0 and x2=12 gives strokes at x=0, 5 and 10.
     * Stepping always goes toward larger coordinates from x1 or y1.
     */
    public void drawDashes(int x1, int y1, int x2, int y2, int vertical) {
        int abs = Math.abs(vertical > 0 ? x1 - x2 : y1 - y2);
        int offset = 0;
        while (offset < abs) {
            if (vertical > 0) {
                // Each stroke spans y1 to y2 at one x; when y1 equals y2 drawSegment draws
                // nothing.
                drawSegment(x1 + offset, y1, x1 + offset, y2);
            } else {
                drawSegment(x1, y1 + offset, x2, y1 + offset);
            }
            offset += 5;
        }
    }

    public static int getLatinCharWidth() {
        // Measures at the default text size, not at the instance's current size.
        return measureTextWidthAtSize("A", (int) TextSizePaint.defaultTextSize);
    }

    public static int getCjkCharHeight() {
        return measureTextHeightAtSize("国", (int) TextSizePaint.defaultTextSize);
    }

    public static int measureTextWidthAtSize(String text, int size) {
        return getTextBoundsAtSize(text, size).width();
    }

    public static int getCjkCharHeightAtSize(int size) {
        return measureTextHeightAtSize("国", size);
    }

    public static int measureTextHeightAtSize(String text, int size) {
        return getTextBoundsAtSize(text, size).height();
    }

    public static Rect getTextBoundsAtSize(String text, int size) {
        // A new paint per call leaves every instance's shared paint untouched.
        TextSizePaint textSizePaint = new TextSizePaint();
        textSizePaint.setAntiAlias(true);
        textSizePaint.setTypeface(new FontHolder().typeface);
        textSizePaint.setStrokeCap(Paint.Cap.ROUND);
        textSizePaint.setStrokeJoin(Paint.Join.ROUND);
        textSizePaint.setTextAlign(Paint.Align.LEFT);
        textSizePaint.setStrokeWidth((float) defaultStrokeWidth);
        textSizePaint.setTextSize(size);
        Rect rect = new Rect();
        textSizePaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    public int measureTextWidth(String text) {
        Rect rect = new Rect();
        // getTextBounds gives the tight box around the drawn pixels, so this can be narrower than
        // measureText's advance width.
        this.paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public float measureTextLengthAtSize(String text, int size) {
        float textSize = this.paint.getTextSize();
        this.paint.setTextSizeInt(size);
        float measureText = this.paint.measureText(text);
        // The previous size is restored, so measuring at a different size does not change text
        // drawn later.
        this.paint.setTextSize(textSize);
        return measureText;
    }

    // 0.866 approximates sqrt(3)/2
    public void drawTriangle(int x, int y, int size, int color, boolean pointUp) {
        Point[] vertexArr = new Point[3];
        for (int i = 0; i < vertexArr.length; i++) {
            vertexArr[i] = new Point();
        }
        vertexArr[0].x = x;
        // With size=10 the x offsets are 8 and 17 and the height is 17, so pointUp gives vertices
        // (x,y), (x+8,y-17) and (x+17,y).
        vertexArr[1].x = ((int) (((double) size) * 0.866d)) + x;
        vertexArr[2].x = ((int) ((((double) size) * 0.866d) * 2.0d)) + x;
        if (pointUp) {
            vertexArr[0].y = y;
            vertexArr[1].y = y - ((int) (((double) (size * 2)) * 0.866d));
            vertexArr[2].y = y;
        } else {
            vertexArr[0].y = y - ((int) (((double) (size * 2)) * 0.866d));
            vertexArr[1].y = y;
            vertexArr[2].y = y - ((int) (((double) (size * 2)) * 0.866d));
        }
        // Only the three edges are drawn, with the current stroke width and style; the color stays
        // set afterwards.
        this.paint.setColor(color);
        this.canvas.drawLine((float) vertexArr[0].x, (float) vertexArr[0].y, (float) vertexArr[1].x, (float) vertexArr[1].y, this.paint);
        this.canvas.drawLine((float) vertexArr[1].x, (float) vertexArr[1].y, (float) vertexArr[2].x, (float) vertexArr[2].y, this.paint);
        this.canvas.drawLine((float) vertexArr[0].x, (float) vertexArr[0].y, (float) vertexArr[2].x, (float) vertexArr[2].y, this.paint);
    }

    public void drawRectOutline(int left, int top, int right, int bottom, int color) {
        if (color != -1) {
            this.paint.setColor(color);
        }
        // Style is restored afterwards, but a color set here persists.
        Paint.Style style = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.STROKE);
        this.canvas.drawRect(((float) left) + 0.5f, ((float) top) + 0.5f, ((float) right) - 0.5f, ((float) bottom) - 0.5f, this.paint);
        this.paint.setStyle(style);
    }

    public void clipRectBounds(PageContext pageContext) {
        this.canvas.clipRect((float) pageContext.left, (float) pageContext.top, (float) pageContext.right, (float) pageContext.bottom);
    }

    public void drawRectFrame(int x, int y, int width, int height) {
        // The right and bottom edges move in by one: x=10 and width=5 give right=14, so the stroke
        // runs from 10.5 to 13.5.
        drawRectOutline(x, y, (x + width) - 1, (y + height) - 1, -1);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        Paint.Style style = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo((float) x1, (float) y1);
        path.lineTo((float) x2, (float) y2);
        path.lineTo((float) x3, (float) y3);
        path.close();
        this.canvas.drawPath(path, this.paint);
        // The previous style is restored, but the fill uses and leaves the current color.
        this.paint.setStyle(style);
    }

    public int drawTextFitted(String text, PageContext pageContext, long anchor, int color) {
        this.paint.setColor(color);
        // The color persists afterwards; the value returned is the text bounds' width, while the
        // bounds' width, height and anchor passed down are not read by drawTextBaseline.
        return drawTextAt(text, pageContext.left, pageContext.top, pageContext.width(), pageContext.height(), (int) anchor).width();
    }

    public void outlineBounds(PageContext pageContext, int color) {
        drawRectOutline(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, color);
    }

    public void fillBounds(PageContext pageContext, int color) {
        fillRectColor(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, color);
    }

    public void fillAndOutlineBounds(PageContext pageContext, int fillColor, int outlineColor) {
        // The fill runs first so the outline lies on top; the paint keeps outlineColor afterwards,
        // unless that is -1.
        fillRectColor(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, fillColor);
        drawRectOutline(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, outlineColor);
    }

    public void thickOutlineBounds(PageContext pageContext, int alpha) {
        drawThickRect(pageContext.left, pageContext.top, pageContext.right, pageContext.bottom, alpha);
    }

    public void drawThickRect(int left, int top, int right, int bottom, int alpha) {
        this.paint.setAlpha(alpha);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float strokeWidth = setStrokeWidth(6.0f);
        // The inset is half of the side length capped at 6, so a large rectangle is inset by 3 and
        // the 6 px stroke reaches back out to the original bounds; a 4 px wide one is inset by 2
        // and extends 1 px past them.
        int insetY = Math.min(bottom - top, 6) / 2;
        int insetX = Math.min(right - left, 6) / 2;
        this.canvas.drawRect((float) (left + insetX), (float) (top + insetY), (float) (right - insetX), (float) (bottom - insetY), this.paint);
        setStrokeWidth(strokeWidth);
        // Style ends as FILL and alpha as 255, whatever they were before the call.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);
    }

    public void drawRoundRectOutline(PageContext pageContext) {
        Paint.Style style = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke width is left at 0 afterwards, while the style is restored.
        setStrokeWidth(0.0f);
        this.canvas.drawRoundRect(new RectF((float) pageContext.left, (float) pageContext.top, (float) pageContext.right, (float) pageContext.bottom), 3.0f, 3.0f, this.paint);
        this.paint.setStyle(style);
    }

    public void drawArcBounds(PageContext pageContext, int startAngle, int sweepAngle, boolean useCenter) {
        // Both angles are in degrees. useCenter draws the wedge through the
        // center.
        this.canvas.drawArc(new RectF((float) pageContext.left, (float) pageContext.top, (float) pageContext.right, (float) pageContext.bottom), (float) startAngle, (float) sweepAngle, useCenter, this.paint);
    }

    public void drawCircle(int cx, int cy, int radius, int alpha) {
        this.paint.setAlpha(alpha);
        this.canvas.drawCircle((float) cx, (float) cy, (float) radius, this.paint);
        // Alpha goes back to 255; the circle is filled or outlined according to the current style.
        this.paint.setAlpha(255);
    }

    public void drawString(String str, float x, float y) {
        drawTextF(str, x, y);
    }

    public void drawString(String str, int x, int y, Paint.Align align) {
        drawTextAligned(str, x, y, align);
    }

    public void drawTrendLineWidth(float width) {
        // The previous width is discarded, so callers cannot restore it from this call.
        setStrokeWidth(width);
    }

    public static int getTextHeight() {
        // Static and based on a CJK character at the default text size, so it ignores an
        // instance's current font size.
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
        // The previous size returned by setTextSize is dropped, and the alignment persists until
        // drawTextBaseline resets it to LEFT.
        setTextSize(size);
        setColor(color);
        this.paint.setTextAlign(align);
    }

    public void strokeRect(int x, int y, int width, int height) {
        // Like drawRectFrame, the frame's right and bottom edges lie one pixel inside x+width and
        // y+height.
        drawRectFrame(x, y, width, height);
    }
}
