/*
 * Runnable that shows a non-cancelable alert on AppManager.activity saying the file download
 * failed or the format is unsupported. FileOpener posts it through runOnUiThread.
 */
package com.zalravel.android.simple.download;

import android.app.AlertDialog;

import com.zalravel.android.simple.app.AppManager;

class ErrorDialogTask implements Runnable {

	final FileOpener owner;


	ErrorDialogTask(final FileOpener owner) {

		this.owner = owner;

	}


	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.activity);
		AppManager manager=AppManager.getInstance();
		builder.setTitle(
				manager.cachedPassword);
		builder.setMessage("文件下载失败或不支持的文件格式。");
		builder.setPositiveButton("确定",
				new DismissListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();

	}
}
