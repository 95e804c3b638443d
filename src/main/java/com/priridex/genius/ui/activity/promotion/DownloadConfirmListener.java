/*
 * Handles the positive button of the download prompt. It records an analytics event, starts
 * downloading the app package to a file named zzt.apk, and closes the dialog.
 */
package com.priridex.genius.ui.activity.promotion;

import android.content.DialogInterface;

import com.priridex.genius.util.ApkDownloader;
import com.tendcloud.tenddata.TCAgent;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final CommunityProIngActivity activity;

	DownloadConfirmListener(CommunityProIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TCAgent.onEvent(activity, "Event_OpenApp", "ZhangZhongTou");
		// The downloader gets the application context rather than the activity, so it keeps no
		// reference to this screen.
		ApkDownloader downloader = new ApkDownloader(
				activity.getApplicationContext(),
				"https://downloads.example/web001/zhangzhongtou/zzt.apk", "掌中投", "下载",
				"zzt.apk");
		downloader.start();
		dialog.dismiss();
	}
}
