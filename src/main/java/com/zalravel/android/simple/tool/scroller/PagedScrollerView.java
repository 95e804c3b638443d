/*
 * Shows pages in a HorizontalScroller, with a strip of indicator images centred near the bottom.
 * Each added page can add one indicator, and the disabled indicator marks the selected page. The
 * scroller reports page changes to this view, which moves the disabled state to the new indicator
 * and then forwards the position to its own listener. Every constructor runs initView first, so
 * the scroller and indicator strip exist before any page or indicator is added.
 */
package com.zalravel.android.simple.tool.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppUtil2;

public class PagedScrollerView extends RelativeLayout implements ScrollerViewChangeListener{

    private HorizontalScroller scroller;
    /**
     * Index of the indicator that is currently disabled; it starts at 0 to match the first
     * indicator being added disabled.
     */
    private int currentPoint = 0;
    private LinearLayout indicatorLayout;
    private ScrollerViewChangeListener changeListener;
    
    public PagedScrollerView(Context context) {
        super(context);
        this.setBackgroundColor(AppUtil2.viewBackgroundColor);
        initView(context);
    }

    public PagedScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(AppUtil2.viewBackgroundColor);
        initView(context);
    }
    
    public PagedScrollerView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        this.setBackgroundColor(AppUtil2.viewBackgroundColor);
        initView(context);
    }

    /**
     * 设置滚动视图。
     * 
     * @param contentViews
     *            滚动视图集合。
     */
    public void setContentView(View[] contentViews) {
        // Pages are appended after any existing ones, each with an indicator; a null or empty
        // array changes nothing.
        if(contentViews != null && contentViews.length > 0) {
            for(int i = 0; i < contentViews.length; i ++) {
                addPage(contentViews[i],true);
            }
        }
    }
    
    /**
     * 添加滚动页
     * @param item
     *            滚动页面。
     * @param isAddIndicator
     *            是否需要添加指示器。
     */
    public void addPage(View item, boolean isAddIndicator){
        // A null item is skipped entirely, so it adds no indicator either.
        if(item != null){
            scroller.addView(item);
            if(isAddIndicator) {
                addIndicator();
            }
        }
    }
    
    /**
     * 添加滚动页指示器。
     */
    public void addIndicator() {
        ImageView indicatorImageView = new ImageView(indicatorLayout.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        indicatorImageView.setLayoutParams(lp);
        indicatorImageView.setPadding(5, 5, 5, 5);
        indicatorImageView.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_scrollerview_page_indicator_bg"));
        // Only the very first indicator starts disabled, matching currentPoint 0; later ones start
        // enabled.
        if(indicatorLayout.getChildCount() == 0) {
            indicatorImageView.setEnabled(false);
        } else {
            indicatorImageView.setEnabled(true);
        }
        indicatorLayout.addView(indicatorImageView);
    }
    
    public Context getScrollerViewContext() {
        return scroller.getContext();
    }
    
    public void setIndicatorVisible(boolean visible) {
        if (visible) {
            indicatorLayout.setVisibility(VISIBLE);
        } else {
            indicatorLayout.setVisibility(GONE);
        }
    }
  
    public int getScollerCount() {
        return scroller.getChildCount();
    }
    
    private void initView(Context context) {
        // 设置内容布局填充满父空间
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // Scroller
        scroller = new HorizontalScroller(context);
        scroller.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // This view is the scroller's only listener and relays each change outward through
        // onPageSelected.
        scroller.setOnPageChangeListener(this);
        addView(scroller);
        // 设置指示器
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = 25;
        lp.alignWithParent = true;
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.BOTTOM);
        // Added after the scroller so the indicator strip is drawn over the pages.
        addView(indicatorLayout);
    }    
    
    public void setTztScrollerViewChangeListener(ScrollerViewChangeListener listener) {
        this.changeListener = listener;
    }
    
    @Override
    public void onPageSelected(int position) {
        // The indicators are updated before the outside listener is called.
        setCurrentPoint(position);
        if(changeListener != null) {
            changeListener.onPageSelected(position);
        }
    }
    
    private void setCurrentPoint(int index) {
        final int curPosition = indicatorLayout.getChildCount() - 1;
        // Indices with no indicator are ignored, e.g. when pages were added without one;
        // currentPoint then keeps its old value.
        if (index < 0 || index > curPosition) {
            return;
        }
        // Swaps the disabled state: with currentPoint 0 and index 2, indicator 0 becomes enabled
        // and indicator 2 disabled.
        if (currentPoint != index) {
            indicatorLayout.getChildAt(currentPoint).setEnabled(true);
            indicatorLayout.getChildAt(index).setEnabled(false);
            currentPoint = index;
        }
    }
    
    
}
