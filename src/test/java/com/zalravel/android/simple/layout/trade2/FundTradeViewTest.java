/*
 * Drives the collective-product pages (FundTradeView) and the open-end fund pages (TradeListPage)
 * against account 10001 on the test server. Where a page needs a holding, a test first puts it on
 * the account. The test then opens the page by id, types the code, waits for a figure the code's
 * query fills in, enters an amount or units, and confirms on the form and then in the dialog.
 * Results are awaited on the server's Account: positions for units, cash in hundredths, dividends
 * for the dividend way and companies for opened manager accounts. purchase2000 is shared by two
 * tests, one of which first alters the server's answer to the terms request.
 */
package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.FundActions;
import server.Market.Account;

/**
 * Collective products: subscription (4355) and purchase (4356) take the product's terms with its code and units for the amount,
 * redemption (4357) the units held and cash for them; a fund account at a product's manager (4359, opened with the product and
 * its manager's code as the web pages pass them); the dividend way of a product held (4360).
 */
@RunWith(RobolectricTestRunner.class)
public class FundTradeViewTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aPurchaseBuysUnitsAtTheNetValue() throws Exception {
		final Account a = purchase2000();
		// 2000 at a net value of 1.00 bought 2000 units, which cost 200000 in hundredths.
		assertEquals(10000000 - 200000, a.cash);
	}

	/** Terms (145) that name no manager's column (jjgsdm): the purchase still goes out with its product and amount. */
	@Test
	public void aPurchaseBuysWhenTheTermsNameNoManager() throws Exception {
		// The current handler for 145 is kept and wrapped: the replacement answers as before, then
		// removes the jjgsdm column from its output.
		final server.LinkServer.Handler terms = TradeSession.server.handlers.get(145);
		TradeSession.server.handlers.put(145, (in, out) -> {
			terms.answer(in, out);
			out.remove("jjgsdm");
		});
		purchase2000();
	}

	/** A purchase of 2000 on page 4356 (集合申购), confirmed: the account holding the units it booked. */
	private static Account purchase2000() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundTradeView page = TradeSession.open(4356, FundTradeView.class);
		((EditText) page.findViewWithTag("tradefund_jhjhshengou_jjcode")).setText(FundActions.PRODUCT);
		// 100000.00 is the usable cash, 10000000 in hundredths; once it shows, the product's query
		// has been answered.
		await(() -> "100000.00".contentEquals(((TextView) page.findViewWithTag("tradefund_jhjhshengou_keyongjine")).getText()));
		((EditText) page.findViewWithTag("tradefund_jhjhshengou_jine")).setText("2000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.PRODUCT));
		// 2000 at 1.00 books 2000 units.
		assertEquals(2000, (int) a.positions.get(FundActions.PRODUCT));
		return a;
	}

	/** An open-end fund's purchase (2502, trade2.TradeListPage): the fund's terms with its code, units at its net value for the amount. */
	@Test
	public void anOpenEndFundPurchaseBuysUnitsAtTheNetValue() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final TradeListPage page = TradeSession.open(2502, TradeListPage.class);
		((EditText) page.findViewWithTag("tradefund_jjcode")).setText(FundActions.OPEN);
		// The net value of 1.25 shows once the fund's terms return, and the usable 100000.00 is
		// read in that same state.
		await(() -> "1.25".contentEquals(((TextView) page.findViewWithTag("tradefund_jjjingzhi")).getText()));
		assertEquals("100000.00", ((TextView) page.findViewWithTag("tradefund_keyong")).getText().toString());
		((EditText) page.findViewWithTag("tradefund_jine")).setText("2500");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.OPEN));
		// 2500 at 1.25 buys 2000 units, and 2500.00 comes off the cash as 250000.
		assertEquals(2000, (int) a.positions.get(FundActions.OPEN));
		assertEquals(10000000 - 250000, a.cash);
	}

	/** Fund conversion (2517, the page Config builds): units held of one open-end fund go for the other's at their net values. */
	@Test
	public void aConversionTradesUnitsAtBothNetValues() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		// The 4000 units are put on the account so the conversion page shows them as usable.
		a.positions.put(FundActions.OPEN, 4000);
		final TradeListPage page = TradeSession.open(2517, TradeListPage.class);
		((EditText) page.findViewWithTag("tradefund_jjcode")).setText(FundActions.OPEN);
		await(() -> "4000".contentEquals(((TextView) page.findViewWithTag("tradefund_keyong")).getText()));
		((EditText) page.findViewWithTag("tradefund_zhuanru")).setText(FundActions.OPEN2);
		((EditText) page.findViewWithTag("tradefund_jine")).setText("1000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.OPEN2));
		// 1000 of the 4000 units go, leaving 3000; at OPEN's net value of 1.25 they are worth
		// 1250.00, booked as 1250 OPEN2 units.
		assertEquals(1250, (int) a.positions.get(FundActions.OPEN2));
		assertEquals(3000, (int) a.positions.get(FundActions.OPEN));
	}

	/** An open-end fund's dividend way (2516): the way chosen is set on the fund held. */
	@Test
	public void theDividendWayOfAHeldFundIsSet() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.positions.put(FundActions.OPEN, 4000);
		final TradeListPage page = TradeSession.open(2516, TradeListPage.class);
		((EditText) page.findViewWithTag("tradefund_jjcode")).setText(FundActions.OPEN);
		await(() -> "4000".contentEquals(((TextView) page.findViewWithTag("tradefund_keyong")).getText()));
		((Spinner) page.findViewWithTag("tradefund_fenhongtype")).setSelection(1);
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// The spinner's position 1 is stored by the server as dividend way 1 for the fund.
		await(() -> Integer.valueOf(1).equals(a.dividends.get(FundActions.OPEN)));
	}

	@Test
	public void aSubscriptionBuysUnitsAtTheNetValue() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundTradeView page = TradeSession.open(4355, FundTradeView.class);
		((EditText) page.findViewWithTag("tradefund_jhjhrengou_jjcode")).setText(FundActions.PRODUCT);
		await(() -> "1.00".contentEquals(((TextView) page.findViewWithTag("tradefund_jhjhrengou_jjjingzhi")).getText()));
		assertTrue(TradeSession.reach(page.findViewWithTag("tradefund_jhjhrengou_jine"))); // below the screen's fold, as the rows scroll
		((EditText) page.findViewWithTag("tradefund_jhjhrengou_jine")).setText("3000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.PRODUCT));
		// 3000 at 1.00 gives 3000 units.
		assertEquals(3000, (int) a.positions.get(FundActions.PRODUCT));
	}

	@Test
	public void aRedemptionSellsUnitsAtTheNetValue() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		// The 3000 units are put on the account so the redemption form shows them as usable.
		a.positions.put(FundActions.PRODUCT, 3000);
		final FundTradeView page = TradeSession.open(4357, FundTradeView.class);
		((EditText) page.findViewWithTag("tradefund_jhjhshuhui_jjcode")).setText(FundActions.PRODUCT);
		await(() -> "3000".contentEquals(((TextView) page.findViewWithTag("tradefund_jhjhshuhui_keyongfene")).getText()));
		((EditText) page.findViewWithTag("tradefund_jhjhshuhui_jine")).setText("1000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.get(FundActions.PRODUCT) == 2000);
		// Redeeming 1000 units at 1.00 adds 100000 to the cash.
		assertEquals(10000000 + 100000, a.cash);
	}

	@Test
	public void aFundAccountIsOpenedAtTheManager() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		// The params are set before open, so they are in place when MainActivity builds the page.
		AppUtil2.setParam("PARAM_STOCKCODE", FundActions.PRODUCT);
		AppUtil2.setParam("PARAM_ACCOUNT_DEPART", FundActions.MANAGER);
		AppUtil2.setParam("PARAM_ACCOUNT_COMPANY", "稳健资管");
		final FundTradeView page = TradeSession.open(4359, FundTradeView.class);
		// click rather than submit: the button is tapped without checking that it can be reached
		// on screen.
		TradeSession.click(page, "确定");
		TradeSession.press("确定");
		await(() -> a.companies.contains(FundActions.MANAGER));
	}

	@Test
	public void theDividendWayOfAHeldProductIsSet() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.positions.put(FundActions.PRODUCT, 3000);
		final FundTradeView page = TradeSession.open(4360, FundTradeView.class);
		// 点击选择 opens the list of products held; item 0 is taken as the product put on the account,
		// and its dividend way is the one checked.
		TradeSession.click(page, "点击选择");
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		((Spinner) page.findViewWithTag("tradefund_jhjhfenhong_jjfenhongtype")).setSelection(1);
		// Idling the looper lets the page handle the spinner's new selection before the form is
		// submitted.
		shadowOf(Looper.getMainLooper()).idle();
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> Integer.valueOf(1).equals(a.dividends.get(FundActions.PRODUCT)));
	}
}
