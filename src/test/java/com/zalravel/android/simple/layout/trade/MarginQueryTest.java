package com.zalravel.android.simple.layout.trade;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.page2.StockTablePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Market.Account;

/** The margin query menu (4046): its items open the query tables on the stand-in's margin account. */
@RunWith(RobolectricTestRunner.class)
public class MarginQueryTest {
	@Before
	public void start() throws Exception {
		TradeSession.start();
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	@Test
	public void theMenuShowsTheCreditAssetsAndTheSharesOwed() throws Exception {
		Account a = TradeSession.server.market.accounts.get("10001");
		a.debt = 500000;
		a.collateral.put("600000", 400);
		a.borrowed.put("000001", 300);
		TradePage menu = TradeSession.open(4046, TradePage.class);
		View root = menu.getRootView();
		tap(root, "信用资产");
		final StockTablePage assets = awaitTable(root, 4009);
		assertEquals("5000.00", assets.config.grid[1][4]);
		tap(root, "融券负债");
		final StockTablePage owed = awaitTable(root, 4013);
		assertEquals("000001", owed.config.grid[1][0]);
		assertEquals("300", owed.config.grid[1][2]);
	}

	/** Taps the menu row that shows the text, as the user picks it from the list. */
	private static void tap(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			ListView list = TradeSession.find(v.getRootView(), ListView.class);
			int row = list.getPositionForView(v);
			list.performItemClick(v, row, row);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			tap(((ViewGroup) v).getChildAt(i), text);
	}

	/** Waits for the query table of the page to show the server's rows. */
	private static StockTablePage awaitTable(final View root, final int page) throws Exception {
		final StockTablePage[] table = new StockTablePage[1];
		await(() -> (table[0] = find(root, page)) != null && table[0].config.grid != null);
		return table[0];
	}

	private static StockTablePage find(View v, int page) {
		if (v instanceof StockTablePage && ((StockTablePage) v).config.pageId == page)
			return (StockTablePage) v;
		StockTablePage t = null;
		for (int i = 0; t == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			t = find(((ViewGroup) v).getChildAt(i), page);
		return t;
	}
}
