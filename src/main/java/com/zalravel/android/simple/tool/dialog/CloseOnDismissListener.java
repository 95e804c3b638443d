/*
 * When the dialog is dismissed, reports action 2 to the owner under the fixed id 941 rather than
 * its dialogId.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;

class CloseOnDismissListener implements DialogInterface.OnDismissListener {
	CloseOnDismissListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.onDialogAction(941, 2);
	}
}
