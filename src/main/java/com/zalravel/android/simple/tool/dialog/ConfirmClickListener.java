package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	ConfirmClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onClick(View v) {
		// Reports action 0, the confirmation, for the owner's dialog id.
		owner.onDialogAction(owner.dialogId, 0);
	}
}
