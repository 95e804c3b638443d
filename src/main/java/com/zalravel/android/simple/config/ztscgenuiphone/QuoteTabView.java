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
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        int lastSelectedIndex = this.selectedIndex;
        super.setSelectedIndex(index);
    }

    @Override
    public void onRequestReceived(RequestPacket data) {
        // timeLabel is removed and re-added around the index change, so it ends up as the last
        // child.
        this.removeView(this.timeLabel);
        int tabId = this.selectedIndex = data.tabId;
        // contentLayout must hold a view tagged with this tab id. Otherwise findViewWithTag gives
        // null and getTag throws.
        setSelectedIndex(AppUtil2.parseCodeType(((TextView)this.contentLayout
                .findViewWithTag(Integer.valueOf(this.selectedIndex))).getTag().toString()));
        this.addView(this.timeLabel);
        // Only tab 1258 pushes the price label text into pageData.
        if (1258 == tabId) {
            this.pageData.updateData(this.priceLabel.getText());
        }
    }
}
