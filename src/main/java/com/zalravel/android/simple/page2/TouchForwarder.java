/*
 * Passes every touch on the bar to the view's handleTouch and returns false, so the event is not
 * consumed here.
 */
package com.zalravel.android.simple.page2;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener {
    final RealtimeBroadcastView view;

    TouchForwarder(RealtimeBroadcastView broadcastView) {
        super();
        view = broadcastView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        view.handleTouch(event);
        return false;
    }
}
