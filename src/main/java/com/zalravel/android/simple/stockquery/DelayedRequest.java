/*
 * Runnable that calls the list view's createReq(true), then removes any pending posts of itself
 * from the view's handler.
 */
package com.zalravel.android.simple.stockquery;

class DelayedRequest
	implements Runnable
{

	DelayedRequest(StockListView stockListView)
	{
		listView = stockListView;
	}

	@Override
	public void run()
	{
		listView.createReq(true);
		listView.handler.removeCallbacks(this);
	}

	final StockListView listView;
}
