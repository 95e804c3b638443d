/*
 * Handles taps on the stock code field of FundSubscribePage by showing the picker when options
 * exist, and otherwise requesting the holdings grid first.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.tool.ClickGuard;

class SubmitClickListener implements android.view.View.OnClickListener
{

    final FundSubscribePage page;

    SubmitClickListener(FundSubscribePage fundsubscribelayout)
    {
        page = fundsubscribelayout;
    }

    public void onClick(View view)
    {
        // Taps are ignored while a send is in progress and when ClickGuard reports a fast double
        // tap.
        if(page.m_bHaveSending)
            return;
        if((view instanceof ClickGuard) && ((ClickGuard)view).isFastDoubleClick())
            return;
        // pendingStockPick makes createReq send the grid query, and doDealAfterGetData opens the
        // picker when that reply arrives.
        if(page.stockOptions == null || page.stockOptions.length < 1)
        {
            page.pendingStockPick = true;
            page.createReq(false);
        } else
        {
            page.showStockPicker();
        }
    }
}
