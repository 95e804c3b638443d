package com.zalravel.android.simple.layout.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.link.NetworkLink;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.StockRecord;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.LinkServer;
import server.Market;

/**
 * The trade pages' test path: the stand-in server on the port tzt_SystermSetting.ini names, the stock and
 * margin logins of account 10001 (requests 100/104 with the accounts and flags the login page sets), then
 * MainActivity opening a page by its id as the app starts it.
 */
public final class TradeSession {
	public static LinkServer server;

	public static LinkServer start() throws Exception {
		server = new LinkServer(new Market());
		server.market.minute = 120; // the quotes stand at midday, whatever the clock, so a figure read matches the one shown
		server.start(7778);
		return server;
	}

	/** Stops the server and drops the app's links to it, which reconnect to the next test's server. */
	public static void stop() throws Exception {
		server.stop();
		for (NetworkLink link : new NetworkLink[] { AppUtil2.hqLink, AppUtil2.jyLink, AppUtil2.zxLink, AppUtil2.jhLink })
			if (link != null)
				link.closeConnection();
	}

	/** A test class's rule: the server runs around each test. */
	public static final class Running extends ExternalResource {
		@Override
		protected void before() throws Exception {
			start();
		}

		@Override
		protected void after() {
			try {
				stop();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Logs the stock and margin accounts in, then opens the page; returns the page once built. */
	public static <T extends View> T open(int page, Class<T> type) throws Exception {
		logIn();
		MainActivity.viewCode = page;
		final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		await(() -> find(root, type) != null);
		return find(root, type);
	}

	/** The stock and margin sessions of account 10001, as the login pages leave them. */
	public static void logIn() throws Exception {
		AppManager.clientIp = "13900000000";
		AppManager.activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		AppManager.setApplication(RuntimeEnvironment.getApplication());
		AppManager.getInstance().init();
		// the stock (100) and margin (104) logins as the login page sends them, on the token types it uses
		RequestPacket.setToken(0, "");
		RequestPacket.setToken(1, "");
		for (int action : new int[] { 100, 104 }) {
			StockRecord account = new StockRecord();
			account.account = "10001";
			account.password = "111111";
			account.type = action == 100 ? "ZJACCOUNT" : "RZRQZJACCOUNT";
			if (action == 100)
				AppManager.cacheManager = account;
			else
				AppManager.appManager = account;
			RequestPacket login = new RequestPacket(action, 1, null, action == 100 ? 0 : 1);
			login.setParam("account", account.account);
			login.setParam("password", account.password);
			login.setParam("accounttype", account.type);
			login.send();
		}
		await(() -> RequestPacket.getToken(0).length() > 0 && RequestPacket.getToken(1).length() > 0);
		AppManager.defaultBusy = AppManager.fundMarketAllowed = true;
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

	/** The view of this type in a detail's pager page on show (the stock swiped to). */
	public static <T> T onShow(View detail, Class<T> type) {
		ViewPager pager = find(detail, ViewPager.class);
		for (int i = 0; pager != null && i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return find(pager.getChildAt(i), type);
		return null;
	}

	/** Presses the button with this text in the dialog on show (the order confirmation's 确定). */
	public static void press(String text) throws Exception {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.getWindow().getDecorView(), text);
	}

	/** Clicks the view under v that shows this text (a toolbar's or a dialog's button). */
	public static boolean click(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (click(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	/** Scrolls the page's rows to the view, as a finger's drag does; whether it then shows whole on the screen. */
	public static boolean reach(View v) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		Rect shown = new Rect();
		return v.getHeight() > 0 && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && shown.width() == v.getWidth();
	}

	/** Taps the form's button with this text (its 确定) as a finger can: reached, it shows whole on the screen. */
	public static void submit(View v, String text) {
		View button = withText(v, text);
		if (button == null || !reach(button))
			throw new AssertionError(text + " is not on the screen");
		button.performClick();
	}

	private static View withText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		View found = null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = withText(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	/** Taps the shown text's nearest clickable view (a list row, a toolbar item). */
	public static boolean tap(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
			for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
				if (p.hasOnClickListeners())
					return p.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (tap(((ViewGroup) v).getChildAt(i), text))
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
