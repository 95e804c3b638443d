package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.config.ztscgenuiphone.StockInfoPage;
import com.zalravel.android.simple.config.ztscgenuiphone.WatchlistEditTest;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.layout.web.HeadPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.LinkServer;
import server.Market;

/** The landscape chart screen, opened from the detail of a watchlist row (the pager detail), against the stand-in server, on the default screen turned (the manifest locks it to landscape). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w470dp-h320dp-land-mdpi")
public class LandscapeChartTest {
	private LinkServer server;

	@Before
	public void start() throws Exception {
		server = TradeSession.start();
		server.market.minute = 120;
		// the side panel's order book (1016) opens only after the module's mobile login
		AppManager.clientIp = "13800000000";
	}

	@After
	public void stop() throws Exception {
		MainActivity.viewCode = 0;
		TradeSession.stop();
	}

	/** Lays the screen out at its size and draws it. */
	static void draw(GjscHqTrendLandScapeActivity screen) {
		View root = screen.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 470, 320);
		root.draw(new Canvas(Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888)));
	}

	static String price(int p) {
		return String.format("%.2f", p / 100.0);
	}

	/** Whether the text view shows its text whole on the screen, in the font it has. */
	static boolean whole(TextView v) {
		android.graphics.Rect shown = new android.graphics.Rect();
		return v.getPaint().measureText(v.getText().toString()) <= v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight()
				&& v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && shown.width() == v.getWidth();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels' text measured as drawn
	public void aWatchlistRowsDetailSwipedToAnotherStockOpensItsChartWithTheServersTrendOrderBookTicksPricesAndDays() throws Exception {
		// the module's start, its main page the watchlist of three stocks; a row opens their pager detail
		MainActivity.viewCode = 0;
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("浦发银行", "600000", "4353"));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = main.getWindow().getDecorView();
		final PageContainer pages = main.viewManager.pageView;
		await(() -> TradeSession.find(root, HeadPage.class) != null && TradeSession.find(root, HeadPage.class).stopped
				&& WatchlistEditTest.text(pages.currentView, "招商银行") != null);
		TradeSession.tap(pages.currentView, "招商银行");
		await(() -> pages.currentView instanceof StockInfoPage && TradeSession.onShow(pages.currentView, TrendVolumePanel.class) != null && TradeSession.onShow(pages.currentView, TrendVolumePanel.class).pointCount > 0);
		// a swipe to the right shows the stock before it, 万科A (the pager scrolls as it draws)
		ViewPager pager = TradeSession.find(pages.currentView, ViewPager.class);
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		for (int i = 0; i <= 10; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, w / 10 + w * 7 * i / 100, y, 0));
		await(() -> {
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			TrendVolumePanel shown = TradeSession.onShow(pages.currentView, TrendVolumePanel.class);
			return shown != null && "000002".equals(shown.stockEntry.code) && shown.pointCount > 0;
		});
		// a tap on its trend opens the chart, as intraday (1003 as 1587) of that stock
		TrendVolumePanel trendPanel = TradeSession.onShow(pages.currentView, TrendVolumePanel.class);
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			trendPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, trendPanel.getWidth() / 3, trendPanel.getHeight() / 3, 0));
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(GjscHqTrendLandScapeActivity.class.getName(), opened.getComponent().getClassName());
		GjscHqTrendLandScapeActivity landscape = Robolectric.buildActivity(GjscHqTrendLandScapeActivity.class, opened).setup().get();
		final LandscapeTrendView trend = TradeSession.find(landscape.trendView, LandscapeTrendView.class);
		await(() -> trend.pointCount > 0);
		assertEquals(121, trend.pointCount);
		Market.Stock stock = server.market.find("000002");
		assertEquals(server.market.last(stock), trend.trendData.prices[trend.pointCount - 1]);
		// The header over it shows the stock's quote and its 均价 (the amount over the shares traded).
		final LandscapeTrendLayout header = landscape.trendView.trendView;
		await(() -> header.changeView != null && header.changeView.getText().length() > 0);
		assertEquals(price(server.market.last(stock)), header.changeView.getText().toString());
		assertEquals(price((int) (server.market.amount(stock) * 100 / server.market.volume(stock))), header.avgPriceView.getText().toString());

		// The side panel: its 盘口 (sell 1 a tick over the last price), its tabs on the screen, no bar over them,
		// each label whole (the selected 盘口 in its larger font too), and the book's rows their labels and
		// prices, buy 1's too
		await(() -> WatchlistEditTest.text(landscape.trendView, price(server.market.last(stock) + 1)) != null);
		draw(landscape);
		TextView ticksTab = WatchlistEditTest.text(landscape.trendView, "明细");
		int[] at = new int[2];
		ticksTab.getLocationInWindow(at);
		assertTrue(at[1] + ticksTab.getHeight() <= 320);
		for (String label : new String[] { "盘口", "明细", "分价", "卖一", "买一" })
			assertTrue(label, whole(WatchlistEditTest.text(landscape.trendView, label)));
		TextView sell1 = (TextView) ((ViewGroup) WatchlistEditTest.text(landscape.trendView, "卖一").getParent()).getChildAt(1);
		assertEquals(price(server.market.last(stock) + 1), sell1.getText().toString());
		assertTrue(whole(sell1));
		// its 明细: the last 50 minutes' ticks, the first at 10:41 (the 71st minute) at that minute's price
		TradeSession.tap(landscape.trendView, "明细");
		await(() -> WatchlistEditTest.text(landscape.trendView, "10:41") != null);
		TextView first = WatchlistEditTest.text(landscape.trendView, "10:41");
		assertEquals(price(stock.minutePrice[71]), ((TextView) ((ViewGroup) first.getParent()).getChildAt(1)).getText().toString());
		// its 分价: each price's volume in 手, the opening price's the hands traded at it so far
		TradeSession.tap(landscape.trendView, "分价");
		await(() -> WatchlistEditTest.text(TradeSession.find(landscape.trendView, TrendLandScapePage.class), price(stock.minutePrice[0])) != null);
		long shares = 0;
		for (int i = 0; i <= server.market.minuteNow(); i++)
			shares += stock.minutePrice[i] == stock.minutePrice[0] ? stock.minuteVolume[i] : 0;
		TextView open = WatchlistEditTest.text(TradeSession.find(landscape.trendView, TrendLandScapePage.class), price(stock.minutePrice[0]));
		assertEquals(String.valueOf(shares / 100), ((TextView) ((ViewGroup) open.getParent()).getChildAt(2)).getText().toString());

		// The day K-line tab (tagged with its page type) swaps the chart, its last bar today's.
		final GjscHqTrendLandScapeLayout screen = landscape.trendView;
		screen.tabBar.findViewWithTag(1004).performClick();
		await(() -> screen.fiveDayView != null && ((ChartView) screen.fiveDayView).barCount > 0);
		ChartView days = (ChartView) screen.fiveDayView;
		assertTrue(days.getParent() == screen);
		draw(landscape);
		assertEquals(server.market.last(stock), days.priceData.closes[days.barCount - 1]);
		// its prices hold their three labels, the volume its two
		int font = ChartView.getFontHeight();
		assertTrue(days.upperRect.height() >= font * 3 && days.middleRect.height() >= font * 3 / 2);
	}

}
