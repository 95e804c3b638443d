/*
 * Answers a pending JavaScript dialog with cancel when the dialog's button is pressed; it also
 * stores the chrome client that created it.
 */
package com.zalravel.android.simple.tool;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener{

	final DialogWebChromeClient dialogWebChromeClient;
	private final JsResult result;

	CancelClickListener(DialogWebChromeClient dialogWebChromeClient, JsResult result) {
		this.dialogWebChromeClient = dialogWebChromeClient;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Cancelling tells the page the user declined, so a waiting confirm() returns false and a
		// prompt() returns null.
		result.cancel();
	}
}
