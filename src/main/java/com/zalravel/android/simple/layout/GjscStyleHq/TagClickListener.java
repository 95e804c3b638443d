/*
 * Turns a click into a ButtonEvent named by the view's String tag and passes it to onbtnClicked on
 * the shared layout.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ClickGuard;

class TagClickListener implements View.OnClickListener {

	final GjscJYBuyOrSell buyOrSell;
	private final ClickGuard clickLimiter;

	TagClickListener(GjscJYBuyOrSell b, ClickGuard c) {
		buyOrSell = b;
		clickLimiter = c;
	}

	@Override
	public void onClick(View v) {
		// Drops clicks on a null view and clicks that ClickGuard reports as fast double clicks.
		if ((v == null) || clickLimiter.isFastDoubleClick()) {
			return;
		}
		String b_name = (String) v.getTag();
		ButtonEvent e = new ButtonEvent("", b_name, new PageContext(), 0);
		buyOrSell.onbtnClicked(e);
	}
}
