package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FundActions;
import server.Market.Account;

/** ETF creation (14014) and cross-market cash subscription (4256): the most units the cash buys come with the code, the units with the order. */
@RunWith(RobolectricTestRunner.class)
public class FundSubscribePage2Test {
	@Before
	public void start() throws Exception {
		TradeSession.start();
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	@Test
	public void aCreationTurnsCashIntoUnits() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage2 page = TradeSession.open(14014, FundSubscribePage2.class);
		((EditText) page.findViewWithTag("etf_shengou_jjcode")).setText(FundActions.ETF);
		await(() -> "100000".contentEquals(((TextView) page.findViewWithTag("etf_shengou_rgmax")).getText()));
		((EditText) page.findViewWithTag("etf_shengou_rgcount")).setText("1000");
		TradeSession.click(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.ETF));
		assertEquals(1000, (int) a.positions.get(FundActions.ETF));
		assertEquals(10000000 - 100000, a.cash);
	}

	@Test
	public void aCrossMarketSubscriptionBuysUnitsWithTheCash() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage2 page = TradeSession.open(4256, FundSubscribePage2.class);
		((EditText) page.findViewWithTag("moneryrg_kuashi_jjcode")).setText(FundActions.ETF);
		await(() -> "100000".contentEquals(((TextView) page.findViewWithTag("moneyrg_kuashi_rgmax")).getText()));
		((EditText) page.findViewWithTag("moneyrg_kuashi_rgcount")).setText("5000");
		TradeSession.click(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.ETF));
		assertEquals(5000, (int) a.positions.get(FundActions.ETF));
		assertEquals(10000000 - 500000, a.cash);
	}
}
