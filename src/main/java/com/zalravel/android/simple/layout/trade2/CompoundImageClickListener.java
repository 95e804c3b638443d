package com.zalravel.android.simple.layout.trade2;

import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.ActionCallback;

/**
 * The code field's image asks for the holdings (117); the reply offers them in dialog 117.
 */
class CompoundImageClickListener implements ActionCallback {

    final TradeOrderPage2 page;

    CompoundImageClickListener(TradeOrderPage2 page) {
        this.page = page;
    }

    @Override
    public void onAccept() {
        new RequestPacket(117, 1, page).send();
    }

    @Override
    public void onReject() {
    }
}
