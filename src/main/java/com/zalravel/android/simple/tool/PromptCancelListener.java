/*
 * Dialog button handler that cancels a JavaScript prompt, so prompt() in the page returns null.
 */
package com.zalravel.android.simple.tool;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptCancelListener implements DialogInterface.OnClickListener
{
	
	private final JsPromptResult result;

	final DialogWebChromeClient owner;

	PromptCancelListener(DialogWebChromeClient dialogwebchromeclient, JsPromptResult jsPromptResult)
	{
		owner = dialogwebchromeclient;
		result = jsPromptResult;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		result.cancel();
	}
	
}
