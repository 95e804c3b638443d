/*
 * Creates and shows the download progress dialog, storing it in the owner so doDealAfterGetData
 * can later dismiss it.
 */
package com.zalravel.android.simple.layout.web;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
	final FileDownloadView owner;

	ShowProgressRunnable(FileDownloadView owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.progressDialog=new ProgressDialog(owner.context);
		owner.progressDialog.setMessage("正在下载文件");
		owner.progressDialog.show();

	}
	
}
