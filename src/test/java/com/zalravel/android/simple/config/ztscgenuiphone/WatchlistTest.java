package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.layout.GjscStyleHq.StyleHqToolbar;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade.TradeSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.link.NetworkLink;
import server.LinkServer;
import server.Market;

/** The home screen's watchlist tab (page 1516): the user's stock pool, each row with its quote. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

	/** Whether a shown text view under v reads text. */
	public static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v.isShown();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	/** The quote server where assets/tzt_SystermSetting.ini points the quote link, with the app's links new to it. */
	static LinkServer start() throws Exception {
		closeLinks();
		LinkServer quotes = new LinkServer(new Market());
		quotes.market.minute = 120; // the quotes stand at midday, whatever the clock
		quotes.start(7778);
		return quotes;
	}

	public static void closeLinks() {
		for (NetworkLink link : new NetworkLink[] { AppUtil2.hqLink, AppUtil2.jyLink, AppUtil2.zxLink, AppUtil2.jhLink })
			if (link != null)
				link.closeConnection();
	}

	/** The shown view under v tagged tag. */
	static View tagged(View v, Object tag) {
		if (tag.equals(v.getTag()) && v.isShown())
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (tagged(((ViewGroup) v).getChildAt(i), tag) != null)
				return tagged(((ViewGroup) v).getChildAt(i), tag);
		return null;
	}

	/** The rows' prices fall (sign -1) or rise (1) down the list. */
	static boolean ordered(PriceSortView list, int sign) {
		for (int i = 1; i < list.rows.size(); i++)
			if (!list.rows.get(i).getCode().isEmpty()
					&& sign * Double.compare(Double.parseDouble(list.rows.get(i).getPrice()), Double.parseDouble(list.rows.get(i - 1).getPrice())) < 0)
				return false;
		return list.rows.size() == 4 || list.rows.size() == 5; // the pool's four, and the list's blank end row
	}

	/** A tap on 当前价 sorts the list by price on the server (AccountIndex 8, Direction 1), the next tap the other way; the 涨幅 cell reads on its red/green block. */
	@Test
	public void theHeaderSortsThePoolByItsColumn() throws Exception {
		com.zalravel.android.simple.app.MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000001";
		HomeActivity.stockPool.clear();
		for (String[] st : new String[][] { { "招商银行", "600036", "4353" }, { "万科A", "000002", "4609" }, { "浦发银行", "600000", "4353" }, { "平安银行", "000001", "4609" } })
			HomeActivity.stockPool.add(new com.zalravel.android.simple.layout.stocksearch.StockEntry(st[0], st[1], st[2]));
		LinkServer quotes = start();
		try {
			final View root = Robolectric.buildActivity(com.zalravel.android.simple.app.MainActivity.class).setup().get().getWindow().getDecorView();
			await(() -> shows(root, "平安银行") && tagged(root, "tagnewprice") != null);
			View header = tagged(root, "tagnewprice");
			while (!(header instanceof PriceSortView))
				header = (View) header.getParent();
			final PriceSortView list = (PriceSortView) header; // the list under the header
			assertFalse(ordered(list, -1) || ordered(list, 1)); // the pool's own order
			tagged(root, "tagnewprice").performClick();
			await(() -> ordered(list, -1));
			tagged(root, "tagnewprice").performClick();
			await(() -> ordered(list, 1));
			TextView change = (TextView) StockSearchTest.find(list, ListView.class).getChildAt(0).findViewById(R.id.tztTextWillchange);
			int block = ((android.graphics.drawable.ColorDrawable) change.getBackground()).getColor();
			assertTrue(Math.abs(Color.luminance(change.getCurrentTextColor()) - Color.luminance(block)) > 0.4);
		} finally {
			quotes.stop();
			closeLinks();
		}
	}

	@Test
	public void theWatchlistShowsThePoolWithPricesFromTheQuoteServer() throws Exception {
		String user = signIn("cipher-watch-1");
		server().store.pools.put(user, Arrays.asList("4353,600036,招商银行", "4609,000002,万科A"));
		AppManager.clientIp = "13900000001"; // signed in to quotes, as the SMS login (2001) leaves it
		AppManager.getInstance().loadPoolFromHome(); // the watchlist is the home's pool, as a new process starts
		LinkServer quotes = start();
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
			final View root = home.getWindow().getDecorView();
			final String price = String.format("%.2f", quotes.market.last(quotes.market.find("600036")) / 100.0);
			await(() -> shows(root, "招商银行") && shows(root, "万科A") && shows(root, price));
		} finally {
			quotes.stop();
			closeLinks();
		}
	}

	/** The back key on a row's detail in the home's tab returns to the list; on the list it says how to leave the app. */
	@Test
	public void theBackKeyLeadsFromARowsDetailToItsList() throws Exception {
		String user = signIn("cipher-watch-2");
		server().store.pools.put(user, Arrays.asList("4353,600036,招商银行", "4609,000002,万科A"));
		AppManager.clientIp = "13900000002";
		LinkServer quotes = start();
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
			final View root = home.getWindow().getDecorView();
			await(() -> shows(root, "万科A"));
			TradeSession.tap(root, "招商银行");
			await(() -> TradeSession.find(root, StockInfoPage.class) != null && TradeSession.find(root, StockInfoPage.class).isShown());
			for (int i = 0; i < 2; i++) {
				home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				await(() -> shows(root, "万科A"));
			}
			assertEquals("连续按两次返回退出应用", CommunityTestSupport.toast());
		} finally {
			quotes.stop();
			closeLinks();
		}
	}

	/** Signed in already (no 2001), the tab's list asks before the home's pool (gp/stock_pool) comes: once it comes, the list shows it. */
	@Test
	public void thePoolComingAfterTheListsRequestIsListed() throws Exception {
		String user = signIn("cipher-watch-3");
		server().store.pools.put(user, Arrays.asList("4353,600036,招商银行"));
		AppManager.clientIp = "13900000003";
		HomeActivity.stockPool.clear();
		AppManager.getInstance().loadPoolFromHome(); // as a new process starts
		LinkServer quotes = start();
		try {
			final View root;
			synchronized (server().store) { // the community server answers once the list has asked
				HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
				((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
				root = home.getWindow().getDecorView();
				await(() -> tagged(root, "1516") != null); // the list's page, which has asked
			}
			await(() -> shows(root, "招商银行"));
		} finally {
			quotes.stop();
			closeLinks();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the toolbar's art as drawn
	public void aListedStocksDetailOffersToDeleteItAndATapDoes() throws Exception {
		MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000005";
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		LinkServer quotes = start();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			final PageContainer pages = main.viewManager.pageView;
			await(() -> pages.currentView instanceof CustomStockPage && shows(pages.currentView, "万科A"));
			TradeSession.tap(pages.currentView, "万科A");
			// the toolbar of the pager's page on show: its 自选 item says what a tap does
			await(() -> pages.currentView instanceof StockInfoPage && TradeSession.onShow(pages.currentView, StyleHqToolbar.class) != null);
			final StyleHqToolbar toolbar = TradeSession.onShow(pages.currentView, StyleHqToolbar.class);
			assertTrue(shows(toolbar, "删除自选"));
			// its icon the minus, its label reading on the selected item's block
			ViewGroup item = (ViewGroup) WatchlistEditTest.text(toolbar, "删除自选").getParent();
			assertEquals(R.drawable.tzt_toolbar_1028, shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId());
			int block = ((BitmapDrawable) item.getBackground()).getBitmap().getPixel(0, 0);
			assertTrue(Math.abs(Color.luminance(((TextView) item.getChildAt(1)).getCurrentTextColor()) - Color.luminance(block)) > 0.4);
			TradeSession.tap(toolbar, "删除自选");
			assertFalse(AppManager.getInstance().isUserStock(new StockEntry("万科A", "000002", "4609")));
			assertTrue(shows(toolbar, "添加自选"));
			assertEquals(R.drawable.tzt_toolbar_1027, shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId());
		} finally {
			quotes.stop();
			closeLinks();
		}
	}

	/** 加入自选 (1027) on a listed stock's detail keeps it in the list, at its front. */
	@Test
	public void addingAListedStockKeepsIt() throws Exception {
		MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000006";
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		LinkServer quotes = start();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			final PageContainer pages = main.viewManager.pageView;
			await(() -> pages.currentView instanceof CustomStockPage && shows(pages.currentView, "万科A"));
			TradeSession.tap(pages.currentView, "万科A");
			await(() -> pages.currentView instanceof StockInfoPage);
			pages.changePage(1027, true);
			assertEquals("000002", AppManager.hqSellList.get(0).code);
		} finally {
			quotes.stop();
			closeLinks();
		}
	}

}
