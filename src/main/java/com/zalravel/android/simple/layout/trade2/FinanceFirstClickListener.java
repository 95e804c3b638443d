/*
 * Forwards each click on a non-null view to the owning fund trade view as action 1 with an empty
 * argument.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class FinanceFirstClickListener implements android.view.View.OnClickListener {
	final FundTradeView owner;

	FinanceFirstClickListener(FundTradeView fundTradeView) {
		super();
		this.owner = fundTradeView;
	}

	@Override
	public void onClick(View v) {
		if (v != null)
			owner.handleViewAction(v, 1, "");
	}
}
