/*
 * Handles taps on child rows of the overview list. It logs the child index, stores the tapped view
 * on the page, then opens stock detail for that row.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.tool.TztLog;

class ChildClickListener2 implements ExpandableListView.OnChildClickListener {
	final MarketOverviewPage mp;

	ChildClickListener2(MarketOverviewPage mp) {
		super();
		this.mp = mp;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
		TztLog.errorWithTime("OnChildClick", "childPosition=" + childPosition);
		mp.clickedView = v;
		// groupPosition indexes dataLists directly, so dataLists must stay in step with the list's
		// groups.
		mp.openStockDetail(mp.dataLists[groupPosition], childPosition);
		return false;
	}
}
