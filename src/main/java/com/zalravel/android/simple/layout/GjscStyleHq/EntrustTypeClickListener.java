/*
 * Opens a chooser dialog of price types built from column 0 of each priceTypes row, after closing
 * the system keyboard and setting selectingPriceType to true.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class EntrustTypeClickListener implements View.OnClickListener {

	final GjscJYBuyOrSell buyOrSell;

	EntrustTypeClickListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void onClick(View v) {
		// Ignores taps while m_bHaveSending is set, leaving the keyboard and selectingPriceType
		// untouched.
		if (buyOrSell.m_bHaveSending) {
			return;
		}

		buyOrSell.CloseSysKeyBoard();

		buyOrSell.selectingPriceType = true;

		if (buyOrSell.priceTypes != null) {

			String[] arrays = new String[buyOrSell.priceTypes.length];

			for (int i = 0; i < buyOrSell.priceTypes.length; i++) {
				arrays[i] = buyOrSell.priceTypes[i][0];
			}
			new InfoDialog(AppManager.activity, buyOrSell.m_pLayoutBase, 936, "选择委托方式", arrays);

			buyOrSell.resetDialog();
		} else {
			// With no price table it uses the same dialog code 941 as the missing-account case,
			// with an empty message.
			buyOrSell.startDialog(941, "", "", 3);
		}

	}
}
