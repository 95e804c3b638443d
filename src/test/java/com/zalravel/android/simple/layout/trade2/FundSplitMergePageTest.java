/*
 * Runs the structured fund split and merge forms and checks the unit counts in the positions map
 * of the server's account 10001. Each test types the parent code and waits for the page to show
 * how many units can be used. It then enters an amount, taps the form's 确定 and the confirmation's
 * 确定, and awaits the change in the positions. The merge test puts A and B units on the account
 * before opening the page, so the page's query already sees them.
 */
package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FundActions;
import server.Market.Account;

/** Structured fund split (4652): parent units become equal A and B units; merge (4653) makes them parent units again. */
@RunWith(RobolectricTestRunner.class)
public class FundSplitMergePageTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void aSplitTurnsParentUnitsIntoAAndB() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		final FundSplitMergePage page = TradeSession.open(4652, FundSplitMergePage.class);
		((EditText) page.findViewWithTag("fundpanhou_fenchai_code")).setText(FundActions.PARENT);
		// The 10000 parent units held show as splittable, and the amount is only entered after
		// they appear.
		await(() -> "10000".contentEquals(((TextView) page.findViewWithTag("fundpanhou_fenchai_cancount")).getText()));
		((EditText) page.findViewWithTag("fundpanhou_fenchai_amount")).setText("4000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		await(() -> a.positions.containsKey(FundActions.PART_A));
		// Splitting 4000 of 10000 leaves 6000 parent units and gives 2000 A units and 2000 B
		// units, half each.
		assertEquals(6000, (int) a.positions.get(FundActions.PARENT));
		assertEquals(2000, (int) a.positions.get(FundActions.PART_A));
		assertEquals(2000, (int) a.positions.get(FundActions.PART_B));
	}

	@Test
	public void aMergeTurnsAAndBBackIntoParentUnits() throws Exception {
		final Account a = TradeSession.server.market.accounts.get("10001");
		// A and B are set unevenly, 1500 and 1000, so the mergeable count the page shows is 2000,
		// twice the smaller holding.
		a.positions.put(FundActions.PART_A, 1500);
		a.positions.put(FundActions.PART_B, 1000);
		final FundSplitMergePage page = TradeSession.open(4653, FundSplitMergePage.class);
		((EditText) page.findViewWithTag("fundpanhou_hebing_code")).setText(FundActions.PARENT);
		await(() -> "2000".contentEquals(((TextView) page.findViewWithTag("fundpanhou_hebing_cancount")).getText()));
		((EditText) page.findViewWithTag("fundpanhou_hebing_amount")).setText("2000");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");
		// Merging 2000 uses 1000 A units and 1000 B units: parent units go from 10000 to 12000,
		// 500 A units stay, and B, left at zero, leaves the map.
		await(() -> a.positions.get(FundActions.PARENT) == 12000);
		assertEquals(500, (int) a.positions.get(FundActions.PART_A));
		assertFalse(a.positions.containsKey(FundActions.PART_B));
	}
}
