/*
 * Web page view that, only when built for page id 1616, replaces its body rectangle m_pBodyRect
 * with the result of setHaveNotTitleBar; other page ids keep the parent's rectangle.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

public class HideTitleBarView extends WebPageView2 {

    public HideTitleBarView(Activity context, View topTitle, int pageId,
            PageContext pageContext) {
        super(context, topTitle, pageId, pageContext);

        if (pageId == 1616) {
            m_pBodyRect = setHaveNotTitleBar(m_pBodyRect);
        }
    }
}
