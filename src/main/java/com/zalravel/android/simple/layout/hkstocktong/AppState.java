/*
 * Copies the x coordinate of every touch into the page's touchX and returns false, so the touch
 * still goes on to normal handling.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class AppState implements View.OnTouchListener{
final ExpandableStockListPage thisObj;

AppState(ExpandableStockListPage obj){
	thisObj = obj;
}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		thisObj.touchX = (int) event.getX();
		return false;
	}

}
