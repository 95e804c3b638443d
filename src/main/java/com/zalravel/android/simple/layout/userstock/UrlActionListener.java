/*
 * Receives URL callbacks from each TztWebView created in UserStockLayout.loadPage. Page-type
 * actions are forwarded to the hosting page; every other callback returns false.
 */
package com.zalravel.android.simple.layout.userstock;

import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

/**
 * 监听页面跳转
 */
class UrlActionListener implements TztWebViewClientUrlDealListener {

    final UserStockLayout layout;

    UrlActionListener(UserStockLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean OnReturenBack() {
        return false;
    }

    @Override
    public boolean OnLoadingUrl(String url, Map<String, String> extra) {
        return false;
    }

    @Override
    public boolean OnFinishCurrentView() {
        return false;
    }

    @Override
    public boolean OnActionStock(String stockCode, String stockName) {
        return false;
    }

    @Override
    public boolean OnActionPageType(int pageType, String url, Map<String, String> extra) {
        // Forwarding needs the page that hosts m_pView. The URL is opened with the page type as a
        // string and this layout as owner, and true is returned. Without a hosting page, false is
        // returned.
        if (layout.record.getPageFromView(layout.m_pView) != null) {
            layout.record.openUrl(layout.m_pView, url, pageType + "", "", layout);
            return true;
        }
        return false;
    }

    @Override
    public boolean OnActionCall(String phoneNumber, Map<String, String> extra) {
        return false;
    }
}
