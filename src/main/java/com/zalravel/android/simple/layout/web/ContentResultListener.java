package com.zalravel.android.simple.layout.web;

import android.webkit.ValueCallback;

/**
 * Keeps the script the page names in its "GoBackOnLoad" field (read as a JSON string), to run
 * when the page is shown again.
 */
class ContentResultListener implements ValueCallback<String> {
	final ContentTouchListener owner;

	ContentResultListener(ContentTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveValue(String value) {
		if (value != null && value.length() > 1 && value.startsWith("\""))
			owner.page.webView.setGoBackOnLoadMethod(value.substring(1, value.length() - 1).replace("\\\"", "\""));
	}
}
