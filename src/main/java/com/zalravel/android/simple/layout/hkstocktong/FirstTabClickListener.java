package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final ExpandableStockListPage owner;

    FirstTabClickListener(ExpandableStockListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickedView = v;
        // Always opens entry 0 of volumes after storing the tapped view.
        owner.openItem(owner.volumes, 0);
    }
}
