/*
 * Flips the settings layout's refreshEnabled flag on each click; when on it shows the
 * tzt_toggle_on image and the refresh interval row, when off it shows tzt_toggle_off and hides
 * that row, then refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class ToggleClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	ToggleClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		// The flag flips first and then drives the image and visibility.
		settingsLayout.refreshEnabled = !settingsLayout.refreshEnabled;
		if (settingsLayout.refreshEnabled) {
			settingsLayout.toggleImage.setImageResource(AppUtil2.getDrawableId(settingsLayout.getContext(),
					"tzt_toggle_on"));
			settingsLayout.refreshIntervalLayout.setVisibility(View.VISIBLE);
		} else {
			settingsLayout.toggleImage.setImageResource(AppUtil2.getDrawableId(
					settingsLayout.getContext(), "tzt_toggle_off"));
			// GONE rather than INVISIBLE takes the interval row out of the layout, so it leaves no
			// empty gap.
			settingsLayout.refreshIntervalLayout.setVisibility(View.GONE);
		}
		settingsLayout.RefreshLayout();
	}
}
