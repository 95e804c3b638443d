/*
 * Turns the owner's crosshair on at a long press, repaints it and shows the realtime panel.
 * Returning true consumes the press.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;

class TrendLongClickListener implements View.OnLongClickListener {
    final TrendLandScapeView owner;

    TrendLongClickListener(TrendLandScapeView view) {
        this.owner = view;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.crossCursorOn = true;
        this.owner.repaint();
        this.owner.toggleInfoMode();
        return true;
    }
}
