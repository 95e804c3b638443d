/*
 * Gives the intro button a pressed look by swapping its background drawable during a touch.
 */
package com.zalravel.android.simple.layout.web;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class PageButtonTouchListener implements View.OnTouchListener {
	final IntroPageView owner;

	PageButtonTouchListener(IntroPageView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		switch(e.getAction()) {  
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        	// The pressed image is optional: it is used only if a drawable of that name exists,
        	// meaning a positive id.
        	if(AppUtil2.getDrawableId(owner.getContext(), "tzt_intropages_changepagebtn_down")>0)
        		v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_intropages_changepagebtn_down"));
            break;  
        case MotionEvent.ACTION_UP:
        	v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_intropages_changepagebtn"));
        	break;    
        case MotionEvent.ACTION_CANCEL:
        	v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_intropages_changepagebtn"));
        	break;    
		}
		// Returning false leaves the event unconsumed, so the click listener still fires on
		// release.
		return false;	
	}
}
