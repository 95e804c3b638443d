/*
 * Shows the pressed search background on down and move and the normal one on up or cancel, only
 * when the main type is neither 1600 nor 1602 and AppManager.isSimpleMarket() is false.
 */
package com.zalravel.android.simple.layout.web;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class SecureTitleTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	SecureTitleTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// If any of the three conditions fails, the background stays as it is.
		if (AppManager.brokerConfig.mainType != 1600
				&& AppManager.brokerConfig.mainType != 1602
				&& !(AppManager.isSimpleMarket())) {
			// 触摸事件 | down up move
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
						"tzt_titlesearch"));
				break;
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
						"tzt_titlesearchdown"));
				break;
			case MotionEvent.ACTION_MOVE:
				v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
						"tzt_titlesearchdown"));
				break;
			}
		}
		// Not consuming the event lets the view's click listener still fire.
		return false;
	}
}
