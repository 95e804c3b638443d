/*
 * Draws a thin progress bar that shows no amount: a white rounded track with a blue rounded fill
 * whose right edge is offset. startAnimation starts a thread running AnimationRunnable, which
 * moves offset forward and calls postRepaint. postRepaint sends a message to RepaintHandler, so
 * invalidate, and then onDraw, run on the handler's thread rather than the worker. stopAnimation
 * clears the static animating flag, waits for the worker to end, then resets offset. Because
 * animating is static, all instances share one flag.
 */
package com.zalravel.android.simple.page2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class LoadingBarView extends View {
	private RectF bounds;
	private Paint trackPaint = null;
	private Paint progressPaint = null;
	/**
	 * Read by the worker's loop condition; volatile so the worker sees the false written by
	 * stopAnimation. Since it is static, starting a second bar while another animates does
	 * nothing.
	 */
	static volatile boolean animating = false;
	/**
	 * Right edge of the blue fill. The worker thread writes it and onDraw reads it, and it wraps
	 * to 0 after passing width.
	 */
	float offset;
	private RectF progressRect;
	public int width;
	private final int defaultSize = 5;
	public int height = defaultSize;
	public int x;
	public int y;

	private final int fillColor = 0xFFFFFFFF;
	private final int barColor = 0xFF1E1EFF;
	private Thread animThread = null;
	private Handler handler = new RepaintHandler(this);

	public LoadingBarView(Context context) {
		super(context);

		initPaints();
	}

	public LoadingBarView(Context context, int width, int height, int x, int y) {
		super(context);

		this.width = width;
		if (height != 0) {
			this.height = height;
		}
		this.x = x;
		// The given y is taken as the bar's bottom edge, so the stored y is its top: y 500 with
		// height 5 gives 495. The argument height is subtracted, so a height of 0 leaves y as
		// given.
		this.y = y - height;
		initPaints();
	}

	public LoadingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaints();
	}

	public LoadingBarView(Context context, AttributeSet attrs, int flag) {
		super(context, attrs, flag);

		initPaints();
	}

	public void postRepaint() {
		handler.sendMessage(Message.obtain(handler, 0));
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public float getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	@Override
	public float getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;

		// Only setSize rebuilds bounds, so a size set through setWidth or setHeight does not
		// change the drawn track.
		bounds = new RectF(0, 0, this.width, this.height);
	}
	
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	private void initPaints() {
		bounds = new RectF(0, 0, width, height);

		trackPaint = new Paint();
		trackPaint.setColor(fillColor);
		trackPaint.setStyle(Paint.Style.FILL);
		trackPaint.setAntiAlias(true);

		progressPaint = new Paint();
		progressPaint.setColor(barColor);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setAntiAlias(true);
	}
	
	public void startAnimation() {
		if (!animating) {
			animating = true;
			animThread = new Thread(new AnimationRunnable(this));
			animThread.start();
		}
	}

	public void stopAnimation() {
		if (animating) {
			animating = false;
			Thread worker = animThread;
			// The join is skipped when the worker itself calls this, because a thread waiting for
			// its own end would never return.
			if (worker != null && worker != Thread.currentThread()) {
				try {
					worker.join();
				} catch (InterruptedException e) {
					// Restores the interrupt status so the caller can still see the interruption.
					Thread.currentThread().interrupt();
				}
			}
			// Reset after the worker has ended, so the worker cannot move offset forward again
			// after this.
			offset = 0;
			animThread = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// A width of 0 (left by the simpler constructors) is replaced by the laid-out view
			// width on the first draw, and the track is widened to match.
			if (width <= 0) {
				width = getWidth();

				bounds.right = width;
			}

			float radius = 3;
			canvas.drawRoundRect(bounds, radius, radius, trackPaint);
			progressRect = new RectF(0, 0, offset, height);
			canvas.drawRoundRect(progressRect, radius, radius, progressPaint);

			super.onDraw(canvas);
		} catch (Exception e) {
		}
	}
}
