package com.zalravel.android.simple.layout.hkstocktong;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * When the last running removal ends, the removed rows get their height back, highest position
 * first, and the queue is emptied.
 */
class RemovalAnimatorListener extends AnimatorListenerAdapter {
    final SwipeTouchListener2 owner;
    private final int startHeight;

    RemovalAnimatorListener(SwipeTouchListener2 owner, int startHeight) {
        this.owner = owner;
        this.startHeight = startHeight;
        owner.pendingCount++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (--owner.pendingCount > 0) {
            return;
        }
        Collections.sort(owner.pendingRemovals);
        for (SwipeTouchListener2.PendingRemoval removal : owner.pendingRemovals) {
            ViewGroup.LayoutParams lp = removal.view.getLayoutParams();
            lp.height = startHeight;
            removal.view.setLayoutParams(lp);
        }
        owner.pendingRemovals.clear();
    }
}
