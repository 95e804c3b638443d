package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * A single-choice item picked: its index goes to the anchor page, and the dialog closes.
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	ChoiceClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.notifyAction(which);
		dialog.dismiss();
	}
}
