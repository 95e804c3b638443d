package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	DeleteClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onClick(View v) {
		// Reports action 4 for the owner's dialog id.
		owner.onDialogAction(owner.dialogId, 4);
	}
}
