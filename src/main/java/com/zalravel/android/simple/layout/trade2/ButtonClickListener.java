/*
 * Forwards clicks to ZrqTradeView.handleView with action 1. Null views are dropped, and so are
 * fast repeat taps on views that implement ClickGuard.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.tool.ClickGuard;

class ButtonClickListener implements View.OnClickListener {

	final ZrqTradeView page;

	ButtonClickListener(ZrqTradeView zrqTradeView) {
		page = zrqTradeView;
	}

	public void onClick(View v) {
		if (v != null) {
			if (!(v instanceof ClickGuard)
					|| !((ClickGuard) v).isFastDoubleClick()) {
				page.handleView(v, 1, "");
			}
		}
	}

}
