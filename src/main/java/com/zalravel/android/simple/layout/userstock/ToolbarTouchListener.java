/*
 * Touch interceptor for toolbar popups: a touch outside the popup dismisses owner.popupWindow and
 * consumes the event, and every other touch passes through.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.MotionEvent;
import android.view.View;

class ToolbarTouchListener implements View.OnTouchListener{
	final ReportDetailToolbarLayout owner;
	ToolbarTouchListener(ReportDetailToolbarLayout owner){
		this.owner=owner;
	}
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			owner.popupWindow.dismiss();
			return true;
		}
		return false;
	}
};
