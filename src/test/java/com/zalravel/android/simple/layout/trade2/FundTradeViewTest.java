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

/** Collective product purchase (4356): the product's terms come with its code, units with the amount. */
@RunWith(RobolectricTestRunner.class)
public class FundTradeViewTest {
	@Before
	public void start() throws Exception {
		TradeSession.start();
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	@Test
	public void aPurchaseBuysUnitsAtTheNetValue() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundTradeView page = TradeSession.open(4356, FundTradeView.class);
		((EditText) page.findViewWithTag("tradefund_jhjhshengou_jjcode")).setText(FundActions.PRODUCT);
		await(() -> "100000.00".contentEquals(((TextView) page.findViewWithTag("tradefund_jhjhshengou_keyongjine")).getText()));
		((EditText) page.findViewWithTag("tradefund_jhjhshengou_jine")).setText("2000");
		TradeSession.click(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.PRODUCT));
		assertEquals(2000, (int) a.positions.get(FundActions.PRODUCT));
		assertEquals(10000000 - 200000, a.cash);
	}
}
