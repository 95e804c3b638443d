/*
 * Handles the reply to an unbind-account request. After the loading indicator closes, a SUCCESS
 * code logs an analytics event, stores the customer type MOBILE, returns result 102 and closes the
 * screen. Empty bodies, parse errors and network failures show a generic failure toast.
 */
package com.priridex.genius.ui.activity.mine;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

class UnbindCallback extends RequestCallBack<String> {
	final UnbindActivity activity;

	UnbindCallback(UnbindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		if (TextUtils.isEmpty(responseInfo.result)) {
			activity.showErrorToast("解绑资金帐号失败");
		} else {
			try {
				JSONObject json = new JSONObject(responseInfo.result);
				if (json.getString("code").equals("SUCCESS")) {
					TCAgent.onEvent(activity, "Event_BindAccount", "Relieve");
					activity.showSuccessToast("成功解绑资金帐号");
					PrefsHelper.putValue(activity.getApplicationContext(),
							PrefKeys.CUSTOMER_TYPE_KEY, "MOBILE");
					activity.setResult(102);
					activity.finish();
				} else {
					String message = json.getString("message");
					// A message that is empty or the literal text null falls back to the generic
					// toast, since getString turns a JSON null into that text.
					if (TextUtils.isEmpty(message)
							|| "null".equals(message)) {
						activity.showErrorToast("解绑资金帐号失败");
					} else {
						activity.showErrorToast(json.getString("message"));
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				activity.showErrorToast("解绑资金帐号失败");
			}
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showErrorToast("解绑资金帐号失败");
	}

}
