/*
 * Opens a chooser for the quote refresh interval: each value of refreshIntervalOptions is shown in
 * an InfoDialog of type 1 titled 行情刷新间隔, then the layout is refreshed.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class RefreshIntervalClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	RefreshIntervalClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		String[] strArr = new String[settingsLayout.refreshIntervalOptions.length];
		for (int i = 0; i < settingsLayout.refreshIntervalOptions.length; i++) {
			// Each entry gets the 秒 suffix, so an option of 5 shows as "5秒".
			strArr[i] = new StringBuilder(String.valueOf(settingsLayout.refreshIntervalOptions[i])).append("秒")
					.toString();
		}
		new InfoDialog(AppManager.currentActivity, settingsLayout.m_pLayoutBase, 1, "行情刷新间隔", strArr);
		settingsLayout.RefreshLayout();
	}
}
