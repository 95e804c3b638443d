/*
 * Negative-button handler for the software detail dialog: tapping it cancels the dialog.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{				
	final SoftwareItemClickListener parent;
	CancelClickListener(SoftwareItemClickListener parent) {
		this.parent = parent;
	}
	public void onClick(DialogInterface dlg, int numButton) {
		dlg.cancel();
	}
}
