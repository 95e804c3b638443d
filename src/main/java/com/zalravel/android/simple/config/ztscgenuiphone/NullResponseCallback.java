/*
 * HTTP callback for the stock pool upload. Its success and failure handlers are both empty, so the
 * server's reply and any error are discarded. The owner reference is stored but never read.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NullResponseCallback extends RequestCallBack<String> {
    final CustomStockDeletePage owner;

    NullResponseCallback(CustomStockDeletePage owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
