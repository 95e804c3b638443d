/*
 * Closes the landscape trend screen on a click by finishing the owner's activity, and does nothing
 * when the owner holds no activity.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;

/**
 * 关闭按钮的点击监听
 * ClassName:CloseClickListener
 */
class CloseClickListener implements View.OnClickListener {

	final LandscapeTrendLayout owner;

    CloseClickListener(LandscapeTrendLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity != null) {
            owner.activity.finish();
        }
    }

}
