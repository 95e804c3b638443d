/*
 * Switches a view between pressed and plain backgrounds like SearchPressListener, but only while
 * AppManager.brokerConfig's page type allows it.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

/**
 * Search钮点击切换事件TouchListener.
 *
 */
class SearchTouchListener implements View.OnTouchListener {
    /**
     * @param manageStockPage  ManageStockPage
     */
    SearchTouchListener(ManageStockPage manageStockPage) {
        owner = manageStockPage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When brokerConfig.pageType is 1600 or 1602, the background is never changed. false is
        // returned in every case, so the touch still reaches the view's normal handling.
        if (AppManager.brokerConfig.pageType != 1600
                && AppManager.brokerConfig.pageType != 1602) {
            // Down and move set "tzt_titlesearchdown", and up and cancel restore
            // "tzt_titlesearch". Other actions leave the background as it is.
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
        }

        return false;
    }

    /**
     * The owner.
     */
    private final ManageStockPage owner;


}
