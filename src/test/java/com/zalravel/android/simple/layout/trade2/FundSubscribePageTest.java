/*
 * Checks the ETF cash and stock subscription forms of FundSubscribePage against account 10001 on
 * the test server. Each test types the ETF code and waits for the 1.00 subscription price, which
 * shows that the fund's terms came back. It then enters units, confirms on the form and in the
 * dialog, and reads the result from the server's account.
 */
package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.FundActions;
import server.Market.Account;

/** ETF cash (4252) and stock (4253) subscription: the fund's terms come with its code, the units with the order. */
@RunWith(RobolectricTestRunner.class)
public class FundSubscribePageTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aSubscriptionBuysUnitsWithTheCash() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage page = TradeSession.open(4252, FundSubscribePage.class);
		((EditText) page.findViewWithTag("moneryrg_jjcode")).setText(FundActions.ETF);
		await(() -> "1.00".contentEquals(((TextView) page.findViewWithTag("moneyrg_rgprice")).getText()));
		((EditText) page.findViewWithTag("moneyrg_rgcount")).setText("5000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.ETF));
		assertEquals(5000, (int) a.positions.get(FundActions.ETF));
		// 5000 units at 1.00 are 5000.00, which is 500000 in hundredths off the cash.
		assertEquals(10000000 - 500000, a.cash);
	}

	@Test
	public void aStockSubscriptionGivesSharesForUnits() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage page = TradeSession.open(4253, FundSubscribePage.class);
		((EditText) page.findViewWithTag("stockrg_jjcode")).setText(FundActions.ETF);
		await(() -> "1.00".contentEquals(((TextView) page.findViewWithTag("stockrg_rgprice")).getText()));
		page.findViewWithTag("stockrg_stockcode").performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Item 0 here is the holding of 600000, whose 1000 shares then show as the usable count,
		// read right after the click.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("1000", ((TextView) page.findViewWithTag("stockrg_cancount")).getText().toString());
		assertTrue(TradeSession.reach(page.findViewWithTag("stockrg_rgcount"))); // below the screen's fold, as the rows scroll
		((EditText) page.findViewWithTag("stockrg_rgcount")).setText("400");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// 400 of the 1000 shares go into the subscription, leaving 600; the ETF units are only
		// checked to be above zero.
		await(() -> a.positions.get("600000") == 600);
		assertTrue(a.positions.get(FundActions.ETF) > 0);
	}
}
