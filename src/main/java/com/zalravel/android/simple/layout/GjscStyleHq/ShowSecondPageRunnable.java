/*
 * Moves the owner's trend pager to index 1 after first storing that index in trendPageIndex.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

class ShowSecondPageRunnable implements Runnable {
	final GjscRZRQNormalBuyOrSell owner;

	ShowSecondPageRunnable(final GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		owner.trendPageIndex = 1;
		owner.trendPager.setCurrentItem(owner.trendPageIndex);
	}
}
