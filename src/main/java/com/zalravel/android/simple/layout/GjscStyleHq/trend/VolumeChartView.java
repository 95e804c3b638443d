package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

/** The info tabs of the stock detail page in its bottom panel, under the stock's own tab set. */
public class VolumeChartView extends ChartView {
	public VolumeChartView(Activity activity, View view, TrendPage host, int pageType, PageContext rect, StockEntry entry) {
		super(activity, view, host, pageType, rect, entry, 0);
	}
}
