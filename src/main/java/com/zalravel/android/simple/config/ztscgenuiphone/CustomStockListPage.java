/*
 * A page type that adds nothing to TradeLoginLayout: its constructor passes the activity, view,
 * page id and page context straight to the superclass.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeLoginLayout;

public class CustomStockListPage extends TradeLoginLayout {
    public CustomStockListPage(Activity context, View v, int nPageId,
                               PageContext pContext) {
        super(context, v, nPageId, pContext);
    }
}
