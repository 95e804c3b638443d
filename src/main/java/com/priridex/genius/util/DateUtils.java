/*
 * Formats epoch-millisecond timestamps as text through two shared patterns, date-time and
 * date-only; every convenience method funnels into format, and the now variants read the system
 * clock first.
 */
package com.priridex.genius.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * Throwing here stops even reflective instantiation from producing an instance.
	 */
	private DateUtils() {
		throw new AssertionError();
	}

	public static String format(long timestamp, SimpleDateFormat format) {
		return format.format(new Date(timestamp));
	}

	public static String formatTimestamp(long timestamp) {
		return format(timestamp, DATE_TIME_FORMAT);
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	public static String currentDateTime() {
		return formatTimestamp(now());
	}

	public static String formatNow(SimpleDateFormat df) {
		return format(now(), df);
	}
}
