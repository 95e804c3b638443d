package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A row of dots under swiped pages, one per page, the one showing drawn bright.
 */
public class FlowIndicator extends View {
	public int count = 2;
	private float position;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FlowIndicator(Context context) {
		super(context);
	}

	public FlowIndicator(Context context, ViewPager pager) {
		super(context);
		select(pager, pager.getCurrentItem());
	}

	public void select(ViewPager pager, int index) {
		if (pager.getAdapter() != null) {
			count = pager.getAdapter().getCount();
		}
		position = index;
		invalidate();
	}

	public void setCurrentPage(ViewPager pager, int index) {
		select(pager, index);
	}

	/** Marks page progress (a fraction while scrolling); the other values are unused. */
	public void setProgress(float progress, int unused1, int unused2, int unused3) {
		position = progress;
		invalidate();
	}

	/** The dots are spread over the indicator's own width, whatever the page width. */
	public void setPageWidth(int width) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.max(2, getHeight() / 6f);
		float gap = r * 4;
		float x = (getWidth() - gap * (count - 1)) / 2;
		int current = Math.round(position);
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * gap, getHeight() / 2f, r, paint);
		}
	}
}
