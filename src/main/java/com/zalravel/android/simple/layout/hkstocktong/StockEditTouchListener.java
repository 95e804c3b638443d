/*
 * Calls setStockEditText with a label on every touch and returns false, so the touch is not
 * consumed and the view still handles it.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class StockEditTouchListener implements View.OnTouchListener {
    final HkBuyOrSell buyOrSell;
    
    StockEditTouchListener(HkBuyOrSell hkbuyorsell) {
        super();
        buyOrSell = hkbuyorsell;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        buyOrSell.setStockEditText("m_stockcodeEditText.setOnTouchListener");
        return false;
    }
}
