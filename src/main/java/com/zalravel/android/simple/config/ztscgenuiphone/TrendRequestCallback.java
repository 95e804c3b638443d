/*
 * Handles the reply to a vote sent by StockInfoPage.requestTrend. On a SUCCESS code the raw body
 * goes to dispatchStockInfo, which parses it again to show the counts. Failures leave the bar
 * unchanged.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class TrendRequestCallback extends RequestCallBack<String> {
    TrendRequestCallback(StockInfoPage stockInfoPage) {
        this.owner = stockInfoPage;
    }

    final StockInfoPage owner;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // A parse error is caught and printed, and the counts keep their current values.
            JSONObject json = new JSONObject(responseInfo.result);
            String code = json.optString("code");
            if ((code != null) && (code.equals("SUCCESS"))) {
                StockInfoPage.dispatchStockInfo(owner, responseInfo.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures are ignored, so the vote counts keep their last values.
     */
    @Override
    public void onFailure(HttpException ex, String msg) {

    }
}
