/*
 * Handles the reply to LogActivity's QQ login request. On success it logs a login analytics event
 * labelled "QQ" and passes the body to handleLoginResponse; on failure it shows an error toast.
 */
package com.priridex.genius.ui.activity.login;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

class QqLoginCallback extends RequestCallBack<String> {
	final LogActivity activity;

	QqLoginCallback(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showErrorToast("登录失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		TCAgent.onEvent(activity, "Event_Login", "QQ");

		activity.handleLoginResponse(responseInfo.result);
	}
}
