package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendBasePanel;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

/**
 * Intraday trend page of the app's current stock (1023, 1255, 1605, 1627), and the trend the
 * day navigation page (1603) and the order book page (1587) hold.
 */
public class QuoteSubView extends TrendBasePanel {
	public QuoteSubView(Activity activity, View pageView, int pageType, PageContext rect) {
		super(activity, pageView, pageType, rect, (StockEntry) null);
	}

	public QuoteSubView(Activity activity, View pageView, int pageType, PageContext rect, BasePageLayout host) {
		super(activity, pageView, pageType, rect, host);
	}
}
