/*
 * Robolectric tests for the app's web pages: each test sets MainActivity.viewCode, builds the
 * activity and drives the page through view-tree searches, the shadow main looper and the page's
 * WebViewClient. follow fetches the HTML the WebView last loaded from the local content server and
 * passes a matching href to the client, the way a tap on the link would. Tests that need a quote
 * server start a LinkServer on port 7778 or on a free port, or a JDK HttpServer for downloads. In
 * finally, each of them stops its servers and closes the app's static links so the next test
 * connects anew. Wall-clock deadlines bound the waits for work done on other threads.
 */
package com.zalravel.android.simple.layout.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.link.NetworkLink;

import com.sun.net.httpserver.HttpServer;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.config.ztscgenuiphone.CustomStockPage;
import com.zalravel.android.simple.config.ztscgenuiphone.MarketRankingPage;
import com.zalravel.android.simple.config.ztscgenuiphone.StockInfoPage;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.layout.stocksearch.IndexBarView;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowToast;

import server.LinkServer;
import server.Market;

/** The web part's pages, each opened in MainActivity by its page id as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * viewCode is static and is set before the build, because the activity reads it during setup.
	 * The activity is returned even when the wait times out, in which case later find calls may
	 * return null.
	 */
	static MainActivity open(int page) {
		MainActivity.viewCode = page;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the host lays its first page out from a thread once it knows its size
		long end = System.currentTimeMillis() + 10000;
		// Every 20 ms the main looper is drained until a BasePageLayout exists, for at most 10
		// seconds.
		while (find(activity.getWindow().getDecorView(), BasePageLayout.class) == null
				&& System.currentTimeMillis() < end) {
			idle();
			sleep(20);
		}
		return activity;
	}

	/**
	 * Turns an interrupt into an unchecked exception so callers, including lambdas, need not
	 * declare it.
	 */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs every task queued on the main looper; posted work such as page changes and dialogs
	 * happens only when this is called.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view of type c under v, or null. */
	static <T> T find(View v, Class<T> c) {
		// The depth-first search checks v itself before its children, so find(home, X) returns
		// home when home is an X; among siblings the lowest index wins.
		if (c.isInstance(v))
			return c.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The first view of type c under v whose text holds text. */
	static <T extends TextView> T find(View v, Class<T> c, String text) {
		// Matches by contains, so a part of the text is enough; c must be a TextView subclass for
		// the cast to hold.
		if (c.isInstance(v) && ((TextView) v).getText().toString().contains(text))
			return c.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c, text);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void homeGridShowsTheIndexBarAndTheFirstInfoTab() {
		MainActivity activity = open(1000);
		GridInfoPage home = find(activity.getWindow().getDecorView(), GridInfoPage.class);
		assertNotNull(find(home, IndexBarView.class));
		assertNotNull(find(home, InfoListPage.class));
	}

	/** The home grid with no header grid configured: collapsed and expanded again, it shows its list. */
	@Test
	public void homeGridWithoutItsHeaderGridCollapsesAndExpands() {
		open(1030);
		// Map.put returns the earlier value, which the finally block puts back so later tests see
		// the original grid setting.
		String grid = AppManager.baseContext().gridOrList.put("eightgridindex", "");
		try {
			GridInfoPage home = find(open(1000).getWindow().getDecorView(), GridInfoPage.class);
			// Collapses and then expands again, ending in the state the page started in.
			home.toggleExpanded();
			home.toggleExpanded();
			idle();
			assertNotNull(find(home, InfoListPage.class));
		} finally {
			AppManager.baseContext().gridOrList.put("eightgridindex", grid);
		}
	}

	@Test
	public void eightGridCellOpensItsPage() {
		MainActivity activity = open(1288);
		View root = activity.getWindow().getDecorView();
		EightGridPage grid = find(root, EightGridPage.class);
		assertNotNull(grid.getBackground()); // its own ground under the light labels
		for (EightGridPage.GridCell cell : grid.cells)
			assertTrue(cell.tag, AppUtil2.getDrawableId(activity, "tzt_" + cell.tag) > 0); // and each cell's icon
		// Only cells tagged 1017 are clicked; that tag opens AboutPage here and in the one-cell
		// test.
		for (EightGridPage.GridCell cell : grid.cells)
			if (cell.tag.equals("1017"))
				cell.performClick();
		idle();
		assertNotNull(find(root, AboutPage.class));
	}

	/** An intro of one page, its last: the page with the enter button is laid out at the body's size. */
	@Test
	public void anIntroOfOnePageShowsItsEnterPage() {
		open(1030);
		// Names a single intro page, the one with the enter button; the finally block removes the
		// setting again.
		AppManager.baseContext().systemSetting.put("tztintroducepages", "tzt_intropages_changepagebtn");
		try {
			IntroPageView intro = find(open(1010).getWindow().getDecorView(), IntroPageView.class);
			idle();
			// A width and height above zero show that the scroller was laid out, not only created.
			assertTrue(intro.scroller.getWidth() > 0 && intro.scroller.getHeight() > 0);
		} finally {
			AppManager.baseContext().systemSetting.remove("tztintroducepages");
		}
	}

	/** A grid of one cell lays it out over the whole row, and the cell opens its page. */
	@Test
	public void anEightGridOfOneCellOpensItsPage() {
		MainActivity activity = open(1288);
		View root = activity.getWindow().getDecorView();
		EightGridPage grid = find(root, EightGridPage.class);
		// One label and tag pair replaces the configured cells, so exactly one cell is built.
		grid.setValue(new String[][] { { "关于", "1017" } });
		assertEquals(1, grid.cells.length);
		grid.cells[0].performClick();
		idle();
		assertNotNull(find(root, AboutPage.class));
	}

	/** The watchlist host opened with no sub-page named shows its own tab, 1035 the home center, 1132 the mall: pages of the local content server whose links open the app's pages. */
	@Test
	public void theWatchlistHostsOwnTabsShowTheirPages() throws Exception {
		// Each row holds a page id, the path expected under the content server's base URL, the
		// link prefix to follow and the page class that link must open.
		Object[][] tabs = { { 1035, "/homecenter.html", "http://action:1206/", MarketRankingPage.class },
				{ 1132, "/mall.html", "http://action:4354/", TradePage.class } };
		for (Object[] tab : tabs) {
			View root = open((Integer) tab[0]).getWindow().getDecorView();
			WebView web = find(find(root, CustomStockPage.class), WebView.class);
			// Polls for up to 10 seconds until the WebView has loaded anything.
			for (long end = System.currentTimeMillis() + 10000; shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end; sleep(20))
				idle();
			assertEquals(FileActionListener.getBaseUrl() + tab[1], shadowOf(web).getLastLoadedUrl());
			follow(web, (String) tab[2]);
			idle();
			assertNotNull(find(root, (Class<?>) tab[3]));
		}
	}

	/** The home center tab stacks each page its loaded page opens: only the opened page shows, and back shows the home center again. */
	@Test
	public void aPageOpenedFromTheHomeCenterTabIsShownAndBackShowsTheHomeCenter() throws Exception {
		View root = open(1035).getWindow().getDecorView();
		TztWebView area = find(find(root, CustomStockPage.class), TztWebView.class);
		WebView home = area.getCurWebView();
		for (long end = System.currentTimeMillis() + 10000; shadowOf(home).getLastLoadedUrl() == null && System.currentTimeMillis() < end; sleep(20))
			idle();
		// Loading in TztWebView stacks a new WebView over the current one.
		area.loadUrl(FileActionListener.getBaseUrl() + "/mall.html");
		idle();
		WebView opened = area.getCurWebView();
		// The comparison is by reference: the current view must be a different object, and it must
		// be shown.
		assertTrue(opened != home && opened.isShown());
		assertFalse(home.isShown());
		// goBack drops the stacked view, and the first WebView becomes current and visible again.
		area.goBack();
		idle();
		assertTrue(area.getCurWebView() == home && home.isShown());
	}

	@Test
	public void theToolbarShowsTheDisclaimer() {
		open(1504);
		// Opening page 1504 shows a dialog at once; the disclaimer is looked up in the latest one.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(find(dialog, TextView.class, "不构成任何投资建议"));
	}

	@Test
	public void settingsMenuOpensTheItemsPage() {
		MainActivity activity = open(1006);
		View root = activity.getWindow().getDecorView();
		StockListView list = find(find(root, TradePage.class), StockListView.class);
		int about = 0;
		// Walks the adapter until it reaches the item with action 1017, which is expected to be in
		// the list.
		while (!"1017".equals(((ListItem) list.getAdapter().getItem(about)).action))
			about++;
		// Clicks the way the list does, with the adapter's view for the row and both position and
		// id set to its index.
		list.performItemClick(list.getAdapter().getView(about, null, list), about, about);
		idle();
		assertNotNull(find(root, AboutPage.class));
	}

	@Test
	public void aboutPageDialsTheServicePhone() {
		MainActivity activity = open(1017);
		AboutPage about = find(activity.getWindow().getDecorView(), AboutPage.class);
		Button phone = find(about, Button.class);
		assertEquals("010-00000000", phone.getText().toString());
		phone.performClick();
		idle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(find(dialog, TextView.class, "010-00000000"));
		// The confirm button of the number's dialog starts the call.
		find(dialog, Button.class, "确定").performClick();
		idle();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals("tel:010-00000000", call.getData().toString());
	}

	@Test
	public void anAddedServerAddressIsWhereTheQuoteLinkConnects() throws Exception {
		// Port 0 binds a free port, and start returns the port it bound, so the address names this
		// server.
		LinkServer server = new LinkServer(new Market());
		String address = "127.0.0.1:" + server.start(0);
		try {
			MainActivity activity = open(1626);
			ServerAddressPage page = find(activity.getWindow().getDecorView(), ServerAddressPage.class);
			page.quoteInput.setText(address);
			// The view tagged QUOTE_TYPE adds the typed text as a quote-server address.
			findTagged(page, ServerAddressPage.QUOTE_TYPE).performClick();
			idle();
			// The added address now appears as a row of the page.
			assertNotNull(find(page, TextView.class, address));
			// the next quote request (the log upload page's) connects the quote link to it
			page.ChangePage(1523, true);
			idle();
			// The link connects on its own thread, so its endpoint is polled for up to 20 seconds.
			long end = System.currentTimeMillis() + 20000;
			while (!address.equals(AppUtil2.hqLink.getEndpoint()) && System.currentTimeMillis() < end)
				sleep(50);
			assertEquals(address, AppUtil2.hqLink.getEndpoint());
		} finally {
			server.stop();
			// Closing the links keeps the next test from reusing a connection to this stopped
			// server.
			closeLinks();
		}
	}

	@Test
	public void anAddedServerAddressIsStillListedAfterARestart() {
		// Nothing listens on this port; the test checks only that the address is listed.
		String address = "127.0.0.1:17779";
		ServerAddressPage page = find(open(1626).getWindow().getDecorView(), ServerAddressPage.class);
		page.quoteInput.setText(address);
		findTagged(page, ServerAddressPage.QUOTE_TYPE).performClick();
		idle();
		// a restart: the start path builds the servers' address lists afresh from the saved config
		AppManager app = AppManager.getInstance();
		// The chained assignment nulls all four address lists, so createSession must rebuild them.
		app.jhAddresses = app.hqAddresses = app.jyAddresses = app.zxAddresses = null;
		app.createSession();
		page = find(open(1626).getWindow().getDecorView(), ServerAddressPage.class);
		assertNotNull(find(page, TextView.class, address));
		// The address is also back in the quote server's list, not only on the page.
		assertTrue(app.quoteServer.getAddressList("").contains(address));
		closeLinks();
	}

	@Test
	public void deletingAnAddressLeavesTheOneItBegins() {
		ServerAddressPage page = find(open(1626).getWindow().getDecorView(), ServerAddressPage.class);
		// The second address is a prefix of the first, so deleting it must leave the longer one.
		for (String address : new String[] { "127.0.0.1:27779", "127.0.0.1:2777" }) {
			page.quoteInput.setText(address);
			findTagged(page, ServerAddressPage.QUOTE_TYPE).performClick();
			idle();
		}
		// The inner search finds the row tagged H plus the address; the outer one finds the view
		// whose tag equals that row view, because tag.equals compares the row object.
		findTagged(page, findTagged(page, "H127.0.0.1:2777")).performClick(); // the row's delete button
		idle();
		// The page is opened anew so the rows come from the saved list and not from the old views.
		page = find(open(1626).getWindow().getDecorView(), ServerAddressPage.class);
		assertNotNull(findTagged(page, "H127.0.0.1:27779"));
		assertNull(findTagged(page, "H127.0.0.1:2777"));
		closeLinks();
	}

	@Test
	public void aChosenServerIsWhereTheQuoteLinkConnects() throws Exception {
		LinkServer other = new LinkServer(new Market());
		String address = "127.0.0.1:" + other.start(0);
		LinkServer server = new LinkServer(new Market());
		// The main server advertises the other server's address, with a trailing '&', as a further
		// server.
		server.market.otherServers = address + "&";
		// A fixed port 7778, unlike the free port used for the other server.
		server.start(7778);
		try {
			// the sign-in at start lists the farm's servers
			open(2004);
			long end = System.currentTimeMillis() + 20000;
			while (!AppManager.getInstance().quoteServer.address.contains(address) && System.currentTimeMillis() < end)
				sleep(50);
			// links this test's application opens (earlier tests' applications are gone)
			closeLinks();
			// Nulling the links makes createSession build new ones for this test's application.
			AppUtil2.hqLink = AppUtil2.jyLink = AppUtil2.zxLink = AppUtil2.jhLink = null;
			AppManager.getInstance().createSession();
			MainActivity activity = open(1026);
			ServerSettingPage page = find(activity.getWindow().getDecorView(), ServerSettingPage.class);
			page.toggleImage.performClick();
			int chosen = 0;
			while (!page.addressSpinner.getItemAtPosition(chosen).toString().endsWith(address.substring(address.indexOf(':'))))
				chosen++;
			page.addressSpinner.setSelection(chosen);
			idle();
			com.zalravel.android.simple.layout.trade.TradeSession.submit(page, "确定"); // above the ticker band
			idle();
			// the next quote request (the log upload page's) connects to it
			find(activity.getWindow().getDecorView(), BasePageLayout.class).ChangePage(1523, true);
			idle();
			// The same deadline as the wait above, so both waits share its 20 seconds.
			while (!address.equals(AppUtil2.hqLink.getEndpoint()) && System.currentTimeMillis() < end)
				sleep(50);
			assertEquals(address, AppUtil2.hqLink.getEndpoint());
		} finally {
			server.stop();
			other.stop();
			closeLinks();
		}
	}

	@Test
	public void theLogUploadPageSendsItsTextWithTheVersion() throws Exception {
		LinkServer server = new LinkServer(new Market());
		server.start(7778);
		try {
			open(1523);
			// Polls for up to 20 seconds until the server has received an upload.
			for (long end = System.currentTimeMillis() + 20000; server.market.uploads.isEmpty() && System.currentTimeMillis() < end;)
				sleep(50);
			// The text must carry the version 1.0.0 on a line of its own, ended by CRLF.
			assertTrue(server.market.uploads.get(0).contains(" 1.0.0\r\n"));
		} finally {
			server.stop();
			closeLinks();
		}
	}

	/** Drops the links' connections, which reconnect to the next test's server. */
	static void closeLinks() {
		// A link that was never created is still null and is skipped.
		for (NetworkLink link : new NetworkLink[] { AppUtil2.hqLink, AppUtil2.jyLink, AppUtil2.zxLink, AppUtil2.jhLink })
			if (link != null)
				link.closeConnection();
	}

	@Test
	public void aLinkInAWebPageOpensTheNativePageItNames() throws Exception {
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		WebView web = find(find(root, WebPageView2.class), WebView.class);
		// Page 1030's HTML must hold an href starting with this prefix, or follow fails its
		// assertion.
		follow(web, "http://action:1017/");
		idle();
		assertNotNull(find(root, AboutPage.class));
	}

	/** 服务 tapped while the service page shows: the page made anew still opens the pages its links name. */
	@Test
	public void theServicePageTappedAgainStillOpensItsLinks() throws Exception {
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		// Kept to tell the page that the tap makes anew from the one already shown.
		View first = activity.viewManager.pageView.currentView;
		// tap returns whether a view labelled 服务 was found and tapped.
		assertTrue(com.zalravel.android.simple.layout.trade.TradeSession.tap(root, "服务"));
		for (long end = System.currentTimeMillis() + 10000; activity.viewManager.pageView.currentView == first && System.currentTimeMillis() < end; sleep(20))
			idle();
		assertTrue(activity.viewManager.pageView.currentView != first);
		WebPageView2 again = (WebPageView2) activity.viewManager.pageView.currentView;
		follow(find(again, WebView.class), "http://action:1173/");
		idle();
		// The opened page's tag is its page id.
		assertEquals("1173", activity.viewManager.pageView.currentView.getTag());
	}

	@Test
	public void aStockLinkInAWebPageOpensItsQuote() throws Exception {
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		follow(find(root, WebView.class), "http://stock:");
		idle();
		assertNotNull(find(root, StockInfoPage.class));
		// The stock link in the page leads to code 600000.
		assertEquals("600000", PageView.stockCode);
	}

	@Test
	public void aLinkOpensTheAddressItGivesInAWebPage() throws Exception {
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		follow(find(root, WebView.class), "http://action:10061/");
		idle();
		WebView shown = find(find(root, WebPageView.class), WebView.class);
		// Action 10061 loads the address the link gives, guide.txt under the content server's
		// base, in a WebPageView.
		assertEquals(FileActionListener.getBaseUrl() + "/guide.txt", shadowOf(shown).getLastLoadedUrl());
	}

	@Test
	public void aWebPageWhoseSecondButtonNamesNoTextOpens() throws Exception {
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		WebView web = find(root, WebView.class);
		// The URL is handed to the client directly; its parameters are separated by '&&'.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:10061/?url=/guide.txt&&secondtype=99");
		idle();
		assertNotNull(find(root, WebPageView.class));
	}

	@Test
	public void aWebPagesLeftButtonOpensItsOwnAddress() throws Exception {
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		WebView web = find(root, WebView.class);
		// firsttype=2 and firsturl set what the left button opens.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://action:10061/?url=/guide.txt&&firsttype=2&&firsturl=/ipo.html");
		idle();
		WebPageView page = find(root, WebPageView.class);
		page.leftButton.performClick();
		idle();
		// The button's page is found in the container's current page, not in the view tree
		// searched so far.
		WebPageView opened = (WebPageView) ((com.zalravel.android.simple.app.PageContainer) page.m_pView).currentPage;
		assertEquals(FileActionListener.getBaseUrl() + "/ipo.html", shadowOf(find(opened, WebView.class)).getLastLoadedUrl());
	}

	/** A page's confirm or prompt dialog cancelled (a touch outside it) answers the page's call as cancelled. */
	@Test
	public void aCancelledConfirmOrPromptDialogAnswersThePage() {
		WebView web = find(open(1030).getWindow().getDecorView(), WebView.class);
		// Each result records whether the dialog answered it as cancelled.
		JsPromptResult confirm = ShadowJsPromptResult.newInstance(), prompt = ShadowJsPromptResult.newInstance();
		shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确定?", confirm);
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "名称", "", prompt);
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertTrue(shadowOf(confirm).wasCancelled());
		assertTrue(shadowOf(prompt).wasCancelled());
	}

	@Test
	public void aMenuLinkShowsThePopupMenuWhoseLinkOpensItsPage() throws Exception {
		AppManager.clientIp = "13900000003"; // signed in, as the SMS login (2001) leaves it: 10068 needs it
		MainActivity activity = open(1030);
		View root = activity.getWindow().getDecorView();
		WebView web = find(root, WebView.class);
		// a page's menu link: the menu is the page at URL, shown over the page
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://action:10068/?URL=" + FileActionListener.getBaseUrl() + "/servicecenter.html");
		idle();
		// The menu is the PopupWindow that AppManager holds.
		PopupWindow popup = AppManager.getInstance().popupWindow;
		assertTrue(popup.isShowing());
		follow(find(popup.getContentView(), WebView.class), "http://action:1017/");
		idle();
		// Following a link in the menu also closes it.
		assertFalse(popup.isShowing());
		assertNotNull(find(root, AboutPage.class));
	}

	/** A menu's items fill its rows three at a time, none dropped, a short item skipped alone. */
	@Test
	public void aPopMenuShowsEachItemInRowsOfThree() {
		MainActivity activity = open(1030);
		PopMenuView menu = new PopMenuView(activity, activity.viewManager.pageView, 0);
		String[][] items = new String[10][];
		for (int i = 0; i < items.length; i++)
			items[i] = new String[] { "项" + i, "tzt_menu", String.valueOf(100 + i) };
		// Item 1 has only a label and an icon, no id, so it is skipped; the other nine keep their
		// positions in groups of three: indexes 0 to 2 give 100 and 102, 3 to 5 give 103 to 105, 6
		// to 8 give 106 to 108, and 9 gives 109.
		items[1] = new String[] { "短", "tzt_menu" };
		menu.buildMenuItems(items);
		// The rows are the children of the menu's last child.
		ViewGroup rows = (ViewGroup) menu.getChildAt(menu.getChildCount() - 1);
		StringBuilder shown = new StringBuilder();
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++)
				shown.append(row.getChildAt(c).getId() != View.NO_ID ? row.getChildAt(c).getId() : "-").append(' ');
			shown.append("| ");
		}
		// the last row's one item and the two fillers that keep it in the grid
		assertEquals("100 102 | 103 104 105 | 106 107 108 | 109 - - | ", shown.toString());
		// Measured at exactly 320 wide with free height, then laid out, so the cells get real
		// widths.
		menu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		menu.layout(0, 0, 320, menu.getMeasuredHeight());
		// The fillers give the last row's lone cell the same width as a cell in a full row.
		assertEquals(((ViewGroup) rows.getChildAt(1)).getChildAt(0).getWidth(), ((ViewGroup) rows.getChildAt(3)).getChildAt(0).getWidth());
	}

	@Test
	public void aDownloadLinkSavesTheFileAndOpensIt() throws Exception {
		MainActivity activity = open(1030);
		WebView web = find(activity.getWindow().getDecorView(), WebView.class);
		follow(web, "http://action:10054/");
		idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		// The intent's file is read back to check what was saved.
		String saved = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "UTF-8");
		assertTrue(saved.startsWith("服务中心使用说明"));
	}

	@Test
	public void aDownloadSentWithoutItsLengthSavesTheWholeFile() throws Exception {
		byte[] text = "服务中心使用说明, sent in chunks".getBytes("UTF-8");
		HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		site.createContext("/guide.txt", x -> {
			x.sendResponseHeaders(200, 0); // no Content-Length: chunked
			x.getResponseBody().write(text);
			x.close();
		});
		site.start();
		try {
			MainActivity activity = open(1030);
			WebView web = find(activity.getWindow().getDecorView(), WebView.class);
			// TZTFILETYPE=T saves the download as text.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
					"http://action:10054/?URL=http://127.0.0.1:" + site.getAddress().getPort() + "/guide.txt&&TZTFILETYPE=T");
			idle();
			Intent view = shadowOf(activity).getNextStartedActivity();
			// The whole body must be saved byte for byte, even though its length was never sent.
			assertArrayEquals(text, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
		} finally {
			site.stop(0);
		}
	}

	@Test
	public void aDownloadThatFailsSaysSoAndLeavesNoProgressShowing() throws Exception {
		MainActivity activity = open(1030);
		WebView web = find(activity.getWindow().getDecorView(), WebView.class);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://action:10054/?URL=http://127.0.0.1:1/guide.txt&&TZTFILETYPE=T");
		idle();
		// After the failure, no progress dialog may still be showing.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadedVideoOpensTheSavedFile() throws Exception {
		MainActivity activity = open(1030);
		WebView web = find(activity.getWindow().getDecorView(), WebView.class);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://action:10054/?URL=" + FileActionListener.getBaseUrl() + "/guide.txt&&TZTFILETYPE=V");
		idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals("video/mp4", view.getType());
		assertTrue(new File(view.getData().getPath()).isFile());
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedThenDownloadedAndOpened() throws Exception {
		// the new version's package, where the quote server says it is
		byte[] apk = "PK new version".getBytes("UTF-8");
		HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		site.createContext("/kh.apk", x -> {
			// Unlike the chunked test, this response declares its full length.
			x.sendResponseHeaders(200, apk.length);
			x.getResponseBody().write(apk);
			x.close();
		});
		site.start();
		LinkServer server = new LinkServer(new Market());
		// The quote server reports the update at this address on the local site.
		server.market.updateAddr = "http://127.0.0.1:" + site.getAddress().getPort() + "/kh.apk";
		server.start(7778);
		MainActivity activity = open(2004);
		try {
			long end = System.currentTimeMillis() + 20000;
			// latestDialog gives null until a dialog exists, and find on null returns null, so the
			// loop simply keeps waiting.
			while (find(latestDialog(), Button.class, "下载") == null && System.currentTimeMillis() < end) {
				idle();
				sleep(50);
			}
			find(latestDialog(), Button.class, "下载").performClick();
			Intent install = null;
			// Shares the deadline set above, and polls until the app starts the installer.
			while (install == null && System.currentTimeMillis() < end) {
				idle();
				sleep(50);
				install = shadowOf(activity).getNextStartedActivity();
			}
			// The installer intent carries the package MIME type.
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			server.stop();
			site.stop(0);
			closeLinks();
		}
	}

	static View latestDialog() {
		// Null when no dialog has been shown yet.
		return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Taps the link starting with prefix in the page the web view shows, as its web client gets it. */
	static void follow(WebView web, String prefix) throws Exception {
		// the page, as the web view gets it from the app's local content server
		String html;
		// Reads the page from the URL the WebView last loaded, the content server's address.
		try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
			html = new String(in.readAllBytes(), "UTF-8");
		}
		Matcher link = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
		assertTrue(link.find());
		// The link goes to the WebViewClient, as a tap on it in the WebView would.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
	}

	static View findTagged(View v, Object tag) {
		// tag.equals is called on the argument, so a view with a null tag simply does not match;
		// tags may be strings or other views.
		if (tag.equals(v.getTag()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View t = findTagged(((ViewGroup) v).getChildAt(i), tag);
				if (t != null)
					return t;
			}
		return null;
	}
}
