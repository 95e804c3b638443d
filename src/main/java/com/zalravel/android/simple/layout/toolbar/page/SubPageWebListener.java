/*
 * Passes web-view callbacks to the owning ToolbarTabLayout. A stock link sets the global stock
 * code and name, then switches the layout to page 1600. A page action goes to dealAction together
 * with the sub-page shown at the time. Page and progress starts send 0 through sendData, and stops
 * send 100. The remaining callbacks return false.
 */
package com.zalravel.android.simple.layout.toolbar.page;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

import java.util.Map;

/** Hands the page actions and stock links of a ToolbarTabLayout's web sub-pages to the layout. */
public class SubPageWebListener implements TztWebViewClientUrlDealListener, TztWebViewProgressListener {
	final ToolbarTabLayout owner;

	SubPageWebListener(ToolbarTabLayout layout) {
		owner = layout;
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
		// An empty code returns false, leaving PARAM_STOCKCODE and PageView unchanged.
		if (AppUtil2.isEmpty(stockCode))
			return false;
		// The parameter and PageView's static fields are set before ChangePage runs.
		AppUtil2.setParam("PARAM_STOCKCODE", stockCode);
		PageView.stockCode = stockCode;
		PageView.stockName = stockName;
		owner.ChangePage(1600, true);
		return true;
	}

	@Override
	public boolean OnActionPageType(int pageType, String tag, Map<String, String> params) {
		// currentPage is read when the link fires, so it is the sub-page on screen then.
		return owner.dealAction(owner.currentPage, pageType, tag, params);
	}

	@Override
	public boolean OnActionCall(String url, Map<String, String> params) {
		return false;
	}

	@Override
	public void StartProgress() {
		// Both kinds of start send 0 through the same sendData call, and both stops send 100.
		owner.sendData(false, true, 0);
	}

	@Override
	public void StopProgress() {
		owner.sendData(false, true, 100);
	}

	@Override
	public void StartPageProgress() {
		owner.sendData(false, true, 0);
	}

	@Override
	public void StopPageProgress() {
		owner.sendData(false, true, 100);
	}
}
