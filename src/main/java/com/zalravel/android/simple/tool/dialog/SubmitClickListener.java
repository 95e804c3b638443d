/*
 * On a non-null click, asks the given TradeOrderPage2 for a bank transfer when the share box is
 * checked, then dismisses the dialog either way.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;

class SubmitClickListener implements View.OnClickListener {
	SubmitClickListener(TradeDialog tradeDialog , View view){
		this.owner = tradeDialog;
		this.view = view;
	}
	
	final TradeDialog owner;	
	private final View view;
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			// The view passed in must be a TradeOrderPage2, or the cast fails.
			if (owner.shareCheck.isChecked())
				((TradeOrderPage2) view).requestBankTransfer(
						owner.dialogId, true, owner.orderInfo);
			owner.dialog.dismiss();
		}
	}
}
