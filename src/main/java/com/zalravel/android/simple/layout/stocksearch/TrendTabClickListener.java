/*
 * Sends each tab click to the page's onTabClicked, which takes the request type from the view's
 * tag.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class TrendTabClickListener implements View.OnClickListener {

	final TrendPage2 page;

	TrendTabClickListener(TrendPage2 forPage) {
		page = forPage;
	}

	@Override
	public void onClick(View v) {
		page.onTabClicked(v);
	}
}
