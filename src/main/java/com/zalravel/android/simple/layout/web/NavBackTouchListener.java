/*
 * Gives the back button the pressed background on down and move, and the normal one on up or
 * cancel, looked up by name in the owner's context.
 */
package com.zalravel.android.simple.layout.web;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class NavBackTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	NavBackTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
					"tzt_navbarbackdownbg"));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundResource(AppUtil2.getDrawableId(
					owner.getContext(), "tzt_navbarbackbg"));
			break;
		}
		// False leaves the touch unconsumed, so the view's own click handling still runs.
		return false;
	}
}
