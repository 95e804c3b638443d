package com.zalravel.android.simple.base;

import android.view.View;

/**
 * A tap on the message shown opens the stock its remark names.
 */
class ContentClickListener implements View.OnClickListener {
	final InfoDialog owner;

	ContentClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.remarks != null && owner.pageIndex >= 1 && owner.pageIndex <= owner.remarks.size()) {
			owner.openStockPage(owner.remarks.elementAt(owner.pageIndex - 1));
		}
	}
}
