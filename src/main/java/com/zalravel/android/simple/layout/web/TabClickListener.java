/*
 * On a tap, every tab of the page is restyled: the tapped one gets the default text colour and the
 * selected background, and the rest get the unselected look. The list container's content is then
 * replaced with a new detail view for this listener's page code.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * Marks the tapped info tab selected and shows the list of its page code below.
 */
class TabClickListener implements View.OnClickListener {
	final GridInfoPage page;
	final int code;

	TabClickListener(GridInfoPage page, int code) {
		this.page = page;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < page.tabLabels.length; i++) {
			// The tapped tab is found by identity against each label, so a view outside
			// page.tabLabels leaves every tab unselected.
			page.tabLabels[i].setTextColor(page.tabLabels[i] == v ? AppUtil2.defaultTextColor : page.unselectedColor);
			page.tabLabels[i].setBackgroundResource(AppUtil2.getDrawableId(page.getContext(),
					page.tabLabels[i] == v ? "tzt_infotitleselected" : "tzt_infotitile"));
		}
		// Clearing first keeps a single detail view in the container.
		page.listContainer.removeAllViews();
		page.detailView = page.createDetailView(code, page.listHeight, true);
		page.listContainer.addView(page.detailView);
	}
}
