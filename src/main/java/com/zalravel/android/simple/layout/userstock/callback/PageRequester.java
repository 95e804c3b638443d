package com.zalravel.android.simple.layout.userstock.callback;

/** Told which page a watchlist tab pager wants shown (1516 the list, 1209 the others). */
public interface PageRequester {
	void onPageRequest(int pageId, boolean refresh);
}
