package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

/**
 * The bottom panel of the stock detail page. The settings give it no tab set of its own (the stock's
 * info tabs, 评论/动态/新闻, are the main panel's, QuoteTabView), so it stays hidden and loads nothing, as the
 * page's refreshes (TrendPage) skip it while hidden.
 */
public class VolumeChartView extends ChartView {
	public VolumeChartView(Activity activity, View view, TrendPage host, int pageType, PageContext rect, StockEntry entry) {
		super(activity, view, host, pageType, rect, entry, 0);
		setVisibility(View.GONE);
	}

	@Override
	public void setStock(String stockCode, int marketCode) {
		if (getVisibility() == View.VISIBLE) {
			super.setStock(stockCode, marketCode);
		}
	}
}
