/*
 * Handles taps on the day navigation buttons by finding the tapped button's row in the page's
 * button table and moving the trend view one day.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppUtil2;

class DayButtonClickListener implements View.OnClickListener {
	final DayNavigationPage page;
	private final Button button;
	DayButtonClickListener(DayNavigationPage page, Button button) {
		this.page = page;
		this.button = button;
	}
	public void onClick(View view) {
		int lootId = 0;
		// The tag holds the button's index from onInit, so the matching i is its row; if none
		// matches, row 0 is used.
		for (int i = 0; i < page.dayButtons.size(); i++) {
			if (this.button.getTag().toString().equals(i + "")) {
				lootId = i;
			}
		}
		// Column 1 is the action code: 1113 steps back a day, 1114 steps forward, and any other
		// value does nothing.
		int action = AppUtil2.toInt(page.m_arrButton[lootId][1]);
		if (action > 0) {
			if (action == 1113) {
				page.trendView.showPreviousDay();
			} else if (action == 1114) {
				page.trendView.showNextDay();
			}
		}
	}
}
