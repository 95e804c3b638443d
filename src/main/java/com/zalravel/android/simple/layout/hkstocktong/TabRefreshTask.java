/*
 * Delayed task that calls onPageFinished2 on the owner's current page if it is a WebViewPage,
 * swallowing any exception from that call.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.app.WebViewPage;

class TabRefreshTask implements Runnable {

	final QuoteTabView owner;
	TabRefreshTask(QuoteTabView own){
		owner = own;
	}
	@Override
	public void run() {
		try {
			if (owner.currentView instanceof WebViewPage) {
				((WebViewPage) owner.currentView).onPageFinished2();
			}
		} catch (Exception e) {

		}
	}
};
