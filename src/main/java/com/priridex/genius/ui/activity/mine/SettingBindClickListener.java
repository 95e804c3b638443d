/*
 * Dialog button listener on the settings screen that opens BindAccountsActivity with request code
 * 103, the value BindAccountsCallback returns after a successful bind.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;

class SettingBindClickListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingBindClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
				BindAccountsActivity.class);
		activity.startActivityForResult(intent, 103);
	}
}
