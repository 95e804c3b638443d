package com.zalravel.android.simple.base;

import java.util.Vector;

import com.zalravel.android.simple.app.PageContainer;

/**
 * The page containers laid out and ready to send requests, in the order they became ready.
 */
public class RequestQueue {
	private static RequestQueue instance;
	private static boolean stopped;
	private final Vector<PageContainer> containers = new Vector<PageContainer>();

	public static synchronized RequestQueue getInstance() {
		if (instance == null) {
			instance = new RequestQueue();
		}
		return instance;
	}

	public static boolean isStopped() {
		return stopped;
	}

	public void add(PageContainer container) {
		if (!containers.contains(container)) {
			containers.add(container);
		}
	}
}
