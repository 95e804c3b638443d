/*
 * Toggles the emoji panel in CommentActivity. It closes any open popup, builds the EmojiPanel on
 * first use and wires it to the activity's uploadCallback, then flips faceToolVisible and the
 * panel's visibility. When it shows the panel, it also hides the soft keyboard. sendEnabled is
 * kept as the inverse of panel visibility, and KeyboardLayoutListener reads that flag.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

import com.priridex.genius.util.EmojiPanel;

class FaceToggleListener  implements View.OnClickListener{
	
	final CommentActivity activity;
	
	FaceToggleListener(CommentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.popupWindow != null && activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
		
		if(activity.uploadManager == null){
			activity.uploadManager = new EmojiPanel(activity, activity.faceTool);
			activity.uploadManager.setEmojiListener(activity.uploadCallback);
		}
		
		if(activity.faceToolVisible){//表情板正在显示
			activity.sendEnabled = true;
			activity.faceToolVisible = false;
			activity.faceTool.setVisibility(View.GONE);
		}else{
			activity.sendEnabled = false;
			activity.faceToolVisible = true;
			activity.faceTool.setVisibility(View.VISIBLE);
			activity.hideInputMethod(activity);
		}
	}

}
