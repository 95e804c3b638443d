/*
 * Dismisses and forgets the controller's current popup on any key event, and returns false so the
 * key is not consumed.
 */
package com.zalravel.android.simple.app;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

	final AppManager controller;

	PopupKeyListener(AppManager controller) {
		this.controller = controller;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (controller.popupWindow != null) {
			controller.popupWindow.dismiss();
			// Clearing the reference means later keys find no popup and do nothing.
			controller.popupWindow = null;
		}
		return false;
	}
}
