/*
 * Dialog button listener bound to a TradePage; its click handler acts on neither the dialog nor
 * the page.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final TradePage dialogPage;

	CancelDialogListener(TradePage dialogPage) {
		this.dialogPage = dialogPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
