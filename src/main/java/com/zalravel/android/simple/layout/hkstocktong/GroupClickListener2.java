/*
 * Handles taps on group headers. A tap in the rightmost quarter of the body opens that group's
 * page, and any other tap expands or collapses the group.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener2 implements ExpandableListView.OnGroupClickListener {
	final MarketOverviewPage mp;

	GroupClickListener2(MarketOverviewPage mp) {
		super();
		this.mp = mp;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// touchX is written by TouchXListener on each touch before the click is delivered. For
		// example, a body width of 1080 gives a threshold of 810, so a tap at x 900 opens the
		// page.
		if (mp.touchX > mp.GetBodyWidth() * 3 / 4)
			mp.openPage(v, mp.plateTitles[groupPosition][1]);
		else {
			if (parent.isGroupExpanded(groupPosition))
				parent.collapseGroup(groupPosition);
			else {
				// Expanding only happens on API 11 or higher. Returning true consumes the click,
				// so the list does not expand or collapse the group itself.
				if (Build.VERSION.SDK_INT >= 11)
					parent.expandGroup(groupPosition, false);
			}
		}
		return true;
	}
}
