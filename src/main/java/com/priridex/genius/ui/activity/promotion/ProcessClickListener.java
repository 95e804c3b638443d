/*
 * Handles taps on a row button in the ranking adapter. It takes the row index from the button's
 * tag and sends a follow request only when that row's relation type is empty or ABORT.
 */
package com.priridex.genius.ui.activity.promotion;

import android.text.TextUtils;
import android.view.View;

/**
 * 列表项按钮点击监听器，提交关系类型请求
 * 
 */
class ProcessClickListener implements View.OnClickListener {
    final CommunityProIngActivity.IngRankAdapter owner;

    ProcessClickListener(CommunityProIngActivity.IngRankAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The button's tag must hold the row index as an Integer, because the cast happens before
        // anything else.
        int position = (Integer) v.getTag();
        String type = owner.activity.promotions.get(position).getRelationType();
        // Any other relation type makes the tap do nothing, so a row that already has a relation
        // is not requested again.
        if (TextUtils.isEmpty(type) || type.equals("ABORT")) {
            owner.activity.showMessage("\u6b63\u5728\u5904\u7406\u4e2d...");
            owner.activity.followUser(position);
        }
    }
}
