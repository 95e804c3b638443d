/*
 * Callbacks receiving the view that became centre, left or right, or the content view after a
 * reset.
 */
package com.zalravel.android.simple.tool.scroller;

import android.view.View;

/**
 * 滑动视图切换监听器。
 */
public interface SlidingViewListener {
    public void onCenterViewChanged(View contentView);

    public void onLeftViewChanged(View leftView);

    public void onRightViewChanged(View rightView);

    public void onViewReset(View contentView);
}
