/*
 * On any touch, makes the stock code field focusable and focused, then calls setStockEditText; it
 * returns false so the field still handles the touch itself.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class StockEditTouchListener implements View.OnTouchListener {

	final GjscJYBuyOrSell buyOrSell;

	StockEditTouchListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isFocusable = buyOrSell.stockCodeEdit.isFocusable();
		buyOrSell.stockCodeEdit.setFocusable(true);
		buyOrSell.stockCodeEdit.requestFocus();
		buyOrSell.stockCodeEdit.setFocusableInTouchMode(true);

		// Moves the cursor to the end only if the field was not focusable before this touch.
		if (!isFocusable) {
			buyOrSell.stockCodeEdit.setSelection(buyOrSell.stockCodeEdit.getText().toString().length());
		}

		buyOrSell.setStockEditText("m_stockcodeEditText.setOnTouchListener");

		return false;
	}
}
