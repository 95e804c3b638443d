package com.zalravel.android.simple.app;

import app.link.ParamMap;
import app.link.ResponseListener;

/**
 * The answer of the trade account check (41081) MainActivity sends on resume: an account the
 * server no longer accepts is logged out, with the server's message.
 */
class AccountCallback implements ResponseListener {
	final MainActivity activity;

	AccountCallback(MainActivity activity) {
		this.activity = activity;
	}

	public void onError(Object source, ParamMap sent, String message) {
	}

	public void onResponse(Object source, ParamMap sent, ParamMap received) {
		if (received.getInt("ErrorNo", -1) >= 0) {
			return;
		}
		final String message = received.getString("ErrorMessage", "");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.appState.onAccountLogout(2128, null, 941, false);
				activity.appState.showToast(message);
			}
		});
	}
}
