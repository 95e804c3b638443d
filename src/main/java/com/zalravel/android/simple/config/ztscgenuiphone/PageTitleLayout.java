/*
 * Web page view whose title bar text is chosen by page id. setTitle only defers to
 * refreshTitleBar, which sets pageParams.title for the listed ids and calls the three-argument
 * setTitle only when the resulting title is non-empty.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

public class PageTitleLayout extends WebPageView2 {
    public PageTitleLayout(Activity activity, View view, int i, PageContext pageContext) {
        super(activity, view, i, pageContext);
        if (i == 1616) {
            this.m_pBodyRect = setHaveNotTitleBar(this.m_pBodyRect);
        }
    }

    @Override
    public void setTitle() {
        int i = this.pageParams.pageId;
        refreshTitleBar();
    }

    @Override
    public void refreshTitleBar() {
        switch (this.pageParams.pageId) {
            case 1011:
            case 1017:
            case 1621:
            case 1979:
            case 1980:
            case 1981:
            case 3004:
            case 4380:
            case 10021:
                // These ids get an empty title, so the check below skips setTitle; ids in no case
                // keep whatever title pageParams already held.
                this.pageParams.title = "";
                break;
            case 1150:
                this.pageParams.title = "消息中心";
                break;
            case 1616:
                this.pageParams.title = "我";
                break;
            case 2533:
                this.pageParams.title = "持仓查询";
                break;
        }
        if (!AppUtil2.isEmpty(this.pageParams.title)) {
            // The third argument is 设置 only for page 1962; every other page gets an empty string.
            setTitle(this.pageParams.title, "", this.pageParams.pageId == 1962 ? "设置" : this.pageParams.pageId == 1946 ? "" : "");
        }
    }
}
