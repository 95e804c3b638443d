/*
 * Turns a vertical drag on a UserStockView into a tab change, using the page's pendingIndex and
 * pendingOffset as the drag's start x and y.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener{
	final UserStockView mp;
	
	SwipeTouchListener(UserStockView mp) {
		super();
		this.mp = mp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN stores the start point, and later moves are measured against it.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			mp.pendingIndex = (int) event.getX();
			mp.pendingOffset = (int) event.getY();
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int dx = (int) event.getX();
			int dy = (int) event.getY();

			// Start values of zero mean no drag is armed, so after a tab change further moves do
			// nothing until the next ACTION_DOWN. A move also counts only when its x differs from
			// the start by 1 to 50 px.
			if (mp.pendingIndex > 0 && mp.pendingOffset > 0 && Math.abs(dx-mp.pendingIndex) <= 50 && Math.abs(dx-mp.pendingIndex) > 0) {
				// A vertical delta below -50 advances the tab and one above 50 steps back. Deltas
				// from -50 to 50 do nothing.
				if (dy-mp.pendingOffset < -50){
	                //向上滑动
					mp.currentTab++;
	                mp.pendingIndex = 0;
	                mp.pendingOffset = 0;
	                mp.selectTab(mp.currentTab);
	                System.out.println("m_nCurrentSelCode ++");
				} else if(dy-mp.pendingOffset > 50) {
	                //向下滑动
					mp.currentTab--;
	                mp.pendingIndex =0;
	                mp.pendingOffset =0;
	                mp.selectTab(mp.currentTab);
	                System.out.println("m_nCurrentSelCode --");
				}
			}
		}
		// Returning true consumes every event, so the view's own touch handling never runs.
		return true;
	}
}
