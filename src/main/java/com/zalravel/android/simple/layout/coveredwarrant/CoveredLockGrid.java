/*
 * Position table shown beneath the covered lock/unlock form; CoveredLockPage creates it with a
 * derived page id and the body height left over from the form, requests its data, and adds it
 * below the form. Its refresh hook is overridden to do nothing.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.page2.StockTablePage;

/**
 * 备兑锁定/解锁的持仓列表子页面。
 * 继承 StockTablePage，展示可操作的备兑券持仓。
 */
class CoveredLockGrid extends StockTablePage {

    private final CoveredLockPage owner;

    CoveredLockGrid(CoveredLockPage owner, Activity activity,
            View parent, BasePageLayout commonLayout, int pageId,
            PageContext ctx) {
        super(activity, parent, commonLayout, pageId, ctx);
        this.owner = owner;
    }

    @Override
    public void onRefreshData() {
        // 不做处理
    }
}
