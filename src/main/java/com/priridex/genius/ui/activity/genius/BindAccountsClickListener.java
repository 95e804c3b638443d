/*
 * Dialog button handler that opens BindAccountsActivity from the held sign-up activity, whichever
 * button was pressed.
 */
package com.priridex.genius.ui.activity.genius;

import android.content.DialogInterface;
import android.content.Intent;

import com.priridex.genius.ui.activity.mine.BindAccountsActivity;

class BindAccountsClickListener implements DialogInterface.OnClickListener {
	final HisEventSignUpActivity activity;

	BindAccountsClickListener(HisEventSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The intent is built with the application context but started from the activity itself.
		Intent intent = new Intent(activity.getApplicationContext(),
				BindAccountsActivity.class);
		activity.startActivity(intent);
	}
}
