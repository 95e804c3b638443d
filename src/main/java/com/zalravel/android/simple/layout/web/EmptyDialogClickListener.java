/*
 * Dialog button listener whose handler does nothing, for buttons that need no action.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
