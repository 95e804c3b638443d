/*
 * Walks the margin query menus 4046 and 4047 down to their query tables and checks the rows built
 * from account 10001 on the server. The helpers search the view tree depth first: shows matches
 * text, tap clicks a ListView row by its ListItem title, and find picks a StockTablePage by its
 * config.pageId. awaitTable waits until a table's grid has been filled by the reply.
 */
package com.zalravel.android.simple.layout.trade;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.page2.StockTablePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Market.Account;
import server.Market.Contract;

/** The margin query menus (4046, 4047): their items open the query tables on the stand-in's margin account. */
@RunWith(RobolectricTestRunner.class)
public class MarginQueryTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void theMenusShowTheCreditAssetsAndTheContracts() throws Exception {
		Account a = TradeSession.server.market.accounts.get("10001");
		// Amounts are held in cents, so a debt of 500000 is shown as 5000.00.
		a.debt = 500000;
		a.collateral.put("600000", 400);
		a.contracts.add(new Contract(7, "600000", false, 500000));
		a.contracts.add(new Contract(8, "000001", true, 300));
		TradePage menu = TradeSession.open(4046, TradePage.class);
		View root = menu.getRootView();
		assertTrue(shows(root, "信用资产"));
		tap(root, "信用资产");
		StockTablePage assets = awaitTable(root, 4009);
		// Row 0 of the grid is taken up by the header, so the first data row is at index 1.
		assertEquals("5000.00", assets.config.grid[1][4]);
		// the margin buys' contracts, from the menu of more queries (4047)
		tap(root, "更多查询");
		// The 4047 menu shows up later, so tap is retried until its row exists and the click goes
		// through.
		await(() -> tap(root, "融资合约"));
		StockTablePage contracts = awaitTable(root, 4053);
		// Two rows means a header and one contract: contract 7 is listed, and contract 8, built
		// with true, is not among the margin contracts.
		assertEquals(2, contracts.config.grid.length);
		assertEquals("7", contracts.config.grid[1][0]);
		assertEquals("5000.00", contracts.config.grid[1][5]);
	}

	private static boolean shows(View v, String text) {
		// A view matches only when it is itself a TextView with exactly the text; otherwise its
		// children are searched, stopping at the first match.
		boolean found = v instanceof TextView && text.contentEquals(((TextView) v).getText());
		for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = shows(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	/** Taps the row of a shown menu whose item has the title, as the user picks it from the list. */
	private static boolean tap(View v, String title) {
		// Each row of a ListView is checked against its ListItem title, and the first match is
		// clicked with a null view and an id equal to the row.
		for (int row = 0; v instanceof ListView && row < ((ListView) v).getCount(); row++)
			if (((ListView) v).getItemAtPosition(row) instanceof ListItem
					&& title.equals(((ListItem) ((ListView) v).getItemAtPosition(row)).title))
				return ((ListView) v).performItemClick(null, row, row);
		// When no row matches, the children are searched in order and the search stops at the
		// first subtree that reports a click.
		boolean done = false;
		for (int i = 0; !done && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			done = tap(((ViewGroup) v).getChildAt(i), title);
		return done;
	}

	/** Waits for the query table of the page to show the server's rows. */
	private static StockTablePage awaitTable(final View root, final int page) throws Exception {
		final StockTablePage[] table = new StockTablePage[1];
		// The lambda stores each page it finds in the array so the caller gets it back; a non-null
		// grid means the server's rows have arrived.
		await(() -> (table[0] = find(root, page)) != null && table[0].config.grid != null);
		return table[0];
	}

	private static StockTablePage find(View v, int page) {
		// Matching is on config.pageId, not on the view's class alone, so the two tables open in
		// the same tree are told apart.
		if (v instanceof StockTablePage && ((StockTablePage) v).config.pageId == page)
			return (StockTablePage) v;
		StockTablePage t = null;
		for (int i = 0; t == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			t = find(((ViewGroup) v).getChildAt(i), page);
		return t;
	}
}
