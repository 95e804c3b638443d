/*
 * Reports a click to the owning TradeDialog as action 3 for the dialog's current id.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	CancelClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onClick(View v) {
		owner.onDialogAction(owner.dialogId, 3);
	}
}
