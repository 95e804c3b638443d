package com.zalravel.android.simple.tool;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folder (web pages' cached files among them).
 */
public class CacheCleaner {
	public static void clearAll(Context context) {
		delete(context.getCacheDir());
	}

	private static void delete(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					delete(f);
				}
				f.delete();
			}
		}
	}
}
