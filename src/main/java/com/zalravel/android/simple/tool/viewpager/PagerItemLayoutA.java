/*
 * Web page view that the view factory creates for id 1602 when appType is 1400; it keeps the
 * factory and overrides both title methods with empty bodies.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

class PagerItemLayoutA extends WebPageView2 {
    /**
     * The factory that created this view.
     */
    final PageViewFactory factory;

    PagerItemLayoutA(PageViewFactory pageViewFactory, Activity context, View parent, int nPageID, PageContext c) {
        super(context, parent, nPageID, c);
        factory = pageViewFactory;
    }

    @Override
    public void refreshTitleBar() {
    }

    @Override
    public void setTitle() {
    }
}
