/*
 * Drives RepayPage's cash repayment against account 10001 on the server, checking the amount due
 * that the page shows both after a repayment and after a refresh.
 */
package com.zalravel.android.simple.layout.trade;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalravel.android.simple.base.ButtonEvent;

import server.Market.Account;

/** Cash repayment (4024) of the stand-in margin account's debt. */
@RunWith(RobolectricTestRunner.class)
public class RepayPageTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aRepaymentLowersTheDebtShown() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.debt = 500000;
		final RepayPage page = TradeSession.open(4024, RepayPage.class);
		// The debt is held in cents, so 500000 shows as 5000.00.
		await(() -> "5000.00".contentEquals(page.dueAmountView.getText()));
		page.amountEdit.setText("1200.50");
		TradeSession.submit(page, "还款"); // whole on the small screen, below the rows
		TradeSession.press("确定");
		await(() -> "3799.50".contentEquals(page.dueAmountView.getText()));
		// 5000.00 - 1200.50 = 3799.50, which is 379950 cents, and the same 120050 cents come out
		// of cash.
		assertEquals(379950, a.debt);
		assertEquals(10000000 - 120050, a.cash);
	}

	@Test
	public void theRefreshButtonShowsTheDebtAgain() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.debt = 500000;
		final RepayPage page = TradeSession.open(4024, RepayPage.class);
		await(() -> "5000.00".contentEquals(page.dueAmountView.getText()));
		// The debt is changed only on the server, so the new amount can appear only if the refresh
		// asks the server again.
		a.debt = 300000;
		page.onbtnClicked(new ButtonEvent("刷新", "1108", null, 0));
		await(() -> "3000.00".contentEquals(page.dueAmountView.getText()));
	}
}
