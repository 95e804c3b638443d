/*
 * Opens an InfoDialog of type 12 titled 选择设置项 that lists the layout's settingItems as they are,
 * then refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class SelectItemClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	SelectItemClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		new InfoDialog(AppManager.currentActivity, settingsLayout.m_pLayoutBase, 12, "选择设置项",
				settingsLayout.settingItems);
		settingsLayout.RefreshLayout();
	}
}
