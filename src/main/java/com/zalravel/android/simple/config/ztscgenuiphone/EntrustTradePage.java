/*
 * Web page view that keeps the Config passed to its constructor and, on every title bar refresh,
 * sets the fixed title 委托交易 with empty second and third title arguments.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

class EntrustTradePage extends WebPageView2 {
    final Config config;

    EntrustTradePage(Config config, Activity context, View topTitle, int pageId, PageContext bodyPageContext) {
        super(context, topTitle, pageId, bodyPageContext);
        this.config = config;
    }

    @Override
    public void refreshTitleBar() {
        this.setTitle("委托交易", "", "");
    }
}
