/*
 * Sends a clicked non-null view to FuturesSettingPage.handleSpinnerAction in mode 1, which refills
 * the spinner named by the view's tag.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
	final FuturesSettingPage owner;

	SettingClickListener(FuturesSettingPage page) {
		owner = page;
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			owner.handleSpinnerAction(view, 1, "");
		}
	}
}
