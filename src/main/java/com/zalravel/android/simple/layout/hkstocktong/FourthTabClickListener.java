package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FourthTabClickListener implements View.OnClickListener {
    final RankingListPage owner;

    FourthTabClickListener(RankingListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickedView = v;
        // Always opens entry 3 of rankingList after storing the tapped view.
        owner.openRankingItem(owner.rankingList, 3);
    }
}
