/*
 * Dialog button handler for MineFragment that records an analytics event through TCAgent. It then
 * starts an ApkDownloader for a fixed APK address and file name, and finally dismisses the dialog.
 */
package com.priridex.genius.ui.fragment;

import android.content.DialogInterface;

import com.priridex.genius.util.ApkDownloader;
import com.tendcloud.tenddata.TCAgent;

class DownloadAppListener implements DialogInterface.OnClickListener {
  final MineFragment	fragment;

  DownloadAppListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TCAgent.onEvent(fragment.getActivity(), "Event_OpenApp", "YiKaiHu");
    new ApkDownloader(fragment.getActivity(),
        "https://203.0.113.10:9090/kh.apk", "易开户", "下载", "yikaihu.apk")
        .start();
    dialog.dismiss();
  }
}
