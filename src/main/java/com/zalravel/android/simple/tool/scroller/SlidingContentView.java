package com.zalravel.android.simple.tool.scroller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The centre view of a SlidingLayout, drawn over its left and right views. Sliding it right uncovers
 * the left view, sliding it left the right one; a horizontal swipe that starts within
 * canTouchScrollWidth of an edge does the same. With single scroll only the left view is used.
 */
public class SlidingContentView extends FrameLayout {
	private final Scroller scroller;
	private View leftView, rightView, contentView;
	private boolean singleScroll, canScroll = true;
	private int canTouchScrollWidth;
	private float downX;
	private SlidingViewListener listener;

	public SlidingContentView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public void setView(View view) {
		removeAllViews();
		contentView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (listener != null) {
			listener.onCenterViewChanged(view);
		}
	}

	public void setLeftView(View view) {
		leftView = view;
	}

	public void setRightView(View view) {
		rightView = view;
	}

	/** Closes an open right view, else opens the left one. */
	public void scrollLeft() {
		if (getScrollX() > 0) {
			slideTo(0);
		} else if (leftView != null) {
			slideTo(-leftView.getWidth());
		}
	}

	/** Closes an open left view, else opens the right one. */
	public void scrollRight() {
		if (getScrollX() < 0) {
			slideTo(0);
		} else if (rightView != null && !singleScroll) {
			slideTo(rightView.getWidth());
		}
	}

	public void restore() {
		slideTo(0);
	}

	/** True while the left view is uncovered. */
	public boolean canScrollLeft() {
		return getScrollX() < 0;
	}

	/** True while the right view is uncovered. */
	public boolean canScrollRight() {
		return getScrollX() > 0;
	}

	public void setSingleScroll(boolean single) {
		singleScroll = single;
	}

	public void setCanScroll(boolean can) {
		canScroll = can;
	}

	public boolean isScrolling() {
		return !scroller.isFinished();
	}

	public void setCanTouchScrollWidth(int width) {
		canTouchScrollWidth = width;
	}

	public int getCanTouchScrollWidth() {
		return canTouchScrollWidth;
	}

	public void setTztSlidingViewViewChangeListener(SlidingViewListener l) {
		listener = l;
	}

	public SlidingViewListener getTztSlidingViewViewChangeListener() {
		return listener;
	}

	private void slideTo(int x) {
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 300);
		invalidate();
		if (listener != null) {
			if (x < 0) {
				listener.onLeftViewChanged(leftView);
			} else if (x > 0) {
				listener.onRightViewChanged(rightView);
			} else {
				listener.onViewReset(contentView);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		boolean fromEdge = canTouchScrollWidth <= 0 || downX < canTouchScrollWidth
				|| downX > getWidth() - canTouchScrollWidth;
		return canScroll && fromEdge && ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > getWidth() / 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && canScroll) {
			if (ev.getX() - downX > getWidth() / 10) {
				scrollLeft();
			} else if (downX - ev.getX() > getWidth() / 10) {
				scrollRight();
			}
		}
		return true;
	}
}
