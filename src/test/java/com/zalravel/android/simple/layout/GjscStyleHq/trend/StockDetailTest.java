package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageHost;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.hkstocktong.TrendPkSdLayout;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.OrderQueuePage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.link.NetworkLink;
import server.LinkServer;
import server.Market;

/**
 * The stock's quote pages, each opened by its page id in a home tab's page container (as the watchlist opens
 * the detail page after a row tap), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StockDetailTest {
	/** The watchlist the row tap hands on: code, name, market. */
	static final String[][] WATCHLIST = { { "600000", "浦发银行", "4353" }, { "000001", "平安银行", "4609" },
			{ "000002", "万科A", "4609" }, { "600036", "招商银行", "4353" } };
	private LinkServer server;
	private int port;

	@Before
	public void start() throws Exception {
		server = new LinkServer(new Market());
		server.market.minute = 120;
		port = server.start(0);
	}

	@After
	public void stop() throws Exception {
		// the comment tabs' community requests answer (refused: no community server here) within this test
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		AppManager.clientIp = "";
		if (AppUtil2.hqLink != null) {
			AppUtil2.hqLink.shutdown(RuntimeEnvironment.getApplication());
			AppUtil2.hqLink = null;
		}
		server.stop();
	}

	/** Opens the page as a home tab embeds the module, with the first stock of the watchlist picked. */
	View open(int pageId) {
		return open(pageId, WATCHLIST);
	}

	View open(int pageId, String[][] watchlist) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_self_select, null);
		activity.setContentView(root);
		AppManager.getInstance().setAddressTable(watchlist);
		PageView.stockCode = watchlist[0][0];
		PageView.stockName = watchlist[0][1];
		PageView.stockType = Integer.parseInt(watchlist[0][2]);
		AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
		AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
		AppUtil2.setParam("PARAM_STOCKTYPE", watchlist[0][2]);
		PageHost host = new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, pageId);
		AppUtil2.hqLink = new NetworkLink(activity, "127.0.0.1:" + port, 0);
		host.startLayout();
		return activity.getWindow().getDecorView();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The page's view of the type once ready says it shows its data. */
	static <T> T await(View root, Class<T> type, Predicate<T> ready) throws InterruptedException {
		await(() -> find(root, type) != null && ready.test(find(root, type)));
		return find(root, type);
	}

	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lays the screen out at its size (480x800 unless a test names another) and draws it. */
	static void draw(View root) {
		int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		root.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
	}

	String price(String code) {
		return String.format("%.2f", server.market.last(server.market.find(code)) / 100.0);
	}

	@Test
	public void theDetailPageShowsEachWatchlistStocksQuoteAsItIsSwipedTo() throws Exception {
		View root = open(1600);
		final TztViewPager pager = await(root, TztViewPager.class, p -> ((TrendPage) p.getViewAt(-1)).loadPending.stockData != null
				&& ((TrendPage) p.getViewAt(-1)).loadPending.stockData.getPrice().length() > 0);
		draw(root);
		TrendPage page = (TrendPage) pager.getViewAt(-1);
		assertEquals(price("600000"), page.loadPending.stockData.getPrice());
		assertEquals("浦发银行(600000)", page.titleText.getText().toString().trim());
		// The header's + puts the stock on the watchlist.
		GjscTrendView header = page.loadPending;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			header.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (header.addRegion.left + header.addRegion.right) / 2, (header.addRegion.top + header.addRegion.bottom) / 2, 0));
		}
		assertTrue(AppManager.getInstance().isUserStock(new StockEntry("600000", 4353)));
		// under the name the quote answer gave, and kept on the quote server too (55, as userstocksyn asks)
		assertEquals("浦发银行", AppManager.hqSellList.get(0).exchange);
		await(() -> server.market.watchlists.values().stream().anyMatch(l -> l.contains("600000")));

		// The next page, loaded ahead, reads its quote as its own stock's market (Shenzhen).
		final TrendPage next = (TrendPage) pager.getViewAt((pager.getSelectionPosition() + 1) % 3);
		await(() -> next.loadPending != null && next.loadPending.stockData != null && "000001".equals(next.loadPending.stockData.getCode()));
		assertEquals(4609, next.loadPending.stockData.getType());
		// Two swipes on: the third stock of the list, which only the swipe's end loads.
		for (int i = 1; i <= 2; i++) {
			pager.setSelection(pager.getViewsCount() * 100 + i);
			pager.onPageScrollStateChanged(0);
		}
		final TrendPage third = (TrendPage) pager.getViewAt(-1);
		await(() -> third.loadPending != null && third.loadPending.stockData != null && "000002".equals(third.loadPending.stockData.getCode())
				&& third.loadPending.stockData.getPrice().length() > 0);
		assertEquals(price("000002"), third.loadPending.stockData.getPrice());
	}

	/** The toolbar's 添加自选 and then 删除自选 change the quote server's list too (55 with the code, Direction 1 to remove). */
	@Test
	public void theToolbarsWatchlistButtonChangesTheServersList() throws Exception {
		View root = open(1600);
		// the page on the screen (its neighbours, built beside it off the screen, have toolbars of their own)
		View shown = await(root, TztViewPager.class, p -> ((TrendPage) p.getViewAt(-1)).loadPending.stockData != null).getViewAt(-1);
		assertTrue(com.zalravel.android.simple.layout.trade.TradeSession.tap(shown, "添加自选"));
		await(() -> server.market.watchlists.values().stream().anyMatch(l -> l.contains("600000")));
		assertTrue(com.zalravel.android.simple.layout.trade.TradeSession.tap(shown, "删除自选"));
		await(() -> server.market.watchlists.values().stream().noneMatch(l -> l.contains("600000")));
	}

	/** The holding's profit the detail page shows beside the quote (StockGrid.computeDiff) keeps two decimals, cut, not rounded. */
	@Test
	public void theHoldingsProfitKeepsTwoDecimals() {
		assertEquals("12.34", new com.zalravel.android.simple.tool.g.StockGrid().truncateDecimals("12.345", 2));
	}

	@Test
	public void theDetailPagesNewsTabListsTheStocksNews() throws Exception {
		View root = open(1600);
		TztViewPager pager = await(root, TztViewPager.class, p -> ((TrendPage) p.getViewAt(-1)).mainChart != null);
		TrendPage page = (TrendPage) pager.getViewAt(-1);
		page.mainChart.findViewWithTag(1541).performClick();
		InfoListPage news = await(page.mainChart, InfoListPage.class, p -> find(p, ListView.class).getCount() > 0);
		draw(root);
		assertEquals(server.market.find("600000").days.length, find(news, ListView.class).getCount());
	}

	@Test
	public void theF10PageShowsTheStocksProfile() throws Exception {
		View root = open(1602);
		android.webkit.WebView web = await(root, android.webkit.WebView.class, w -> shadowOf(w).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/f10.html?stockcode=600000"));
		assertTrue(get(url).contains("action=37"));
		// the page's request goes through the local content server to the server the settings name (the trade link's)
		LinkServer named = new LinkServer(server.market);
		named.start(7778);
		try {
			String profile = get(url.replace("/f10.html?stockcode=", "/reqxml?action=37&StockCode="));
			assertTrue(profile, profile.contains("浦发银行") && profile.contains("所属板块:"));
		} finally {
			named.stop();
		}
	}

	static String get(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void theDetailPagesWeekTabDrawsTheWeeks() throws Exception {
		View root = open(1600);
		TztViewPager pager = await(root, TztViewPager.class, p -> ((TrendPage) p.getViewAt(-1)).loadPending.stockData != null);
		TrendPage page = (TrendPage) pager.getViewAt(-1);
		page.tabBar.findViewWithTag(1236).performClick();
		TechCanvas weeks = await(page, TechCanvas.class, k -> k.barCount > 0);
		draw(root);
		int[][] days = server.market.find("600000").days;
		assertEquals(server.market.last(server.market.find("600000")), weeks.bars.rowCloses[weeks.barCount - 1]); // this week ends today
		assertTrue(weeks.barCount >= days.length / 5 && weeks.barCount <= days.length / 5 + 1);
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels' text measured as drawn
	public void onTheSmallScreenTheDetailsChartsHoldTheirLabelsAndATapOnTheIndicatorStepsIt() throws Exception {
		View root = open(1600);
		TztViewPager pager = await(root, TztViewPager.class, p -> ((TrendPage) p.getViewAt(-1)).loadPending.stockData != null);
		TrendPage page = (TrendPage) pager.getViewAt(-1);
		int font = TrendPage.getFontHeight();
		// the price panels hold their three price labels, the volume and indicator panels their two
		TrendVolumePanel trend = await(page, TrendVolumePanel.class, t -> t.pointCount > 0);
		draw(root);
		assertTrue(trend.upperRect.height() >= font * 3 && trend.middleRect.height() >= font * 3 / 2);
		// untouched, it shows its top price label (red), no box of the minute's figures over it; the 分时量
		// box between the panels spans its label
		Bitmap shot = Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888);
		trend.draw(new Canvas(shot));
		assertTrue(holds(shot, trend.upperRect.left, trend.upperRect.top, font * 2, font, AppUtil2.colorRise));
		int label = com.zalravel.android.simple.tool.CanvasDrawer.measureTextWidthAtSize("分时量", AppManager.getInstance().getSmallTextSize());
		assertEquals(AppUtil2.getColor(trend.getContext(), "tzt_gjstyletrend_landscape_trendcycleico_bgcolor"),
				shot.getPixel(trend.middleRect.left + label, trend.upperRect.bottom + font / 2));
		page.tabBar.findViewWithTag(1004).performClick();
		TechCanvas kline = await(page, TechCanvas.class, k -> k.barCount > 0);
		draw(root);
		assertTrue(kline.upperRect.height() >= font * 3 && kline.middleRect.height() >= font * 3 / 2);
		int x = kline.middleRect.left + kline.middleRect.width() / 2, y = kline.middleRect.top + kline.middleRect.height() / 2;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			kline.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		assertEquals(1, kline.indicatorType); // VOL to MACD
	}

	/**
	 * The header's 成交额 in its cell, in 亿: an SH index's (the record carries it in tens of yuan) and a
	 * stock's, with the stock's 成交量 (hands).
	 */
	@Test
	@Config(qualifiers = "w320dp-h470dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void onTheSmallScreenTheHeaderShowsAnIndexsAndAStocksAmountInTheirCells() throws Exception {
		View root = open(1600, new String[][] { { "1A0001", "上证指数", "4352" }, WATCHLIST[3] });
		TztViewPager pager = await(root, TztViewPager.class, p -> ((TrendPage) p.getViewAt(-1)).loadPending.stockData != null
				&& ((TrendPage) p.getViewAt(-1)).loadPending.stockData.getPrice().length() > 0);
		draw(root);
		GjscTrendView header = ((TrendPage) pager.getViewAt(-1)).loadPending;
		long amount = server.market.amount(server.market.find("1A0001"));
		assertEquals(String.format("%d.%02d亿", amount / 100000000, amount / 1000000 % 100), header.stockData.getAmount());
		assertTrue(com.zalravel.android.simple.tool.CanvasDrawer.measureTextWidthAtSize(header.stockData.getAmount(),
				AppManager.getInstance().getFontSize()) < header.getAvailableWidth() / 4);
		final TrendPage stock = (TrendPage) pager.getViewAt((pager.getSelectionPosition() + 1) % 3);
		await(() -> stock.loadPending != null && stock.loadPending.stockData != null && "600036".equals(stock.loadPending.stockData.getCode()));
		Market.Stock s = server.market.find("600036");
		amount = server.market.amount(s);
		assertEquals(String.format("%d.%02d亿", amount / 100000000, amount / 1000000 % 100), stock.loadPending.stockData.getAmount());
		assertEquals(String.valueOf(server.market.volume(s) / 100), stock.loadPending.stockData.getTotalVolume());
	}

	/** Whether the w x h area at x, y of the bitmap has a pixel of the colour. */
	static boolean holds(Bitmap shot, int x, int y, int w, int h, int color) {
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if (shot.getPixel(i, j) == (color | 0xFF000000))
					return true;
		return false;
	}

	@Test
	public void theIntradayTrendDrawsTheDaysMinutes() throws Exception {
		View root = open(1003);
		QuoteSubView trend = await(root, QuoteSubView.class, t -> t.pointCount > 0);
		draw(root);
		assertEquals(121, trend.pointCount);
		assertEquals(server.market.last(server.market.find("600000")), trend.priceData.prices[120]);
	}

	@Test
	public void theTrendsOrderBookShowsTheStocksFiveLevels() throws Exception {
		View root = open(1003);
		TrendPkSdLayout page = await(root, TrendPkSdLayout.class, p -> p.rows != null && p.rows.size() == 11 && p.rows.get(4).text2.length() > 0);
		draw(root);
		long last = server.market.last(server.market.find("600000"));
		assertEquals(String.format("%.2f", (last + 1) / 100.0), page.rows.get(4).text2);
		assertEquals(String.format("%.2f", (last - 1) / 100.0), page.rows.get(6).text2);
	}

	@Test
	public void theDayNavigationShowsThePreviousDaysMinutes() throws Exception {
		View root = open(1603);
		QuoteSubView trend = await(root, QuoteSubView.class, t -> t.pointCount > 0);
		find(root, Button.class).performClick();
		int[][] days = server.market.find("600000").days;
		await(() -> trend.pointCount == 240);
		draw(root);
		// 前一日 is yesterday, the last day of the daily series
		assertEquals(days[days.length - 1][4], trend.priceData.prices[239]);
	}

	@Test
	public void theTickListEndsWithTheLatestMinute() throws Exception {
		View root = open(1020);
		ListView ticks = await(root, ListView.class, l -> l.getCount() > 1);
		draw(root);
		ListItem last = (ListItem) ticks.getAdapter().getItem(ticks.getCount() - 1);
		assertEquals("13:00", last.text3);
		assertTrue(find(ticks.getChildAt(0), TextView.class).getTextSize() > 0);
		assertEquals(String.format("%.2f", server.market.find("600000").minutePrice[120] / 100.0), last.text4);
	}

	/** The level-2 tick list (1249) shows the latest window of ticks once, however often its timer refreshes it. */
	@Test
	public void theLevelTwoTickListKeepsOneWindowWhenItRefreshes() throws Exception {
		AppManager.clientIp = "13800000000";
		// the settings' 自动刷新 on, at its shortest interval
		AppManager.getInstance().autoRefreshQuotes = true;
		AppManager.getInstance().hqRefreshTime = 5;
		final LinkServer.Handler ticks = server.handlers.get(44);
		final java.util.concurrent.atomic.AtomicInteger answers = new java.util.concurrent.atomic.AtomicInteger();
		server.handlers.put(44, (in, out) -> {
			ticks.answer(in, out);
			answers.incrementAndGet();
		});
		try {
			View root = open(1249);
			ListView list = await(root, ListView.class, l -> l.getCount() > 1);
			assertEquals(50, list.getCount());
			for (int i = 0; i < 200 && answers.get() < 2; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			assertTrue(answers.get() >= 2);
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(50, list.getCount());
		} finally {
			AppManager.getInstance().autoRefreshQuotes = false;
			AppManager.getInstance().hqRefreshTime = 10;
		}
	}

	@Test
	public void theKLineDrawsTheStocksDays() throws Exception {
		View root = open(1004);
		TechCanvas kline = await(root, TechCanvas.class, k -> k.barCount > 0);
		draw(root);
		int[][] days = server.market.find("600000").days;
		// the past days, then today's bar, closing at the last price
		assertEquals(days.length + 1, kline.barCount);
		assertEquals(days[days.length - 1][4], kline.bars.rowCloses[kline.barCount - 2]);
		assertEquals(server.market.last(server.market.find("600000")), kline.bars.rowCloses[kline.barCount - 1]);
	}

	@Test
	public void theTenLevelQuoteListsTheOrderBook() throws Exception {
		AppManager.clientIp = "13800000000";
		View root = open(1251);
		OrderQueuePage queue = await(root, OrderQueuePage.class, q -> q.gridTexts != null);
		draw(root);
		// Sell 1 and buy 1 stand one tick either side of the last price.
		long last = server.market.last(server.market.find("600000"));
		assertEquals("卖1", queue.gridTexts[0][21]);
		assertEquals(String.format("%.2f", (last + 1) / 100.0), queue.gridTexts[1][21]);
		assertEquals("买1", queue.gridTexts[0][22]);
		assertEquals(String.format("%.2f", (last - 1) / 100.0), queue.gridTexts[1][22]);
	}

	@Test
	public void theTenLevelQuoteListsBuySixToTenInOrder() throws Exception {
		AppManager.clientIp = "13800000000";
		View root = open(1251);
		OrderQueuePage queue = await(root, OrderQueuePage.class, q -> q.gridTexts != null);
		// As buy 1 to 5 at 22-26, buy 6 to 10 go down from the best price at 32-36.
		for (int k = 0; k < 5; k++) {
			assertEquals("买" + (6 + k), queue.gridTexts[0][32 + k]);
		}
	}

	@Test
	public void theBuySellQueueShowsTheOrdersQueuedAtTheBestPrices() throws Exception {
		View root = open(1250);
		OrderQueuePage queue = await(root, OrderQueuePage.class, q -> q.gridTexts != null);
		draw(root);
		long last = server.market.last(server.market.find("600000"));
		java.lang.reflect.Field lines = OrderQueuePage.class.getDeclaredField("buyLines");
		lines.setAccessible(true);
		assertEquals("[2 2 1 ]", lines.get(queue).toString());
		assertEquals(String.format("%.2f", (last + 1) / 100.0), queue.gridTexts[9][0]);
		assertEquals(String.format("%.2f", (last - 1) / 100.0), queue.gridTexts[10][0]);
	}

	@Test
	public void theMoneyFlowBreakdownNetsTheDaysBuyingAgainstItsSelling() throws Exception {
		View root = open(1258);
		OrderQueuePage flow = await(root, OrderQueuePage.class, q -> q.config.level2Rows != null);
		draw(root);
		Market.Stock s = server.market.find("600000");
		long net = 0;
		for (int i = 0; i <= 120; i++) {
			long amount = (long) s.minutePrice[i] * s.minuteVolume[i] / 100;
			net += i > 0 && s.minutePrice[i] < s.minutePrice[i - 1] ? -amount : amount;
		}
		assertEquals(String.format("%.2f", net / 10000.0), flow.config.level2Rows[1][3]);
	}

	@Test
	public void theOnlineServiceListsItsNotices() throws Exception {
		AppManager.clientIp = "13800000000";
		View root = open(1545);
		ListView list = await(root, ListView.class, l -> l.getCount() > 0);
		draw(root);
		assertEquals(3, list.getCount());
		assertEquals("■最新版本" + server.market.version, ((ListItem) list.getAdapter().getItem(0)).title);
	}

	@Test
	public void theNewsMenuOpensTheStocksNewsList() throws Exception {
		AppManager.clientIp = "13800000000";
		View root = open(1021);
		ListView menu = await(root, ListView.class, l -> l.getCount() > 0);
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		InfoListPage news = await(root, InfoListPage.class, p -> find(p, ListView.class).getCount() > 0);
		ListView list = find(news, ListView.class);
		draw(root);
		int[][] days = server.market.find("600000").days;
		int[] yesterday = days[days.length - 1];
		assertEquals(days.length, list.getCount());
		TextView first = find(list.getChildAt(0), TextView.class);
		assertTrue(first.getText().toString().contains(yesterday[0] % 100 + "日收于" + String.format("%.2f", yesterday[4] / 100.0)));
		// an item opens its own text (82 with Title 0 and the item's id)
		list.performItemClick(list.getChildAt(0), 0, 0);
		com.zalravel.android.simple.layout.stocksearch.StockListPage item = await(root, com.zalravel.android.simple.layout.stocksearch.StockListPage.class,
				p -> find(p, TextView.class).getText().length() > 0);
		String text = find(item, TextView.class).getText().toString();
		assertTrue(text, text.contains("收盘" + String.format("%.2f", yesterday[4] / 100.0)) && !text.contains("[行情]"));
	}
}
