package com.zalravel.android.simple.tool;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final DialogWebChromeClient dialogWebChromeClient;

	DialogCancelListener(DialogWebChromeClient dialogWebChromeClient) {
		this.dialogWebChromeClient = dialogWebChromeClient;
	}

	/**
	 * Takes no action on cancel; this listener holds no JsResult to resolve.
	 */
	public void onCancel(DialogInterface dialog) {
	}
}
