/*
 * Each setter only assigns one field on the shared AppManager instance, with no range check.
 * refreshState is separate and calls applySettings.
 */
package com.zalravel.android.simple.request;

import com.zalravel.android.simple.app.AppManager;

/**
 * Static setters for app-wide settings held by AppManager.
 */
public class ConfigSetter {

	public static void setSortMode(int mode) {
		AppManager.getInstance().fontSizeB = mode;
	}

	public static void setFilterMode(int mode) {
		AppManager.getInstance().fontSizeA = mode;
	}

	public static void setDisplayDepth(int depth) {
		AppManager.getInstance().hqRefreshTime = depth;
	}

	public static void refreshState() {
		AppManager.getInstance().applySettings();
	}
}
