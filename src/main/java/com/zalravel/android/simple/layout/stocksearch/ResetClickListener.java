/*
 * Opens a reset confirmation dialog with id 6, matching the case in DealDialogAction that calls
 * resetSettings.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final  KLineSettingsLayout owner;

	ResetClickListener(KLineSettingsLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.startDialog( 6, "还原设置",
				"是否要还原K线设置初始化?", 0);
	}
}
