package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * Closing the dialog without a button counts as cancel; after a button it does nothing more.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	final InfoDialog owner;

	DialogDismissListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.onButtonClick(dialog, 2);
	}
}
