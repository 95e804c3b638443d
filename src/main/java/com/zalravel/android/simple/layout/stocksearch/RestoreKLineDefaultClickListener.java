/*
 * Does the same as RestoreKLineClickListener: a click opens dialog 16 on the settings layout
 * asking whether to restore the K-line settings.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class RestoreKLineDefaultClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	RestoreKLineDefaultClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		settingsLayout.startDialog(16, "还原K线设置", "是否要还原K线设置初始化?", 0);
	}
}
