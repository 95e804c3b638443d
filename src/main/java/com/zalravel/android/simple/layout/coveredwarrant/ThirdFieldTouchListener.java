/*
 * Touch handler for the owner's volume field: while the field is enabled, each finger lift focuses
 * it and then calls decreaseVolume.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：数量输入框可用时，抬起手指后定位到该输入框并做相应处理
 */
class ThirdFieldTouchListener implements View.OnTouchListener {
	final StockOptionOrderView owner;
	ThirdFieldTouchListener(StockOptionOrderView owner) {
		this.owner = owner;
	}
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.volumeEdit.isEnabled()) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                owner.volumeEdit.requestFocus();
                owner.decreaseVolume();
            }
		}
		// Returning true consumes every event, even while the field is disabled.
		return true;
	}
}
