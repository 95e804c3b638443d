package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FifthTabClickListener implements View.OnClickListener {
    final ExpandableStockListPage owner;

    FifthTabClickListener(ExpandableStockListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickedView = v;
        // Always opens entry 4 of volumes after storing the tapped view.
        owner.openItem(owner.volumes, 4);
    }
}
