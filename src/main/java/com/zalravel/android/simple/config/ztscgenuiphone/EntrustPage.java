package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;

class EntrustPage extends PageTitleLayout {

    /**
     * 委托交易页面.
     *
     * @param config   the config
     * @param context  the context
     * @param view     the view
     * @param pageType the page type
     * @param pc       the pageContext
     */
    EntrustPage(Config config,Activity context, View view, int pageType, PageContext pc) {
        super(context, view, pageType, pc);
        this.config = config;
    }

    @Override
    public void refreshTitleBar() {
        // The title is fixed whatever pageType is given; Config creates this page for both 2102
        // and 2105.
        super.setTitle("委托交易", "", "");
    }


    private final Config config;
}
