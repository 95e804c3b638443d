package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class SellClickListener implements View.OnClickListener {
    final SwipeTouchListener2 owner;

    SellClickListener(SwipeTouchListener2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // The panel is hidden at once, without the slide animation, before the
        // sell action is reported.
        owner.openLayout.setVisibility(View.GONE);
        if (owner.actionListener != null) {
            owner.actionListener.onSellClicked(owner.downView, owner.downPosition);
        }
    }
}
