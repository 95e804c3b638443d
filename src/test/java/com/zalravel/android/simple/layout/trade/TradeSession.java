package com.zalravel.android.simple.layout.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.base.RequestPacket;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.LinkServer;
import server.Market;

/**
 * The trade pages' test path: the stand-in server on the port tzt_SystermSetting.ini names, the trade
 * login (request 100 with account 10001, as the login page sends it, and the flags its answer sets), then
 * MainActivity opening a page by its id as the app starts it.
 */
public final class TradeSession {
	public static LinkServer server;

	public static LinkServer start() throws Exception {
		server = new LinkServer(new Market());
		server.start(7778);
		return server;
	}

	/** Logs the stock and margin accounts in, then opens the page; returns the page once built. */
	public static <T extends View> T open(int page, Class<T> type) throws Exception {
		AppManager.clientIp = "13900000000";
		AppManager.activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		AppManager.setApplication(RuntimeEnvironment.getApplication());
		AppManager.getInstance().init();
		RequestPacket login = new RequestPacket(100, 1, null, 1);
		login.setParam("account", "10001");
		login.setParam("password", "111111");
		login.send();
		await(() -> RequestPacket.getToken(1).length() > 0);
		RequestPacket.setToken(2, RequestPacket.getToken(1));
		AppManager.defaultBusy = AppManager.fundMarketAllowed = true;
		MainActivity.viewCode = page;
		final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		await(() -> find(root, type) != null);
		return find(root, type);
	}

	public static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null)
				return t;
		}
		return null;
	}

	/** Presses the button with this text in the dialog on show (the order confirmation's 确定). */
	public static void press(String text) throws Exception {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.getWindow().getDecorView(), text);
	}

	private static boolean click(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (click(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	/** Runs the main looper until the condition holds (answers arrive on the link's thread). */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.call();) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
