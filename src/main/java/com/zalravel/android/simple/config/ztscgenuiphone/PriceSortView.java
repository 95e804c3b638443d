/*
 * Shows a stock list whose change column can be sorted under two labels and which, on page 1516,
 * switches between the list and an empty view. createBackReq restores the scroll position and
 * picks list or empty state from the shared AppManager.hqSellList and record.hasEmptyData. It then
 * sends a request and may start the refresh timer. updateEmptyState makes the same list-or-empty
 * choice from hqSellList alone. onHeaderClick writes sortDirection and sortType into pageState and
 * then calls createReq(false).
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.UserStockView;

import java.util.ArrayList;

public class PriceSortView extends UserStockView {
    public PriceSortView(Context context, View pageTitle, int pageId, PageContext bodyRect) {
        super(context, pageTitle, pageId, bodyRect);

        // Replaces the inherited labels. The change header shows sortLabels[sortIndex], so
        // sortIndex 0 shows the first label here and 1 the second.
        this.sortLabels = new String[] { "涨跌幅", "涨跌值" };
    }

    @Override
    public void createBackReq(boolean isPageBack) {
        // Never reassigned, so createReq gets true on every page except 1516, where the ternary
        // gives false. Inside the 1516 branches below, that ternary is therefore always false.
        boolean appFourceFresh = true;

        setTitle();
        // The list scrolls back to pageState.listPosition before any of the visibility changes
        // below.
        try {
            if (this.m_ListView != null) {
                this.m_ListView.setSelection(this.pageState.listPosition);
            }
        } catch (Exception localException) {
        }
        if (this.pageState.pageId == 1516) {
            // A non-empty shared hqSellList means there is data to show. The three views flip to
            // list mode only when the list is not already visible, and then a request is sent.
            if ((AppManager.hqSellList != null) && (AppManager.hqSellList.size() > 0)) {
                if (this.m_ListView.getVisibility() != View.VISIBLE) {
                    this.titleLayout.setVisibility(View.VISIBLE);
                    this.m_ListView.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                }
                createReq(this.pageState.pageId == 1516 ? false : appFourceFresh);
            } else if (this.record.hasEmptyData) {
                this.rows = new ArrayList<>();
                this.adapter.setData(this.rows);
                this.adapter.notifyDataSetChanged();

                this.emptyLayout.setVisibility(View.VISIBLE);
                this.m_ListView.setVisibility(View.GONE);
                this.titleLayout.setVisibility(View.GONE);
            } else {
                // No entries, but hasEmptyData is not set. The list and header stay shown, and a
                // request still goes out.
                this.titleLayout.setVisibility(View.VISIBLE);
                this.m_ListView.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);

                createReq(this.pageState.pageId == 1516 ? false : appFourceFresh);
            }
        } else {
            // Pages other than 1516 skip all visibility handling and call createReq(true).
            createReq(this.pageState.pageId == 1516 ? false : appFourceFresh);
        }
        if (this.pageState.pageId == 1516) {
            // The null check on RefreshTimer keeps repeated calls from starting a second timer.
            // AppManager.canQuote must allow this page, and the interval comes from
            // record.refreshInterval.
            if ((this.RefreshTimer == null) && (AppManager.canQuote(this.pageState.pageId))) {
                StartRefreshTimer(this, this.record.refreshInterval);
            }
        }
    }

    @Override
    public void updateEmptyState() {
        // Only page 1516 is affected. Unlike createBackReq, this choice ignores
        // record.hasEmptyData and leaves the adapter alone, so existing rows are not cleared when
        // the empty layout shows.
        if (this.pageState.pageId == 1516) {
            if ((AppManager.hqSellList != null) && (AppManager.hqSellList.size() > 0)) {
                this.titleLayout.setVisibility(View.VISIBLE);
                this.m_ListView.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.m_ListView.setVisibility(View.GONE);
                this.titleLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHeaderClick(View v) {
        // A view with no tag is ignored entirely, and sortDirection does not move.
        if (v.getTag() != null) {
            // Each click cycles sortDirection 0, 1, 2, 0, and that index picks the column in
            // sortConfig. The index also advances for an unrecognised tag, which then returns
            // without sending a request.
            this.pageState.sortDirection = ((this.pageState.sortDirection + 1) % 3);
            String strHeadId = v.getTag().toString();
            if (strHeadId.equals("tagnewprice")) {
                // The price header text is priceHeader followed, when showArrow is set, by
                // sortConfig[1] at the new direction; with direction 2 that is sortConfig[1][2].
                // The other two headers are reset through formatText.
                this.priceTitleText.setText(String.valueOf(this.priceHeader)
                        + (this.showArrow ? this.sortConfig[1][this.pageState.sortDirection] : ""));
                this.nameTitleText.setText(formatText(this.nameHeader));
                this.changeTitleText.setText(formatText(this.changeHeader));

                // The clicked column shows the arrow for the current sortDirection. The other two
                // headers reset to tztthirdpoint.
                this.priceSortArrow.setImageResource(AppUtil2.getDrawableId(getContext(),
                        this.sortConfig[2][this.pageState.sortDirection]));
                this.nameSortArrow.setImageResource(AppUtil2.getDrawableId(getContext(), "tztthirdpoint"));
                this.changeSortArrow
                        .setImageResource(AppUtil2.getDrawableId(getContext(), "tztthirdpoint"));
                // sortType 8 goes with the price column, unless the code-type check below replaces
                // it.
                this.pageState.sortType = 8;
            } else if (strHeadId.equals("tagzhangdie")) {
                // The label comes from sortLabels at sortIndex, so sortIndex chooses both the text
                // shown and, on page 1516, the sortType.
                this.changeTitleText.setText(String.valueOf(this.sortLabels[this.sortIndex])
                        + (this.showArrow ? this.sortConfig[1][this.pageState.sortDirection] : ""));
                this.priceTitleText.setText(formatText(this.priceHeader));
                this.nameTitleText.setText(formatText(this.nameHeader));

                this.changeSortArrow.setImageResource(AppUtil2.getDrawableId(getContext(),
                        this.sortConfig[2][this.pageState.sortDirection]));
                this.nameSortArrow.setImageResource(AppUtil2.getDrawableId(getContext(), "tztthirdpoint"));
                this.priceSortArrow.setImageResource(AppUtil2.getDrawableId(getContext(),
                        "tztthirdpoint"));

                // On page 1516, sortIndex 0, 1 and 2 map to sortType 0, 10 and 4. Other pages
                // always use 0.
                if (this.pageState.pageId == 1516) {
                    if (this.sortIndex == 0) {
                        this.pageState.sortType = 0;
                    } else if (this.sortIndex == 1) {
                        this.pageState.sortType = 10;
                    } else if (this.sortIndex == 2) {
                        this.pageState.sortType = 4;
                    }
                } else
                    this.pageState.sortType = 0;
            } else {
                return;
            }
            // A sortConfig code type of 2 overrides either header's sortType with 9, so this
            // check must come after both branches.
            if (AppUtil2.toInt(this.sortConfig[0][this.pageState.sortDirection]) == 2)
                this.pageState.sortType = 9;
            // pageState is fully updated before this request is made.
            createReq(false);
        }
    }
}
