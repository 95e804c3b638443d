/*
 * Stores each touch's x coordinate in the layout's touchX for PlateGroupClickListener, returning
 * false so the list still handles the touch.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class PlateTouchListener implements View.OnTouchListener {

    final StockPlateLayout layout;

    PlateTouchListener(StockPlateLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        layout.touchX = (int) ev.getX();
        return false;
    }
}
