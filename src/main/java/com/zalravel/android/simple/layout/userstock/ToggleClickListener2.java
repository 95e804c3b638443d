/*
 * Each click on the toggle button flips the manager bar between shown and gone and sets the arrow
 * to "∧" when shown or "∨" when hidden. When the content is a TztWebView, its height changes by
 * the bar's height, two large text sizes, so bar and content together fill the same space. Other
 * content views keep their size.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.tool.web.TztWebView;

/*
 * 自选股管理条 开关
 */
class ToggleClickListener2 implements View.OnClickListener {

    final UserStockLayout layout;

    ToggleClickListener2(UserStockLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (view != null && layout.managerLayout != null) {
            // The bar's own visibility is the toggle state here. The expanded flag that
            // ScrollPageListener uses is not touched.
            if (layout.managerLayout.getVisibility() == View.VISIBLE) {
                layout.managerLayout.setVisibility(View.GONE);
                layout.toggleButton.setText("∨");
                if (layout.contentView instanceof TztWebView) {
                    layout.contentView.setLayoutParams(new LinearLayout.LayoutParams(layout.GetBodyWidth(), layout.contentView.getHeight() + layout.record.getLargeTextSize() * 2));
                }
            } else {
                layout.managerLayout.setVisibility(View.VISIBLE);
                layout.toggleButton.setText("∧");
                if (layout.contentView instanceof TztWebView) {
                    layout.contentView.setLayoutParams(new LinearLayout.LayoutParams(layout.GetBodyWidth(), layout.contentView.getHeight() - layout.record.getLargeTextSize() * 2));
                }
            }
        }
    }
}
