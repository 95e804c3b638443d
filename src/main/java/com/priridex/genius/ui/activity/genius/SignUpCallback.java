package com.priridex.genius.ui.activity.genius;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any code other than "FAILURE" counts as success. An empty body shows nothing. Malformed JSON, or
 * a missing "code" or "message" key, is logged and shown as a failed sign-up.
 */
class SignUpCallback extends RequestCallBack<String> {
	final HisEventSignUpActivity activity;

	SignUpCallback(HisEventSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (!TextUtils.isEmpty(responseInfo.result)) {
			JSONObject obj;
			try {
				obj = new JSONObject(responseInfo.result);
				if ("FAILURE".equals(obj.getString("code"))) {
					if(!TextUtils.isEmpty(obj.getString("message"))){
						activity.showWarningToast(obj.getString("message"));
					}else{
						activity.showErrorToast("报名失败");
					}
				}else{
					activity.showSuccessToast("报名成功");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showErrorToast("报名失败");
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showErrorToast("报名失败");
	}
}
