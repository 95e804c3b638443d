package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * The confirm button: runs the dialog's confirm branch.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	ConfirmClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onButtonClick(dialog, 0);
	}
}
