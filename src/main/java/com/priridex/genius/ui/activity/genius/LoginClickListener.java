/*
 * Positive-button handler of the login prompt that opens LogActivity and then finishes
 * YieldActivity, so leaving the login screen does not return to the list.
 */
package com.priridex.genius.ui.activity.genius;

import android.content.DialogInterface;
import android.content.Intent;

import com.priridex.genius.ui.activity.login.LogActivity;

class LoginClickListener implements DialogInterface.OnClickListener {
	final YieldActivity activity;

	LoginClickListener(YieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LogActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
