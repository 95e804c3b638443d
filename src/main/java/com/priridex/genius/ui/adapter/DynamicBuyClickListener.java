/*
 * Reacts to a tap on a stock name. It reads the stock code from the view's tag and passes a
 * CRLF-separated key=value block with key 10013 to NotifyDispatcher, together with the adapter's
 * message sink and context.
 */
package com.priridex.genius.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.account.store.NotifyDispatcher;

/**
 * 股票名称点击监听
 * 
 */
class DynamicBuyClickListener implements View.OnClickListener {
    final DynamicIndexAdapter adapter;

    DynamicBuyClickListener(DynamicIndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String stockCode = (String) v.getTag();
        String buffer = "key=10013\r\n" + "stockCode=" + stockCode + "\r\n";
        NotifyDispatcher.handleNotifyData(buffer, adapter.listener, (Activity) adapter.context);
    }
}
