/*
 * Ignores which view was clicked and asks the stock list adapter to cycle its sort mode.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final UserStockView.StockListAdapter holder;

	ItemClickListener(UserStockView.StockListAdapter holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.cycleSortMode();
	}
}
