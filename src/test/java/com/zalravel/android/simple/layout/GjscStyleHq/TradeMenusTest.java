package com.zalravel.android.simple.layout.GjscStyleHq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.trade.EntrustFormView;
import com.zalravel.android.simple.layout.trade2.FundSubscribePage2;
import com.zalravel.android.simple.layout.trade2.TradeListPage;
import com.zalravel.android.simple.page2.StockTablePage;
import com.zalravel.android.simple.config.ztscgenuiphone.CustomStockPage;
import com.zalravel.android.simple.config.ztscgenuiphone.StockInfoPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.coveredwarrant.StockOptionOrderView;
import com.zalravel.android.simple.layout.hkstocktong.HkBuyOrSell;
import com.zalravel.android.simple.layout.hkstocktong.HkMenuPage;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.TblockView;
import com.zalravel.android.simple.layout.stocksearch.DayNavigationPage;
import com.zalravel.android.simple.layout.stocksearch.IndexBarView;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.stocksearch.PushSettingsPage;
import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.layout.trade2.CapitalTransferView;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;
import com.zalravel.android.simple.layout.web.AboutPage;
import com.zalravel.android.simple.layout.web.GridInfoPage;
import com.zalravel.android.simple.layout.web.HeadPage;
import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.SortTablePage;

import server.FundActions;
import server.Market;

/**
 * From MainActivity by taps: the bottom toolbar (1502) below the ticker and the page, its trade entry
 * (2101, after the trade login) with the trade home's menus and tab rows (a reverse repo 12319, a
 * bond's conversion 2111), HK Stock Connect and option trade (the option menu 17601 and its login 17998), its margin entry (4000, after the margin login),
 * the service centre's settings menu (1006), market menu (1508) and home grid (1000), and a stock detail's toolbar: buy opens the order for
 * that stock, F10 (1602) its profile, 历史分时 (1603) its past days; from the home tabs, a watchlist
 * stock's buy before the trade login.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeMenusTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();
	private PageContainer container;

	@After
	public void quitTrade() {
		AppManager.getInstance().quitTrade(); // the next test's user has no trade session and an empty watchlist
		AppManager.hqSellList.clear();
	}

	/** MainActivity's main page, once the head page (2004) has run its startup requests and closed. */
	private void start() throws Exception {
		// signed in with the phone, as the module's sign-in (2001) leaves it
		AppManager.clientIp = "13900000000";
		AppManager.closeAfterLogin = true;
		AppManager.defaultBusy = AppManager.fundMarketAllowed = AppManager.optionLoginFlag = false; // an earlier test's sessions
		container = Robolectric.buildActivity(MainActivity.class).setup().get().viewManager.pageView;
		TradeSession.await(() -> container.currentView instanceof CustomStockPage
				&& TradeSession.find(container, HeadPage.class) != null && TradeSession.find(container, HeadPage.class).stopped);
	}

	@Test
	public void theToolbarLeadsToTheTradeAndMarginMenusAndTheDetailToItsOrder() throws Exception {
		start();
		assertTrue(container.contentBounds.bottom <= container.bottomBounds.top
				&& container.bottomBounds.bottom <= container.titleBounds.top);
		// the empty watchlist's note shows whole on the small screen
		ArrayList<View> note = new ArrayList<View>();
		container.currentView.findViewsWithText(note, "暂无股票，点击添加", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(note.get(0).getHeight() >= ((TextView) note.get(0)).getLineHeight());

		// trade: the login pops up over the trade home, which then lists the trade menus
		TradeSession.tap(container.bottomView, "交易");
		logIn();
		follow("协议转让");
		tap("意向买入");
		TradeSession.await(() -> container.currentView instanceof TradeOrderPage);
		container.goBack();
		TradeSession.await(() -> container.currentView instanceof TradePage);
		container.goBack();
		follow("银证转账");
		TradeSession.await(() -> container.currentView instanceof StockTabPage);
		assertTrue(TradeSession.click(container.currentView, "证券转银行"));
		TradeSession.await(() -> ((StockTabPage) container.currentView).currentView instanceof CapitalTransferView
				&& ((CapitalTransferView) ((StockTabPage) container.currentView).currentView).pageParams.pageCode == 2131);

		// margin: its own login, then the margin home's order menu
		TradeSession.tap(container.bottomView, "融资融券");
		logIn();
		follow("信用委托");
		tap("融资买入");
		TradeSession.await(() -> container.currentView instanceof MarginOrderPage);

		// market, a ranking's stock, its detail's toolbar: buy opens the order page on that stock
		TrendPage shown = detail();
		String code = shown.getCurrStockStruct().code;
		TradeSession.tap(TradeSession.find(shown, StyleHqToolbar.class), "买入");
		TradeSession.await(() -> container.currentView instanceof StockTabPage
				&& ((StockTabPage) container.currentView).currentView instanceof GjscJYBuyOrSell);
		assertTrue(((GjscJYBuyOrSell) ((StockTabPage) container.currentView).currentView).stockCodeEdit.getText().toString()
				.contains(code));
	}

	@Test
	public void theTradeHomeLeadsToHkStockConnectAndOptionTrade() throws Exception {
		start();
		TradeSession.tap(container.bottomView, "交易");
		logIn();
		follow("港股通买入");
		TradeSession.await(() -> container.currentView instanceof HkBuyOrSell && ((HkBuyOrSell) container.currentView).pageParams.pageId == 16010);
		// its 买入 (hktradebuybar's 2103) shows whole on the small screen, below the form
		View buy = container.currentView.findViewById(2103);
		Rect shown = new Rect();
		TradeSession.await(() -> buy.getHeight() > 0); // laid out
		assertTrue(buy.getGlobalVisibleRect(shown) && shown.height() == buy.getHeight());

		// the option menu (17601), its login (17998, which returns to it), an order page on the option session
		TradeSession.tap(container.bottomView, "交易");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/jyhome.html"));
		follow("股票期权");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/ggqqhome.html"));
		follow("期权登录");
		TradeSession.await(() -> container.currentView instanceof TradeLoginLayout && !((TradeLoginLayout) container.currentView).m_bHaveSending);
		TradeJobsTest.logIn((TradeLoginLayout) container.currentView);
		TradeSession.await(() -> AppManager.optionLoginFlag && webUrl() != null && webUrl().endsWith("/ggqqhome.html"));
		follow("买入开仓");
		TradeSession.await(() -> container.currentView instanceof StockOptionOrderView);
		StockOptionOrderView order = (StockOptionOrderView) container.currentView;
		order.stockCodeEdit.setText("10000001");
		TradeSession.await(() -> order.priceEdit.length() > 0); // the contract's quote (5403)
		// the T board of the menu's underlying (the 50ETF): a call at each strike
		container.goBack();
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/ggqqhome.html"));
		follow("T型报价");
		// the board's cells and rows fill as its answers are parsed
		TradeSession.await(() -> container.currentView instanceof TblockView && ((TblockView) container.currentView).gridData.cells != null
				&& ((TblockView) container.currentView).gridData.cells[0] != null && ((TblockView) container.currentView).gridData.cells[0].leftData.rows != null
				&& !((TblockView) container.currentView).gridData.cells[0].leftData.rows.isEmpty());
		assertEquals("10000001", ((TblockView) container.currentView).gridData.cells[0].leftData.rows.get(0)[0]);
	}

	@Test
	public void theServiceLeadsToTheSettingsAndTheDetailToItsProfileAndPastDays() throws Exception {
		start();
		TradeSession.tap(container.bottomView, "服务");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/servicecenter.html"));
		follow("系统设置");
		tap("快递设置");
		TradeSession.await(() -> container.currentView instanceof PushSettingsPage);

		TrendPage shown = detail();
		String code = shown.getCurrStockStruct().code;
		TradeSession.tap(TradeSession.find(shown, StyleHqToolbar.class), "F10");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/f10.html?stockcode=" + code));
		TradeSession.tap(TradeSession.find(detail(), StyleHqToolbar.class), "历史分时");
		TradeSession.await(() -> container.currentView instanceof DayNavigationPage
				&& TradeSession.find(container.currentView, QuoteSubView.class).pointCount > 0);
	}

	@Test
	public void theServiceLeadsToTheMarketMenusListsAndTheHomeGrid() throws Exception {
		start();
		// the market menu (1508): 创业板 (menu 311) lists the board's stocks
		TradeSession.tap(container.bottomView, "服务");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/servicecenter.html"));
		follow("市场");
		TradeSession.await(() -> container.currentView instanceof HkMenuPage);
		assertTrue(TradeSession.click(container.currentView, "创业板"));
		TradeSession.await(() -> TradeSession.find(container.currentView, SortTablePage.class) != null
				&& TradeSession.find(container.currentView, SortTablePage.class).config.grid != null
				&& Arrays.deepToString(TradeSession.find(container.currentView, SortTablePage.class).config.grid).contains("东方财富"));
		// the home grid (1000): its news rows show below the grid, and its 关于 opens the about page
		TradeSession.tap(container.bottomView, "服务");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/servicecenter.html"));
		follow("首页");
		TradeSession.await(() -> container.currentView instanceof GridInfoPage
				&& TradeSession.find(container.currentView, InfoListPage.class).getGlobalVisibleRect(new Rect()));
		// its index bar reads the Shanghai index's level in the cell's price slot and its code below
		View cell = TradeSession.find(container.currentView, IndexBarView.class).getChildAt(0);
		int level = TradeSession.server.market.last(TradeSession.server.market.find("1A0001"));
		assertEquals(String.format("%d.%02d", level / 100, level % 100) + " 1A0001", field(cell, "latest") + " " + field(cell, "code"));
		assertTrue(TradeSession.tap(container.currentView, "关于"));
		TradeSession.await(() -> container.currentView instanceof AboutPage);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the labels' text as drawn
	public void theDetailsBuyAsksTheTradeLoginOnceThenShowsTheOrderOnScreen() throws Exception {
		String user = CommunityTestSupport.signIn("cipher-buy-1");
		CommunityTestSupport.server().store.pools.put(user, Arrays.asList("4353,600036,招商银行"));
		AppManager.clientIp = "13900000002"; // signed in to the module, as its SMS login leaves it
		AppManager.closeAfterLogin = true;
		AppManager.getInstance().loadPoolFromHome();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// the home's pool answered, as before a user's tap: a watchlist built while it is empty takes the stored one
		TradeSession.await(() -> !HomeActivity.stockPool.isEmpty());
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
		final View root = home.getWindow().getDecorView();
		TradeSession.await(() -> TradeSession.tap(root, "招商银行"));
		container = TradeSession.find(root, PageContainer.class);
		TradeSession.await(() -> container.currentView instanceof StockInfoPage && TradeSession.find(container.currentView, StyleHqToolbar.class) != null);
		View detail = container.currentView;
		assertTrue(TradeSession.tap(TradeSession.find(detail, StyleHqToolbar.class), "买入"));
		// one login: the order's tab page turns to it, and no second one pops up over it
		TradeSession.await(() -> container.currentView instanceof TradeLoginLayout);
		assertFalse(AppManager.getInstance().isPopupShowing());
		final TradeLoginLayout login = (TradeLoginLayout) container.currentView;
		TradeSession.await(() -> !login.m_bHaveSending); // its branch query (201) answered
		login.accountEdit.setText("10001");
		login.passwordEdit.setText("111111");
		login.authEdit.setText(login.verifyCode);
		login.loginButton.performClick();
		TradeSession.await(() -> container.currentView instanceof StockTabPage
				&& ((StockTabPage) container.currentView).currentView instanceof GjscJYBuyOrSell);
		// the order's confirm button shows inside the page, above the home's tabs, its label on one line
		ArrayList<View> confirm = new ArrayList<View>();
		container.currentView.findViewsWithText(confirm, "立即买入", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(confirm.get(0).getGlobalVisibleRect(new Rect()) && ((TextView) confirm.get(0)).getLineCount() == 1);
		container.goBack();
		assertSame(detail, container.currentView);
	}

	@Test
	public void theTradeHomeLendsThroughAReverseRepoAndConvertsABond() throws Exception {
		start();
		TradeSession.tap(container.bottomView, "交易");
		logIn();
		String orders = webUrl().replace("/jyhome.html", "/reqxml?action=114");
		Market.Account account = TradeSession.server.market.accounts.get("10001");
		long cash = account.cash;
		// 债券回购's 逆回购 (12319) sells GC001: the cash lent, 100 yuan a unit, at a rate no lower than the market's fills
		follow("债券回购");
		TradeOrderPage2 repo = order("逆回购", "204001");
		assertEquals("1000", repo.availableAmount);
		// its 资金 is the usable cash (10.00万), the answer's Usable, where it showed the units (1000)
		String funds = repo.formatAmount(String.format("%d.%02d", cash / 100, cash % 100), 2);
		TradeSession.await(() -> shows(repo, funds));
		assertTrue(TradeSession.find(repo.getChildAt(repo.getChildCount() - 1), TextView.class).getGlobalVisibleRect(new Rect())); // the maximum's row (资金 … 约卖) shows below the form
		repo.priceEdit.setText("2.25");
		confirm(account, repo, "立即卖出", "100");
		assertEquals(cash - 100 * Market.FACE, account.cash);
		assertEquals(100, (int) account.positions.get("204001"));
		assertTrue(read(orders).contains("|204001|GC001|逆回购|2.25|100|100|已成"));

		// 其他业务's 转股回售 (2111) converts the bonds held: 100 of 100 yuan at 30.00 a share, 333 shares and 10 yuan
		TradeSession.tap(container.bottomView, "交易");
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith("/jyhome.html"));
		follow("其他业务");
		TradeOrderPage2 bond = order("转股回售", "110036");
		assertEquals("100", bond.availableAmount);
		confirm(account, bond, "转股回售", "100");
		assertFalse(account.positions.containsKey("110036"));
		assertEquals(333, (int) account.positions.get("600036"));
		assertEquals(cash - 100 * Market.FACE + 1000, account.cash);
	}

	private static boolean shows(View v, String text) {
		ArrayList<View> found = new ArrayList<View>();
		v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	@Test
	public void theMarginPagesWorkOnTheMarginLoginAlone() throws Exception {
		start();
		TradeSession.tap(container.bottomView, "融资融券");
		logIn();
		// the credit queries, the credit cancel's list and the margin bank transfer ask on the margin login's session
		follow("信用查询");
		tap("融资负债");
		TradeSession.await(() -> container.currentView instanceof StockTablePage && ((StockTablePage) container.currentView).config.grid != null);
		home("融资融券", "/rzrqhome.html");
		follow("信用撤单");
		TradeSession.await(() -> webUrl() != null && webUrl().contains("/query.html"));
		assertTrue(read(webUrl().replace("/query.html", "/reqxml")).contains("合同号"));
		home("融资融券", "/rzrqhome.html");
		follow("银证转账");
		tap("银行余额");
		TradeSession.await(() -> container.currentView instanceof CapitalTransferView
				&& "10001".contentEquals(((TextView) container.currentView.findViewWithTag("trade_bankbalance_zjaccount")).getText()));
		// its balance query (346) takes the margin login's account: built from the stock login's record, empty on the margin login alone, it went out without the bank password
		((EditText) container.currentView.findViewWithTag("trade_bankbalance_bankpwd")).setText("654321");
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		TradeSession.submit(container.currentView, "确定");
		TradeSession.await(() -> ShadowDialog.getLatestDialog() != shown); // the confirmation
		TradeSession.press("确定");
		TradeSession.await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行余额：50000.00"));
		// collateral to credit moves the normal account's shares: the page asks the stock login, then works on its session
		home("融资融券", "/rzrqhome.html");
		follow("还款还券");
		tap("担保品转入");
		signIn();
		TradeSession.await(() -> container.currentView instanceof EntrustFormView);
		EntrustFormView form = (EntrustFormView) container.currentView;
		form.stockCodeEdit.setText("600000");
		ArrayList<View> most = new ArrayList<View>();
		TradeSession.await(() -> {
			form.findViewsWithText(most, "1000", View.FIND_VIEWS_WITH_TEXT); // 最大可转, the shares held (151)
			return !most.isEmpty();
		});
	}

	@Test
	public void theTradeHomesRowsOpenTheirPagesAndItsLogoutEndsTheSession() throws Exception {
		start();
		Market.Account account = TradeSession.server.market.accounts.get("10001");
		account.transfers.add(new String[] { "20240102", "10:00:00", "银行转证券", "工商银行", "10001", "1000.00" });
		TradeSession.tap(container.bottomView, "交易");
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		((TradeLoginLayout) AppManager.getInstance().popupWindow.getContentView()).rememberAccountBox.performClick(); // 记住账号
		logIn();
		// 集合理财's 基金开户 opens a fund account at the manager of the product typed (2537)
		follow("集合理财");
		tap("基金开户");
		TradeSession.await(() -> container.currentView instanceof TradeListPage);
		View open = container.currentView;
		((EditText) open.findViewWithTag("tradefund_jjcode")).setText(FundActions.PRODUCT);
		TradeSession.await(() -> FundActions.MANAGER.contentEquals(((TextView) open.findViewWithTag("tradefund_jjgsdm")).getText()));
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		TradeSession.click(open, "确定");
		TradeSession.await(() -> ShadowDialog.getLatestDialog() != shown); // the confirmation
		TradeSession.press("确定");
		TradeSession.await(() -> account.companies.contains(FundActions.MANAGER));
		// 跨市场ETF's 沪市认购撤单 is the cancel of the Shanghai stock subscriptions (4266)
		home("交易", "/jyhome.html");
		follow("ETF");
		tap("跨市场ETF");
		TradeSession.await(() -> TradeSession.find(container.currentView, ListView.class).getCount() == 5);
		tap("沪市认购撤单");
		TradeSession.await(() -> container.currentView instanceof FundSubscribePage2 && ((FundSubscribePage2) container.currentView).pageParams.pageType == 4266);
		// 银证转账's 转账流水 (2139) lists the transfers
		home("交易", "/jyhome.html");
		follow("银证转账");
		TradeSession.await(() -> container.currentView instanceof StockTabPage);
		assertTrue(TradeSession.click(container.currentView, "转账流水"));
		TradeSession.await(() -> ((StockTabPage) container.currentView).currentView instanceof StockTablePage
				&& ((StockTablePage) ((StockTabPage) container.currentView).currentView).config.grid != null);
		assertEquals("银行转证券", ((StockTablePage) ((StockTabPage) container.currentView).currentView).config.grid[1][2]);
		// 退出登录 ends the trade session; the next login offers the account remembered
		home("交易", "/jyhome.html");
		follow("退出登录");
		TradeSession.await(() -> !AppManager.defaultBusy && RequestPacket.getToken(0).isEmpty());
		TradeSession.press("确定"); // 交易账号已登出
		TradeSession.tap(container.bottomView, "行情");
		TradeSession.tap(container.bottomView, "交易");
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		TradeLoginLayout login = (TradeLoginLayout) AppManager.getInstance().popupWindow.getContentView();
		assertEquals("10001", login.accountEdit.getText().toString());
		assertTrue(login.rememberAccountBox.isChecked());
		logIn();
	}

	@Test
	public void theTradeLoginsAccountListDeletesTheTappedAccountAlone() throws Exception {
		// the accounts the logins saved on this phone: a margin account (type 1), then a trade account (2)
		new LocalStore(19, true).write("13900000000=20001&&1&0&&&0&|10001&&2&0&&&0&|\r\n");
		start();
		TradeSession.tap(container.bottomView, "交易");
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		TradeLoginLayout login = (TradeLoginLayout) AppManager.getInstance().popupWindow.getContentView();
		login.accountSpinner.performClick(); // lists the trade account alone
		login.accountPopup.accountAdapter.getView(0, null, null).findViewById(R.id.delImage).performClick();
		login.accountPopup.dismiss();
		AppManager.getInstance().closePopupWindow(); // the next test's login pops up anew
		String saved = new String(new LocalStore(19, false).read());
		assertTrue(saved, saved.contains("20001&") && !saved.contains("10001&"));
	}

	/** The order page the menu row opens, once the code typed in has its price and the account's quantity. */
	private TradeOrderPage2 order(String row, String code) throws Exception {
		tap(row);
		TradeSession.await(() -> container.currentView instanceof TradeOrderPage2);
		TradeOrderPage2 page = (TradeOrderPage2) container.currentView;
		page.stockCodeEdit.setText(code);
		TradeSession.await(() -> page.priceEdit.length() > 0 && !page.availableAmount.isEmpty()); // 2111, with no price row, sends the quote's
		return page;
	}

	/** Types the volume, taps the page's order button and confirms; waits for the order the server booked. */
	private static void confirm(Market.Account account, TradeOrderPage2 page, String button, String volume) throws Exception {
		int before = account.orders.size();
		page.volumeEdit.setText(volume);
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(TradeSession.click(page, button));
		TradeSession.await(() -> ShadowDialog.getLatestDialog() != shown); // the confirmation
		TradeSession.press("确定");
		TradeSession.await(() -> account.orders.size() > before);
	}

	/** The detail of the market page's first riser, and the stock page it shows. */
	private TrendPage detail() throws Exception {
		TradeSession.tap(container.bottomView, "行情");
		// the page lists its groups at once, their rows "--" until the rankings answer: wait for the riser's
		TradeSession.await(() -> TradeSession.find(container.currentView, ExpandableListView.class) != null
				&& TradeSession.find(container.currentView, ExpandableListView.class).getExpandableListAdapter().getGroupCount() > 2
				&& !"--".equals(((HkStockListPage.StockItem) TradeSession.find(container.currentView, ExpandableListView.class)
						.getExpandableListAdapter().getChild(2, 0)).getCode()));
		ExpandableListView ranks = TradeSession.find(container.currentView, ExpandableListView.class);
		ranks.performItemClick(null, ranks.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
		TradeSession.await(() -> container.currentView instanceof StockInfoPage);
		ViewPager pager = TradeSession.find(container.currentView, ViewPager.class);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (TrendPage) pager.getChildAt(i);
		return null;
	}

	/** Logs account 10001 in on the login the page popped up; waits for the web page it was asked for. */
	private void logIn() throws Exception {
		signIn();
		TradeSession.await(() -> webUrl() != null);
	}

	/** Logs account 10001 in on the login the page popped up. */
	private void signIn() throws Exception {
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		TradeLoginLayout login = (TradeLoginLayout) AppManager.getInstance().popupWindow.getContentView();
		TradeSession.await(() -> !login.m_bHaveSending); // its branch query (201) answered
		login.accountEdit.setText("10001");
		login.passwordEdit.setText("111111");
		login.authEdit.setText(login.verifyCode);
		login.loginButton.performClick();
		TradeSession.await(() -> !AppManager.getInstance().isPopupShowing());
	}

	/** The home (交易 2101 or 融资融券 4000) the toolbar's tab shows. */
	private void home(String tab, String page) throws Exception {
		TradeSession.tap(container.bottomView, tab);
		TradeSession.await(() -> webUrl() != null && webUrl().endsWith(page));
	}

	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private String webUrl() {
		WebView web = TradeSession.find(container.currentView, WebView.class);
		return web == null ? null : shadowOf(web).getLastLoadedUrl();
	}

	/** Follows the link of the web page shown (from the app's local content server) that reads label. */
	private void follow(String label) throws Exception {
		WebView web = TradeSession.find(container.currentView, WebView.class);
		String html = read(shadowOf(web).getLastLoadedUrl());
		Matcher link = Pattern.compile("href=\"(http://action:\\d+/[^\"]*)\">" + label + "<").matcher(html);
		assertTrue(html, link.find());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
	}

	private static String read(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/** Taps the row of the menu (web.TradePage) shown once it shows it, as the user picks it. */
	private void tap(String title) throws Exception {
		TradeSession.await(() -> container.currentView instanceof TradePage);
		ListView list = TradeSession.find(container.currentView, ListView.class);
		for (int row = 0; row < list.getCount(); row++)
			if (list.getItemAtPosition(row) instanceof ListItem && title.equals(((ListItem) list.getItemAtPosition(row)).title)) {
				list.performItemClick(null, row, row);
				return;
			}
		throw new AssertionError(title);
	}
}
