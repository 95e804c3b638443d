/*
 * Loads the next batch of list rows when a scroll or fling settles at the end of the list.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final ListPage page;
	ListScrollListener(ListPage page) {
		this.page = page;
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_FLING:
		case SCROLL_STATE_IDLE:
			// This applies only when the last row is visible. startIndex becomes count + 1, so 20
			// loaded rows request from row 21.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				page.pageParams.startIndex = view.getCount() + 1;
				int total;
				// For price label 1285 the total comes from row1LeftText, otherwise from
				// row1CenterText; once startIndex passes the total, no further requests are made.
				if(page.pageParams.priceLabel==1285){
					total = page.pageParams.row1LeftText;
				}else{
					total = page.pageParams.row1CenterText;
				}
				if (page.pageParams.startIndex <= total) {
					page.createReq(false);
				}
			}
			break;
		default:
			break;
		}
	}
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}	
}
