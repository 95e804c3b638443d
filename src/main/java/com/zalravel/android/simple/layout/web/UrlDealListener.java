/*
 * Receives URL actions from the web view client and hands them to the owning WebPageView2, or to
 * the page that record.getPageFromView finds for its m_pView.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class UrlDealListener implements TztWebViewClientUrlDealListener {
	final WebPageView2 page;

	UrlDealListener(WebPageView2 page) {
		this.page = page;
	}

	@Override
	public boolean OnReturenBack() {
		// Goes back through the page's base behaviour but still returns false.
		this.page.backPageSuper();
		return false;
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> param) {
		return false;
	}

	@Override
	public boolean OnFinishCurrentView() {
		return false;
	}

	@Override
	public boolean OnActionStock(String parm, String url) {
		boolean result = false;
		// A non-empty parm returns true even when no page is found to handle it; an empty one
		// returns false.
		if (!AppUtil2.isEmpty(parm)) {
			if (this.page.record.getPageFromView(this.page.m_pView) != null) {
				this.page.record.getPageFromView(this.page.m_pView).handleStockUrl(this.page, parm);
			}
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean OnActionPageType(int id, String parm, Map<String, String> param) {
		boolean result = false;
		// Returns true only when the web page handles the action itself; otherwise the action goes
		// to the found page, and false is returned either way.
		if (this.page.handleAction(id, parm, param)) {
			result = true;
		} else {
			if (this.page.record.getPageFromView(this.page.m_pView) != null) {
				this.page.record.getPageFromView(this.page.m_pView).handleUrlAction(this.page, id, parm);
			}
			result = false;
		}
		return result;
	}

	@Override
	public boolean OnActionCall(String param, Map<String, String> mmap) {
		boolean result = false;
		if (this.page.record.getPageFromView(this.page.m_pView) != null) {
			result = this.page.record.getPageFromView(this.page.m_pView).handleTelNumber(param);
		}
		return result;
	}
}
