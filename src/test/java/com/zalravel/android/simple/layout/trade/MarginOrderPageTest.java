/*
 * Drives MarginOrderPage for a margin buy and a sale to repay against account 10001 on the server,
 * plus its holdings picker. The tests type a code, wait for the quote to fill the name and price,
 * type a quantity and confirm, then wait for the account's debt to change.
 */
package com.zalravel.android.simple.layout.trade;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Market.Account;

/** The margin order page (4001 margin buy, 4004 sell to repay) against the stand-in's margin account. */
@RunWith(RobolectricTestRunner.class)
public class MarginOrderPageTest {
	/**
	 * The rule runs each test inside a started TradeSession.
	 */
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aMarginBuyBeyondTheCashIsOwedAsDebt() throws Exception {
		final MarginOrderPage page = TradeSession.open(4001, MarginOrderPage.class);
		final Account a = TradeSession.server.market.accounts.get("10001");
		page.stockCodeEdit.setText("600000");
		// The name and price arrive with the quote reply, so the quantity is typed only after both
		// are shown.
		await(() -> "浦发银行".contentEquals(page.stockNameView.getText()) && page.priceEdit.length() > 0);
		page.quantityEdit.setText("20000");
		// the confirm button shows whole on the small screen, below the form and the quote rows
		assertTrue(page.confirmButton.getGlobalVisibleRect(new Rect()) && page.confirmButton.getBottom() <= page.getHeight());
		page.confirmButton.performClick();
		TradeSession.press("确定");
		await(() -> a.debt > 0);
		// The account's existing 1000 shares plus the 20000 bought make 21000; cash is spent to 0
		// and the rest of the cost becomes debt.
		assertEquals(21000, (int) a.positions.get("600000"));
		assertEquals(0, a.cash);
	}

	@Test
	public void aSaleOfCollateralToRepayPaysTheDebtOff() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.collateral.put("600000", 500);
		a.debt = 200000;
		final MarginOrderPage page = TradeSession.open(4004, MarginOrderPage.class);
		page.stockCodeEdit.setText("600000");
		await(() -> page.priceEdit.length() > 0);
		page.quantityEdit.setText("500");
		page.confirmButton.performClick();
		TradeSession.press("确定");
		await(() -> a.debt == 0);
		// Selling the 500 collateral shares leaves 1000 - 500 = 500 in positions, and the debt of
		// 200000 is paid off to 0.
		assertEquals(500, (int) a.positions.get("600000"));
		assertEquals(false, a.collateral.containsKey("600000"));
	}

	@Test
	public void theHoldingsPickerTakesTheChosenHoldingIntoTheForm() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.collateral.put("600000", 500);
		final MarginOrderPage page = TradeSession.open(4004, MarginOrderPage.class);
		page.openStockPicker();
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("600000 浦发银行", picker.getListView().getAdapter().getItem(0));
		shadowOf(picker.getListView()).performItemClick(0);
		// Picking the row puts its code into the form's code field.
		await(() -> "600000".contentEquals(page.stockCodeEdit.getText()));
	}
}
