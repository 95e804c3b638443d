package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * The cancel or close button: reports action 4 to the anchor.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	CancelClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onButtonClick(dialog, 2);
	}
}
