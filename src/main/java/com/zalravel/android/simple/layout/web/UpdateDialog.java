/*
 * show() offers the download with two buttons. startDownload shows a 0–100 progress dialog and
 * runs ApkDownloadRunnable on a thread of its own, which shares this object's fields with
 * ProgressHandler. installApk passes the package file from external storage to the system
 * installer.
 */
package com.zalravel.android.simple.layout.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;

/**
 * Offers the new version found at an address, then downloads it with a progress bar
 * (ApkDownloadRunnable, ProgressHandler) and hands the package to the installer.
 */
public class UpdateDialog {
	Context context;
	String downloadUrl;
	int progress;
	boolean cancelled;
	ProgressBar progressBar;
	AlertDialog progressDialog;
	Handler handler = new ProgressHandler(this);

	public UpdateDialog(Context context, Object url) {
		this.context = context;
		// A null address becomes the empty string, so later code never holds null.
		this.downloadUrl = url == null ? "" : url.toString();
	}

	public void show() {
		new AlertDialog.Builder(context).setTitle("软件更新").setMessage("发现新版本，是否下载更新？")
				.setPositiveButton("下载", new ConfirmClickListener(this, downloadUrl))
				.setNegativeButton("以后再说", new DismissClickListener(this)).show();
	}

	public void startDownload(String url) {
		downloadUrl = url;
		// Reset on each start, so a cancel from an earlier run does not carry over.
		cancelled = false;
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressDialog = new AlertDialog.Builder(context).setTitle("正在下载").setView(progressBar)
				.setNegativeButton("取消", new CancelClickListener(this)).create();
		progressDialog.show();
		// The dialog and bar are set before the thread starts.
		new Thread(new ApkDownloadRunnable(this)).start();
	}

	void installApk() {
		File apk = new File(Environment.getExternalStorageDirectory(), "updatekhapk/kh.apk");
		// If there is no file, nothing opens.
		if (!apk.exists())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// The context need not be an Activity, and starting an activity from outside one needs a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
