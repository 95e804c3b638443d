/*
 * Callbacks that pass URL actions from the page's webView on to WebPageView. Back, stock and call
 * handling match PageUrlForwardListener. Page-type actions go only to onPageAction with webView,
 * and its result is returned without any fallback to the page's handleUrlAction.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class PageUrlListener implements TztWebViewClientUrlDealListener {
    final WebPageView page;

    PageUrlListener(WebPageView webPage) {
        page = webPage;
    }

    @Override
    public boolean OnReturenBack()
    {
        // The page navigates back, but false is still returned to the caller.
        page.goBackSuper();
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
    public boolean OnActionStock(String stockCode, String stockNickName) {
        // A non-empty code becomes the shared PARAM_STOCKCODE parameter and the static current
        // stock, with the name cleared and the type set to 0.
        if (!AppUtil2.isEmpty(stockCode)) {
            AppUtil2.setParam("PARAM_STOCKCODE", stockCode);

            PageView.stockCode = stockCode;
            PageView.stockName = "";
            PageView.stockType = 0;

            // When the broker configuration enables a stock page, page 1600 is opened; otherwise
            // the host refreshes its stock in place.
            if (AppManager.brokerConfig.stockPageEnabled) {
                page.ChangePage(1600, true);
            } else {
                page.record.getHost(page.m_pView).refreshStock();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean OnActionPageType(int pageId, String pageTag, Map<String, String> params) {
        return page.onPageAction(pageId, pageTag, params, page.webView);
    }

    @Override
    public boolean OnActionCall(String callParam, Map<String, String> params) {
        if (page.record.getPageFromView(page.m_pView) != null) {
            return page.record.getPageFromView(page.m_pView).handleTelNumber(callParam);
        }
        return false;
    }
}
