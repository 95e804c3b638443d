/*
 * An InfoDialog button handler that just dismisses its dialog, passing nothing back to the owner
 * or the page.
 */
package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * Closes the dialog and reports nothing.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	DismissClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
