/*
 * Receives the string result of an xUtils HTTP request for a ManageStockPage; onSuccess and
 * onFailure both have empty bodies, so neither outcome changes anything here.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StringRequestCallback extends RequestCallBack<String> {
    final ManageStockPage page;

    StringRequestCallback(ManageStockPage manageStockPage) {
        this.page = manageStockPage;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
    }

    @Override
    public void onFailure(HttpException error, String str) {
    }
}
