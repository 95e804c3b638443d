/*
 * Opens an InfoDialog of type 11 titled 除复权设置 listing the layout's restoreWeightOptions as they
 * are, without the text conversion the other choosers do, then refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class RestoreWeightClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	RestoreWeightClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		new InfoDialog(AppManager.currentActivity, settingsLayout.m_pLayoutBase, 11, "除复权设置",
				settingsLayout.restoreWeightOptions);
		settingsLayout.RefreshLayout();
	}
}
