package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.link.NetworkLink;
import server.LinkServer;
import server.Market;
import com.zalravel.android.simple.layout.trade.TradeSession;

/** The landscape chart screen, opened for a stock as the detail page's trend opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LandscapeChartTest {
	private LinkServer server;
	private int port;

	@Before
	public void start() throws Exception {
		server = new LinkServer(new Market());
		server.market.minute = 120;
		port = server.start(0);
		// the side panel's order book (1016) opens only after the module's mobile login
		AppManager.clientIp = "13800000000";
	}

	@After
	public void stop() throws Exception {
		MainActivity.viewCode = 0;
		if (AppUtil2.hqLink != null) {
			AppUtil2.hqLink.shutdown(RuntimeEnvironment.getApplication());
			AppUtil2.hqLink = null;
		}
		server.stop();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Lays the screen out at 800x480 and draws it. */
	static void draw(GjscHqTrendLandScapeActivity screen) {
		View root = screen.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 800, 480);
		root.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void theIntradayTrendAndTheDayBarsComeFromTheServer() throws Exception {
		// The screen opens over the quote module's main activity, showing the stock's detail page.
		PageView.setCurrentStock("600000", "浦发银行", 4353);
		MainActivity.viewCode = 1600;
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppUtil2.hqLink = new NetworkLink(main, "127.0.0.1:" + port, 0);
		await(() -> main.viewManager.pageView.currentView != null);

		// What a tap on the detail page's trend hands the screen: intraday (1003 as 1587) and the stock.
		AppUtil2.setParam("PARAM_PUSH_PageType", "1587");
		AppUtil2.setParam("PARAM_STOCKNAME", "浦发银行");
		AppUtil2.setParam("PARAM_STOCKCODE", "600000");
		AppUtil2.setParam("PARAM_STOCKTYPE", "4353");
		GjscHqTrendLandScapeActivity landscape = Robolectric.buildActivity(GjscHqTrendLandScapeActivity.class).setup().get();
		final LandscapeTrendView trend = TradeSession.find(landscape.trendView, LandscapeTrendView.class);
		await(() -> trend.pointCount > 0);
		assertEquals(121, trend.pointCount);
		draw(landscape);
		Market.Stock stock = server.market.find("600000");
		assertEquals(server.market.last(stock), trend.trendData.prices[trend.pointCount - 1]);
		// The header over it shows the stock's quote.
		final LandscapeTrendLayout header = landscape.trendView.trendView;
		await(() -> header.changeView != null && header.changeView.getText().length() > 0);
		assertEquals(String.format("%.2f", server.market.last(stock) / 100.0), header.changeView.getText().toString());
		// its 均价: the amount over the shares traded
		assertEquals(String.format("%.2f", server.market.amount(stock) * 100 / server.market.volume(stock) / 100.0), header.avgPriceView.getText().toString());

		// The day K-line tab (tagged with its page type) swaps the chart.
		final GjscHqTrendLandScapeLayout screen = landscape.trendView;
		screen.tabBar.findViewWithTag(1004).performClick();
		await(() -> screen.fiveDayView != null && ((ChartView) screen.fiveDayView).barCount > 0);
		ChartView days = (ChartView) screen.fiveDayView;
		assertTrue(days.getParent() == screen);
		draw(landscape);
		assertEquals(server.market.last(stock), days.priceData.closes[days.barCount - 1]); // today's bar
	}
}
