/*
 * Shows a pressed background on the left navigation button while it is touched and restores the
 * normal one on up or cancel.
 */
package com.zalravel.android.simple.layout.web;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class NavLeftTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	NavLeftTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Under main types 1600 and 1602 the background is never changed here.
		if (AppManager.brokerConfig.mainType != 1600
				&& AppManager.brokerConfig.mainType != 1602) {
			// 触摸事件 | down up move
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
						"tzt_navbarleftbg"));
				break;
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
						"tzt_navbardownleftbg"));
				break;
			case MotionEvent.ACTION_MOVE:
				v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
						"tzt_navbardownleftbg"));
				break;
			}
		}
		// Not consuming the event lets the button's click listener still fire.
		return false;
	}
}
