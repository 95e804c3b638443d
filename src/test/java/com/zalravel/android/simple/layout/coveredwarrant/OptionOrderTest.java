package com.zalravel.android.simple.layout.coveredwarrant;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeJobsTest;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeLoginLayout;
import com.zalravel.android.simple.layout.hkstocktong.TblockView;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.tool.StockRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Market.Account;
import server.OptionActions;

/** The stock option pages (17610-17619, 17649) and the T quote board (1598) against the stand-in's option contracts on the 50ETF. */
@RunWith(RobolectricTestRunner.class)
public class OptionOrderTest {
	Account account;

	@Before
	public void start() throws Exception {
		HkMarketTest.reopenQuoteLink();
		account = TradeSession.start().market.accounts.get("10001");
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	/** The page, then the option login (100 on the option token, as the login page 17998 sends it). */
	static <T extends View> T open(int page, Class<T> type) throws Exception {
		AppUtil2.getParam("PARAM_STOCKCODE", true); // the code an earlier test's page handed on
		T view = TradeSession.open(page, type);
		AppManager.optionAccountSession = new StockRecord();
		AppManager.optionAccountSession.account = "10001";
		RequestPacket.setToken(8, ""); // an earlier test's session is not this server's
		RequestPacket login = new RequestPacket(100, 1, null, 8);
		login.setParam("account", "10001");
		login.setParam("password", "111111");
		login.setParam("accounttype", "ZJACCOUNT");
		login.send();
		await(() -> RequestPacket.getToken(8).length() > 0);
		return view;
	}

	/**
	 * The option login (17998) with no stock session, as the option trade menu opens it, then an option order page answering on
	 * the option session, whose confirmation names the account the login answered and whose order (5404) carries it.
	 */
	@Test
	public void theOptionLoginSignsTheOptionAccountInForItsOrders() throws Exception {
		final String[] sent = { null };
		final server.LinkServer.Handler order = TradeSession.server.handlers.get(5404);
		TradeSession.server.handlers.put(5404, (in, out) -> {
			sent[0] = in.getString("fundcode", "");
			order.answer(in, out);
		});
		AppManager.clientIp = "13900000000"; // signed in with the phone (LoginPageTest)
		AppManager.defaultBusy = AppManager.optionLoginFlag = false;
		RequestPacket.setToken(8, "");
		MainActivity.viewCode = 17998;
		final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		await(() -> TradeSession.find(root, TradeLoginLayout.class) != null);
		TradeJobsTest.logIn(TradeSession.find(root, TradeLoginLayout.class));
		await(() -> AppManager.optionLoginFlag && RequestPacket.getToken(8).length() > 0);
		final PageContainer container = TradeSession.find(root, PageContainer.class);
		((BasePageLayout) container.currentView).ChangePage(17610, true);
		await(() -> container.currentView instanceof StockOptionOrderView);
		final StockOptionOrderView page = (StockOptionOrderView) container.currentView;
		page.stockCodeEdit.setText("10000001");
		await(() -> page.priceEdit.length() > 0); // the contract's quote (5403)
		page.volumeEdit.setText("1");
		page.findViewById(17610).performClick();
		await(() -> TradeJobsTest.shown("委托账号：10001\r\n"));
		TradeSession.press("确定");
		await(() -> sent[0] != null);
		assertEquals("10001", sent[0]);
	}

	@Test
	public void aBuyToOpenHoldsTheContract() throws Exception {
		final StockOptionOrderView page = open(17610, StockOptionOrderView.class);
		page.stockCodeEdit.setText("10000001");
		await(() -> page.priceEdit.length() > 0);
		page.volumeEdit.setText("2");
		page.findViewById(17610).performClick();
		TradeSession.press("确定");
		await(() -> account.positions.containsKey("10000001"));
		assertEquals(2, (int) account.positions.get("10000001"));
	}

	/** A contract's quote (5403) that names its level-one bid and ask columns: the second level shows its own bid. */
	@Test
	public void theSecondLevelShowsItsOwnBidWhenTheQuoteNamesLevelOne() throws Exception {
		final String[][] row = { null };
		final server.LinkServer.Handler quote = TradeSession.server.handlers.get(5403);
		TradeSession.server.handlers.put(5403, (in, out) -> {
			quote.answer(in, out);
			String[] keys = { "m1", "m1l", "s1", "s1l" };
			for (int i = 0; i < keys.length; i++)
				out.setInt(keys[i], 17 + i);
			row[0] = out.getString("Grid").split("\r\n")[1].split("\\|");
		});
		final StockOptionOrderView page = open(17610, StockOptionOrderView.class);
		page.stockCodeEdit.setText("10000001");
		await(() -> page.priceEdit.length() > 0);
		android.widget.TextView bid2 = page.findViewById(AppUtil2.getViewId(page.getContext(), "tzt_trade_linear_buysell_2_buypricevalue"));
		assertEquals(row[0][21], bid2.getText().toString());
	}

	/** On the default screen (320x470): a contract typed over another takes its own price, and the order button shows whole above the ticker. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows' text measured as drawn
	public void aSellToOpenGoesOutAtTheContractsOwnPriceFromItsButtonOnTheScreen() throws Exception {
		final StockOptionOrderView page = open(17612, StockOptionOrderView.class);
		page.stockCodeEdit.setText("10000001");
		await(() -> page.priceEdit.length() > 0);
		final String first = page.latestPriceText.getText().toString();
		page.stockCodeEdit.setText("10000004");
		await(() -> !first.equals(page.latestPriceText.getText().toString()));
		String price = page.latestPriceText.getText().toString();
		assertEquals(price, page.priceEdit.getText().toString());
		page.volumeEdit.setText("1");
		View root = page.getRootView();
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 470);
		View button = page.findViewById(17612); // 卖出开仓
		android.graphics.Rect shown = new android.graphics.Rect();
		assertTrue(button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight());
		long cash = account.cash;
		button.performClick();
		TradeSession.press("确定");
		// a sell to open takes the premium: the price for each of the contract's 10000 shares
		await(() -> account.cash != cash);
		assertEquals(cash + Math.round(Double.parseDouble(price) * 10000) * 100, account.cash);
	}

	@Test
	public void theMoneyPanelShowsTheAccountsPremiumValue() throws Exception {
		account.positions.put("10000001", 3);
		final GridPanel page = open(17649, GridPanel.class);
		page.createReq(false); // asked again now that the option account is signed in
		// its rows on screen; a call's premium: its intrinsic value at the 50ETF's last price plus 0.05, times 10000 shares
		await(() -> WatchlistTest.shows(page, "权利金市值") && WatchlistTest.shows(page, 3 * (Math.max(0,
				TradeSession.server.market.last(TradeSession.server.market.find("510050")) * 100 - 24000) + 500) + ".00"));
	}

	@Test
	public void theTBoardListsCallsAndPutsByStrike() throws Exception {
		PageView.stockCode = "510050"; // opened from the 50ETF's quote
		PageView.stockType = 0x1101;
		final TblockView page = TradeSession.open(1598, TblockView.class);
		// the puts (Grid2) are parsed last
		await(() -> page.gridData.cells != null && page.gridData.cells[0].middleData.rows != null && page.gridData.cells[0].middleData.rows.size() == 2);
		assertEquals("10000001", page.gridData.cells[0].leftData.rows.get(0)[0]);
		assertEquals("2.4000", page.gridData.cells[0].rightData.rows.get(0)[0]);
		assertEquals("10000002", page.gridData.cells[0].middleData.rows.get(0)[0]);
		// on the default screen (320 px) the calls and the puts take the room either side of the strikes (the rows once the
		// list has them), each two columns wide: its code and its 最新 (the calls scrolled to their end)
		final View root = page.getRootView();
		final int left = AppUtil2.getViewId(page.getContext(), "tzt_ggqq_tblockin_lefthscrollview");
		await(() -> {
			root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 320, 470);
			return page.findViewById(left) != null;
		});
		View calls = page.findViewById(left);
		View puts = page.findViewById(AppUtil2.getViewId(page.getContext(), "tzt_ggqq_tblockin_righthscrollview"));
		int two = 2 * page.gridData.columnWidths[0];
		assertTrue(calls.getWidth() >= two && puts.getWidth() >= two);
	}

	@Test
	public void aCoveredLockLocksTheUnderlyingsShares() throws Exception {
		final CoveredLockPage page = open(17614, CoveredLockPage.class);
		page.coveredGrid.createReq(true); // its list of the underlying's shares, asked on the option session
		await(() -> page.coveredGrid.config.grid != null && "50000".equals(page.coveredGrid.config.grid[1][1]));
		page.stockCodeEdit.setText("510050");
		await(() -> page.availableAmount.length() > 0);
		assertEquals("50000", page.availableAmount);
		page.volumeEdit.setText("10000");
		page.findViewById(17610).performClick();
		TradeSession.press("确定");
		await(() -> Integer.valueOf(10000).equals(OptionActions.LOCKED.get(account)));
	}

	@Test
	public void anExerciseOfACallBuysTheUnderlyingAtTheStrike() throws Exception {
		account.positions.put("10000001", 2);
		final CoveredExercisePage page = open(17618, CoveredExercisePage.class);
		page.initBuySellViews(); // the holdings to exercise (5411), as the code field's icon asks them
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog holdings = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("10000001 50ETF购6月2400", holdings.getItems()[0].toString());
		holdings.clickOnItem(0);
		await(() -> "10000001".equals(page.stockCode) && page.price.length() > 0); // the contract's quote (5403) came
		page.volumeEdit.setText("1");
		long cash = account.cash;
		page.findViewById(17610).performClick();
		TradeSession.press("确定");
		await(() -> account.positions.get("10000001") == 1);
		assertEquals(5 * 10000 + 10000, (int) account.positions.get("510050"));
		assertEquals(cash - 24000L * 100, account.cash);
	}
}
