/*
 * Handles the reply to a sign-up request sent from CommunityProDetailActivity. The loading
 * indicator is hidden first in both outcomes. The JSON "code" field then chooses between a success
 * toast with an analytics event and a warning that shows the server's "message".
 */
package com.priridex.genius.ui.activity.promotion;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;

class ApplyCallback extends RequestCallBack<String> {
	final CommunityProDetailActivity activity;

	ApplyCallback(CommunityProDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showErrorToast("报名失败!");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// optString returns an empty string when "code" is absent, so a missing code goes to
			// the warning branch instead of throwing.
			String code = json.optString("code");
			if (code.equals("SUCCESS")) {
				TCAgent.onEvent(activity, "Event_ApplyActivity");
				activity.showSuccessToast("报名成功!");
			} else {
				String message = json.optString("message");
				activity.showWarningToast(message);
			}
		} catch (Exception e) {
			// an unparsable response is reported as a failed sign-up
			activity.showErrorToast("报名失败!");
		}
	}
}
