/*
 * Click handler for the album image in PhotoSelector's popup. It passes the stored request code
 * with action 1 to DealDialogAction, then dismisses the shared popupWindow and sets it to null.
 */
package com.zalravel.android.simple.app;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	private final int requestCode;
	final  PhotoSelector owner;
	
	AlbumClickListener(PhotoSelector photoSelector, int dialogId) {
		this.owner = photoSelector;
		this.requestCode = dialogId;
	}

	@Override
	public void onClick(View v) {
		owner.DealDialogAction(requestCode,1,"");
		owner.popupWindow.dismiss();
		owner.popupWindow = null;
	}
}
