/*
 * Routes clicks on the manager-bar icons to pages of the owning UserStockLayout, chosen by each
 * view's tag: "left" and "center" both open page 1518, "right" opens page 1107, and any other tag
 * does nothing.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

/**
 * 自选股管理页面 左侧自选股管理按钮、右侧添加自选股
 */
class PageNavClickListener implements View.OnClickListener {
    final UserStockLayout layout;

    PageNavClickListener(UserStockLayout userStockLayout) {
        this.layout = userStockLayout;
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        // The clicked view must carry a tag, such as the "left" and "right" tags that
        // createManagerBar sets.
        String tag = v.getTag().toString();
        if (tag.equals("left")) {
           layout.ChangePage(1518, true);
        } else if (tag.equals("center")) {
        	layout.ChangePage(1518, true);
        } else if (tag.equals("right")) {
        	layout.ChangePage(1107, true);
        }
    }
    
}
