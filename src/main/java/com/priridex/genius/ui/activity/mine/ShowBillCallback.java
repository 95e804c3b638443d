/*
 * HTTP callback for the bill-sharing request of AgreeBillActivity. A JSON body whose "code" is
 * "SUCCESS" logs a TCAgent event, shows a success toast and finishes that activity; a transport
 * failure shows an error toast.
 */
package com.priridex.genius.ui.activity.mine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;

class ShowBillCallback extends RequestCallBack<String> {
    final AgreeBillActivity activity;
    ShowBillCallback(AgreeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(
                    responseInfo.result);
            // Any other code leaves the screen open with no message; a body that is not JSON or
            // has no "code" lands in the catch and is only logged.
            if (jo.getString("code")
                    .equals("SUCCESS")) {
                TCAgent.onEvent(activity, "Event_ShowBill", "YES");
                activity.showSuccessToast("晒单成功");
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showErrorToast("晒单失败");
    }

}
