/*
 * Robolectric tests of the account page, run inside TradeSession's session rule: each test sets
 * the served account's cash, opens page 50522 and waits for the pager to show the amount. From
 * there the tests check the first tab's title, check that the page's children fill its body
 * height, or refresh the pager and count its tabs. Two recursive helpers walk the view tree: one
 * looks for a TextView with a given text, the other counts Buttons with it.
 */
package com.zalravel.android.simple.layout.trade2;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.layout.userstock.AccountPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account page (50522) shows the stand-in's funds (116) in its asset pager, a tab and a detail page per currency. */
@RunWith(RobolectricTestRunner.class)
public class PagedTableLayoutTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void theAccountPageShowsTheFundsOfEachCurrency() throws Exception {
		// The stored cash is in hundredths: 12345600 is expected on screen as 123456.00.
		TradeSession.server.market.accounts.get("10001").cash = 12345600;
		final PagedTableLayout pager = TradeSession.open(50522, PagedTableLayout.class);
		// The figures arrive asynchronously, so the test polls until some TextView anywhere under
		// the pager holds the formatted amount.
		await(() -> shows(pager, "123456.00"));
		assertEquals("人民币", pager.pageTitles.get(0));
	}

	@Test
	public void theAccountPageFitsItsRowsAndTableInItsBody() throws Exception {
		AccountPage page = TradeSession.open(50522, AccountPage.class);
		// Each child's fixed layout height is summed; a child sized MATCH_PARENT or WRAP_CONTENT
		// would add a negative constant and break the equality.
		int height = 0;
		for (int i = 0; i < page.getChildCount(); i++)
			height += page.getChildAt(i).getLayoutParams().height;
		assertEquals(page.GetBodyHeight(), height);
	}

	@Test
	public void aRefreshKeepsOneTabPerCurrency() throws Exception {
		TradeSession.server.market.accounts.get("10001").cash = 12345600;
		final PagedTableLayout pager = TradeSession.open(50522, PagedTableLayout.class);
		await(() -> shows(pager, "123456.00"));
		// Kept so the wait below can tell the refresh's rebuilt page from the one already shown.
		final View first = pager.pageViews.get(0);
		pager.createReq(false);
		// Exactly one page, and a new object: the refresh replaced the page instead of adding a
		// second one beside it.
		await(() -> pager.pageViews.size() == 1 && pager.pageViews.get(0) != first);
		assertEquals(1, tabs(pager, "人民币"));
	}

	/**
	 * Counts a match at this view and at every descendant; a view that is not a ViewGroup ends the
	 * recursion because the loop condition fails at once.
	 */
	private static int tabs(View v, String text) {
		int n = v instanceof Button && text.contentEquals(((Button) v).getText()) ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			n += tabs(((ViewGroup) v).getChildAt(i), text);
		return n;
	}

	/**
	 * Stops at the first match and, unlike a visibility check, accepts a TextView even when it is
	 * hidden.
	 */
	private static boolean shows(View v, String text) {
		boolean found = v instanceof TextView && text.contentEquals(((TextView) v).getText());
		for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = shows(((ViewGroup) v).getChildAt(i), text);
		return found;
	}
}
