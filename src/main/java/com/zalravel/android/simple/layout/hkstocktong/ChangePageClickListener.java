/*
 * Forwards every click on its view to the owning UserStockView as ChangePage(1107, true).
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class ChangePageClickListener implements View.OnClickListener{
	final UserStockView mp;
	
	ChangePageClickListener(UserStockView mp) {
		super();
		this.mp = mp;
	}

	@Override
	public void onClick(View v) {
		mp.ChangePage(1107, true);
	}
}
