/*
 * Stock tab page that, for every tab id, replaces m_pBodyRect with the result of
 * setHaveNotTtitleBar once the parent constructor has run.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.StockTabPage;

public class NoTitleBarView extends StockTabPage {
    public NoTitleBarView(Activity context, View topTitle, int tabId, PageContext rcvData) {
        super(context, topTitle, tabId, rcvData);

        this.m_pBodyRect = setHaveNotTtitleBar(this.m_pBodyRect);
    }
}
