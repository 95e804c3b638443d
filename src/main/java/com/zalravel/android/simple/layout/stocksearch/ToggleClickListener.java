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
		// The flag flips first and then drives the image and visibility. 0 is View.VISIBLE and 8
		// is View.GONE.
		settingsLayout.refreshEnabled = !settingsLayout.refreshEnabled;
		if (settingsLayout.refreshEnabled) {
			settingsLayout.toggleImage.setImageResource(AppUtil2.getDrawableId(settingsLayout.getContext(),
					"tzt_toggle_on"));
			settingsLayout.refreshIntervalLayout.setVisibility(0);
		} else {
			settingsLayout.toggleImage.setImageResource(AppUtil2.getDrawableId(
					settingsLayout.getContext(), "tzt_toggle_off"));
			settingsLayout.refreshIntervalLayout.setVisibility(8);
		}
		settingsLayout.RefreshLayout();
	}
}
