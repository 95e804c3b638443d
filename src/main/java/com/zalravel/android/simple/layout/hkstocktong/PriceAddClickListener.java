/*
 * Handles clicks on the price-increase control: when the owning HkBuyOrSell's price field is
 * enabled, it shifts focus to the clicked layout, passes a label to setStockEditText, refocuses
 * the price field and calls increasePrice.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class PriceAddClickListener implements View.OnClickListener {
	
	private final LinearLayout priceaddlayout;
    final HkBuyOrSell buyOrSell;
    
    PriceAddClickListener(HkBuyOrSell hkbuyorsell,LinearLayout layout) {
        super();
        buyOrSell = hkbuyorsell;
        priceaddlayout=layout;
    }
    
    @Override
    public void onClick(View v) {
    	if (buyOrSell.priceEdit.isEnabled()) { 
            priceaddlayout.setFocusable(true);
            priceaddlayout.setFocusableInTouchMode(true);
            priceaddlayout.requestFocus();
            buyOrSell.setStockEditText("PriceAddlayout.setOnClickListener");
            // Exceptions from requestFocus or increasePrice are caught and dropped, so the click
            // handler always returns normally.
            try {
            	buyOrSell.priceEdit.requestFocus();
                buyOrSell.increasePrice();
            } catch (Exception e) {
            }
    	}
    }
}
