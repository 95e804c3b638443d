/*
 * Long-press handler for LandscapeVolumeTrendView that marks the data ready, repaints and then
 * shows the realtime panel.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;

class VolumeLongClickListener implements View.OnLongClickListener {
    final LandscapeVolumeTrendView owner;

    VolumeLongClickListener(LandscapeVolumeTrendView trendView) {
        this.owner = trendView;
    }

    @Override
    public boolean onLongClick(View view) {
        // isDataReady must be set before onLongPressChanged, which passes it to the panel;
        // returning true marks the long press as consumed.
        this.owner.isDataReady = true;
        this.owner.repaint();
        this.owner.onLongPressChanged();
        return true;
    }
}
