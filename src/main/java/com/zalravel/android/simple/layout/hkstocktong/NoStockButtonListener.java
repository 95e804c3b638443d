/*
 * Click handler for the empty-list button that makes the owning UserStockListView switch to page
 * 1107.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class NoStockButtonListener implements View.OnClickListener
{

	final UserStockListView owner;

	NoStockButtonListener(UserStockListView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.ChangePage(1107,true);
	}
}
