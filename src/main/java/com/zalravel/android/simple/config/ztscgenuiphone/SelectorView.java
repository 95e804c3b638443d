/*
 * The three constructors differ only in their last argument (a HtsccftRootLayout, a String code,
 * or none), and that argument decides which parent constructor runs. The parent is the
 * QuoteTabView from the hkstocktong package, not the one in this package.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.QuoteTabView;
import com.zalravel.android.simple.layout.userstock.view.HtsccftRootLayout;

/**
 * Adds no behaviour. Each constructor forwards unchanged to the matching QuoteTabView
 * constructor.
 */
public class SelectorView extends QuoteTabView {
    public SelectorView(Activity context, View topTitle, int pageId, PageContext bodyPageContext, HtsccftRootLayout tabConfig) {
        super(context, topTitle, pageId, bodyPageContext, tabConfig);
    }

    public SelectorView(Activity context, View topTitle, int pageId, PageContext rcvData, String code) {
        super(context, topTitle, pageId, rcvData, code);
    }

    public SelectorView(Activity activity, View view, int pageId, PageContext pageContext) {
        super(activity, view, pageId, pageContext);
    }
}
