/*
 * Drives a row's height frame by frame from a height animator; RemovalAnimatorListener later
 * restores the height once all removals end.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Applies each animated height to the row being removed. */
class RemovalUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeTouchListener2 owner;
    private final ViewGroup.LayoutParams lp;
    private final View view;

    RemovalUpdateListener(SwipeTouchListener2 owner, ViewGroup.LayoutParams lp, View view) {
        this.owner = owner;
        this.lp = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must give Integer values, e.g. from ValueAnimator.ofInt, or this cast
        // fails.
        lp.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(lp);
    }
}
