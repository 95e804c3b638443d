package com.zalravel.android.simple.layout.web;

import android.view.View;

/**
 * Shows or hides the grid and index bar above the info list.
 */
class ExpandClickListener implements View.OnClickListener {
	final GridInfoPage page;

	ExpandClickListener(GridInfoPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.toggleExpanded();
	}
}
