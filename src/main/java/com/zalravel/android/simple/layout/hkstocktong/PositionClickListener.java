/*
 * Handles a click on a row bound to a fixed position. It stores the clicked view and that position
 * on the adapter's owner, then calls the adapter's onRowClick.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final UserStockView.StockListAdapter holder;
	private final int position;

	PositionClickListener(UserStockView.StockListAdapter holder, int position) {
		super();
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		holder.owner.clickedView = v;
		holder.owner.pageState.selectedIndex = position;
		holder.onRowClick(position);
	}
}
