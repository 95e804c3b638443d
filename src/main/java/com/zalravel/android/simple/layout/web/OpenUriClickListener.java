/*
 * When a dialog button is pressed, parses the stored URL and starts an ACTION_VIEW intent from
 * AppManager.activity, so the system opens it with a matching app.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalravel.android.simple.app.AppManager;

class OpenUriClickListener implements android.content.DialogInterface.OnClickListener {
	private final String url;

	OpenUriClickListener(String urlStr) {
		this.url = urlStr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(this.url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		AppManager.activity.startActivity(it);
	}
}
