package com.priridex.genius;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import server.community.CommunityServer;

/** The community stand-in server on loopback (one per test JVM) and a wait that runs the main looper. */
public final class CommunityTestSupport {

	private static CommunityServer server;

	public static synchronized CommunityServer server() throws Exception {
		if (server == null) {
			server = new CommunityServer(18080, 38080).start();
		}
		return server;
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive on worker threads). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
