/*
 * HTTP callback for the event-details request of HisEventSignUpActivity: it parses the body into
 * EventDetailsModel and passes the data to showDetail only when the code is "SUCCESS".
 */
package com.priridex.genius.ui.activity.genius;

import com.priridex.genius.entity.genius.EventDetailsModel;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EventDetailsCallback extends RequestCallBack<String> {
	final HisEventSignUpActivity activity;

	EventDetailsCallback(HisEventSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		EventDetailsModel model = JsonUtils.fromJson(responseInfo.result,EventDetailsModel.class);
		// A null code or any other code leaves the screen unchanged.
		if ("SUCCESS".equals(model.getCode())) {
			activity.showDetail(model.getData());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
