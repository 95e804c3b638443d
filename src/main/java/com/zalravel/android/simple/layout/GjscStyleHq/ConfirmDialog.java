/*
 * A WebPageView2 built from the given activity, screen, page number and page context, holding the
 * GjscJYBuyOrSell instance that created it. Both title hooks are overridden with empty bodies, so
 * neither does any work here.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

class ConfirmDialog extends WebPageView2 {

    final GjscJYBuyOrSell sell;

    ConfirmDialog(GjscJYBuyOrSell sell, Activity a, View screen,
                  int page, PageContext pc) {
        super(a, screen, page, pc);
        this.sell = sell;
    }

    @Override
    public void refreshTitleBar() {
    }

    @Override
    public void setTitle() {
    }
}
