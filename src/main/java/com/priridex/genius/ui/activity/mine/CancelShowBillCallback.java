/*
 * Handles the reply to a cancel-show-bill request. The loading indicator is closed first. A
 * SUCCESS code then shows a notice, logs an analytics event, returns result 101 and closes the
 * screen.
 */
package com.priridex.genius.ui.activity.mine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

class CancelShowBillCallback extends RequestCallBack<String> {

	final CancleShowBillActivity activity;

	CancelShowBillCallback(CancleShowBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		activity.dismissLoading();
		JSONObject json;
		try {
			json = new JSONObject(t.result);
			if (json.getString("code").equals("SUCCESS")) {
				activity.showWarningToast("取消晒单成功");
				TCAgent.onEvent(activity, "Event_ShowBill", "NO");
				activity.setResult(101);
				activity.finish();
			} else {
				// On a non-SUCCESS code, the server's message field is shown as is. If that field
				// is absent, getString throws and the catch shows the generic failure text
				// instead.
				String message = json.getString("message");
				activity.showErrorToast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showErrorToast("取消晒单失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showErrorToast("取消晒单失败");
	}

}
