package com.zalravel.android.simple.layout.userstock.listener;

/** Told which page a market tab pager wants shown (1516 the watchlist, 1209 the others). */
public interface PageActionCallback {
	void onAction(int pageId, boolean refresh);
}
