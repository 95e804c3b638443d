package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

class ButtonClickListener implements View.OnClickListener {
	final HkBuyOrSell owner;

	private final com.zalravel.android.simple.tool.ClickGuard permissionChecker;

	ButtonClickListener(HkBuyOrSell ownerIn, com.zalravel.android.simple.tool.ClickGuard clickGuard) {
		owner = ownerIn;
		permissionChecker = clickGuard;
	}

	@Override
	public void onClick(View v) {
		// Clicks blocked by the guard are dropped. The view's tag becomes the event name, with an
		// empty destination.
		if (v != null && !permissionChecker.isBlocked()) {
			String name = (String) v.getTag();
			String dest = "";

			ButtonEvent be = new ButtonEvent(dest, name,
					new PageContext(), 0);
			owner.onbtnClicked(be);
		}
	}
}
