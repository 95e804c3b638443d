package com.zalravel.android.simple.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.layout.web.HeadPage;
import com.zalravel.android.simple.request.RequestDispatcher;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;
import server.Market;

/**
 * The quote module's start, against the stand-in server on the port tzt_SystermSetting.ini names:
 * a page embedded as the home tabs do, MainActivity through its head page, and the host's page request.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
	private LinkServer server;
	/** The actions the server answered. */
	private final Set<Integer> asked = new ConcurrentSkipListSet<Integer>();
	private PageHost host;

	@Before
	public void start() throws Exception {
		if (AppManager.brokerConfig != null) // initialised by an earlier test: its links, as init makes them
			AppManager.getInstance().loadAddressConfig();
		server = new LinkServer(new Market());
		server.market.minute = 30;
		for (final Integer action : server.handlers.keySet()) {
			final LinkServer.Handler h = server.handlers.get(action);
			server.handlers.put(action, new LinkServer.Handler() {
				public void answer(app.link.ParamMap in, app.link.ParamMap out) throws Exception {
					asked.add(action);
					h.answer(in, out);
				}
			});
		}
		server.start(7778);
	}

	@After
	public void stop() throws Exception {
		// the pages' timers and links would go on in later tests
		server.stop();
		if (host != null)
			host.pageView.cancelTimer();
		if (caller != null) // the host's repeating requests
			RequestDispatcher.getInstance().setPageHost(caller);
		AppManager.getInstance().closePopupWindow();
		for (app.link.NetworkLink link : new app.link.NetworkLink[] { AppUtil2.hqLink, AppUtil2.jyLink, AppUtil2.zxLink, AppUtil2.jhLink })
			if (link != null) // an exit closes them
				link.stopThread();
		AppUtil2.hqLink = AppUtil2.jyLink = AppUtil2.zxLink = AppUtil2.jhLink = null;
		AppManager.tradeModeEnabled = false;
		MainActivity.viewCode = 0;
	}

	/** Runs the main looper until the texts on screen hold text (or 15 s pass); returns them. */
	private static String waitFor(Activity activity, String text) throws Exception {
		String shown = "";
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !shown.contains(text);) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
			shown = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
		}
		return shown;
	}

	private static StringBuilder texts(View v, StringBuilder out) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView)
			out.append(((TextView) v).getText()).append('\n');
		if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** The Shanghai index's last price as the server computes it, as the lists show it. */
	private String indexPrice() {
		int last = server.market.last(server.market.find("1A0001"));
		return last / 100 + "." + String.format("%02d", last % 100);
	}

	@Test
	public void embeddedPageShowsQuotesFromTheServer() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_market, null);
		activity.setContentView(root);
		host = new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, 1206);
		host.startLayout();
		String shown = waitFor(activity, indexPrice());
		assertTrue(shown, shown.contains("上证指数\n" + indexPrice() + "\n"));
	}

	@Test
	public void backFromTheSearchPageShowsTheEmbeddedWatchlistAgain() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_self_select, null);
		activity.setContentView(root);
		host = new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, 1516);
		host.startLayout();
		waitFor(activity, "自选股");
		View watchlist = host.pageView.currentView;
		((com.zalravel.android.simple.config.ztscgenuiphone.CustomStockPage) watchlist).searchButton.performClick();
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && host.pageView.currentView == watchlist;)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View search = host.pageView.currentView;
		assertEquals("1107", search.getTag());
		((BasePageLayout) search).BackPage();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(watchlist, host.pageView.currentView);
		assertTrue(watchlist.isShown() && !search.isShown());
	}

	@Test
	public void exitFromAnEmbeddedPageLeavesTheProcessToItsHost() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_market, null);
		activity.setContentView(root);
		host = new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, 1206);
		host.startLayout();
		waitFor(activity, indexPrice());
		// "Exit program" confirmed: the host's activity closes, the host's process is not killed.
		((PageContainer) root.findViewById(R.id.tztViewGroup)).onDialogResult(939, 23, "");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainActivityReachesItsMainPageAfterTheStartupRequests() throws Exception {
		// the last startup request (the code table, 41056/41059) is answered only once the splash was seen still up
		final java.util.concurrent.CountDownLatch arrived = new java.util.concurrent.CountDownLatch(1), seen = new java.util.concurrent.CountDownLatch(1);
		for (int action : new int[] { 41056, 41059 }) {
			final LinkServer.Handler h = server.handlers.get(action);
			server.handlers.put(action, (in, out) -> {
				arrived.countDown();
				seen.await(10, java.util.concurrent.TimeUnit.SECONDS);
				h.answer(in, out);
			});
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		host = activity.viewManager;
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && arrived.getCount() > 0;)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View splash = host.pageView.currentView;
		for (int i = 0; i < 10; i++, Thread.sleep(50)) // the splash's fade goes on meanwhile
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue("the splash waits for the startup requests", splash instanceof HeadPage && host.pageView.currentView == splash);
		// the back key on the module's own start leaves it on screen
		com.priridex.genius.CommunityTestSupport.back(activity);
		assertTrue(!activity.isFinishing());
		seen.countDown();
		HeadPage head = null;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && (head == null || !head.stopped);) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
			for (int i = 0; head == null && i < host.pageView.getChildCount(); i++)
				if (host.pageView.getChildAt(i) instanceof HeadPage)
					head = (HeadPage) host.pageView.getChildAt(i);
		}
		assertTrue("the head page ran and closed", head != null && head.stopped);
		String shown = waitFor(activity, "自选股");
		assertTrue(shown, shown.contains("自选股"));
		assertEquals(String.valueOf(AppUtil2.mainPageId), activity.viewManager.pageView.currentView.getTag());
		// its title bar's buttons take their slots (编辑 and search were 0 px wide)
		assertTrue(((com.zalravel.android.simple.config.ztscgenuiphone.CustomStockPage) activity.viewManager.pageView.currentView)
				.searchButton.getLayoutParams().width > 0);
		assertTrue(asked.toString(), asked.containsAll(java.util.Arrays.asList(20401, 20190, 44802, 44804))
				&& (asked.contains(41056) || asked.contains(41059)));
	}

	/** A host's own activity and the answers it gets, as the host's 20006/20008 calls hand them to it. */
	private final java.util.List<Object> answers = new java.util.concurrent.CopyOnWriteArrayList<Object>();

	private com.zalravel.android.simple.request.PageHost caller;

	/** A host as it starts the module: its activity, then clearRequests. */
	private com.zalravel.android.simple.request.PageHost caller() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppManager.setApplication(activity.getApplication());
		AppManager.setActivity(activity);
		RequestDispatcher.getInstance().clearRequests();
		return caller = new com.zalravel.android.simple.request.PageHost() {
			public void onResult(int functionId, int result, Object data) {
				answers.add(data);
			}

			public Activity getActivity() {
				return activity;
			}
		};
	}

	@Test
	public void hostStartBuildsTheCodeDatabase() throws Exception {
		AppManager.getInstance().navigator = null;
		RequestDispatcher.getInstance().dispatchRequest(20006, "", caller());
		java.util.List<com.zalravel.android.simple.base.ListItem> found = java.util.Collections.emptyList();
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && found.isEmpty(); Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (AppManager.getInstance().navigator != null)
				found = AppManager.getInstance().navigator.queryStocks("HS300", 10);
		}
		assertEquals("1A0300", found.isEmpty() ? null : found.get(0).code);
	}

	@Test
	public void hostDailyClosesAreTheServers() throws Exception {
		RequestDispatcher.getInstance().dispatchRequest(20006, "", caller());
		RequestDispatcher.getInstance().dispatchRequest(20008, "601318#0#1", caller);
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !answers.toString().contains("收盘价"); Thread.sleep(100))
			shadowOf(Looper.getMainLooper()).idle();
		// the last day is today's: its close the last price, its volume the shares traded so far
		Market.Stock stock = server.market.find("601318");
		int close = server.market.last(stock);
		String shown = answers.toString();
		assertTrue(shown, shown.contains(String.format("#%d.%02d#%d", close / 100, close % 100, server.market.volume(stock))));
	}

	/** A host's stop ends each of its repeating requests, also two queued one after the other. */
	@Test
	public void hostStopEndsEachOfItsRepeatingRequests() throws Exception {
		com.zalravel.android.simple.request.RequestHandler dispatcher = RequestDispatcher.getInstance();
		dispatcher.dispatchRequest(20006, "", caller()); // the host's start first, as a host makes it
		dispatcher.dispatchRequest(20000, "", caller);
		dispatcher.dispatchRequest(20000, "", caller);
		dispatcher.setPageHost(caller);
		java.lang.reflect.Field queued = RequestDispatcher.class.getDeclaredField("requests");
		queued.setAccessible(true);
		assertEquals(0, ((java.util.Vector<?>) queued.get(dispatcher)).size());
	}

	@Test
	public void theSchemeLoginReachesMainActivity() {
		Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("com.zalravel20140611://login?From=com.example.caller"));
		android.content.pm.ResolveInfo to = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
		assertEquals(MainActivity.class.getName(), to == null ? null : to.activityInfo.name);
	}

	@Test
	public void pageRequestStartsMainActivityOnThatPage() throws Exception {
		final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		AppManager.setApplication(caller.getApplication());
		RequestDispatcher.getInstance().dispatchRequest(20015, "IsPage=1206", new com.zalravel.android.simple.request.PageHost() {
			public void onResult(int functionId, int result, Object data) {
			}

			public Activity getActivity() {
				return caller;
			}
		});
		Intent started = shadowOf(caller).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		host = activity.viewManager;
		String shown = waitFor(activity, indexPrice());
		assertTrue(shown, shown.contains("上证指数\n" + indexPrice() + "\n"));
		assertEquals("1206", activity.viewManager.pageView.currentView.getTag());
		// back on the page the host opened leads back to the host
		com.priridex.genius.CommunityTestSupport.back(activity);
		assertTrue(activity.isFinishing());
	}

	/** MainActivity as the host's call (20007, 20010) starts it, once its page is the given one. */
	private MainActivity hostCall(int function, String what, Class<?> page) throws Exception {
		RequestDispatcher.getInstance().dispatchRequest(function, what, caller());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(caller.getActivity()).getNextStartedActivity()).setup().get();
		host = activity.viewManager;
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !page.isInstance(host.pageView.currentView); Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(what + ": " + host.pageView.currentView, page.isInstance(host.pageView.currentView));
		host.pageView.cancelTimer();
		return activity;
	}

	/** Whether the shown text view under v reading text shows whole on the screen. */
	private static boolean whole(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			android.graphics.Rect r = new android.graphics.Rect();
			return v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (whole(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	@Test
	public void hostCallsOpenTheStockAndTheMarketsTheyName() throws Exception {
		AppManager.clientIp = "13900000000"; // signed in, as the module's SMS login (2001) leaves it
		AppUtil2.setParam("PARAM_STOCKCODE", "600000"); // as a detail opened before leaves it
		MainActivity activity = hostCall(20007, "stockdetile#600036#招商银行", com.zalravel.android.simple.config.ztscgenuiphone.StockInfoPage.class);
		String shown = waitFor(activity, "招商银行\n600036\n");
		assertTrue(shown, shown.contains("招商银行\n600036\n"));
		// the one-stock detail's toolbar above its vote bar, and its 评论/动态/新闻 tabs once the body is dragged up
		View root = activity.getWindow().getDecorView();
		assertTrue(whole(root, "添加自选") && whole(root, "历史分时") && whole(root, "看涨 "));
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i <= 12; i++)
			root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 30, i == 0 ? 0 : i == 12 ? 1 : 2, 160, 280 - i * 18, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(whole(root, "评论") && whole(root, "新闻") && whole(root, "添加自选"));
		// the markets the calls name
		hostCall(20007, "hushen", com.zalravel.android.simple.config.ztscgenuiphone.MarketRankingPage.class);
		hostCall(20007, "allworld", com.zalravel.android.simple.config.ztscgenuiphone.GlobalIndexPage.class);
		hostCall(20007, "foreign", com.zalravel.android.simple.config.ztscgenuiphone.GlobalIndexPage.class);
		hostCall(20007, "hongkong", com.zalravel.android.simple.config.ztscgenuiphone.ChinaStockSectorPage.class);
		hostCall(20010, "hushen", com.zalravel.android.simple.config.ztscgenuiphone.MarketRankingPage.class);
	}

	/** The host's start (20006), once its requests have stored the server's quote menu (20190). */
	private void hostStart() throws Exception {
		RequestDispatcher.getInstance().dispatchRequest(20006, "", caller());
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !AppManager.getInstance().loadCustomMenu().contains("|10|"); Thread.sleep(100))
			shadowOf(Looper.getMainLooper()).idle();
	}

	/** After the host's start (20006), whose requests store the server's quote menu (20190), its fund and foreign markets (20010) list their boards, and a board opens its stocks. */
	@Test
	public void hostCallsForFundsAndForeignMarketsListTheirBoards() throws Exception {
		AppManager.clientIp = "13900000000"; // signed in, as the module's SMS login (2001) leaves it
		hostStart();
		for (final String[] market : new String[][] { { "fund", "上证基金", "沪深300ETF" }, { "foreign", "全球指数", "道琼斯" } }) {
			MainActivity activity = hostCall(20010, market[0], com.zalravel.android.simple.layout.web.PageLayout.class);
			assertTrue(market[0], waitFor(activity, market[1]).contains(market[1] + "\n"));
			final View root = activity.getWindow().getDecorView();
			com.zalravel.android.simple.layout.trade.TradeSession.click(root, market[1]);
			com.zalravel.android.simple.layout.trade.TradeSession.await(() -> {
				TableGridView list = com.zalravel.android.simple.layout.trade.TradeSession.find(root, TableGridView.class);
				return list != null && java.util.Arrays.deepToString(list.config.grid).contains(market[2]);
			});
			shadowOf(Looper.getMainLooper()).idle(); // the list's messages, a toast among them
			assertEquals(market[1], null, com.priridex.genius.CommunityTestSupport.toast()); // no 查无记录 over the rows
		}
	}

	/** A board the host's 20010 lists, tapped before the module's sign-in: the sign-in (2001) over its list, a wrong code, the right one; then the list, the popup gone, lists its rows. */
	@Test
	public void aBoardTappedBeforeTheSignInListsItsRowsAfterIt() throws Exception {
		AppManager.clientIp = "";
		hostStart();
		MainActivity activity = hostCall(20010, "foreign", com.zalravel.android.simple.layout.web.PageLayout.class);
		waitFor(activity, "全球指数");
		View root = activity.getWindow().getDecorView();
		TradeSession.click(root, "全球指数");
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		View form = AppManager.getInstance().popupWindow.getContentView();
		((TextView) form.findViewById(R.id.edit_PhoneNumber)).setText("13912345678");
		form.findViewById(R.id.image_yanzhengma).performClick();
		TradeSession.press("确定"); // the code is sent
		((TextView) form.findViewById(R.id.edit_yanzhengma_hangqing)).setText("000000");
		form.findViewById(R.id.iamge_login).performClick();
		TradeSession.press("确定"); // 验证码不正确
		((TextView) form.findViewById(R.id.edit_yanzhengma_hangqing)).setText(server.market.smsCodes.get("13912345678"));
		form.findViewById(R.id.iamge_login).performClick();
		TradeSession.await(() -> {
			TableGridView list = TradeSession.find(root, TableGridView.class);
			return !form.isAttachedToWindow() && list != null && list.isShown() && java.util.Arrays.deepToString(list.config.grid).contains("道琼斯");
		});
	}

	@Test
	public void aStockPageAHostOpensListsTheStocksNews() throws Exception {
		AppManager.clientIp = "13900000000";
		View root = hostCall(20014, "IsPage=1600\r\nStockCode=600036\r\n", com.zalravel.android.simple.config.ztscgenuiphone.StockInfoPage.class).getWindow().getDecorView();
		TradeSession.await(() -> TradeSession.find(root, TrendPage.class).mainChart != null);
		TradeSession.find(root, TrendPage.class).mainChart.findViewWithTag(1541).performClick();
		TradeSession.await(() -> TradeSession.find(root, InfoListPage.class) != null
				&& TradeSession.find(TradeSession.find(root, InfoListPage.class), android.widget.ListView.class).getCount() > 0);
		assertTrue(asked.contains(82));
	}
}
