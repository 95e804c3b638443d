/*
 * Names the string keys used for stored preference values. CAN_AUTO_LOGIN_KEY is the only final
 * one; the rest are plain mutable statics.
 */
package com.priridex.genius.config;

/**
 * 应用偏好Key
 *
 */
public class PrefKeys {
	/**
	 * Each string must match exactly, including case, the key a value was stored under. Changing
	 * one makes later reads miss the value saved under the old key.
	 */
	public static String cookieKey = "cookie";
	public static String APK_DOWNLOAD_ID_KEY = "apkDownloadId";
	public static String HAS_GUIDE_KEY = "hasGuide";
	public static String PHONE_NUMBER_KEY = "phoneNumber";
	public static String PHONE_KEY = "phone";
	public static String USER_ID_KEY = "userId";
	public static String VERSION_CODE_KEY = "versionCode";
	public static String VERSION_LINK_KEY = "versionLink";

	public static String IS_TEMP_KEY = "isTemp";
	public static String ATTENTION_COUNT_KEY = "attentionCount";
	public static String CUSTOMER_TYPE_KEY = "customerType";
	public static final String CAN_AUTO_LOGIN_KEY = "can_auto_login";

	public static String INFORM_SWITCH_KEY = "informSwitch";
	public static String GENIUS_DYNAMIC_SWITCH_KEY = "geniusDynamicSwitch";
	public static String INFORM_DATA_KEY = "informData";
	public static String INDEX_DYNAMIC_DATA_KEY = "indexDynamicData";
	public static String GENIUS_DYNAMIC_DATA_KEY = "geniusDynamicData";
}
