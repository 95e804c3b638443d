/*
 * Reports a click to the owning TradeDialog as action 2 for its current dialog id.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
	QueryClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;
	
	@Override
	public void onClick(View v) {
		owner.onDialogAction(owner.dialogId, 2);
	}
}
