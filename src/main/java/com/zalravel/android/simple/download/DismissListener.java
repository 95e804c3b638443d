/*
 * Click listener for the error dialog's button. onClick does nothing, so pressing the button only
 * closes the dialog.
 */
package com.zalravel.android.simple.download;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final ErrorDialogTask owner;

	DismissListener(final ErrorDialogTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
