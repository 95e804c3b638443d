package com.zalravel.android.simple.tool;

import android.content.Context;
import android.widget.Button;

/**
 * A button that can refuse a second click coming too soon after the first, so one tap does not
 * send an order or open a page twice. The check is off until setCheckFastDoubleClick(true).
 */
public class ClickGuard extends Button {
	private boolean checkFastDoubleClick;
	private long lastClickTime;

	public ClickGuard(Context context) {
		super(context);
	}

	public ClickGuard(Context context, boolean checkFastDoubleClick) {
		super(context);
		this.checkFastDoubleClick = checkFastDoubleClick;
	}

	public void setCheckFastDoubleClick(boolean check) {
		checkFastDoubleClick = check;
	}

	/**
	 * Records this click and tells whether it came within a second of the one before.
	 */
	public boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = checkFastDoubleClick && now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

}
