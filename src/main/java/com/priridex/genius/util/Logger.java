/*
 * Static wrapper over android.util.Log. Each logging method returns -1 without logging when
 * enabled is false, and otherwise returns Log's own result. Overloads differ in where the tag
 * comes from: the shared default, an explicit string or an object's runtime class name. They also
 * differ in how the message is built.
 */
package com.priridex.genius.util;

import android.util.Log;

/***
 * 提供程序员测试与调试用的日志功能,通过enabled全局变量来控制。
 * 本日志工具类支持多种方式的输入参数，我们称之为定制API，方便程序员输出日志提示。
 * 
 * 发行版本时强烈建议将enabled变量设为false。
 */
public final class Logger {

	private Logger() {
	}

	/**
	 * 总开关，设为false关闭Log（APK发布前请务必设为false）
	 */
	public static boolean enabled = true;

	/**
	 * This default tag is used only by the two single-argument info methods, and setTag changes it
	 * for every caller.
	 */
	private static String tag = "CiscGenius";

	/**
	 * 设置TAG [参数：String tag]
	 */
	public static void setTag(String tag) {
		Logger.tag = tag;
	}

	/**
	 * A null message returns -1 and never reaches Log; any other object is logged through its
	 * toString. A String argument resolves to the more specific overload below.
	 */
	public static int info(Object msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.i(tag, msg
				.toString()));
	}

	public static int info(String msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.i(tag, msg));
	}

	/**
	 * 输出Log [参数：String tag, String msg]
	 */
	public static int verbose(String tag, String msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.v(tag, msg));
	}

	public static int debug(String tag, String msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.d(tag, msg));
	}

	public static int info(String tag, String msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.i(tag, msg));
	}

	public static int warn(String tag, String msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.w(tag, msg));
	}

	public static int error(String tag, String msg) {
		return ((enabled == false || msg == null) ? (-1) : Log.e(tag, msg));
	}

	/**
	 * A call such as info("Net", "a", "b") lands here and logs "ab", while two-String calls
	 * resolve to the String overloads above. There is no null check here; null elements are
	 * skipped by concat.
	 */
	public static int verbose(String tag, Object... objs) {
		return ((enabled == false) ? (-1) : Log.v(tag, concat(objs)));
	}

	public static int debug(String tag, Object... objs) {
		return ((enabled == false) ? (-1) : Log.d(tag, concat(objs)));
	}

	public static int info(String tag, Object... objs) {
		return ((enabled == false) ? (-1) : Log.i(tag, concat(objs)));
	}

	public static int warn(String tag, Object... objs) {
		return ((enabled == false) ? (-1) : Log.w(tag, concat(objs)));
	}

	public static int error(String tag, Object... objs) {
		return ((enabled == false) ? (-1) : Log.e(tag, concat(objs)));
	}

	/**
	 * Returns "" for a null or empty array; concat("code=", 200, null) gives "code=200".
	 */
	private static String concat(Object... objs) {
		if (objs != null && objs.length > 0) {
			StringBuilder buff = new StringBuilder();
			for (Object obj : objs) {
				if (objs != null && obj != null) {
					buff.append(obj.toString());
				}
			}
			return buff.toString();
		}
		return "";
	}

	/**
	 * With a Throwable, Log also records its stack trace, and a null msg still suppresses the
	 * call.
	 */
	public static int verbose(String tag, String msg, Throwable tr) {
		return ((enabled == false || msg == null) ? (-1) : Log.v(tag, msg, tr));
	}

	public static int debug(String tag, String msg, Throwable tr) {
		return ((enabled == false || msg == null) ? (-1) : Log.d(tag, msg, tr));
	}

	public static int info(String tag, String msg, Throwable tr) {
		return ((enabled == false || msg == null) ? (-1) : Log.i(tag, msg, tr));
	}

	public static int warn(String tag, String msg, Throwable tr) {
		return ((enabled == false || msg == null) ? (-1) : Log.w(tag, msg, tr));
	}

	public static int error(String tag, String msg, Throwable tr) {
		return ((enabled == false || msg == null) ? (-1) : Log.e(tag, msg, tr));
	}

	/**
	 * The tag is the simple name of the object's runtime class, so passing a MainActivity instance
	 * tags with "MainActivity". msg is not null-checked here, and a String first argument resolves
	 * to the String-tag overloads instead.
	 */
	public static int verbose(Object clazz, String msg) {
		return ((enabled == false) ? (-1) : Log.v(clazz.getClass()
				.getSimpleName(), msg));
	}

	public static int debug(Object clazz, String msg) {
		return ((enabled == false) ? (-1) : Log.d(clazz.getClass()
				.getSimpleName(), msg));
	}

	public static int info(Object clazz, String msg) {
		return ((enabled == false) ? (-1) : Log.i(clazz.getClass()
				.getSimpleName(), msg));
	}

	public static int warn(Object clazz, String msg) {
		return ((enabled == false) ? (-1) : Log.w(clazz.getClass()
				.getSimpleName(), msg));
	}

	public static int error(Object clazz, String msg) {
		return ((enabled == false) ? (-1) : Log.e(clazz.getClass()
				.getSimpleName(), msg));
	}

}
