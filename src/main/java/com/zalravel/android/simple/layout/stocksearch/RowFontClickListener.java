/*
 * Opens a chooser for the quote font size: it reuses fontSizeOptions, as the general font chooser
 * does, but shows them in an InfoDialog of type 3 titled 行情字体, then refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class RowFontClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	RowFontClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		String[] strArr = new String[settingsLayout.fontSizeOptions.length];
		for (int i = 0; i < settingsLayout.fontSizeOptions.length; i++) {
			strArr[i] = new StringBuilder(String.valueOf(settingsLayout.fontSizeOptions[i])).toString();
		}
		new InfoDialog(AppManager.currentActivity, settingsLayout.m_pLayoutBase, 3, "行情字体", strArr);
		settingsLayout.RefreshLayout();
	}
}
