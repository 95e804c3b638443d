/*
 * xUtils HTTP callback for string responses whose success and failure handlers are both empty, so
 * a request using it has no effect on completion; it holds a reference to the controller.
 */
package com.zalravel.android.simple.app;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RequestCallback extends RequestCallBack<String> {

	final AppManager controller;

	RequestCallback(AppManager controller) {
		this.controller = controller;
	}

	public void onSuccess(ResponseInfo<String> response) {
	}

	public void onFailure(HttpException error, String message) {
	}
}
