/*
 * Dialog button listener that starts an app upgrade. It shows the upgrading state and reads the
 * download link saved in preferences. It then starts an ApkDownloader that saves the package as
 * genius.apk, passing it the app name and version-update strings. Once the download has started,
 * goHome is called.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.DialogInterface;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.ApkDownloader;
import com.priridex.genius.util.PrefsHelper;

class SettingUpdateClickListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingUpdateClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showUpgrading();
		String url = PrefsHelper.getString(activity.getApplicationContext(),
				PrefKeys.VERSION_LINK_KEY);
		// If starting the download fails, the upgrading state is closed, the user is told and goHome
		// is skipped.
		try {
			new ApkDownloader(activity.getApplicationContext(), url,
					activity.getString(R.string.app_name), activity
							.getString(R.string.version_update), "genius.apk")
					.start();
		} catch (Exception e) {
			e.printStackTrace();
			activity.dismissLoading();
			activity.showErrorToast("升级失败");
			return;
		}
		activity.goHome();
	}
}
