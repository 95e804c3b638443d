package com.zalravel.android.simple.layout.userstock.listener;

/**
 * The holder of a tabbed quote pager: told which page the shown tab stands for (1516 the
 * watchlist, 1209 the market menu).
 */
public interface PageActionCallback {
	void onAction(int pageType, boolean save);
}
