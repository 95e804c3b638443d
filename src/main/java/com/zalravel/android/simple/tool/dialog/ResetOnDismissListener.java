/*
 * Reports action 2 under the fixed id 941 to the owner each time the dialog is dismissed.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;

class ResetOnDismissListener implements DialogInterface.OnDismissListener {
	ResetOnDismissListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.onDialogAction(941, 2);
	}
}
