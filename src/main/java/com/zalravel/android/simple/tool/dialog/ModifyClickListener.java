/*
 * Reports a click to the owning TradeDialog as action 5 for its current dialog id.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class ModifyClickListener implements View.OnClickListener {
	ModifyClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;
	
	@Override
	public void onClick(View v) {
		owner.onDialogAction(owner.dialogId, 5);
	}
}
