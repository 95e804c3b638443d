/*
 * Runs WelcomeActivity's network and version check again when the retry button of its error dialog
 * is pressed.
 */
package com.priridex.genius.ui.activity.login;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	RetryClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The check may fail again and show a new error dialog, so the user can retry any number
		// of times.
		activity.startVersionCheck();
	}

}
