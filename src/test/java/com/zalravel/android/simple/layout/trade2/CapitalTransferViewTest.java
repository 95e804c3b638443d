/*
 * Drives three fund-transfer forms through the running app and checks the results on the server's
 * account 10001. Each test opens a page by id through TradeSession.open, which logs in and builds
 * MainActivity. It waits for the account number to come back into the form, fills the form, taps
 * the form's 确定 once it can be reached on screen, then taps the confirmation dialog's 确定. Balances
 * are then awaited on the server's Account object, since answers arrive on the link's thread. The
 * expected figures are in hundredths, so 1000 moved is 100000.
 */
package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.page2.StockTablePage;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Market.Account;

/** Bank transfers (2135 multi-bank in, listed in the transfer records 2137; 2131 single-bank out) and allocation between fund accounts (2140) on the forms tzt_UIConfigView.ini lays out. */
@RunWith(RobolectricTestRunner.class)
public class CapitalTransferViewTest {
	/**
	 * Before each test the rule starts a server built on a new Market, and after the test it stops
	 * that server.
	 */
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aTransferInMovesBankMoneyIntoTheFunds() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final CapitalTransferView page = TradeSession.open(2135, CapitalTransferView.class);
		// The account number shows only once the page's query is answered, so waiting for it means
		// the form is loaded before its fields are filled.
		await(() -> "10001".contentEquals(((TextView) page.findViewWithTag("trade_bank2scmore_zjaccount")).getText()));
		((EditText) page.findViewWithTag("trade_bank2scmore_transfermoney")).setText("1000");
		((EditText) page.findViewWithTag("trade_bank2scmore_bankpwd")).setText("654321");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// Moving 1000 in is 100000 in hundredths: the bank balance is awaited at 4900000 and the
		// cash is expected at 10100000.
		await(() -> a.bankBalance == 4900000);
		assertEquals(10100000, a.cash);
		// the transfer records (2137) list it
		final StockTablePage records = TradeSession.open(2137, StockTablePage.class);
		// The grid stays null until the records' answer is parsed; row 1 is then checked as the
		// transfer just made, with its direction in column 2 and its amount, as shown, in column
		// 5.
		await(() -> records.config.grid != null);
		assertEquals("银行转证券", records.config.grid[1][2]);
		assertEquals("1000.00", records.config.grid[1][5]);
	}

	@Test
	public void aSingleBankTransferOutMovesFundsToTheBank() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final CapitalTransferView page = TradeSession.open(2131, CapitalTransferView.class);
		await(() -> "10001".contentEquals(((TextView) page.findViewWithTag("trade_sc2bankmore_zjaccount")).getText()));
		((EditText) page.findViewWithTag("trade_sc2bankmore_transfermoney")).setText("1000");
		((EditText) page.findViewWithTag("trade_sc2bankmore_zjpwd")).setText(a.password);
		// A transfer out is confirmed with the account's fund password as the server holds it,
		// where the transfer in took a bank password.
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// Moving 1000 out lowers the cash from 10000000 to 9900000 and raises the bank balance to
		// 5100000.
		await(() -> a.cash == 9900000);
		assertEquals(5100000, a.bankBalance);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the labels' text as drawn
	public void anAllocationMovesCashBetweenTheFundAccounts() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final CapitalTransferView page = TradeSession.open(2140, CapitalTransferView.class);
		await(() -> "10001".contentEquals(((TextView) page.findViewWithTag("trade_zj2zj_banktofundaccount")).getText()));
		// the longest labels (转出资金账号, 转入资金账号) show whole on the default screen
		ArrayList<View> labels = new ArrayList<View>();
		// The match is on text that contains 资金账号, so every fund-account label is measured, the
		// longest ones included.
		page.findViewsWithText(labels, "资金账号", View.FIND_VIEWS_WITH_TEXT);
		for (View v : labels) {
			TextView label = (TextView) v;
			assertTrue(label.getPaint().measureText(label.getText().toString()) <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight());
		}
		((Spinner) page.findViewWithTag("trade_zj2zj_zhuanrubank")).setSelection(1);
		// Choosing the second receiving bank fills in the receiving fund account; 20001 is awaited
		// before the amount goes in.
		await(() -> "20001".contentEquals(((TextView) page.findViewWithTag("trade_zj2zj_zhuanrufundaccount")).getText()));
		assertTrue(TradeSession.reach(page.findViewWithTag("trade_zj2zj_transfermoney"))); // below the screen's fold, as the rows scroll
		((EditText) page.findViewWithTag("trade_zj2zj_transfermoney")).setText("1000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// secondCash receives the allocation: 1000 raises it to 2100000, while the first account's
		// cash falls to 9900000.
		await(() -> a.secondCash == 2100000);
		assertEquals(9900000, a.cash);
	}
}
