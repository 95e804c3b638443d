/*
 * Finishes WelcomeActivity when the update dialog's negative button is pressed, so declining the
 * update leaves the app.
 */
package com.priridex.genius.ui.activity.login;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	ExitClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
