package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final SwipeTouchListener2 owner;

    ShareClickListener(SwipeTouchListener2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // The panel is hidden at once, without the slide animation, before the
        // share action is reported.
        owner.openLayout.setVisibility(View.GONE);
        if (owner.actionListener != null) {
            owner.actionListener.onShareClicked(owner.downView, owner.downPosition);
        }
    }
}
