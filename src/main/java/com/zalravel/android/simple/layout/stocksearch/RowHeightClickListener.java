/*
 * Opens a chooser for the row height: each entry of lineHeightOptions becomes text, shown in an
 * InfoDialog of type 5 titled 行高设置 over m_pLayoutBase, then the layout is refreshed.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class RowHeightClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	RowHeightClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		String[] strArr = new String[settingsLayout.lineHeightOptions.length];
		for (int i = 0; i < settingsLayout.lineHeightOptions.length; i++) {
			strArr[i] = new StringBuilder(String.valueOf(settingsLayout.lineHeightOptions[i])).toString();
		}
		new InfoDialog(AppManager.currentActivity, settingsLayout.m_pLayoutBase, 5, "行高设置", strArr);
		settingsLayout.RefreshLayout();
	}
}
