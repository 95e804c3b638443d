/*
 * Handles taps on the name, latest-price and range column titles of UserStockListView. Each tap
 * records a sort column and direction in the owner's pageState and sends the list request again.
 * The tapped title gets an arrow, and the other two get the sort icon span back.
 * UserStockListView.setData then sends compactMode as AccountIndex and loadPending as Direction.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.base.RequestPacket;

class SortClickListener implements android.view.View.OnClickListener
{
    final UserStockListView owner;
    
    SortClickListener(UserStockListView page)
    {
        owner = page;
    }
    
    @Override
    public void onClick(View v)
    {
        if(v.getTag()!=null)
        {
            // Each tap flips loadPending between 0 and 1, even when the column changes. A value of
            // 1 shows a down arrow and 0 shows an up arrow.
            owner.pageState.loadPending = (owner.pageState.loadPending + 1) % 2;
            String s = v.getTag().toString();
            if(s.equals(UserStockListView.TAG_NAME))
            {
                owner.nameView.setText((new StringBuilder()).append(owner.nameTitle).append(owner.pageState.loadPending != 0 ? "\u2193" : "\u2191").toString());
                owner.priceView.setText(owner.makeTitleSpan(owner.latestPriceTitle));
                owner.rangeView.setText(owner.makeTitleSpan(owner.rangeTitle));
                owner.pageState.compactMode = 7;
            } else
            if(s.equals(UserStockListView.TAG_PRICE))
            {
                owner.priceView.setText((new StringBuilder()).append(owner.latestPriceTitle).append(owner.pageState.loadPending != 0 ? "\u2193" : "\u2191").toString());
                owner.nameView.setText(owner.makeTitleSpan(owner.nameTitle));
                owner.rangeView.setText(owner.makeTitleSpan(owner.rangeTitle));
                owner.pageState.compactMode = 8;
            } else
            if(s.equals(UserStockListView.TAG_CLOSE))
            {
                owner.rangeView.setText((new StringBuilder()).append(owner.rangeTitle).append(owner.pageState.loadPending != 0 ? "\u2193" : "\u2191").toString());
                owner.priceView.setText(owner.makeTitleSpan(owner.latestPriceTitle));
                owner.nameView.setText(owner.makeTitleSpan(owner.nameTitle));
                owner.pageState.compactMode = 0;
            } else
            {
                // Any other tag returns without sending a request, but the flip made above stays
                // in effect.
                return;
            }
            // Request 60 tagged USERSTOCK is sent at once, so the owner's setData builds the query
            // with the new sort state.
            RequestPacket req = new RequestPacket(60, 0, owner);
            req.requestTag = "USERSTOCK";
            req.immediate = true;
            req.send();
        }
    }
}
