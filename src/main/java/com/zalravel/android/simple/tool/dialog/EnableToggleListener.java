/*
 * Ties the enabled state of the owner's remark checkbox and remark field to a toggle: checking
 * enables both, and unchecking disables both.
 */
package com.zalravel.android.simple.tool.dialog;

import android.widget.CompoundButton;

class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {
	EnableToggleListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both fields are read without a null check, so the owner must set them before the first
		// toggle.
		if (isChecked) {
			owner.addRemarkCheck.setEnabled(true);
			owner.remarkEdit.setEnabled(true);
		} else {
			owner.addRemarkCheck.setEnabled(false);
			owner.remarkEdit.setEnabled(false);
		}
	}
}
