package com.zalravel.android.simple.base;

import com.zalravel.android.simple.app.PageContainer;

/**
 * The page container whose state the main activity saved when it went to the background; while
 * one is held, coming back refreshes the push and trade connections.
 */
public class PageStateCache {
	private static PageContainer current;

	public static void save(PageContainer container) {
		current = container;
	}

	public static PageContainer getCurrent() {
		return current;
	}
}
