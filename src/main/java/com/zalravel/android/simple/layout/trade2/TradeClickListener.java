/*
 * Forwards taps on FundSubscribePage2 views to fillField with the arguments 1 and an empty string,
 * skipping null views and fast repeated taps reported by ClickGuard.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.tool.ClickGuard;

class TradeClickListener
    implements android.view.View.OnClickListener {

    final FundSubscribePage2 page;

    TradeClickListener(FundSubscribePage2 fundsubscribelayout2) {
        super();
		page = fundsubscribelayout2;
    }

    public void onClick(View view) {
        if (view == null)
            return;
        if ((view instanceof ClickGuard) && ((ClickGuard) view).isFastDoubleClick())
            return;
		page.fillField(view, 1, "");
    }
}
