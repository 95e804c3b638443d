/*
 * Dialog button handler that answers a JavaScript prompt with the EditText's text, which becomes
 * prompt()'s return value in the page.
 */
package com.zalravel.android.simple.tool;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptConfirmListener implements DialogInterface.OnClickListener
{
	
	private final JsPromptResult result;
	
	private final EditText input;

	final DialogWebChromeClient owner;

	PromptConfirmListener(DialogWebChromeClient dialogwebchromeclient, JsPromptResult jsPromptResult, EditText editText)
	{
		owner = dialogwebchromeclient;
		result = jsPromptResult;
		input = editText;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// The text is read at click time, so edits made up to the click are included.
		result.confirm(input.getText().toString());
	}
	
}
