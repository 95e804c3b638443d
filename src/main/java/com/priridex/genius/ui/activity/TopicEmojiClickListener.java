/*
 * Toggles the emoji panel in NewTopicActivity when the emoji button is clicked. Any open popup is
 * closed first, and the EmojiPanel is created on first use and wired to apiCallback. faceTool is
 * then hidden or shown depending on hasPendingUpload.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

import com.priridex.genius.util.EmojiPanel;

class TopicEmojiClickListener implements View.OnClickListener {
    final NewTopicActivity newTopicActivity;

    TopicEmojiClickListener(NewTopicActivity activity) {
        newTopicActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((newTopicActivity.popupWindow != null) && (newTopicActivity.popupWindow.isShowing())) {
            newTopicActivity.popupWindow.dismiss();
        }
        if (newTopicActivity.apiClient == null) {
            newTopicActivity.apiClient = new EmojiPanel(newTopicActivity, newTopicActivity.faceTool);
            newTopicActivity.apiClient.setEmojiListener(newTopicActivity.apiCallback);
        }
        // hasPendingUpload tracks whether faceTool is showing. Closing it here sets enabled, which
        // stops KeyboardLayoutListener2 from reopening the panel when the keyboard hides. Opening
        // it hides the soft keyboard.
        if (newTopicActivity.hasPendingUpload) {
            newTopicActivity.enabled = true;
            newTopicActivity.hasPendingUpload = false;
            newTopicActivity.faceTool.setVisibility(View.GONE);
        } else {
            newTopicActivity.enabled = false;
            newTopicActivity.hasPendingUpload = true;
            newTopicActivity.faceTool.setVisibility(View.VISIBLE);
            newTopicActivity.hideSoftInput(newTopicActivity);
        }
    }
}
