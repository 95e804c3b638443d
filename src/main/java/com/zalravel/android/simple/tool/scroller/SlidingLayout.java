/*
 * Stacks a left view, a right view and a sliding centre view in one RelativeLayout and passes
 * scrolling requests to the centre. Calls must come in order: setAlignScreenWidth before the side
 * views, since their width is read as each is added, and both side views before setCenterView,
 * which hands the stored references to a new SlidingContentView. Apart from canScrollLeft,
 * canScrollRight and isOpened, each method that reaches slidingView needs setCenterView to have
 * run first.
 */
package com.zalravel.android.simple.tool.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingLayout extends RelativeLayout {

    private int alignScreenWidth;
    private View leftView;
    private View rightView;
    private SlidingContentView slidingView;
    
    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    
    public void setAlignScreenWidth(int alignScreenWidth){
        this.alignScreenWidth = alignScreenWidth;
    }
    
    public void setLeftView(View leftView){
        // The left view spans alignScreenWidth pixels and the full height at the left edge.
        LayoutParams lp = new RelativeLayout.LayoutParams(alignScreenWidth, LayoutParams.FILL_PARENT);
        addView(leftView, lp);
        this.leftView = leftView;
    }
    
    public void setRightView(View rightView){
        LayoutParams lp =  new RelativeLayout.LayoutParams(alignScreenWidth, LayoutParams.FILL_PARENT);
        // Pinned to the right edge, with the same width as the left view.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(rightView, lp);
        this.rightView = rightView;
    }
    
    public void setCenterView(View view){
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        slidingView = new SlidingContentView(this.getContext());
        // Added after the side views so it is drawn on top of them.
        addView(slidingView, lp);
        slidingView.setView(view);
        slidingView.invalidate();
        // Passes the side views as stored at this moment; a side view set later is not handed to
        // the centre view.
        slidingView.setLeftView(this.leftView);
        slidingView.setRightView(this.rightView);
    }
    
    public void scrollLeft(){
        slidingView.scrollLeft();
    }
    
    public void scrollRight(){
        slidingView.scrollRight();
    }
    
    public void restore() {
        slidingView.restore();
    }

    /** True while a side view is uncovered. */
    public boolean isOpened() {
        return canScrollLeft() || canScrollRight();
    }

    public void close() {
        restore();
    }

    public boolean canScrollLeft(){
        // Returns false before setCenterView instead of reaching the centre view.
        return null == slidingView ? false : slidingView.canScrollLeft();
    }
    
    public boolean canScrollRight(){
        return null == slidingView ? false : slidingView.canScrollRight();
    }
    
    public void setSingleScroll(boolean isSingle) {
        slidingView.setSingleScroll(isSingle);
    }
    
    public void setCanScroll(boolean canScroll) {
        slidingView.setCanScroll(canScroll);
    }
    
    public boolean isScrolling() {
        return slidingView.isScrolling();
    }
    
    public void setCanTouchScrollWidth(int width) {
        slidingView.setCanTouchScrollWidth(width);
    }
    
    public int getCanTouchScrollWidth() {
        return slidingView.getCanTouchScrollWidth();
    }
    
    public void setTztSlidingViewViewChangeListener(SlidingViewListener lisener) {
        slidingView.setTztSlidingViewViewChangeListener(lisener);
    }
    
    public SlidingViewListener getTztSlidingViewViewChangeListener() {
        return slidingView.getTztSlidingViewViewChangeListener();
    }
    
}
