/*
 * Sends a click to BackPage of the SettingsLayout passed in at construction, which handles going
 * back.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	BackClickListener3(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		settingsLayout.BackPage();
	}
}
