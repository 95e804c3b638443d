/*
 * On a non-null click with the share box checked, appends a remark line to the owner's orderInfo,
 * requests the bank transfer, and then dismisses the dialog.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;

class SubmitWithRemarkClickListener implements View.OnClickListener {
	SubmitWithRemarkClickListener(TradeDialog tradeDialog , View view){
		this.owner = tradeDialog;
		this.view = view;
	}
	
	final TradeDialog owner;	
	private final View view;
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			if (owner.shareCheck.isChecked()) {
				// The remark text follows "remark=" only when the add-remark box is checked, and
				// the owner's orderInfo grows on each submit.
				owner.orderInfo += "\r\nremark="
						+ ((owner.addRemarkCheck.isChecked()) ? owner.remarkEdit.getText()
								: "");
				((TradeOrderPage2) view).requestBankTransfer(
						owner.dialogId, true, owner.orderInfo);
			}
			owner.dialog.dismiss();
		}
	}
}
