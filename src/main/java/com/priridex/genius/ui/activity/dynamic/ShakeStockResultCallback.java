/*
 * Handles the response to the shake result request. The loading indicator is hidden on any
 * outcome, and only a body whose code field is exactly SUCCESS is passed whole to updateVotes.
 */
package com.priridex.genius.ui.activity.dynamic;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class ShakeStockResultCallback extends RequestCallBack<String> {
    final StockShakeActivity activity;

    ShakeStockResultCallback(StockShakeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();
        try {
            JSONObject obj = new JSONObject(responseInfo.result);
            // optString returns an empty string for a missing code, so such a body fails the
            // equals test and is ignored.
            String code = obj.optString("code");
            if (code != null && code.equals("SUCCESS")) {
                activity.updateVotes(responseInfo.result);
            }
        } catch (Exception e) {
            // Malformed JSON is printed and otherwise ignored, leaving the votes unchanged.
            e.printStackTrace();
        }
    }
}
