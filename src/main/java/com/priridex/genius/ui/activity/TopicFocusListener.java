/*
 * Hides NewTopicActivity's face button while the watched view has focus and shows it again when
 * focus leaves.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

class TopicFocusListener implements View.OnFocusChangeListener {
    final NewTopicActivity newTopicActivity;

    TopicFocusListener(NewTopicActivity activity) {
        newTopicActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            newTopicActivity.faceButton.setVisibility(View.GONE);
        } else {
            newTopicActivity.faceButton.setVisibility(View.VISIBLE);
        }
    }
}
