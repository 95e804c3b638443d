package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * The follow button of the stock dialog: opens its trade page.
 */
class FollowClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	FollowClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onButtonClick(dialog, 1);
	}
}
