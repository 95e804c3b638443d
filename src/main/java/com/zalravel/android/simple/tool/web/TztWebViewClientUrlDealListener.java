package com.zalravel.android.simple.tool.web;

import java.util.Map;

/**
 * What a page does with the URLs its web view meets: each call returns true when it handled the
 * URL, so the web view does nothing more with it.
 */
public interface TztWebViewClientUrlDealListener {
	boolean OnReturenBack();

	boolean OnLoadingUrl(String url, Map<String, String> params);

	boolean OnFinishCurrentView();

	boolean OnActionStock(String stockCode, String stockName);

	boolean OnActionPageType(int pageType, String tag, Map<String, String> params);

	boolean OnActionCall(String url, Map<String, String> params);
}
