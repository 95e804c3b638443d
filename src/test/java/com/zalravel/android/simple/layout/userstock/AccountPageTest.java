package com.zalravel.android.simple.layout.userstock;

import static org.junit.Assert.assertEquals;

import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.page2.StockTablePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account page (50522) of the signed-in trade account: its rows, over its funds table (2107) from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

	@Test
	public void theAccountPageShowsTheAccountsFunds() throws Exception {
		try {
			long cash = TradeSession.start().market.accounts.get("10001").cash;
			final AccountPage page = TradeSession.open(50522, AccountPage.class);
			final StockTablePage funds = TradeSession.find(page, StockTablePage.class);
			TradeSession.await(() -> funds.config.grid != null && funds.config.grid.length > 1);
			assertEquals("可用资金", funds.config.grid[0][2]);
			assertEquals(String.format("%d.%02d", cash / 100, cash % 100), funds.config.grid[1][2]);
		} finally {
			TradeSession.stop();
		}
	}
}
