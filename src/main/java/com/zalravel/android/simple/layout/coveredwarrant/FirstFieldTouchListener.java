/*
 * Touch handler for the owner's price field: while the field is enabled, each finger lift focuses
 * it and then calls decreasePrice.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：价格输入框可用时，抬起手指后定位到该输入框并做相应处理
 */
class FirstFieldTouchListener implements View.OnTouchListener {
	final StockOptionOrderView owner;
	FirstFieldTouchListener(StockOptionOrderView owner) {
		this.owner = owner;
	}
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.priceEdit.isEnabled()) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                owner.priceEdit.requestFocus();
                owner.decreasePrice();
            }
		}
		// Returning true consumes every event, even while the field is disabled.
		return true;
	}
}
