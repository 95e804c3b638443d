/*
 * Shows a view as pressed by swapping between the "tzt_titlesearchdown" and "tzt_titlesearch"
 * drawables, resolved through the owning ManageStockPage's context.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * 按下.
 *
 */
class SearchPressListener implements View.OnTouchListener {
    /**
     * @param manageStockPage  ManageStockPage
     */
    SearchPressListener(ManageStockPage manageStockPage) {
        owner = manageStockPage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move show the pressed drawable, while up and cancel restore the plain one.
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { // 按下
                v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_titlesearchdown"));
                break;
            }
            case MotionEvent.ACTION_UP: // 弹起
            case MotionEvent.ACTION_CANCEL:
                v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_titlesearch"));
                break;
            case MotionEvent.ACTION_MOVE: {// 移动
                v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_titlesearchdown"));
                break;
            }
            default:
                break;
        }

        return false;
    }

    /**
     * The owner.
     */
    private final ManageStockPage owner;


}
