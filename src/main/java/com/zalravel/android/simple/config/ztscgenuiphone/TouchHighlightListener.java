/*
 * Touch listener that sets the touched view's background to the drawable named tzt_blank on some
 * touch events. It returns false every time, so the event is not consumed and the view's own touch
 * and click handling still runs.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class TouchHighlightListener implements View.OnTouchListener {
    final ManageStockPage page;

    TouchHighlightListener(ManageStockPage manageStockPage) {
        this.page = manageStockPage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Cases 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other
        // action, such as cancel, leaves the background as it is.
        switch (motionEvent.getAction()) {
            case 0:
                view.setBackgroundResource(AppUtil2.getDrawableId(this.page.getContext(), "tzt_blank"));
                return false;
            case 1:
                view.setBackgroundResource(AppUtil2.getDrawableId(this.page.getContext(), "tzt_blank"));
                return false;
            case 2:
                view.setBackgroundResource(AppUtil2.getDrawableId(this.page.getContext(), "tzt_blank"));
                return false;
            default:
                return false;
        }
    }
}
