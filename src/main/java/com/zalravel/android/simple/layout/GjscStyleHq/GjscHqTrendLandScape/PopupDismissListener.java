/*
 * Resets the layout's techPopup to null when the cycle popup is dismissed, so onTabClicked finds
 * no popup to close.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GjscHqTrendLandScapeLayout layout;

    PopupDismissListener(final GjscHqTrendLandScapeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        this.layout.techPopup = null;
    }
}
