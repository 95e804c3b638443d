/*
 * Handles the login reply for DuplicateNickNameActivity. It dismisses the loading indicator, logs
 * an analytics event and passes the body to the activity's handleLoginResponse; on failure it
 * shows a warning toast.
 */
package com.priridex.genius.ui.activity.login;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

class DuplicateNickNameCallback extends RequestCallBack<String> {

	final DuplicateNickNameActivity activity;

	DuplicateNickNameCallback(DuplicateNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showWarningToast("登录失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		// The event label is column 2 of the thirdPartLoginConfig row chosen by thirdPartType, so
		// both indices must be in range.
		TCAgent.onEvent(activity, "Event_Login",
				activity.thirdPartLoginConfig[activity.thirdPartType][2]);

		activity.handleLoginResponse(responseInfo.result);
	}

}
