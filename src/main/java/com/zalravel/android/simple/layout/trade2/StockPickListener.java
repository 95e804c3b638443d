/*
 * Passes the index of the tapped item in the stock picker dialog to FundSubscribePage.selectStock,
 * which ignores out-of-range indexes.
 */
package com.zalravel.android.simple.layout.trade2;

import android.content.DialogInterface;

class StockPickListener
    implements android.content.DialogInterface.OnClickListener
{

    final FundSubscribePage page;

    StockPickListener(FundSubscribePage fundsubscribepage)
    {
        page = fundsubscribepage;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        page.selectStock(i);
    }
}
