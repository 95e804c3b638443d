/*
 * Queues one APK download with the system DownloadManager, saving into the public Downloads
 * folder. The title and description appear in the download notification, which stays visible after
 * completion. start returns the download id and also stores it in preferences under
 * APK_DOWNLOAD_ID_KEY, so the id can be read back after this object is gone.
 */
package com.priridex.genius.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.priridex.genius.config.PrefKeys;

/**
 * Hands an APK download to the system's DownloadManager and keeps its id under
 * PrefKeys.APK_DOWNLOAD_ID_KEY.
 */
public class ApkDownloader {

	private final Context context;
	private final String url;
	private final String title;
	private final String description;
	private final String fileName;

	public ApkDownloader(Context context, String url, String title, String description, String fileName) {
		this.context = context;
		this.url = url;
		this.title = title;
		this.description = description;
		this.fileName = fileName;
	}

	public long start() {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title);
		request.setDescription(description);
		// The APK MIME type is stored with the download and is used when the finished file is
		// opened.
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		// enqueue returns at once, and the transfer runs in the system service.
		long id = manager.enqueue(request);
		PrefsHelper.putValue(context, PrefKeys.APK_DOWNLOAD_ID_KEY, id);
		return id;
	}
}
