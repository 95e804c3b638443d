/*
 * Key listener shared by the web dialogs; it consumes every key event.
 */
package com.zalravel.android.simple.tool;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener{

	final DialogWebChromeClient dialogWebChromeClient;

	DialogKeyListener(DialogWebChromeClient dialogWebChromeClient) {
		this.dialogWebChromeClient = dialogWebChromeClient;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true marks each key, back included, as handled, so no key can dismiss or
		// cancel the dialog.
		return true;
	}

}
