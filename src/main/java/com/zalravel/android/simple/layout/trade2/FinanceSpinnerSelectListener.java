/*
 * Maps a spinner selection to the fund trade view's dividend type, then requests action 1 from the
 * view.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class FinanceSpinnerSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final FundTradeView owner;

	FinanceSpinnerSelectListener(FundTradeView fundTradeView) {
		super();
		this.owner = fundTradeView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent != null) {
			// A negative position, a missing list or a position past its end falls back to type 0;
			// position 3 with two types gives 0.
			if ((position < 0) || (owner.dividendTypes == null)
					|| (position >= owner.dividendTypes.size()))
				owner.dividendType = 0;
			else
				owner.dividendType = position;
			
			owner.handleViewAction(parent, 1, "");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
