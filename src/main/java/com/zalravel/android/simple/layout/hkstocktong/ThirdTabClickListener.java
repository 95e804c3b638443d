package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final RankingListPage owner;

    ThirdTabClickListener(RankingListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickedView = v;
        // Always opens entry 2 of rankingList after storing the tapped view.
        owner.openRankingItem(owner.rankingList, 2);
    }
}
