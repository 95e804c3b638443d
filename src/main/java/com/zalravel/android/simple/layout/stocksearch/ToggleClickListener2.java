/*
 * Flips the settings page's pending auto-refresh flag, swaps the switch image and shows or hides
 * the interval row to match. The record is changed only when the page saves.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class ToggleClickListener2 implements View.OnClickListener {
	final LineSettingsPage parent;
	ToggleClickListener2(LineSettingsPage parent) {
		this.parent = parent;
	}
	public void onClick(View view) {
		parent.refreshEnabled = !parent.refreshEnabled;
		if (parent.refreshEnabled) {
			parent.toggleImage.setImageResource(AppUtil2.getDrawableId(parent.getContext(), "tzt_toggle_on"));
			parent.refreshIntervalLayout.setVisibility(View.VISIBLE);
		} else {
			parent.toggleImage.setImageResource(AppUtil2.getDrawableId(parent.getContext(), "tzt_toggle_off"));
			parent.refreshIntervalLayout.setVisibility(View.GONE);
		}
		parent.RefreshLayout();
		
	}
}
