/*
 * Runnable that moves the pager to page 2 if it is not already there. If page 2 is already showing
 * and is a WebPageView2, it calls onPageFinished2 on it instead of switching.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.layout.web.WebPageView2;

class TabSwitchRefreshTask implements Runnable {

	final GjscJYBuyOrSell buyOrSell;

	TabSwitchRefreshTask(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void run() {
		if (buyOrSell.currentPage != 2) {
			buyOrSell.currentPage = 2;
			buyOrSell.pager.setCurrentItem(buyOrSell.currentPage);
		} else {
			View pageView = (View) buyOrSell.pageViews.get(buyOrSell.currentPage);
			if (pageView instanceof WebPageView2) {
				((WebPageView2) pageView).onPageFinished2();
			}
		}
	}
}
