/*
 * Dismisses and forgets the controller's current popup on any touch event, and returns false so
 * the touch is not consumed.
 */
package com.zalravel.android.simple.app;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

	final AppManager controller;

	PopupTouchListener(AppManager controller) {
		this.controller = controller;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (controller.popupWindow != null) {
			controller.popupWindow.dismiss();
			// Within one gesture only the first event finds a popup, because the reference is
			// cleared here.
			controller.popupWindow = null;
		}
		return false;
	}
}
