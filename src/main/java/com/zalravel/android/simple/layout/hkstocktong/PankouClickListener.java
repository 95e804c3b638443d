package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.base.RequestPacket;

/** Shows the quote panel (盘口) in the left list and rebuilds it from the current quote. */
class PankouClickListener implements View.OnClickListener {
    final TrendPkSdLayout owner;

    PankouClickListener(TrendPkSdLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pankouMode = false;
        owner.doDealAfterGetData(new RequestPacket(0, 0, null));
    }
}
