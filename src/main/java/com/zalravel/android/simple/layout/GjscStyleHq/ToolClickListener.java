package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

/**
 * Passes the tapped toolbar view's tag to the buy/sell page as a button event.
 */
class ToolClickListener implements View.OnClickListener {
	final GjscJYBuyOrSell buyOrSell;

	ToolClickListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void onClick(View v) {
		if (v != null) {
			buyOrSell.onbtnClicked(new ButtonEvent("", (String) v.getTag(), new PageContext(), 0));
		}
	}
}
