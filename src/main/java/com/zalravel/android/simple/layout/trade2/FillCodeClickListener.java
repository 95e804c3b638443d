/*
 * Copies the bound text view's content into the owner's price field on click, but only when that
 * field exists and the text is not empty.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

/************************************************************
 * 类名称：FillCodeClickListener
 * 类描述：点击填充代码的监听器
 ************************************************************
 */
class FillCodeClickListener implements View.OnClickListener {
    final TradeOrderPage2 owner;
    private final TextView view;

    FillCodeClickListener(TradeOrderPage2 page, TextView view) {
        owner = page;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        String code = view.getText().toString();

        if (owner.priceEdit != null && !AppUtil2.isEmpty(code)) {
            owner.priceEdit.setText(code);
            // The price field then goes through the owner's focus-loss handling, as if the user
            // had just left it.
            owner.onFocusChange(owner.priceEdit, false);
        }
    }
}
