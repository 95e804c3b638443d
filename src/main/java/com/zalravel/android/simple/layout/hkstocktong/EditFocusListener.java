/*
 * Click handler that, only while the owner's volumeEdit is enabled, makes the given layout
 * focusable and focuses it, calls setStockEditText, moves focus to volumeEdit and then calls
 * increaseVolume on the owner.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class EditFocusListener implements View.OnClickListener {
	private final HkBuyOrSell owner;
	private final LinearLayout editLayout;

	EditFocusListener(HkBuyOrSell own, LinearLayout l) {
		owner = own;
		editLayout = l;
	}

	@Override
	public void onClick(View v) {

		if (owner.volumeEdit.isEnabled()) {
			editLayout.setFocusable(true);
			editLayout.setFocusableInTouchMode(true);
			editLayout.requestFocus();
			owner.setStockEditText("countAddlayout.setOnClickListener");
			owner.volumeEdit.requestFocus();
			owner.increaseVolume();
		}
	}
}
