/*
 * Asks, through dialog 16 on the settings layout, whether to restore the K-line settings to their
 * initial state; the click itself changes nothing.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class RestoreKLineClickListener implements View.OnClickListener {
	final SettingsLayout settingsLayout;

	RestoreKLineClickListener(SettingsLayout settingsLayout) {
		this.settingsLayout = settingsLayout;
	}

	@Override
	public void onClick(View view) {
		settingsLayout.startDialog(16, "还原K线设置", "是否要还原K线设置初始化?", 0);
	}
}
