/*
 * Turns web view loading events into WebPageView.sendData calls: start events send 0 and stop
 * events send 100, each with the same false and true flags. When a page finishes loading, the web
 * view's title is also copied into the page title.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

class WebProgressListener implements TztWebViewProgressListener {
    final WebPageView page;

    WebProgressListener(WebPageView webPage) {
        page = webPage;
    }

    @Override
    public void StopProgress() {
        page.sendData(false, true, 100);
    }

    @Override
    public void StopPageProgress() {
        page.sendData(false, true, 100);
        page.setSelfTitle(page.webView.getTitle());
    }

    @Override
    public void StartProgress() {
        page.sendData(false, true, 0);
    }

    @Override
    public void StartPageProgress() {
        page.sendData(false, true, 0);
    }
}
