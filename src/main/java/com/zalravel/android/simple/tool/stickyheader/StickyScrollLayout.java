/*
 * Watches the inner ScrollView's vertical offset in computeScroll and reports each threshold
 * crossing to a ScrollStateListener once. The switched flag is true while the copy view is hidden;
 * it flips when the offset reaches the top view's top and flips back once the offset drops below
 * it.
 */
package com.zalravel.android.simple.tool.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class StickyScrollLayout extends LinearLayout {
    private View topView;
    private ScrollView scrollView;
    private boolean switched = true;
    private ScrollStateListener switcherListener;

    public StickyScrollLayout(Context context) {
        super(context);
        initView();
    }

    public StickyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public View getTopView() {
        return topView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public ScrollStateListener getTztViewSwitcherListener() {
        return switcherListener;
    }

    public void setTztViewSwitcherListener(ScrollStateListener switcherListener) {
        this.switcherListener = switcherListener;
    }

    @Override
    public void computeScroll() {
        // Does nothing until the top view, the scroll view and the listener are all set.
        if (getTopView() != null && getScrollView() != null && getTztViewSwitcherListener() != null) {
            int i = getScrollView().getScrollY();
            if ((this.switched) && (i >= getTopView().getTop())) {
                getTztViewSwitcherListener().showCopyView();
                this.switched = false;
            }
            // Bottom minus height equals the top view's top, so both checks share one threshold:
            // with a top of 200, an offset of 210 shows the copy and a later offset of 150 hides
            // it.
            if ((!this.switched) && (i < getTopView().getBottom() - getTopView().getHeight())) {
                getTztViewSwitcherListener().hideCopyView();
                this.switched = true;
            }
        }
    }
}
