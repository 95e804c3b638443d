/*
 * Handles the negative button of the download prompt in CommunityProIngActivity; it only dismisses
 * the dialog and changes no activity state.
 */
package com.priridex.genius.ui.activity.promotion;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final CommunityProIngActivity activity;

	DialogCancelListener(CommunityProIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
