/*
 * Touch listener from setupScrollView that requests focus for the touched view and returns false,
 * so the event is not consumed and normal scrolling still happens.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    final GjscHqTrendLandScapeLayout layout;

    TouchFocusListener(final GjscHqTrendLandScapeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        view.requestFocusFromTouch();
        return false;
    }
}
