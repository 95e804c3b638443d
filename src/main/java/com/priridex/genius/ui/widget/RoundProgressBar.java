/*
 * Draws a progress ring: a light gray full circle, a coloured arc sweeping clockwise from the top
 * for the percentage, and the number in the middle. setProgress clamps the value and asks for a
 * redraw. onMeasure falls back to 64dp. onDraw works out the stroke, radius and text size from the
 * shorter side.
 */
package com.priridex.genius.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to progress percent, with the percentage in its middle.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The value is clamped to 0..100, so 150 becomes 100. postInvalidate lets this be called off
	 * the UI thread.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	/** Without a size of its own (wrap_content) the ring is 64dp across. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (64 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the shorter side, and the radius is pulled in by half a stroke
		// so the ring stays inside the view: a 200px view gives a stroke of 20 and r of 90.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		float r = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
		RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawOval(oval, paint);
		paint.setColor(Color.parseColor("#e83846"));
		// A start angle of -90 is the top, and the sweep is 360 * progress / 100, so 25 sweeps 90
		// degrees.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(r / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// The baseline is lowered by r/6 so the text sits roughly centred.
		canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + r / 6, paint);
	}
}
