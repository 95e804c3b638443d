/*
 * Stores the x of each touch on the list in the page's touchX, where SortGroupClickListener reads
 * it.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class SortTouchListener implements View.OnTouchListener{
    final ExpandableStockListPage owner;

    SortTouchListener(ExpandableStockListPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.touchX = (int) event.getX();
        // Returning false lets the list handle the touch as usual.
        return false;
    }
}
