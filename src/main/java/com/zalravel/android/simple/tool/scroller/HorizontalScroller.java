/*
 * Lays children side by side as pages and lets horizontal drags and flings move between them.
 * onLayout places each visible child to the right of the previous one. Touch handling scrolls the
 * content with the finger, then on release picks a page from the fling velocity or the nearest
 * page. scrollToPage starts a Scroller animation that computeScroll advances frame by frame, and
 * it updates currentPage, which onMeasure uses to restore the scroll position. The page change
 * listener hears of each page switch that needs movement.
 */
package com.zalravel.android.simple.tool.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class HorizontalScroller extends ViewGroup {
    /**
     * Fling speed in pixels per second, since velocity is computed over 1000 ms; slower releases
     * snap to the nearest page instead.
     */
    private static final int SNAP_VELOCITY = 600;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int initialPage = 0;
    /**
     * Index of the page the last scrollToPage aimed at; read by onMeasure and by the fling checks.
     */
    private int currentPage;
    private ScrollerViewChangeListener pageChangeListener;
    /**
     * X of the last applied move; it stays unchanged when a move is refused, so the blocked
     * distance adds up into the next event.
     */
    private float lastTouchX;


    public HorizontalScroller(Context context) {
        super(context);
        initScroller(context);
    }

    public HorizontalScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public HorizontalScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Pages are placed at increasing x with no gaps, each at its own measured size from the
        // top edge.
        int childLeft = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i ++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i ++) {
            // Each child gets this view's own specs, so with an exact width every page is as wide
            // as this view, which the page times width scroll maths relies on.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Re-applies the current page's offset after a size change, e.g. page 2 at width 480 gives
        // scrollX 960.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; each frame copies the animated position and asks
        // for another draw until the Scroller reports it is done.
        if(scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int velocityX = 0;
        final int action = event.getAction();
        final float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // A new touch stops any running snap so the finger takes over from the current
                // position.
                if(!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A positive delta means the finger moved left, which scrolls the content towards
                // later pages.
                int delta = (int)(lastTouchX - x);
                if(canScrollBy(delta)) {
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                    lastTouchX = x;
                    scrollBy(delta, 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) velocityTracker.getXVelocity();
                }
                // A positive velocity is a rightward fling, which goes back one page; a negative
                // one goes forward; each applies only if such a page exists.
                if(velocityX > SNAP_VELOCITY && currentPage > 0) {
                    scrollToPage(currentPage - 1);
                } else if(velocityX < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
                    scrollToPage(currentPage + 1);
                } else {
                    snapToNearestPage();
                }
                // The tracker is released after every gesture and obtained again on the next
                // ACTION_DOWN.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }
    
    private boolean canScrollBy(int delta) {
        // Refuses a move that pushes left past the first page or right past the last page; e.g. at
        // scrollX 0 a negative delta is refused, while between the bounds any delta passes.
        return (getScrollX() > 0 || delta >= 0) && (getScrollX() < (getChildCount() - 1) * getWidth() || delta <= 0);
    }

    public void setOnPageChangeListener(ScrollerViewChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private void initScroller(Context context) {
        currentPage = initialPage;
        scroller = new Scroller(context);
    }

    public void snapToNearestPage() {
        final int width = getWidth();
        // Rounds to the nearest page: with width 480, scrollX 700 gives (700 + 240) / 480 = 1.
        scrollToPage((getScrollX() + width / 2) / width);
    }
    
    public void scrollToPage(int pageIndex) {
        // Clamps into the page range, e.g. -1 becomes 0, and 5 with three pages becomes 2.
        pageIndex = Math.max(0, Math.min(pageIndex, getChildCount() - 1));
        // When already at the target nothing happens: no animation, no page change and no listener
        // call.
        if (getScrollX() != (pageIndex * getWidth())) {
            final int delta = (pageIndex * getWidth()) - getScrollX();
            // The duration is two milliseconds per pixel, so moving one 480-pixel page takes 960
            // ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            currentPage = pageIndex;
            invalidate();
            if(pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPage);
            }
        }
    }
}
