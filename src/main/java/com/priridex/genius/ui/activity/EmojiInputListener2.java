/*
 * Connects the emoji panel to NewTopicActivity's content editor. A chosen emoji span is appended
 * at the end of the text. Delete removes the character before the cursor, or the whole bracketed
 * tag when that character is "]".
 */
package com.priridex.genius.ui.activity;

import android.text.Editable;
import android.text.SpannableString;

import com.priridex.genius.util.EmojiPanel;

class EmojiInputListener2 implements EmojiPanel.EmojiPanelListener {
    final NewTopicActivity newTopicActivity;

    EmojiInputListener2(NewTopicActivity activity) {
        newTopicActivity = activity;
    }

    @Override
    public void onEmojiSelected(SpannableString span) {
        if (span != null) {
            newTopicActivity.contentEdit.append(span);
        }
    }

    @Override
    public void onDelete() {
        int index = newTopicActivity.contentEdit.getSelectionStart();
        String str = newTopicActivity.contentEdit.getText().toString();
        // With the cursor at index 0, or no selection at all, there is nothing before it, so
        // nothing is deleted.
        if (index > 0) {
            String lastStr = str.substring(index - 1, index);
            // an emoji tag "[...]" is removed as a whole
            if ("]".equals(lastStr)) {
                int i = str.lastIndexOf("[", index - 1);
                Editable editable = newTopicActivity.contentEdit.getText();
                // With no "[" before the cursor, only the "]" is removed. For example, "ab]" with
                // the cursor at 3 deletes from 2 to 3.
                editable.delete(i < 0 ? index - 1 : i, index);
            } else {
                newTopicActivity.contentEdit.getText().delete(index - 1, index);
            }
        }
    }
}
