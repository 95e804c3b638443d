package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.base.RequestPacket;

/** Shows the price levels (档位) in the left list and rebuilds it from the current quote. */
class TenDangClickListener implements View.OnClickListener {
    final TrendPkSdLayout owner;

    TenDangClickListener(TrendPkSdLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pankouMode = true;
        owner.doDealAfterGetData(new RequestPacket(0, 0, null));
    }
}
