package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.ChartView;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

public class QuoteTabView extends ChartView {
    public QuoteTabView(Activity context, View topTitle, TrendPage trendPage, int pageId, PageContext bodyPageContext, StockEntry stockEntry, int tabIndex) {
        super(context, topTitle, trendPage, pageId, bodyPageContext, stockEntry, tabIndex);
    }

    @Override
    public void onPageChanged(int index) {
        this.currViewType = index;
        int lastSelectedIndex = this.currViewType;
        super.onPageChanged(index);
    }

    @Override
    public void switchTab(RequestPacket data) {
        // contentView is removed and re-added around the index change, so it ends up as the last
        // child.
        this.removeView(this.contentView);
        int tabId = this.currViewType = data.pageType;
        // tabLayout must hold a view tagged with this tab id. Otherwise findViewWithTag gives
        // null and getTag throws.
        onPageChanged(AppUtil2.toInt(((TextView)this.tabLayout
                .findViewWithTag(Integer.valueOf(this.currViewType))).getTag().toString()));
        this.addView(this.contentView);
        // Only tab 1258 stretches the trend page's news area to this bar's height.
        if (1258 == tabId) {
            this.trendPage.setVipNewsOffset(this.trendPageContext.height());
        }
    }
}
