/*
 * Dialog button handler that records an "Event_OpenApp" event through TCAgent. It then starts an
 * ApkDownloader with a fixed URL, title, button label and file name, and dismisses the dialog.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.content.DialogInterface;

import com.priridex.genius.util.ApkDownloader;
import com.tendcloud.tenddata.TCAgent;

class OpenAppClickListener implements DialogInterface.OnClickListener {

	final DynamicFragment fragment;

	OpenAppClickListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		TCAgent.onEvent(fragment.getActivity().getApplicationContext(), "Event_OpenApp", "YiKaiHu");
		new ApkDownloader(fragment.getActivity(), "https://203.0.113.10:9090/openaccount.apk", "易开户", "下载", "yikaihu.apk").start();
		dialogInterface.dismiss();
	}
}
