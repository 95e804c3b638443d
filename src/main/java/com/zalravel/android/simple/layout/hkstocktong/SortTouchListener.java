package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class SortTouchListener implements View.OnTouchListener{
    final RankingListPage owner;

    SortTouchListener(RankingListPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the list still handles the touch. x is relative to the list view.
        owner.lastTouchX = (int) event.getX();
        return false;
    }
}
