/*
 * Each tap walks every toolbar item and redraws it, using that item's value from
 * getShowNotificationTabs as the mode. It also records the tapped row's code in the owner's
 * clickedAction.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * Handles taps on labelled items with positive codes. It deselects every other item, selects the
 * tapped one and runs its action. The row tag must equal its index in toolbarItems.
 */
class ToolbarItemClickListener implements View.OnClickListener {

	final StyleHqToolbar owner;
	private final LinearLayout row;

	ToolbarItemClickListener(StyleHqToolbar activity, LinearLayout row) {
		this.owner = activity;
		this.row = row;
	}

	public void onClick(View v) {
		// Starting at -1 means no action runs when no index matches the tag or the row's code is
		// not positive.
		owner.clickedAction = -1;
		for (int i = 0; i < owner.toolbarItems.size(); i++) {
			String focusStatusStr = owner.getTabValue(owner.getShowNotificationTabs(),
					i);
			if (!row.getTag().toString().equals("" + i)) {
				owner.setItemState(owner.toolbarItems.elementAt(i),
						(ImageView) owner.toolbarItems.elementAt(i).getChildAt(0),
						AppUtil2.toInt(focusStatusStr), (TextView) owner.toolbarItems.elementAt(i)
								.getChildAt(1), i, false);
			} else {
				owner.clickedAction = AppUtil2.toInt(owner.m_arrButton[i][1]);
				if (owner.clickedAction != 50521) {
					// Any code other than 50521 calls the record's stopLocation.
					owner.record.stopLocation();
				}
				if (AppUtil2.toInt(focusStatusStr) > 0) {
					// A positive notification value on the tapped item clears
					// record.unreadMsgCount.
					owner.record.unreadMsgCount = 0;
				}
				owner.setItemState(owner.toolbarItems.elementAt(i),
						(ImageView) owner.toolbarItems.elementAt(i).getChildAt(0),
						AppUtil2.toInt(focusStatusStr), (TextView) owner.toolbarItems.elementAt(i)
								.getChildAt(1), i, true);
			}
		}

		if (owner.clickedAction > 0) {
			owner.onToolbarItemClick(v,row, owner.clickedAction);
		}
	}

}
