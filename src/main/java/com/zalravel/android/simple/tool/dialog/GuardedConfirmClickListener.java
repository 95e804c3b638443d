/*
 * Reports action 2 for the owner's dialog id, and skips the call when the clicked view is null.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class GuardedConfirmClickListener implements View.OnClickListener {
	GuardedConfirmClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onClick(View v) {
		if (v != null) {
			owner.onDialogAction(owner.dialogId, 2);
		}
	}
}
