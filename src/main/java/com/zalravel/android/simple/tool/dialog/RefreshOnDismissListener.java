/*
 * On dismissal, notifies the owner with action 2 under the fixed id 941, not the owner's dialogId.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;

class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
	RefreshOnDismissListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.onDialogAction(941, 2);
	}
}
