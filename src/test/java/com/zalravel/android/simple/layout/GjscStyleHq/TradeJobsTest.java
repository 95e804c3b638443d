package com.zalravel.android.simple.layout.GjscStyleHq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.layout.trade2.DetailPage;
import com.zalravel.android.simple.page2.SortTableTest;
import com.zalravel.android.simple.page2.StockTablePage;
import com.zalravel.android.simple.request.PageHost;
import com.zalravel.android.simple.request.RequestDispatcher;

import server.Market;

/**
 * The trade jobs from the host's page request (20015) against the stand-in server: trade login
 * (100), a buy order (2103, order 110), a sell (2104) with its own messages for an empty price or
 * volume, the positions (3004, query 117), today's fills (2109), cancel (2105) and orders (2108),
 * funds (2106), and a tapped history row, of the range the date picker (2116) set, in detail with previous/next (2121, 2115);
 * a longer history dragged to its end page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {
	private Market market;
	private Activity host;
	private PageContainer container;

	@Before
	public void start() throws Exception {
		market = TradeSession.start().market;
		host = Robolectric.buildActivity(Activity.class).setup().get();
		AppManager.setApplication(host.getApplication());
		// A user who signed in with the phone (number and auto login saved), with no trade
		// session yet.
		AppManager.clientIp = "13900000000";
		AppManager.getInstance().autoLogin = true;
		AppManager.defaultBusy = false;
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	/** Asks for the page as the host side does and follows MainActivity until it shows. */
	private void open(int page) throws Exception {
		final Activity owner = host;
		PageHost pageHost = (PageHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { PageHost.class },
				(proxy, m, args) -> m.getName().equals("getActivity") ? owner : null);
		RequestDispatcher.getInstance().dispatchRequest(20015, "IsPage=" + page, pageHost);
		Intent main = shadowOf(host).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
				.setup().get();
		container = (PageContainer) activity.findViewById(AppUtil2.getViewId(activity, "tztViewGroup"));
		TradeSession.await(() -> container.currentView instanceof TradeLoginLayout);
	}

	/** The trade login the page shows, with account 10001 and its password. */
	private void logIn() throws Exception {
		logIn((TradeLoginLayout) container.currentView);
		TradeSession.await(() -> AppManager.defaultBusy);
	}

	/** Types account 10001, its password and the captcha into a login page (the option login's too) and taps 登录. */
	public static void logIn(TradeLoginLayout login) {
		login.accountEdit.setText("10001");
		login.passwordEdit.setText("111111");
		login.authEdit.setText(login.verifyCode);
		login.loginButton.performClick();
	}

	/** Buys 100 of 600000 at price on the buy page shown, confirming the order. */
	private void buy(String price) throws Exception {
		GjscJYBuyOrSell page = enter(2151);
		order(page, 2103, price, "100");
		TradeSession.await(() -> confirmation("买入") != null);
		final int before = market.accounts.get("10001").orders.size();
		confirmation("买入").performClick();
		TradeSession.await(() -> market.accounts.get("10001").orders.size() > before && shown("合同号"));
	}

	/** Types 600000 into the order page (buy 2151, sell 2152) shown, once its quote fills the price in. */
	private GjscJYBuyOrSell enter(final int action) throws Exception {
		TradeSession.await(() -> container.currentView instanceof StockTabPage
				&& ((StockTabPage) container.currentView).currentView instanceof GjscJYBuyOrSell
				&& ((GjscJYBuyOrSell) ((StockTabPage) container.currentView).currentView).pageParams.actionId == action);
		final GjscJYBuyOrSell page = (GjscJYBuyOrSell) ((StockTabPage) container.currentView).currentView;
		for (int i = 1; i <= 6; i++) {
			page.stockCodeEdit.setText("600000".substring(0, i));
		}
		TradeSession.await(() -> page.priceEdit.getText().length() > 0);
		return page;
	}

	/** Fills price and volume in and taps the button (the page takes no second tap within a second). */
	private static void order(GjscJYBuyOrSell page, int button, String price, String volume) throws Exception {
		Thread.sleep(1000);
		page.priceEdit.setText(price);
		page.volumeEdit.setText(volume);
		page.findViewById(button).performClick();
	}

	/** The button of the order confirmation on show, null before it shows. */
	private static View confirmation(String label) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			View button = d.isShowing() ? find(d.getWindow().getDecorView(), label) : null;
			if (button != null) {
				return button;
			}
		}
		return null;
	}

	/** Whether a dialog on show holds the text. */
	public static boolean shown(String part) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && text(d).contains(part)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One MainActivity per test process (the module's singletons keep their first container), so
	 * the jobs run in the order the app asks them: the buy page sends the user to the trade login
	 * first.
	 */
	@Test
	public void tradeLoginBuyOrderAndPositions() throws Exception {
		open(2103);
		logIn();
		assertTrue(AppManager.defaultBusy);
		assertTrue(market.accounts.get("10001").token.length() > 0);

		buy("20.00");
		Market.Order order = market.accounts.get("10001").orders.get(0);
		assertEquals(2000, order.price);
		assertEquals(100, order.filled);
		assertTrue(shown("合同号：1"));
		assertFalse(shown("没有找到代码为"));

		// sell (2104): an empty price, then an empty volume, get the page's own message; then 100 sold
		container.changePage(2104, true);
		GjscJYBuyOrSell sell = enter(2152);
		order(sell, 2104, "", "100");
		TradeSession.await(() -> shown("价格错误，请重新输入"));
		TradeSession.press("确定");
		order(sell, 2104, "10.00", "");
		TradeSession.await(() -> shown("数量错误，请重新输入"));
		TradeSession.press("确定");
		order(sell, 2104, "10.00", "100");
		TradeSession.await(() -> confirmation("卖出") != null);
		confirmation("卖出").performClick();
		TradeSession.await(() -> market.accounts.get("10001").orders.size() == 2 && shown("合同号：2"));
		assertEquals(100, market.accounts.get("10001").orders.get(1).filled);

		container.changePage(3004, true);
		TradeSession.await(() -> ((StockTablePage) container.currentView).config.grid != null);
		String[][] rows = ((StockTablePage) container.currentView).config.grid;
		assertEquals("600000", rows[1][0]);
		assertEquals("1000", rows[1][2]);

		// today's fills (2109), from the positions page
		String url = webPage(2109);
		assertTrue(url, url.endsWith("/query.html?action=115"));
		String reqxml = url.substring(0, url.indexOf("/query.html")) + "/reqxml?action=";
		assertTrue(get(reqxml + "115").contains("|1|600000|买入|"));

		// back to the positions (a web page loads nothing while another shows: PageContainer.canShowPage)
		container.changePage(3004, true);
		TradeSession.await(() -> container.currentView instanceof StockTablePage);

		// an order below the last price waits: the cancel page (2105) lists it and cancels it
		Market.Order open = new Market.Order(3, "600000", true, 1000, 100);
		market.accounts.get("10001").orders.add(open);
		url = webPage(2105);
		assertTrue(url, url.endsWith("/query.html?action=114&cancel=1"));
		assertTrue(get(url).contains("action=111&ContactID="));
		assertTrue(get(reqxml + "114").contains("3|600000|浦发银行|买入|10.00|100|0|已报"));
		assertTrue(get(reqxml + "111&ContactID=3").contains("撤单成功"));
		assertTrue(open.cancelled);
		// today's orders (2108) show it cancelled
		assertTrue(webPage(2108).endsWith("/query.html?action=114"));
		assertTrue(get(reqxml + "114").contains("3|600000|浦发银行|买入|10.00|100|0|已撤"));

		// funds (2106): the cash the buy paid and the sale brought
		container.changePage(3004, true);
		TradeSession.await(() -> container.currentView instanceof StockTablePage);
		assertTrue(webPage(2106).endsWith("/query.html?action=116"));
		java.util.List<Market.Fill> fills = market.accounts.get("10001").fills;
		long left = 10000000L - fills.get(0).price * 100 + fills.get(1).price * 100;
		String cash = String.format("%d.%02d", left / 100, left % 100);
		assertTrue(get(reqxml + "116").contains("人民币|" + cash + "|" + cash + "|"));

		// history trades (2121) of the month the date picker (2116) pops up with: a fill in detail (2115), next steps to the other one
		container.changePage(2121, true);
		TradeSession.await(() -> container.currentView instanceof StockTablePage && AppManager.getInstance().isPopupShowing());
		StockTablePage history = (StockTablePage) container.currentView;
		assertTrue(TradeSession.click(AppManager.getInstance().popupWindow.getContentView(), "确定"));
		TradeSession.await(() -> history.config.grid != null);
		assertEquals(Market.today(), history.config.endDate);
		assertEquals(3, history.config.grid.length);
		assertEquals("2", history.config.grid[2][2]);
		// a tap on the first row
		float y = history.getItemHeight() * 3 / 2f;
		history.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		history.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
		TradeSession.await(() -> container.currentView instanceof DetailPage);
		DetailPage detail = (DetailPage) container.currentView;
		assertEquals("合同号", detail.mList.get(2).title);
		assertEquals("1", detail.mList.get(2).value);
		assertTrue(TradeSession.click(detail, "下一条"));
		TradeSession.await(() -> "2".equals(detail.mList.get(2).value));
		assertTrue(TradeSession.click(detail, "上一条"));
		TradeSession.await(() -> "1".equals(detail.mList.get(2).value));

		// a history longer than the table's page (three screens of rows): dragged up to its end, the table asks the
		// server for the rows after its page and shows them where its rows stood, down to the last fill
		for (int i = 10; i < 40; i++)
			market.accounts.get("10001").fills.add(new Market.Fill(new Market.Order(i, "600000", true, 2000, 100), 2000, 100, "10:00:00"));
		container.changePage(2121, true);
		TradeSession.await(() -> container.currentView instanceof StockTablePage && AppManager.getInstance().isPopupShowing());
		StockTablePage longer = (StockTablePage) container.currentView;
		assertTrue(TradeSession.click(AppManager.getInstance().popupWindow.getContentView(), "确定"));
		TradeSession.await(() -> longer.config.grid != null && longer.config.grid.length > 3);
		int top = 0;
		for (int i = 0; i < 12; i++) {
			SortTableTest.drag(longer, 100, 300, 100, 10);
			TradeSession.await(() -> !longer.isSending);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame's time: the 1 ms scroll that lays out the rows received ends
			longer.computeScroll();
			int shown = Integer.parseInt(longer.config.grid[1 + longer.getScrollY() / longer.getItemHeight()][2]);
			assertTrue(shown + " after " + top, shown >= top);
			top = shown;
		}
		assertEquals("39", longer.config.grid[longer.config.grid.length - 1][2]);
	}

	/** Opens the page, returns the address its web view loads. */
	private String webPage(int page) throws Exception {
		container.changePage(page, true);
		final WebView[] web = new WebView[1];
		TradeSession.await(() -> (web[0] = TradeSession.find(container.currentView, WebView.class)) != null
				&& shadowOf(web[0]).getLastLoadedUrl() != null);
		return shadowOf(web[0]).getLastLoadedUrl();
	}

	private static String get(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private static View find(View v, String label) {
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(Dialog dialog) {
		StringBuilder all = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(View v, StringBuilder all) {
		if (v instanceof TextView) {
			all.append(((TextView) v).getText()).append('\n');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), all);
		}
	}

}
