/*
 * Static logging front for android.util.Log. Each level method drops the message when
 * AppManager.isPubMissing() is true or enabled is false, and otherwise passes it to the matching
 * Log level. Error messages get an hour:minute prefix, and log, error and v just forward to debug,
 * errorWithTime and verbose. stackTraceOf turns a throwable into text for use as a message.
 */
package com.zalravel.android.simple.tool;

import android.util.Log;

import com.zalravel.android.simple.app.AppManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 日志管理
 **/
public final class TztLog {
	/**
	 * Global switch checked on every call; setting it false silences all levels at once.
	 */
	public static boolean enabled = true;

	public static String prefix = "";

	public static void errorWithTime(String tag, String msg) {
		if (AppManager.isPubMissing()) {
			return;
		}
		if (!enabled) {
			return;
		}
		Date d = new Date();
		StringBuffer sb = new StringBuffer();
		// Hours and minutes are not zero-padded, so 9:05 prints as [9:5]. No space separates the
		// prefix from the message.
		sb.append("[").append(d.getHours()).append(":").append(d.getMinutes())
				.append("]").append(msg);
		Log.e(tag, sb.toString());
	}

	public static String stackTraceOf(Throwable e) {
		// A null throwable yields an empty string, so callers can append the result without a null
		// check.
		if (e == null)
			return "";

		StringWriter sink = new StringWriter();
		// Writes the same trace printStackTrace would print, including any causes, into the string
		// buffer.
		e.printStackTrace(new PrintWriter(sink));
		return sink.toString();
	}

	public static void info(String tag, String msg) {
		if (AppManager.isPubMissing()) {
			return;
		}
		if (!enabled) {
			return;
		}
		Log.i(tag, msg);
	}

	public static void warning(String tag, String msg) {
		if (AppManager.isPubMissing()) {
			return;
		}
		if (!enabled) {
			return;
		}
		Log.w(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (AppManager.isPubMissing()) {
			return;
		}
		if (!enabled) {
			return;
		}
		Log.d(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		if (AppManager.isPubMissing()) {
			return;
		}
		if (!enabled) {
			return;
		}
		Log.v(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void error(String tag, String msg) {
		errorWithTime(tag, msg);
	}

	public static void v(String tag, String msg) {
		verbose(tag, msg);
	}

}
