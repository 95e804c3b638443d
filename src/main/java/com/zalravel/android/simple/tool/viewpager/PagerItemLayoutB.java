/*
 * Web page view that the view factory creates for page id 2108; it holds a reference to the
 * factory and makes refreshTitleBar and setTitle do nothing.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

class PagerItemLayoutB extends WebPageView2 {
    /**
     * The factory that created this view.
     */
    final PageViewFactory factory;

    PagerItemLayoutB(PageViewFactory pageviewfactory, Activity activity, View view, int i, PageContext pagecontext) {
        super(activity, view, i, pagecontext);
        factory = pageviewfactory;
    }

    @Override
    public void refreshTitleBar() {
    }

    @Override
    public void setTitle() {
    }
}
