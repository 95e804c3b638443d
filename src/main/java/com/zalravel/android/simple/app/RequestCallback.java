package com.zalravel.android.simple.app;

import com.lidroid.xutils.c.c_2;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;

/**
 * Both the success and the failure callbacks are empty, so the request's outcome is discarded.
 */
class RequestCallback extends d<String> {

	final AppManager controller;

	RequestCallback(AppManager controller) {
		this.controller = controller;
	}

	public void a(e<String> response) {
	}

	public void a(c_2 error, String message) {
	}
}
