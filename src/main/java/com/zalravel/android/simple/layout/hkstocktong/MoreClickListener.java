package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

/**
 * Any click opens page 1600 from the owning HkMarketLayout.
 */
class MoreClickListener implements View.OnClickListener {

    final HkMarketLayout owner;

    MoreClickListener(HkMarketLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.ChangePage(1600, true);
    }

}
