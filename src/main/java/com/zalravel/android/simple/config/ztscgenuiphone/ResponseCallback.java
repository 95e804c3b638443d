/*
 * HTTP callback tied to a StockInfoPage. On success it parses the body as JSON and passes the raw
 * text to StockInfoPage.dispatchStockInfo only when the code field equals SUCCESS.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class ResponseCallback extends RequestCallBack<String> {
    final StockInfoPage owner;

    ResponseCallback(StockInfoPage owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject node = new JSONObject(responseInfo.result);
            // optString does not throw on a missing code field; such a reply simply fails the
            // equals check and is not dispatched.
            String successCode = node.optString("code");
            if (successCode != null && successCode.equals("SUCCESS")) {
                StockInfoPage.dispatchStockInfo(owner, responseInfo.result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
