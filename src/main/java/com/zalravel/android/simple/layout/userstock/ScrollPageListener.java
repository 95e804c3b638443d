/*
 * Resizes the owning layout when a TableGridView content page, which loadPage registers it with,
 * reports refresh or hide events. onRefresh hides the manager bar and grows the content by two
 * large text sizes, which is the bar's height. onHide shows the bar and shrinks the content back.
 * The shared layout.expanded flag pairs the two calls, so each direction changes the height only
 * once. Broker 2103 is left alone.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.page2.PageLifecycle;

/**
 * 页面滑动监听器
 */
class ScrollPageListener implements PageLifecycle {

    final UserStockLayout layout;

    ScrollPageListener(UserStockLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // When the bar is shown and expanded is set, expanded is cleared and content height shrinks
        // by two large text sizes.
        if (layout.managerLayout != null && AppManager.brokerConfig.brokerId != 2103) {
            layout.managerLayout.setVisibility(View.VISIBLE);
            if (layout.expanded) {
                layout.expanded = false;
                // Subtracting exactly what onRefresh added restores the earlier height.
                // createManagerBar also sizes the bar as getLargeTextSize() * 2.
                layout.contentView.setLayoutParams(new LinearLayout.LayoutParams(layout.GetBodyWidth(), layout.contentView.getHeight() - layout.record.getLargeTextSize() * 2));
            }
        }
    }

    @Override
    public void onRefresh() {
        // The !expanded guard stops repeated refresh events from growing the content again.
        if (layout.managerLayout != null && AppManager.brokerConfig.brokerId != 2103 && !layout.expanded) {
            layout.expanded = true;
            layout.managerLayout.setVisibility(View.GONE);
            layout.contentView.setLayoutParams(new LinearLayout.LayoutParams(layout.GetBodyWidth(), layout.contentView.getHeight() + layout.record.getLargeTextSize() * 2));
        }
    }
}
