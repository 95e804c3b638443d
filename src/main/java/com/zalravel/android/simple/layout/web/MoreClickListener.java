package com.zalravel.android.simple.layout.web;

import android.view.View;

/**
 * Opens the selected info tab's list as a page of its own.
 */
class MoreClickListener implements View.OnClickListener {
	final GridInfoPage page;

	MoreClickListener(GridInfoPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.ChangePage(page.detailId, false);
	}
}
