/*
 * Watches global layout changes in CommentActivity to detect the soft keyboard. While the keyboard
 * is up, the root view scrolls so the anchor's bottom lines up with the visible frame's bottom,
 * and the emoji panel is hidden. When the keyboard goes down, the scroll resets. The panel comes
 * back only if it has been built and sendEnabled is false, which is the state FaceToggleListener
 * leaves when it shows the panel.
 */
package com.priridex.genius.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener  implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final CommentActivity activity;
	private final View rootView;
	private final View anchorView;
	
	KeyboardLayoutListener(final CommentActivity activity, final View rootView, final View anchorView){
		this.activity = activity;
		this.rootView = rootView;
		this.anchorView = anchorView;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();  
		rootView.getWindowVisibleDisplayFrame(r);  
		  
		int screenHeight = rootView.getRootView().getHeight();  
		 int heightDifference = screenHeight - r.bottom;   
		 // A gap of more than 100 px between the root height and the visible frame's bottom is
		 // taken to be a keyboard; for example, 1920 - 1100 = 820 counts.
		 if(heightDifference > 100){//软键盘正在显示
			 int location[] = new int[2];    
				anchorView.getLocationInWindow(location);  
			    // Positive when the keyboard covers the anchor. For example, anchor top 1000 plus
			    // height 200 minus frame bottom 1100 gives a 100 px scroll.
			    int scrollHeight = location[1]+anchorView.getHeight() - r.bottom;  
				rootView.scrollTo(0, scrollHeight); 
				
				activity.faceToolVisible = false;
				activity.faceTool.setVisibility(View.GONE);
		 }else{//软键盘没有显示
			 rootView.scrollTo(0, 0);
			 if(activity.uploadManager != null && !activity.sendEnabled){
				 activity.faceToolVisible = true;
				 activity.faceTool.setVisibility(View.VISIBLE);
			 }
		 }
	}

}
