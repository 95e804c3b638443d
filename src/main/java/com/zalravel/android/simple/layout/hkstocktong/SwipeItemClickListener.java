package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.AdapterView;

/** A row click while no panel is open goes to the item callback. */
class SwipeItemClickListener implements AdapterView.OnItemClickListener {
    final SwipeTouchListener2 owner;

    SwipeItemClickListener(SwipeTouchListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!owner.swipeActive && owner.itemClickCallback != null) {
            owner.itemClickCallback.onItemClicked(parent, view, position, id, false);
        }
    }
}
