/*
 * ScrollView around a single page view, content, that decides for each gesture whether touches go
 * to the page or drive a vertical pull. The constructor builds the page through a PageNavigator,
 * sizes itself and adds the page. Touch handling sorts each gesture into undecided, vertical or
 * horizontal: horizontal moves go to the page, and vertical ones go to handleSwipe, which tells a
 * PageView when it is pulled at its top or bottom. onLayout sizes the child from the page's scroll
 * and body rectangles.
 */
package com.zalravel.android.simple.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;

@SuppressLint("WrongCall")
public class PullScrollView extends ScrollView {
	public View content;
	public PageContainer pageView;
	public PageNavigator pageBuilder;
	/**
	 * Set back to zero when a swipe ends.
	 */
	public float scrollRatio;
	/**
	 * Touch-down point; zero for both coordinates also means that no gesture has started, and
	 * ACTION_MOVE relies on this.
	 */
	public int downX;
	public int downY;
	/**
	 * Distance moved since touch-down, positive when the finger moves left (deltaX) or up
	 * (deltaY).
	 */
	public int deltaX;
	public int deltaY;
	/**
	 * Bounds that animateBack restores; an empty rectangle means nothing is saved.
	 */
	private Rect originRect = new Rect();
	/**
	 * True once a pull at the top or bottom has been reported to the page in the current gesture.
	 */
	public boolean swiping;
	public boolean touchLocked;
	/**
	 * Last y seen by handleSwipe; zero until the first move of a gesture.
	 */
	private int lastY;
	/**
	 * -1 turns direction detection off; otherwise 0 is undecided, 1 vertical and 2 horizontal.
	 * Only TableGridView content starts at 0.
	 */
	private int gestureState = -1;

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds the page with the given navigator, or with the container's actionHelper when none is
	 * given, but keeps only a given one in pageBuilder. A viewType of zero or less creates no
	 * page, and with no content touches fall back to plain ScrollView behaviour.
	 */
	public PullScrollView(Context context, PageContainer container,
			PageNavigator builder, PageContext size, int viewType,
			boolean firstTime, boolean noRedirect) {
		super(context);
		this.pageView = container;
		PageNavigator builder2 = builder != null ? builder
				: container.actionHelper;
		if (builder != null)
			pageBuilder = builder;
		if (viewType > 0) {
			this.content = builder2.createPage(AppManager.activity, this, viewType, size,
					firstTime, noRedirect);

			setLayoutParams(new FrameLayout.LayoutParams(size.width(), size.height()));
			addContent();
		}
		setBackgroundColor(AppUtil2.backgroundColor);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		if ((this.content instanceof TableGridView))
			this.gestureState = 0;
	}

	public void addContent() {
		if (this.content != null)
			addView(this.content);
	}

	/**
	 * Passes the key to BasePage content and always consumes it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((this.content != null) && ((this.content instanceof BasePage)))
			((BasePage) this.content).onKeyDown(keyCode, event);
		return true;
	}

	/**
	 * Requires content to be a BasePage when it is set; always consumes the key.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (this.content != null)
			((BasePage) this.content).onKeyUp(keyCode, event);
		return true;
	}

	/**
	 * Replaces ScrollView's layout entirely. The first child is placed only when the page reports
	 * a scroll rectangle with a positive bottom: it spans the page's horizontal range and the full
	 * scroll height, e.g. a scroll rectangle 2400 tall gives a child 2400 high, taller than this
	 * view. Otherwise the child keeps its position.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if (this.content != null)
			if ((this.content instanceof PageView)) {
				PageView page2 = (PageView) this.content;
				if ((page2.scrollBounds != null) && (page2.scrollBounds.bottom > 0))
					getChildAt(0).layout(page2.pageRect.left, 0,
							page2.pageRect.right, page2.scrollBounds.height());
			} else if ((this.content instanceof BasePageLayout)) {
				BasePageLayout pageset = (BasePageLayout) this.content;
				if ((pageset.m_pHoleScrollRect != null)
						&& (pageset.m_pHoleScrollRect.bottom > 0)
						&& (pageset.m_pBodyRect != null))
					getChildAt(0).layout(
							pageset.m_pBodyRect.left,
							0,
							pageset.m_pBodyRect.right,
							pageset.m_pHoleScrollRect
									.height());
			}
	}

	/**
	 * Uses a child declared in XML as the content.
	 */
	protected void onFinishInflate() {
		if (getChildCount() > 0)
			this.content = getChildAt(0);
	}

	/**
	 * With content set, ScrollView also handles every event that is not cut off by an early
	 * return; those returns keep undecided and horizontal moves from scrolling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (this.content == null)
			result = super.onTouchEvent(ev);
		else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.swiping = false;
				this.downX = (int) ev.getX();
				this.downY = (int) ev.getY();
				if (this.gestureState >= 0)
					this.gestureState = 0;
				((BasePage) this.content).onTouchEvent(ev);
				// A down goes both to the page and to handleSwipe, which resets the swipe state.
				handleSwipe(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				// Both coordinates at zero mean that no down was seen since the last up; this move
				// only records a start point.
				boolean isStart = this.downX == 0 && this.downY == 0;
				if (isStart && this.gestureState >= 0)
					this.gestureState = 0;
				if (this.downX == 0)
					this.downX = (int) ev.getX();
				if (this.downY == 0)
					this.downY = (int) ev.getY();
				if (isStart)
					return result;
				// E.g. down at (100,200) and a move to (90,170) give deltaX 10 and deltaY 30.
				this.deltaX = (this.downX - (int) ev.getX());
				this.deltaY = (this.downY - (int) ev.getY());
				if (this.gestureState == 0) {
					// the direction is decided once both offsets pass 5 pixels
					if ((Math.abs(this.deltaX) <= 5)
							|| (Math.abs(this.deltaY) <= 5))
						return result;
					// With deltaX 10 and deltaY 30 the larger vertical offset selects state 1; a
					// tie also counts as vertical.
					if (Math.abs(this.deltaX) > Math.abs(this.deltaY))
						this.gestureState = 2;
					else
						this.gestureState = 1;
				}
				// Vertical gestures go to handleSwipe and then to ScrollView scrolling.
				if (this.gestureState == 1) {
					handleSwipe(ev);
					break;
				}
				// Horizontal gestures reach only the page and do not scroll.
				if (this.gestureState == 2) {
					((BasePage) this.content).onTouchEvent(ev);
					return result;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Clearing the start point lets the next move see a new gesture.
				this.downX = 0;
				this.downY = 0;
				if (this.gestureState == 1) {
					// The up is routed like the moves of its gesture, then the state goes back to
					// undecided.
					this.gestureState = 0;
					handleSwipe(ev);
					break;
				}
				if (this.gestureState == 2) {
					this.gestureState = 0;
					((BasePage) this.content).onTouchEvent(ev);
					return result;
				}
				// The up of a gesture that never passed the threshold goes only to the page.
				if (this.gestureState == 0) {
					((BasePage) this.content).onTouchEvent(ev);
					return result;
				}
				break;
			}
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	/**
	 * The first move of a gesture only records y. Each later move reports to a PageView, once per
	 * gesture, with onShow(true) at the top or onShow(false) at the bottom. The up lets the page
	 * handle its fling and clears the page's deltas.
	 */
	public void handleSwipe(MotionEvent ev) {
		PageView page;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.swiping = false;
			this.lastY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is an int, so this test means that no move has been recorded yet.
			if (this.lastY <= 0.1F) {
				this.swiping = false;
				this.lastY = (int) ev.getY();
			} else {
				this.lastY = (int) ev.getY();
				if ((this.content instanceof PageView)) {
					if (!swiping) {
						if (this.isAtTop()) {
							swiping = true;
							((PageView) content).onShow(true);
						} else if (this.isAtBottom()) {
							swiping = true;
							((PageView) content).onShow(false);
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			this.lastY = 0;
			this.scrollRatio = 0.0F;
			if ((this.content instanceof PageView)) {
				page = (PageView) this.content;
				if (page != null) {
					page.handleFling();
					page.deltaX = 0;
					page.deltaY = 0;
				}
			}
			break;
		}
	}

	/**
	 * Runs a translation fixed at originRect.top for 500 ms, repeated five times, lays the content
	 * out at the saved rectangle, then empties it so hasSavedRect returns false.
	 */
	public void animateBack() {
		TranslateAnimation upAnim = new TranslateAnimation(0.0F, 0.0F,
				this.originRect.top, this.originRect.top);
		upAnim.setDuration(500L);
		upAnim.setRepeatCount(5);
		this.content.startAnimation(upAnim);
		this.content
				.layout(this.originRect.left, this.originRect.top,
						this.originRect.right, this.originRect.bottom);
		this.originRect.setEmpty();
	}

	public boolean hasSavedRect() {
		return !this.originRect.isEmpty();
	}

	/**
	 * Requires PageView content with scrollBounds set. E.g. a scroll height of 2400 in a view 1600
	 * high gives an offset of 800, so a scrollY of 0 or less, or of 800 or more, counts as an
	 * edge.
	 */
	public boolean isAtEdge() {
		int offset = ((PageView) this.content).scrollBounds.height()
				- getHeight();
		int scrollY = getScrollY();
		return (scrollY <= 0) || (scrollY >= offset);
	}

	/**
	 * False for any content that is not a PageView.
	 */
	public boolean isAtTop() {
		return (this.content instanceof PageView)
				&& (getScrollY() <= 0);
	}

	/**
	 * Same offset as isAtEdge, but only the bottom end counts, and content that is not a PageView
	 * gives false.
	 */
	public boolean isAtBottom() {
		if (!(this.content instanceof PageView)) {
			return false;
		}
		int offset = ((PageView) this.content).scrollBounds.height()
				- getHeight();
		if (getScrollY() >= offset)
			return true;
		return false;
	}

	/**
	 * Lets callers run this view's own onLayout directly, always with changed set to true.
	 */
	public void layoutChildren(boolean changed, int l, int t, int r, int b) {
		onLayout(true, l, t, r, b);
	}

	/**
	 * Brokers 1600 and 1602 get no scrollbar whatever is asked for, here and in
	 * setHorizontalScrollBarEnabled, including the constructor's own calls.
	 */
	@Override
	public void setVerticalScrollBarEnabled(boolean enabled) {
		super.setVerticalScrollBarEnabled(
				AppManager.brokerConfig.brokerId == 1600
						|| AppManager.brokerConfig.brokerId == 1602 ? false
						: enabled);
	}

	@Override
	public void setHorizontalScrollBarEnabled(boolean enabled) {
		super.setHorizontalScrollBarEnabled(
				AppManager.brokerConfig.brokerId == 1600
						|| AppManager.brokerConfig.brokerId == 1602 ? false
						: enabled);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}
}
