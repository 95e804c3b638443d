package com.zalravel.android.simple.base;

import android.view.View;

/**
 * The dialog's own confirm button: runs the confirm branch for the anchor page, then closes.
 */
class PriceConfirmListener implements View.OnClickListener {
	final InfoDialog owner;
	final View anchor;

	PriceConfirmListener(InfoDialog infoDialog, View anchor) {
		this.owner = infoDialog;
		this.anchor = anchor;
	}

	@Override
	public void onClick(View v) {
		owner.onButtonClick(owner.dialog, 0);
		owner.dialog.dismiss();
	}
}
