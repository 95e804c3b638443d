/*
 * Runnable that sets currentPage to 1 and then moves the pager to that page, keeping the two in
 * step.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

class SwitchToFirstTabTask implements Runnable {

	final GjscJYBuyOrSell buyOrSell;

	SwitchToFirstTabTask(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void run() {
		buyOrSell.currentPage = 1;
		buyOrSell.pager.setCurrentItem(buyOrSell.currentPage);
	}
}
