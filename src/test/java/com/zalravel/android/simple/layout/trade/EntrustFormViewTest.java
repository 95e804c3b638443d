/*
 * Drives EntrustFormView for five page ids and checks that each submitted form changes account
 * 10001 in the server's market, moving shares among positions, collateral and borrowed, or
 * recording votes. Each test seeds the account, opens the page, waits for the maximum amount the
 * page gets from the server, types a quantity, submits with the button's text and presses 确定 in
 * the confirmation. It then waits for the account to change, since the order is handled on the
 * link's thread.
 */
package com.zalravel.android.simple.layout.trade;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zalravel.android.simple.app.AppManager;

import server.Market.Account;

/** Collateral to credit (1989) on a typed code; collateral transfer (4026) and repayment in shares (4025) on a holding picked from the page's list; surplus transfer (4027) and vote (4060) on a typed code. */
@RunWith(RobolectricTestRunner.class)
public class EntrustFormViewTest {
	/**
	 * The rule wraps each test in a running TradeSession; the tests reach the server's accounts
	 * through TradeSession.server.
	 */
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aPickedHoldingMovesIntoTheCreditAccount() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final EntrustFormView page = TradeSession.open(4026, EntrustFormView.class);
		pickFirst(page);
		// The maximum shown is the account's holding of 600000, 1000 shares, the same count
		// asserted unchanged in positions at the end.
		await(() -> "1000".contentEquals(page.maxAmountValue.getText()));
		page.quantityInput.setText("300");
		TradeSession.submit(page, "划转");
		TradeSession.press("确定");
		await(() -> a.collateral.containsKey("600000"));
		// Moving 300 shares leaves positions at 1000, so the shares in the credit account stay
		// counted among the positions.
		assertEquals(300, (int) a.collateral.get("600000"));
		assertEquals(1000, (int) a.positions.get("600000"));
	}

	@Test
	public void collateralGoesToTheCreditAccountFromTheNormalAccount() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final EntrustFormView page = TradeSession.open(1989, EntrustFormView.class);
		page.stockCodeEdit.setText("600000");
		await(() -> "1000".contentEquals(page.maxAmountValue.getText()));
		page.quantityInput.setText("200");
		TradeSession.submit(page, "划转");
		TradeSession.press("确定");
		await(() -> a.collateral.containsKey("600000"));
		assertEquals(200, (int) a.collateral.get("600000"));
	}

	@Test
	public void collateralToCreditOpensWithoutTheNormalAccountRowInCompactMode1() throws Exception {
		TradeSession.logIn();
		// AppManager.config is static, so it is set before the page is built and put back to 0 in
		// finally so later tests are not affected.
		AppManager.config.compactMode = 1;
		try {
			final EntrustFormView page = TradeSession.open(1989, EntrustFormView.class);
			// In compact mode 1 the normal account row is never created, while the code and
			// quantity rows are still attached to a parent.
			assertNull(page.normalAccountRow);
			assertTrue(page.stockCodeLayout.getParent() != null && page.quantityRow.getParent() != null);
		} finally {
			AppManager.config.compactMode = 0;
		}
	}

	@Test
	public void aRepaymentInSharesSettlesTheSharesOwed() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.borrowed.put("600000", 300);
		// of the shares held, 300 stand in the credit account (as a margin buy leaves them)
		a.positions.put("600000", 300);
		a.collateral.put("600000", 300);
		final EntrustFormView page = TradeSession.open(4025, EntrustFormView.class);
		pickFirst(page);
		// With 300 borrowed and 300 in the credit account, the repayable maximum is 300.
		await(() -> "300".contentEquals(page.maxAmountValue.getText()));
		page.quantityInput.setText("300");
		TradeSession.submit(page, "还券");
		TradeSession.press("确定");
		// Repaying all 300 empties borrowed and removes 600000 from both positions and collateral,
		// each going from 300 to none.
		await(() -> a.borrowed.isEmpty());
		assertEquals(null, a.positions.get("600000"));
		assertEquals(null, a.collateral.get("600000"));
	}

	@Test
	public void theSurplusBeyondTheSharesOwedGoesBackToTheNormalAccount() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		a.collateral.put("600000", 500);
		a.borrowed.put("600000", 200);
		final EntrustFormView page = TradeSession.open(4027, EntrustFormView.class);
		page.stockCodeEdit.setText("600000");
		// The surplus is collateral minus shares owed: 500 - 200 = 300, the maximum shown and the
		// amount moved.
		await(() -> "300".contentEquals(page.maxAmountValue.getText()));
		page.quantityInput.setText("300");
		TradeSession.submit(page, "划转");
		TradeSession.press("确定");
		// After the transfer collateral holds 500 - 300 = 200, exactly the shares still owed.
		await(() -> a.collateral.get("600000") == 200);
	}

	@Test
	public void aVoteGivesTheSharesHeldToTheMotion() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final EntrustFormView page = TradeSession.open(4060, EntrustFormView.class);
		page.stockCodeEdit.setText("600000");
		await(() -> "1000".contentEquals(page.maxAmountValue.getText()));
		page.voteAmountInput.setText("1.00");
		page.quantityInput.setText("1000");
		TradeSession.submit(page, "投票");
		TradeSession.press("确定");
		// A vote is recorded under the code, a #, and the vote amount as typed, so 600000 with
		// 1.00 gives 600000#1.00, holding 1000 shares.
		await(() -> a.votes.containsKey("600000#1.00"));
		assertEquals(1000, (int) a.votes.get("600000#1.00"));
		// the answer clears the form on the page's thread, so the page lays out again (cleared from the link's, it stayed unlaid, blank)
		await(() -> page.stockCodeEdit.length() == 0);
		// Idling the main looper for 200 ms runs any pending layout, so a page still waiting to be
		// laid out afterwards would fail the assertion below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(page.isLayoutRequested());
	}

	/** Opens the page's holdings picker and takes its first row, 600000. */
	private static void pickFirst(EntrustFormView page) throws Exception {
		// The picker's rows come from the server, so the test waits until the dialog exists and is
		// showing before it reads its list.
		page.stockCodeView.performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("600000 浦发银行", picker.getListView().getAdapter().getItem(0));
		shadowOf(picker.getListView()).performItemClick(0);
	}
}
