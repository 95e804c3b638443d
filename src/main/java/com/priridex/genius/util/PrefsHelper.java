/*
 * Reads and writes app settings in one private SharedPreferences file named by PREF_NAME. putValue
 * picks a typed setter by the value's runtime class and writes synchronously with commit. The
 * getters return fixed defaults for missing keys, and the named helpers read specific PrefKeys
 * entries from the same file.
 */
package com.priridex.genius.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.priridex.genius.config.PrefKeys;

public class PrefsHelper {
	private static final String PREF_NAME = "CsicGenius";

	/**
	 * Only Boolean, String, Integer and Long are stored; a null context, a null value or any other
	 * type writes nothing, and exceptions are caught and dropped, so the caller cannot tell
	 * whether the write happened.
	 */
	public static void putValue(Context context, String key, Object value) {
		try {
			if (context != null) {
				SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
						Context.MODE_PRIVATE);
				if (value instanceof Boolean) {
					sp.edit().putBoolean(key, (Boolean) value).commit();
				} else if (value instanceof String) {
					sp.edit().putString(key, (String) value).commit();
				} else if (value instanceof Integer) {
					sp.edit().putInt(key, (Integer) value).commit();
				} else if (value instanceof Long) {
					sp.edit().putLong(key, (Long) value).commit();
				}
			}
		} catch (Exception e) {

		}
	}

	public static String getString(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		// Missing keys read as "", false, 0 and -1 in these four getters, so a stored value equal
		// to its default cannot be told apart from an absent key.
		return sp.getString(key, "");
	}

	public static Boolean getBoolean(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

	public static Integer getInt(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getInt(key, 0);
	}

	public static Long getLong(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getLong(key, -1);
	}

	/**
	 * 删除特定的设置
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            key值
	 * @return result
	 */
	public static boolean remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove(key);
		// commit writes synchronously and its result is returned; false means the removal was not
		// persisted.
		return editor.commit();
	}

	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Removes every key in this file, including the cookie and user id read below.
		editor.clear().commit();
	}

	public static String getStoredCookie(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getString(PrefKeys.cookieKey, "");
	}

	public static String getStoredUserId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getString(PrefKeys.USER_ID_KEY, "");
	}

	public static boolean isTempUser(Context context) {
		return getBoolean(context, PrefKeys.IS_TEMP_KEY);
	}

	public static int getStoredAttentionCount(Context context) {
		// The Integer from getInt is unboxed here; a missing count reads as 0.
		return getInt(context, PrefKeys.ATTENTION_COUNT_KEY);
	}

	public static String getStoredCustomerType(Context context) {
		return getString(context, PrefKeys.CUSTOMER_TYPE_KEY);
	}
}
