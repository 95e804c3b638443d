package com.priridex.genius;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;

import org.robolectric.shadows.ShadowToast;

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

	/** The activity the given one starts next, waiting for it. */
	public static Intent next(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** The text of the last toast, the app's icon-and-text toasts included. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.tips_msg)).getText().toString() : ShadowToast.getTextOfLatestToast();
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
