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
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (arg0 != null) {
			// A negative position, a null list or a position past its end stores 0 rather than an
			// out-of-range index.
			if ((arg2 < 0) || (owner.dividendTypes == null)
					|| (arg2 >= owner.dividendTypes.size()))
				owner.dividendType = 0;
			else
				owner.dividendType = arg2;
			
			// This runs even when the fallback to 0 was taken.
			owner.handleViewAction(arg0, 1, "");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
