package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FourthTabClickListener implements View.OnClickListener {
    final ExpandableStockListPage owner;

    FourthTabClickListener(ExpandableStockListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickedView = v;
        // Always opens entry 3 of volumes after storing the tapped view.
        owner.openItem(owner.volumes, 3);
    }
}
