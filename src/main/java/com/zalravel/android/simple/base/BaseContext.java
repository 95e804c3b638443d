package com.zalravel.android.simple.base;

import java.util.Map;

/**
 * The system settings read from assets/tzt_SystermSetting.ini, one map per section. Values are
 * asked for by key and a setting type: 0 system settings, 1 web addresses, 2 grid or list layout,
 * 8 trend or chart settings; a key not in its type's section is looked for in every section.
 */
public class BaseContext {
	public Map<String, String> systemSetting, gridOrList, fundTradeMenu, otherMenu, moreMenu,
			rzrqTradeMenu, stockTradeMenu, ggqqTradeMenu, futuresMenu, trendOrTech, hrefUrl;

	/** The value of key for the setting type, or "" when no section holds it. */
	public String getValue(String key, int type) {
		Map<String, String> first = type == 0 ? systemSetting : type == 1 ? hrefUrl
				: type == 2 ? gridOrList : type == 8 ? trendOrTech : null;
		if (key == null) {
			return "";
		}
		if (first != null && first.containsKey(key)) {
			return first.get(key);
		}
		Map<?, ?>[] all = { systemSetting, hrefUrl, gridOrList, trendOrTech, stockTradeMenu, rzrqTradeMenu,
				fundTradeMenu, ggqqTradeMenu, futuresMenu, otherMenu, moreMenu };
		for (Map<?, ?> section : all) {
			if (section != null && section.containsKey(key)) {
				return (String) section.get(key);
			}
		}
		return "";
	}

	public String getString(String key, String defaultValue, int type) {
		String value = getValue(key, type);
		return value.length() > 0 ? value : defaultValue;
	}

	public String getLayoutConfig(String key) {
		return getValue(key, 2);
	}

	/** The key of a page's layout entry in the grid/list section: the page type itself. */
	public String getFileName(int pageType) {
		return String.valueOf(pageType);
	}

	public String getLayoutConfig(int pageType) {
		return getFileName(pageType);
	}

}
