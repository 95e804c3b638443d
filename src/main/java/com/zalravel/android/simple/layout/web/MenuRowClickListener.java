package com.zalravel.android.simple.layout.web;

import android.view.View;

/** A tap on a row of a PageLayout's menu. */
class MenuRowClickListener implements View.OnClickListener {
	final PageLayout owner;
	final int index;

	MenuRowClickListener(PageLayout page, int row) {
		owner = page;
		index = row;
	}

	@Override
	public void onClick(View v) {
		owner.openRow(index);
	}
}
