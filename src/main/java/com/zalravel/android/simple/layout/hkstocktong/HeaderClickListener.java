/*
 * Passes the clicked view to the owning UserStockView's onHeaderClick.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class HeaderClickListener implements View.OnClickListener{
	final UserStockView mp;
	
	HeaderClickListener(UserStockView mp) {
		super();
		this.mp = mp;
	}

	@Override
	public void onClick(View v) {
		mp.onHeaderClick(v);
	}
}
