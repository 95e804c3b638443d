/*
 * Crash handler that must be set up by init before any crash. init stores the context that
 * saveReport uses and chains in front of the previous default handler. For an uncaught exception
 * saveReport builds the report text, logs it and writes it, a CrashToastThread is started, and the
 * crashing thread waits before killing the process.
 */
package com.priridex.genius.ui.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's crash handler: an uncaught exception is written with the version and device to
 * crash/crash-TIME.log under the app's files, a toast tells the user, and the process ends.
 */
public class ConfigStatus implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	/**
	 * Eagerly built single instance; the private constructor keeps any other from being made.
	 */
	private static final ConfigStatus INSTANCE = new ConfigStatus();

	Context context;
	/**
	 * The handler in place before init. It is called only when uncaughtException receives a null
	 * throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private ConfigStatus() {
	}

	public static ConfigStatus getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// The old handler is read before this object replaces it. The reverse order would save
		// this handler itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (ex == null && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
			return;
		}
		saveReport(ex);
		// The toast runs on a thread of its own while this one waits 2000 ms, giving it time to
		// appear before killProcess ends everything.
		new CrashToastThread(this).start();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			Log.e(TAG, "interrupted", e);
		}
		Process.killProcess(Process.myPid());
	}

	/** The report file, or null when it could not be written. */
	File saveReport(Throwable ex) {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		try {
			// Any failure to look up the version prints version unknown instead of stopping the
			// report.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			out.println("versionName=" + info.versionName + " versionCode=" + info.versionCode);
		} catch (Exception e) {
			out.println("version unknown");
		}
		out.println("device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
		// With a null throwable the report holds only the version and device lines.
		if (ex != null) {
			ex.printStackTrace(out);
		}
		out.flush();
		// The whole report also goes to logcat, so the text is kept even when the file write
		// fails.
		Log.e(TAG, text.toString());
		File dir = new File(context.getFilesDir(), "crash");
		// One file per crash, named by the millisecond clock, so reports do not overwrite each
		// other.
		File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
		try {
			// The result of mkdirs is not checked. If the folder cannot be made, FileWriter throws
			// and the catch returns null.
			dir.mkdirs();
			FileWriter writer = new FileWriter(file);
			try {
				writer.write(text.toString());
			} finally {
				// close in finally releases the file handle even when write throws.
				writer.close();
			}
			return file;
		} catch (Exception e) {
			Log.e(TAG, "report not written", e);
			return null;
		}
	}
}
