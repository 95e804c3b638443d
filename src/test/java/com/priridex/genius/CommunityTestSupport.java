package com.priridex.genius;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.community.CommunityServer;
import server.community.CommunityStore;

/** The community stand-in server on loopback (one per test JVM) and a wait that runs the main looper. */
public final class CommunityTestSupport {

	private static CommunityServer server;

	public static synchronized CommunityServer server() throws Exception {
		if (server == null) {
			server = new CommunityServer(18080, 38080).start();
		}
		return server;
	}

	/** Signs a new phone user in on the server and keeps the session as the app does; the user's id. */
	public static String signIn(String phone) throws Exception {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		CommunityStore.Session session = new CommunityStore.Session();
		server().store.answer("v/valid_code", CommunityStore.obj("mobile", phone), session);
		com.google.gson.JsonObject answer = (com.google.gson.JsonObject) server().store.answer("u/app_proto_login",
				CommunityStore.obj("mobile", phone, "validCode", session.smsCode), session);
		server().store.sessions.put("s-" + phone, session);
		String userId = answer.getAsJsonObject("data").get("userId").getAsString();
		com.priridex.genius.util.PrefsHelper.putValue(app, com.priridex.genius.config.PrefKeys.cookieKey, "JSESSIONID=s-" + phone);
		com.priridex.genius.util.PrefsHelper.putValue(app, com.priridex.genius.config.PrefKeys.USER_ID_KEY, userId);
		com.priridex.genius.util.PrefsHelper.putValue(app, com.priridex.genius.config.PrefKeys.PHONE_NUMBER_KEY, phone);
		com.priridex.genius.util.PrefsHelper.putValue(app, com.priridex.genius.config.PrefKeys.CAN_AUTO_LOGIN_KEY, true);
		return userId;
	}

	/** The home screen's page on show (HomeActivity.currentFragment). */
	@SuppressWarnings("unchecked")
	public static <T> T currentTab(Activity home) throws Exception {
		java.lang.reflect.Field f = home.getClass().getDeclaredField("currentFragment");
		f.setAccessible(true);
		return (T) f.get(home);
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

	/** Presses the back key on the activity's window, and runs the main looper. */
	public static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the last toast, the app's icon-and-text toasts included. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.tips_msg)).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** What a view shows: the texts of its visible text views, in order, joined by spaces. */
	public static String shown(android.view.View v) {
		if (v.getVisibility() != android.view.View.VISIBLE) {
			return "";
		}
		String s = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
		for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
			String child = shown(((android.view.ViewGroup) v).getChildAt(k));
			s = s.isEmpty() ? child : child.isEmpty() ? s : s + " " + child;
		}
		return s;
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
