/*
 * Reacts to the soft keyboard in NewTopicActivity on each layout pass by measuring how far the
 * root view extends below the visible window frame. Beyond 100 pixels, it scrolls contentView to
 * keep anchorView in view and hides faceTool. Otherwise it scrolls back and may show faceTool
 * again.
 */
package com.priridex.genius.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View anchorView;
    private final View contentView;
    final NewTopicActivity newTopicActivity;

    KeyboardLayoutListener2(NewTopicActivity activity, View contentView, View anchorView) {
        newTopicActivity = activity;
        this.contentView = contentView;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = contentView.getRootView().getHeight();
        int heightDifference = screenHeight - r.bottom;
        // a large hidden area means the soft keyboard is showing
        if (heightDifference > 100) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // Example: an anchor top at 800 with height 60 and a frame bottom of 700 gives a
            // scroll of 160, lifting the anchor's bottom edge to the frame's bottom.
            int scrollHeight = location[1] + anchorView.getHeight() - r.bottom;
            contentView.scrollTo(0, scrollHeight);
            newTopicActivity.hasPendingUpload = false;
            newTopicActivity.faceTool.setVisibility(View.GONE);
        } else {
            contentView.scrollTo(0, 0);
            // faceTool reappears only when the emoji panel exists and enabled is false, with
            // hasPendingUpload set to match its visibility.
            if (newTopicActivity.apiClient != null && !newTopicActivity.enabled) {
                newTopicActivity.hasPendingUpload = true;
                newTopicActivity.faceTool.setVisibility(View.VISIBLE);
            }
        }
    }
}
