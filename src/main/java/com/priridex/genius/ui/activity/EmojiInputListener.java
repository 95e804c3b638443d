/*
 * Connects the emoji panel to CommentActivity's content editor: a selected emoji span is appended
 * to the end of the text, and the panel's delete key removes text just before the cursor.
 */
package com.priridex.genius.ui.activity;

import android.text.SpannableString;

import com.priridex.genius.util.EmojiPanel.EmojiPanelListener;

class EmojiInputListener implements EmojiPanelListener{
	
	final CommentActivity activity;
	
	EmojiInputListener(CommentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onEmojiSelected(SpannableString spans) {
		if(spans != null){
			activity.contentEdit.append(spans);
		}
	}

	@Override
	public void onDelete() {
		int index = activity.contentEdit.getSelectionStart();//获取光标所在位置	
		String str = activity.contentEdit.getText().toString();		
	    if (index > 0) {
	        // A ']' before the cursor is treated as the end of a bracketed token, and the whole
	        // token from the nearest preceding '[' is deleted. For example, with 'ab[smile]' and
	        // the cursor at 9, the range 2..9 is removed, leaving 'ab'. If there is no '[', only
	        // the ']' goes.
	        if("]".equals(str.substring(index-1, index))){
	        	int start = str.lastIndexOf("[", index - 1);
	        	activity.contentEdit.getText().delete(start < 0 ? index - 1 : start, index);	        	
	        }else{
	        	activity.contentEdit.getText().delete(index - 1, index);
	        }
	    }
	}

}
