package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

/**
 * The trend tabs' web page: a stock link opens that stock's quote page (1600) and a page action
 * opens its page, both in the trend page's container; every other URL stays with the web view.
 */
class UrlDealListener implements TztWebViewClientUrlDealListener {
	final TrendButtonBar bar;

	UrlDealListener(TrendButtonBar bar) {
		this.bar = bar;
	}

	PageContainer container() {
		return bar.trendPage == null ? null : bar.appContext.getPageFromView(bar.trendPage.m_pView);
	}

	@Override
	public boolean OnReturenBack() {
		return false;
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> params) {
		return false;
	}

	@Override
	public boolean OnFinishCurrentView() {
		return false;
	}

	@Override
	public boolean OnActionStock(String stockCode, String stockName) {
		if (AppUtil2.isEmpty(stockCode) || container() == null)
			return false;
		PageView.setStockInfo(stockCode, stockName, PageView.stockType);
		container().changePage(1600, true);
		return true;
	}

	@Override
	public boolean OnActionPageType(int pageType, String tag, Map<String, String> params) {
		if (container() == null)
			return false;
		container().changePage(pageType, true);
		return true;
	}

	@Override
	public boolean OnActionCall(String url, Map<String, String> params) {
		return false;
	}
}
