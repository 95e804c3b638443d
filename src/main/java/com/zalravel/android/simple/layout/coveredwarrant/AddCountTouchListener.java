/*
 * Touch handler for the quantity plus button on CoveredLockPage: while the quantity field is
 * enabled, lifting the finger focuses that field and calls increaseVolume.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.view.MotionEvent;
import android.view.View;

/**
 * 数量加按钮触摸监听器，点击后增加委托数量。
 */
class AddCountTouchListener implements View.OnTouchListener {

    private final CoveredLockPage page;

    AddCountTouchListener(CoveredLockPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (page.volumeEdit.isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                page.volumeEdit.requestFocus();
                page.increaseVolume();
            }
        }
        // Every touch is consumed, including when the field is disabled.
        return true;
    }
}
