/*
 * Opens a chooser for the general font size: the click turns each entry of the layout's
 * fontSizeOptions into text, shows them in an InfoDialog of type 2 titled 通用字体 over m_pLayoutBase,
 * then refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class CommonFontClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	CommonFontClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		String[] strArr = new String[settingsLayout.fontSizeOptions.length];
		for (int i = 0; i < settingsLayout.fontSizeOptions.length; i++) {
			strArr[i] = new StringBuilder(String.valueOf(settingsLayout.fontSizeOptions[i])).toString();
		}
		new InfoDialog(AppManager.currentActivity, settingsLayout.m_pLayoutBase, 2, "通用字体", strArr);
		settingsLayout.RefreshLayout();
	}
}
