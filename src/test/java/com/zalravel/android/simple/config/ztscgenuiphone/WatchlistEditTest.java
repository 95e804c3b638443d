package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest.shows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LinkServer;

/** Editing the watchlist (page 1518 from its 编辑): a tapped stock leaves the pool and the server's list; 下载 brings the server's list back. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistEditTest {

	/** The shown text view under v reading text. */
	static TextView text(View v, String text) {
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

	@Test
	public void aTappedStockLeavesThePoolAndTheServerAndDownloadBringsTheServerListBack() throws Exception {
		MainActivity.viewCode = 0;
		AppManager.clientIp = "13900000003"; // signed in to quotes, as the SMS login (2001) leaves it
		HomeActivity.stockPool.add(new StockEntry("招商银行", "600036", "4353"));
		HomeActivity.stockPool.add(new StockEntry("万科A", "000002", "4609"));
		final String account = "880003";
		final LinkServer quotes = WatchlistTest.start();
		quotes.market.watchlists.put(account, new ArrayList<String>(Arrays.asList("600036", "000002", "000001")));
		try {
			final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			final View root = main.getWindow().getDecorView();
			final PageContainer pages = main.viewManager.pageView;
			await(() -> pages.currentView instanceof CustomStockPage && shows(root, "万科A"));
			AppManager.getInstance().initDialogHelper();
			AppManager.getInstance().dialogHelper.setParam("fund_account", account); // the fund account, as the host hands it on
			((CustomStockPage) pages.currentView).editButton.performClick();
			await(() -> pages.currentView instanceof UserStockEditPage && shows(root, "万科A"));
			// a tapped row leaves the pool, and the server's list (55 with this stock alone)
			final ListView rows = StockSearchTest.find(pages.currentView, ListView.class);
			View row = (View) text(rows, "万科A").getParent();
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
}
