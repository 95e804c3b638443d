/*
 * Opens the id 6 reset confirmation; KLineSettingsLayout attaches it to the footer's second button
 * when navigation is hidden.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class ResetFallbackListener implements View.OnClickListener {
	final  KLineSettingsLayout owner;

	ResetFallbackListener(KLineSettingsLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.startDialog(6, "还原设置",
				"是否要还原K线设置初始化?", 0);
	}
}
