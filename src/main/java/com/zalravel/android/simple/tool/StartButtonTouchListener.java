/*
 * Shows the pressed start-button image on down and move events, but only when that drawable exists
 * (id above 0). It restores the normal image on up and cancel. It returns false so the click
 * listener still fires.
 */
package com.zalravel.android.simple.tool;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class StartButtonTouchListener implements View.OnTouchListener {

	final ItemViewAdapter.IntroPageView pageView;

	StartButtonTouchListener(ItemViewAdapter.IntroPageView pageView) {
		super();
		this.pageView = pageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			if(AppUtil2.getDrawableId(pageView.getContext(), "tzt_starttogo_down")>0){
				v.setBackgroundResource(AppUtil2.getDrawableId(pageView.getContext(), "tzt_starttogo_down"));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundResource(AppUtil2.getDrawableId(pageView.getContext(),"tzt_starttogo"));
			break;
		default:
			break;
		}
		
		return false;
	}

}
