package com.zalravel.android.simple.layout.coveredwarrant;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：数量输入框可用时，抬起手指后定位到该输入框并做相应处理
 */
class FourthFieldTouchListener implements View.OnTouchListener {
	final StockOptionOrderView owner;
	FourthFieldTouchListener(StockOptionOrderView owner){
		this.owner =owner;
	}
	/**
	 * Same rule as the third field: volumeEdit gets focus, but increaseVolume runs. Every
	 * event is consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.volumeEdit.isEnabled()) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                owner.volumeEdit.requestFocus();
                owner.increaseVolume();
            }
		}
		return true;
	}
}
