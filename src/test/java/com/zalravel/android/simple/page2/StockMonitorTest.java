package com.zalravel.android.simple.page2;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.HkActions;
import server.LinkServer;
import server.Market;

/** The whole-market monitor (1247): the server's large orders of the day (20117), latest first, each a stock's. */
@RunWith(RobolectricTestRunner.class)
public class StockMonitorTest {

	@Test
	public void theMarketMonitorShowsTheServersLargeOrders() throws Exception {
		HkMarketTest.reopenQuoteLink();
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000006"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			server.market.minute = 239; // the day closed
			final StockMonitorPage page = HkMarketTest.open(1247, StockMonitorPage.class);
			await(() -> page.config.grid != null && page.config.grid.length > 1 && page.config.deviceTypes != null);
			assertEquals("时间", page.config.grid[0][0]);
			for (int i = 1; i < page.config.grid.length; i++) {
				String[] row = page.config.grid[i];
				assertEquals(server.market.find(row[5]).name, row[1]);
				// a stock's, bond's or warrant's order: no index or commodity trades in orders
				assertTrue(row[1], java.util.Arrays.asList(Market.SH_A, Market.SZ_A, Market.SH_B, Market.SZ_B, Market.SZ_SME, Market.SZ_GEM, Market.SH_FUND,
						Market.SH_BOND, Market.SH_WARRANT,
						HkActions.HK_MAIN, HkActions.HK_GEM)
						.contains(server.market.find(row[5]).market));
				assertTrue(i == 1 || page.config.grid[i - 1][0].compareTo(row[0]) >= 0); // latest first
			}
			assertEquals(page.config.grid.length - 1, page.config.deviceTypes.length);
		} finally {
			TradeSession.stop();
		}
	}

	/** Only the whole-market monitor (1247) refreshes by itself; a stock's monitor (1246) asks once. */
	@Test
	public void onlyTheMarketMonitorRefreshesByItself() throws Exception {
		HkMarketTest.reopenQuoteLink();
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000006";
		try {
			server.market.minute = 239;
			final StockMonitorPage market = HkMarketTest.open(1247, StockMonitorPage.class);
			assertNotNull(market.refreshTask);
			Market.Stock stock = server.market.find("600000");
			PageView.setStockInfo(stock.code, stock.name, stock.market);
			final StockMonitorPage page = HkMarketTest.open(1246, StockMonitorPage.class);
			await(() -> page.config.grid != null && page.config.grid.length > 1);
			assertNull(page.refreshTask);
		} finally {
			TradeSession.stop();
		}
	}
}
