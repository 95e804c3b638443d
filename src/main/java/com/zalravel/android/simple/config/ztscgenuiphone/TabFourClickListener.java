/*
 * Click listener that stores the clicked view in its MarketRankingPage owner's clickedView, then
 * calls openItem with the owner's volumes and 4.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class TabFourClickListener implements View.OnClickListener {
    final MarketRankingPage owner;

    TabFourClickListener(MarketRankingPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.clickedView = view;
        owner.openItem(owner.volumes, 4);
    }
}
