package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.userstock.StockSortPage;
import com.zalravel.android.simple.layout.web.HeadPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LinkServer;

/** Editing the watchlist (page 1518 from its 编辑): a tapped stock leaves the pool and the server's list; 下载 brings the server's list back; HK stocks and indexes stay, and 上传 sends them. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistEditTest {

	/** The shown text view under v reading text. */
	public static TextView text(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown())
			return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (text(((ViewGroup) v).getChildAt(i), text) != null)
				return text(((ViewGroup) v).getChildAt(i), text);
		return null;
	}

	/** Taps 确定 in the confirmation dialog the page opens. */
	static void confirm() throws Exception {
		await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
		text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
	}

	/** MainActivity's watchlist (its pool ending with 万科A), then its 编辑 (1518), with the fund account the host hands on. */
	private static PageContainer edit(String account) throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = main.getWindow().getDecorView();
		final PageContainer pages = main.viewManager.pageView;
		await(() -> pages.currentView instanceof CustomStockPage && shows(root, "万科A"));
		AppManager.getInstance().initDialogHelper();
		AppManager.getInstance().dialogHelper.setParam("fund_account", account);
		((CustomStockPage) pages.currentView).editButton.performClick();
		await(() -> pages.currentView instanceof UserStockEditPage && shows(root, "万科A"));
		return pages;
	}

	@Test
	public void aTappedStockLeavesThePoolAndTheServerAndDownloadBringsTheServerListBack() throws Exception {
		MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000003"; // signed in to quotes, as the SMS login (2001) leaves it
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		final String account = "880003";
		final LinkServer quotes = WatchlistTest.start();
		quotes.market.watchlists.put(account, new ArrayList<String>(Arrays.asList("600036", "000002", "000001")));
		try {
			final PageContainer pages = edit(account);
			final View root = pages.getRootView();
			// a tapped row leaves the pool, and the server's list (55 with this stock alone)
			final ListView rows = StockSearchTest.find(pages.currentView, ListView.class);
			View row = (View) text(rows, "万科A").getParent();
			// the row's select and drag icons show, and 下载/上传/合并 stand on their light art (their words are dark)
			assertTrue(((ImageView) row.findViewById(R.id.tzt_del_userstock_icon)).getDrawable() != null
					&& ((ImageView) row.findViewById(R.id.tzt_move_userstock_icon)).getDrawable() != null);
			for (String button : new String[] { "下载", "上传", "合并" })
				assertTrue(button, text(root, button).getBackground() != null);
			rows.performItemClick(row, rows.indexOfChild(row), 0);
			await(() -> quotes.market.watchlists.get(account).equals(Arrays.asList("600036", "000001")));
			assertEquals(1, AppManager.hqSellList.size());
			// 下载 replaces the pool with the server's list (56)
			text(root, "下载").performClick();
			confirm();
			await(() -> shows(root, "平安银行") && AppManager.hqSellList.size() == 2);
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void theEditPageKeepsHkStocksAndIndexesAndUploadSendsThem() throws Exception {
		MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000006";
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("腾讯控股", "00700", "" + 0x2104));
		HomeActivity.stockPool.add(new StockEntry("深证成指", "2A01", "" + 0x1200));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		final String account = "880006";
		final LinkServer quotes = WatchlistTest.start();
		quotes.market.watchlists.put(account, new ArrayList<String>(Arrays.asList("000002")));
		try {
			final View root = edit(account).getRootView();
			await(() -> shows(root, "腾讯控股") && shows(root, "深证成指"));
			text(root, "上传").performClick();
			confirm();
			await(() -> quotes.market.watchlists.get(account).equals(Arrays.asList("00700", "2A01", "000002")));
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/** The community's pool (gp/edit_pool), posted as the page closes, reads type, code, name as gp/stock_pool hands it back. */
	@Test
	public void leavingThePageAfterUploadPostsTheCommunitysPoolCodeBeforeName() throws Exception {
		MainActivity.viewCode = 0;
		String user = CommunityTestSupport.signIn("cipher-edit-pool");
		AppManager.clientIp = "13900000007";
		AppManager.getInstance().closePopupWindow(); // theSortPageListsThePool's list, which the back key would close first
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("中国移动", "00941", "" + 0x2104));
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		final LinkServer quotes = WatchlistTest.start();
		try {
			final PageContainer pages = edit("880007");
			final ListView rows = StockSearchTest.find(pages.currentView, ListView.class);
			View row = (View) text(rows, "招商银行").getParent();
			rows.performItemClick(row, rows.indexOfChild(row), 0);
			text(pages.getRootView(), "上传").performClick();
			confirm();
			CommunityTestSupport.back((MainActivity) pages.getContext());
			await(() -> Arrays.asList("8452,00941,中国移动", "4609,000002,万科A").equals(CommunityTestSupport.server().store.pools.get(user)));
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void theWatchlistRefreshesOnItsTimerWhileQuotesAutoRefreshIsOn() throws Exception {
		MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000004";
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		final LinkServer quotes = WatchlistTest.start();
		final AtomicInteger asked = new AtomicInteger();
		final LinkServer.Handler prices = quotes.handlers.get(60);
		quotes.handlers.put(60, (in, out) -> {
			asked.incrementAndGet();
			prices.answer(in, out);
		});
		try {
			final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			final PageContainer pages = main.viewManager.pageView;
			AppManager.getInstance().autoRefreshQuotes = true; // 自动刷新行情 on, as the saved settings (hqrefresh=1) leave it
			AppManager.getInstance().refreshInterval = 1;
			final View root = main.getWindow().getDecorView();
			// the splash page (2004) opens the main page once its startup answers are in, and again as it closes
			await(() -> StockSearchTest.find(root, HeadPage.class) != null);
			final HeadPage splash = StockSearchTest.find(root, HeadPage.class);
			await(() -> splash.stopped && pages.currentView instanceof CustomStockPage && shows(root, "招商银行"));
			final int first = asked.get();
			await(() -> asked.get() > first + 1);
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void theSortPageListsThePool() throws Exception {
		HkMarketTest.reopenQuoteLink();
		HomeActivity.stockPool.clear();
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		AppManager.getInstance().loadPoolFromHome();
		StockSortPage page = HkMarketTest.open(50524, StockSortPage.class);
		await(() -> shows(page, "招商银行") && shows(page, "600036"));
	}
}
