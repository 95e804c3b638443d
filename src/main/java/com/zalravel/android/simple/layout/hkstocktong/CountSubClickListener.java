/*
 * Handles clicks on the volume-decrease control: when the owning HkBuyOrSell's volume field is
 * enabled, it shifts focus, passes a label to setStockEditText and calls decreaseVolume; otherwise
 * the click does nothing.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class CountSubClickListener implements View.OnClickListener {
	
	private final LinearLayout countsublayout;
    final HkBuyOrSell buyOrSell;
    
    CountSubClickListener(HkBuyOrSell hkbuyorsell,LinearLayout layout) {
        super();
        buyOrSell = hkbuyorsell;
        countsublayout=layout;
    }
    
    @Override
    public void onClick(View v) {
        if (buyOrSell.volumeEdit.isEnabled()) {
            // The layout takes focus first, so focus leaves whichever view held it before
            // volumeEdit reclaims it two steps later.
            countsublayout.setFocusable(true);
            countsublayout.setFocusableInTouchMode(true);
            countsublayout.requestFocus();
            buyOrSell.setStockEditText("countSublayout.setOnClickListener");
            buyOrSell.volumeEdit.requestFocus();
            buyOrSell.decreaseVolume();
        }
    }
}
