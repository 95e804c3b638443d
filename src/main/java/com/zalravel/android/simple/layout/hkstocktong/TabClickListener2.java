/*
 * Handles clicks on a UserStockView's tab bar and panel toggle, dispatching on the clicked view's
 * string tag. The left, center and right tags show one marker, set currentTab to 0, 1 or 2 and
 * call selectTab. The openclosebtn tag shows or hides the panel and summary bar, records the state
 * in record.panelExpanded, swaps the arrow image and resizes the list. Any other tag does nothing.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;

class TabClickListener2 implements View.OnClickListener {
	final UserStockView mp;
	
	TabClickListener2(UserStockView mp) {
		super();
		this.mp = mp;
	}

	@Override
	public void onClick(View v) {
		if (v == null)
			return;
		// Views without a tag are ignored.
		String tag =  (String) v.getTag();
		if (tag == null)
			return;

		if (tag.equals("left")) {
			mp.tabMarkerFirst.setVisibility(View.VISIBLE);
			mp.tabMarkerSecond.setVisibility(View.INVISIBLE);
			mp.tabMarkerThird.setVisibility(View.INVISIBLE);
			mp.currentTab = 0;
			mp.selectTab(mp.currentTab);
		} else if (tag.equals("center")) {
			mp.tabMarkerFirst.setVisibility(View.INVISIBLE);
			mp.tabMarkerSecond.setVisibility(View.VISIBLE);
			mp.tabMarkerThird.setVisibility(View.INVISIBLE);
			mp.currentTab = 1;
			mp.selectTab(mp.currentTab);
		} else if (tag.equals("right")) {
			mp.tabMarkerFirst.setVisibility(View.INVISIBLE);
			mp.tabMarkerSecond.setVisibility(View.INVISIBLE);
			mp.tabMarkerThird.setVisibility(View.VISIBLE);
			mp.currentTab = 2;
			mp.selectTab(mp.currentTab);
		} else if (tag.equals("openclosebtn")) {
			if (mp.panelContainer.getVisibility() == View.GONE) {
				mp.record.panelExpanded = true;
				mp.panelContainer.setVisibility(View.VISIBLE);
				mp.summaryBar.setVisibility(View.VISIBLE);
				mp.openCloseButton.setBackgroundResource(AppUtil2.getDrawableId(mp.getContext(), "tzt_downarrow"));
			} else {
				mp.record.panelExpanded = false;
				mp.panelContainer.setVisibility(View.GONE);
				mp.summaryBar.setVisibility(View.GONE);
				mp.openCloseButton.setBackgroundResource(AppUtil2.getDrawableId(mp.getContext(), "tzt_uparrow"));
			}

			// Height is worked out after the visibility change. Collapsed, the body loses
			// collapsedHeight minus 2 dp; expanded, it loses expandedHeight. The list then gives
			// up one base row plus 5 dp, so a 1000 px body, an expandedHeight of 200 and a 90 px
			// row give a 710 px list.
			int bodyHeight = mp.GetBodyHeight()
					- (mp.panelContainer.getVisibility() == View.GONE ? mp.collapsedHeight - mp.record.dpToPx(2) : mp.expandedHeight);
			int listHeight = bodyHeight - mp.record.dpToPx(mp.record.baseRowHeight + 5);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp.GetBodyWidth(), listHeight);
			mp.m_ListView.setLayoutParams(lp);
			mp.RefreshLayout();
		}
	}

}
