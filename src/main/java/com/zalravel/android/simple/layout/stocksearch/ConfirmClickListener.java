/*
 * Routes the confirm button's click to saveSettings, which validates and persists the edited
 * settings.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final  KLineSettingsLayout owner;

	ConfirmClickListener(KLineSettingsLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.saveSettings();
	}
}
