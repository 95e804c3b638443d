/*
 * Runnable that sets currentPage to 2 and then moves the pager to that page, keeping the two in
 * step.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

class SwitchToSecondTabTask implements Runnable {

	final GjscJYBuyOrSell buyOrSell;

	SwitchToSecondTabTask(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void run() {
		buyOrSell.currentPage = 2;
		buyOrSell.pager.setCurrentItem(buyOrSell.currentPage);
	}
}
