/*
 * Whenever the dialog is dismissed, calls the owner with id 941 and action 2, ignoring its
 * dialogId.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;

class ReloadOnDismissListener implements DialogInterface.OnDismissListener {
	ReloadOnDismissListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.onDialogAction(941, 2);
	}
}
