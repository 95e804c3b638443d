package com.zalravel.android.simple.layout.coveredwarrant;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：价格输入框可用时，抬起手指后定位到该输入框并做相应处理
 */ 
class SecondFieldTouchListener implements View.OnTouchListener {
	final StockOptionOrderView owner;
	SecondFieldTouchListener(StockOptionOrderView owner){
		this.owner = owner;
	}
	/**
	 * Same rule as the first field: priceEdit gets focus, but increasePrice runs. Every
	 * event is consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.priceEdit.isEnabled()) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                owner.priceEdit.requestFocus();
                owner.increasePrice();
            }
		}
		return true;
	}
}
