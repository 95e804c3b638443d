/*
 * Handles clicks on the price-decrease control: when the owning HkBuyOrSell's price field is
 * enabled, it shifts focus to the clicked layout, passes a label to setStockEditText, refocuses
 * the price field and calls decreasePrice.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class PriceSubClickListener implements View.OnClickListener {
	
	private final LinearLayout pricesublayout;
    final HkBuyOrSell buyOrSell;
    
    PriceSubClickListener(HkBuyOrSell hkbuyorsell,LinearLayout layout) {
        super();
        buyOrSell = hkbuyorsell;
        pricesublayout=layout;
    }
    
    @Override
    public void onClick(View v) {
    	if (buyOrSell.priceEdit.isEnabled()) {
            pricesublayout.setFocusable(true);
            pricesublayout.setFocusableInTouchMode(true);
            pricesublayout.requestFocus();
            buyOrSell.setStockEditText("PriceSublayout.setOnClickListener");
            // Exceptions from requestFocus or decreasePrice are caught and dropped, so the click
            // handler always returns normally.
            try {
            	buyOrSell.priceEdit.requestFocus();
                buyOrSell.decreasePrice();
            } catch (Exception e) {
            }
    	}
    }
}
