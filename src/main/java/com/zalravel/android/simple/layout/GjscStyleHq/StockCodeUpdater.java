/*
 * Runnable that writes the stored stockCode into the code field when it is not empty, and then
 * always calls resetPositionRadios.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.app.AppUtil2;

class StockCodeUpdater implements Runnable {

	final GjscJYBuyOrSell buyOrSell;

	StockCodeUpdater(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void run() {
		if (AppUtil2.isNotEmpty(buyOrSell.stockCode)) {
			buyOrSell.stockCodeEdit.setText(buyOrSell.stockCode);
		}
		buyOrSell.resetPositionRadios();
	}
}
