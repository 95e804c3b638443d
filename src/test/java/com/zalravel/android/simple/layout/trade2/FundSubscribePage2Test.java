/*
 * Drives ETF creation, cross-market cash subscription, the stock subscriptions and their cancels
 * through FundSubscribePage2, and checks cash and positions on the server's account 10001. The
 * cash tests type the ETF code, wait for the most units the cash buys, enter units and confirm
 * twice, on the form and then in the dialog. The stock tests first subscribe with shares of 600000
 * through subscribeWithStock. They then open a cancel page and run cancel, which uses pick to
 * choose the listed subscription and cancels what is left of it. Cash is in hundredths, so a unit
 * at 1.00 costs 100.
 */
package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/**
 * ETF creation (14014) and cross-market cash subscription (4256): the most units the cash buys come with the code, the units with
 * the order. Subscriptions with stocks (4257 Shanghai, 4258 Shenzhen shares) give shares for units; their cancels (4266, 4261, cash
 * 4265) list what may be taken back and give it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSubscribePage2Test {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aCreationTurnsCashIntoUnits() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage2 page = TradeSession.open(14014, FundSubscribePage2.class);
		((EditText) page.findViewWithTag("etf_shengou_jjcode")).setText(FundActions.ETF);
		// 100000 units is the most that 10000000 in hundredths buys at 1.00 a unit.
		await(() -> "100000".contentEquals(((TextView) page.findViewWithTag("etf_shengou_rgmax")).getText()));
		((EditText) page.findViewWithTag("etf_shengou_rgcount")).setText("1000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.ETF));
		assertEquals(1000, (int) a.positions.get(FundActions.ETF));
		// 1000 units at 1.00 cost 1000.00, which comes off the cash as 100000.
		assertEquals(10000000 - 100000, a.cash);
	}

	@Test
	public void aCrossMarketSubscriptionBuysUnitsWithTheCash() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage2 page = TradeSession.open(4256, FundSubscribePage2.class);
		((EditText) page.findViewWithTag("moneryrg_kuashi_jjcode")).setText(FundActions.ETF);
		await(() -> "100000".contentEquals(((TextView) page.findViewWithTag("moneyrg_kuashi_rgmax")).getText()));
		((EditText) page.findViewWithTag("moneyrg_kuashi_rgcount")).setText("5000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.ETF));
		assertEquals(5000, (int) a.positions.get(FundActions.ETF));
		// 5000 units cost 5000.00, so the cash falls by 500000.
		assertEquals(10000000 - 500000, a.cash);
	}

	@Test
	public void aShanghaiStockSubscriptionIsCancelledBackIntoShares() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		// The subscription is made first, so the cancel page has one to list when it opens.
		subscribeWithStock(4257, "stockrg_hushi");
		final FundSubscribePage2 page = TradeSession.open(4266, FundSubscribePage2.class);
		cancel(page, "stockrg_withdraw_jjcode", "stockrg_withdraw_kechecount", "stockrg_withdraw_rgcount");
		// Cancelling the whole subscription gives back the 500 shares, so 600000 returns to 1000
		// and the ETF units leave the map.
		await(() -> a.positions.get("600000") == 1000);
		assertFalse(a.positions.containsKey(FundActions.ETF));
	}

	@Test
	public void aShenzhenShareSubscriptionIsCancelledBackIntoShares() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		subscribeWithStock(4258, "gufenrg_shenshi");
		final FundSubscribePage2 page = TradeSession.open(4261, FundSubscribePage2.class);
		cancel(page, "stockrg_withdraw_shenshi_jjcode", "stockrg_withdraw_shenshi_kechecount", "stockrg_withdraw_shenshi_rgcount");
		await(() -> a.positions.get("600000") == 1000);
		assertFalse(a.positions.containsKey(FundActions.ETF));
	}

	@Test
	public void aCashSubscriptionIsCancelledBackIntoCash() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		// The cross-market test runs here as a step, leaving 5000 ETF units and 9500000 cash; the
		// cancel must bring the cash back to 10000000.
		aCrossMarketSubscriptionBuysUnitsWithTheCash();
		final FundSubscribePage2 page = TradeSession.open(4265, FundSubscribePage2.class);
		cancel(page, "moneryrg_withdraw_jjcode", "moneyrg_withdraw_kechecount", "moneyrg_withdraw_chedancount");
		await(() -> a.cash == 10000000);
		assertFalse(a.positions.containsKey(FundActions.ETF));
	}

	/** Subscribes the ETF with 500 of the 1000 shares of 600000 the account holds, the stock picked from the holdings. */
	private static void subscribeWithStock(int id, String form) throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSubscribePage2 page = TradeSession.open(id, FundSubscribePage2.class);
		((EditText) page.findViewWithTag(form + "_jjcode")).setText(FundActions.ETF);
		// The fund's name shows once the code's lookup is answered, and the stock list is opened
		// only after that.
		await(() -> "沪深300ETF".contentEquals(((TextView) page.findViewWithTag(form + "_jjname")).getText()));
		// Tapping the stock field opens the holdings list; the pick fills in a usable count of
		// 1000, the shares held.
		page.findViewWithTag(form + "_stockcode").performClick();
		pick(page, form + "_cancount", "1000");
		((EditText) page.findViewWithTag(form + "_rgcount")).setText("500");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// 500 of the 1000 shares go into the subscription, which leaves 500.
		await(() -> a.positions.get("600000") == 500);
	}

	/** Picks the only subscription listed and cancels all of it. */
	private static void cancel(FundSubscribePage2 page, String code, String left, String count) throws Exception {
		// Tapping the code field opens the list of subscriptions; after the pick the field shows
		// the ETF code.
		page.findViewWithTag(code).performClick();
		pick(page, code, FundActions.ETF);
		((EditText) page.findViewWithTag(count)).setText(((TextView) page.findViewWithTag(left)).getText());
		// The count to cancel was copied from the cancellable figure the pick filled in, so the
		// whole subscription is cancelled.
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
	}

	/** Picks the first row under the header in the list dialog on show; the field then shows the value. */
	private static void pick(FundSubscribePage2 page, String field, String value) throws Exception {
		// await keeps running the looper until the list dialog is showing, so no item is clicked
		// before it exists.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Returning only once the field shows the value lets callers read the fields the pick
		// filled in.
		await(() -> value.contentEquals(((TextView) page.findViewWithTag(field)).getText()));
	}
}
