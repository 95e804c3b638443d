/*
 * Answers a pending JavaScript dialog with confirm when the dialog's positive button is pressed,
 * and holds the result that press must settle.
 */
package com.zalravel.android.simple.tool;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener{

	final DialogWebChromeClient dialogWebChromeClient;
	private final JsResult result;

	ConfirmClickListener(DialogWebChromeClient dialogWebChromeClient, JsResult result) {
		this.dialogWebChromeClient = dialogWebChromeClient;
		this.result = result;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Confirming lets the waiting script resume, with confirm() in the page returning true.
		result.confirm();
	}

}
