package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

/**
 * Any click opens page 1600 from the owning TblockView.
 */
class MoreClickListener implements View.OnClickListener {

    final TblockView owner;

    MoreClickListener(TblockView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.ChangePage(1600, true);
    }

}
