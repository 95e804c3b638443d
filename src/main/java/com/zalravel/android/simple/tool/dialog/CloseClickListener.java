/*
 * Closes the owner's dialog on click, and does nothing while the owner holds no dialog.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onClick(View v) {
		if (owner.dialog != null)
			owner.dialog.dismiss();
	}
}
