/*
 * Turns a tap into a ButtonEvent that carries the view's String tag and hands it to the owning
 * buy-or-sell screen's onbtnClicked.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ClickGuard;

class ButtonTagClickListener implements View.OnClickListener {
	final GjscRZRQNormalBuyOrSell owner;
	private final ClickGuard clickGuard;

	ButtonTagClickListener(final GjscRZRQNormalBuyOrSell activity,
			final ClickGuard clickGuard) {
		this.owner = activity;
		this.clickGuard = clickGuard;
	}

	public void onClick(View v) {
		// Skips null views and taps that the shared ClickGuard flags as a fast double click.
		if (v != null && !clickGuard.isFastDoubleClick()) {
			final String info = (String) v.getTag();
			final ButtonEvent event = new ButtonEvent("", info, new PageContext(),0);
			owner.onbtnClicked(event);
		}
	}
}
