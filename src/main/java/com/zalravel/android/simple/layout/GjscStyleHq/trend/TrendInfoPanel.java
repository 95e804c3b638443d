package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.TechCanvas;

/**
 * The K-line of the stock detail page (1004, 1236-1242) under the quote header (trendView), for
 * the stock of its page in the pager.
 */
public class TrendInfoPanel extends TechCanvas {
	public TrendPage hostPage;
	public GjscTrendView trendView;

	public TrendInfoPanel(Activity activity, View pageView, int pageType, PageContext rect, TrendPage host,
			GjscTrendView header, StockEntry entry) {
		super(activity, pageView, pageType, rect);
		this.hostPage = host;
		this.trendView = header;
		this.stockEntry = entry;
	}
}
