/*
 * Resets the settings of the SettingsLayout passed in, then calls updateViews so the views show
 * the reset values; the reset has to come first.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class ResetClickListener2 implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	ResetClickListener2(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		settingsLayout.resetSettings();
		settingsLayout.updateViews();
	}
}
