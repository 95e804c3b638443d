package com.zalravel.android.simple.tool;

import android.content.DialogInterface;
import android.webkit.JsResult;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final DialogWebChromeClient dialogWebChromeClient;
	private final JsResult result;

	DialogCancelListener(DialogWebChromeClient dialogWebChromeClient, JsResult result) {
		this.dialogWebChromeClient = dialogWebChromeClient;
		this.result = result;
	}

	/**
	 * A dialog cancelled (e.g. by a touch outside it) answers the page as its cancel button does.
	 */
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
