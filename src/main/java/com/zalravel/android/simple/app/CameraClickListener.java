/*
 * Click handler for the camera image in PhotoSelector's popup. It passes the stored request code
 * with action 0 to DealDialogAction, then dismisses the shared popupWindow and sets it to null.
 */
package com.zalravel.android.simple.app;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final private int requestCode;
	final PhotoSelector owner;

	CameraClickListener(PhotoSelector photoSelector, int dialogId) {
		this.owner = photoSelector;
		this.requestCode = dialogId;
	}

	@Override
	public void onClick(View v) {
		owner.DealDialogAction(requestCode,0,"");
		owner.popupWindow.dismiss();
		owner.popupWindow = null;
	}
}
