/*
 * Callback for the icon on the exercise page's code field: accepting it sends the 5411 position
 * query through initBuySellViews, and rejecting does nothing.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import com.zalravel.android.simple.tool.ActionCallback;

/**
 * 合约代码输入框图标点击回调，查询可行权持仓列表。
 */
class ExerciseCallback implements ActionCallback {

    private final CoveredExercisePage page;

    ExerciseCallback(CoveredExercisePage page) {
        this.page = page;
    }

    @Override
    public void onAccept() {
        page.initBuySellViews();
    }

    @Override
    public void onReject() {
    }
}
