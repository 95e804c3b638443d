package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * A list item picked: its index goes to the anchor page as the dialog's action.
 */
class ItemClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	ItemClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.notifyAction(which);
	}
}
