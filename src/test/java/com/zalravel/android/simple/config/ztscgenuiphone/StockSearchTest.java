package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel;
import com.zalravel.android.simple.layout.stocksearch.StockDatabase;
import com.zalravel.android.simple.layout.web.HeadPage;
import com.zalravel.android.simple.page2.SearchPage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.widget.RadioGroup;

import server.LinkServer;

/** Stock search (page 1107) from the watchlist's title bar: a stock found by its pinyin initials in the local code database, added to the watchlist, opened; from the home's 添加, its arrow leads back to the home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockSearchTest {

	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Starts MainActivity as the module starts, up to its main page (the watchlist); its screen. */
	static View mainPage() throws Exception {
		MainActivity.viewCode = 0; // the module's own start: HeadPage, then the main page
		AppManager.clientIp = "13900000002"; // signed in to quotes, as the SMS login (2001) leaves it
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = main.getWindow().getDecorView();
		final PageContainer pages = main.viewManager.pageView;
		// the splash page (2004) opens the main page once its startup answers are in, and again as it closes
		await(() -> find(root, HeadPage.class) != null);
		final HeadPage splash = find(root, HeadPage.class);
		await(() -> splash.stopped && pages.currentView instanceof CustomStockPage);
		return root;
	}

	/** Opens the search page from the watchlist's title bar, as the module starts, and types key into it. */
	static View search(String key) throws Exception {
		final View root = mainPage();
		final PageContainer pages = find(root, PageContainer.class);
		((CustomStockPage) pages.currentView).searchButton.performClick();
		await(() -> pages.currentView instanceof com.zalravel.android.simple.layout.stocksearch.StockSearchPage);
		find(pages.currentView, tztEditText.class).setText(key);
		return root;
	}

	@Test
	public void pinyinInitialsFindTheStockInTheLocalCodeDatabase() throws Exception {
		LinkServer quotes = WatchlistTest.start();
		final AtomicBoolean serverSearched = new AtomicBoolean();
		final LinkServer.Handler search = quotes.handlers.get(32);
		quotes.handlers.put(32, (in, out) -> {
			serverSearched.set(true);
			search.answer(in, out);
		});
		try {
			final View root = search("ZSYH");
			await(() -> shows(root, "招商银行"));
			assertFalse(serverSearched.get());
			// the typed text fits the search field, its top uncut
			tztEditText edit = find(row(root, "招商银行").getRootView(), tztEditText.class);
			assertTrue(edit.getLayout().getHeight() <= edit.getHeight() - edit.getExtendedPaddingTop() - edit.getExtendedPaddingBottom());
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/** A market the code update (UpdateStockTask) removes, status 2: its stocks leave the local code database with it. */
	@Test
	public void aMarketTheUpdateRemovesTakesItsStocksOutOfTheLocalCodeDatabase() throws Exception {
		LinkServer quotes = WatchlistTest.start();
		try {
			mainPage();
			final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
					StockDatabase.DB_DIR + StockDatabase.DB_NAME, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
			try {
				String market = android.database.DatabaseUtils.stringForQuery(db, "select stocktype from userstocklocal where stockcode='600036'", null);
				AppManager.getInstance().navigator.updateStocks(new String[][] { { market, "", "", "", "0" } },
						new String[][] { { market, "1", "2" } }, "20991231");
				await(() -> android.database.DatabaseUtils.longForQuery(db, "select count(*) from marketlist where markettype=" + market, null) == 0);
				assertEquals(0, android.database.DatabaseUtils.longForQuery(db, "select count(*) from userstocklocal where stocktype=" + market, null));
			} finally {
				db.close();
				// the code database outlives the test: the next start copies the bundled one again
				AppManager.getInstance().navigator = null;
				android.database.sqlite.SQLiteDatabase.deleteDatabase(new java.io.File(StockDatabase.DB_DIR + StockDatabase.DB_NAME));
			}
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/** The search page's result row that shows text, laid out as on screen. */
	static View row(View root, String text) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		ListView list = find(find(root, PageContainer.class).currentView, ListView.class);
		for (int i = 0; i < list.getChildCount(); i++)
			if (shows(list.getChildAt(i), text))
				return list.getChildAt(i);
		return null;
	}

	@Test
	public void aStockAddedOnTheSearchPageJoinsTheWatchlist() throws Exception {
		LinkServer quotes = WatchlistTest.start();
		try {
			final View root = search("600000");
			await(() -> row(root, "浦发银行") != null);
			row(root, "浦发银行").findViewById(AppUtil2.getViewId(root.getContext(), "tzt_querystock_list_col3")).performClick();
			final PageContainer pages = find(root, PageContainer.class);
			((BasePageLayout) pages.currentView).BackPage();
			await(() -> pages.currentView instanceof CustomStockPage && shows(pages.currentView, "浦发银行"));
			assertEquals("浦发银行", AppManager.hqSellList.get(0).exchange);
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void aStockOpenedFromTheSearchShowsItsNameAndItsTrend() throws Exception {
		LinkServer quotes = WatchlistTest.start();
		try {
			quotes.market.minute = 120;
			final View root = search("600000");
			await(() -> row(root, "浦发银行") != null);
			row(root, "浦发银行").performClick();
			final PageContainer pages = find(root, PageContainer.class);
			await(() -> pages.currentView instanceof StockInfoPage && find(pages.currentView, TrendVolumePanel.class) != null
					&& find(pages.currentView, TrendVolumePanel.class).pointCount > 0);
			assertTrue(shows(pages.currentView, "浦发银行"));
			TrendVolumePanel trend = find(pages.currentView, TrendVolumePanel.class);
			// the minute's figures to the cent, and the price line on screen
			assertEquals(String.format("%.2f", trend.priceData.prices[trend.selectedIndex] / 100.0), trend.tableData[1][1]);
			Bitmap drawn = Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888);
			trend.draw(new Canvas(drawn));
			int line = AppUtil2.getColor(root.getContext(), "tzt_zssctrend_line_bgcolor"), dots = 0;
			for (int x = 0; x < drawn.getWidth(); x++)
				for (int y = 0; y < drawn.getHeight(); y++)
					dots += drawn.getPixel(x, y) == line ? 1 : 0;
			assertTrue(dots > trend.pointCount / 2);
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/** The view under v that shows text. */
	static View withText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown())
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (withText(((ViewGroup) v).getChildAt(i), text) != null)
				return withText(((ViewGroup) v).getChildAt(i), text);
		return null;
	}

	@Test
	public void theTopBarsSearchFieldTypesOnItsKeyPadAndOpensAMatch() throws Exception {
		LinkServer quotes = WatchlistTest.start();
		try {
			final View root = mainPage();
			final PageContainer pages = find(root, PageContainer.class);
			// a tap on the top bar's search field (its right end) opens the key pad popup (1512)
			SearchPage bar = find(root, SearchPage.class);
			long now = SystemClock.uptimeMillis();
			bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 20, bar.getHeight() / 2, 0));
			bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() - 20, bar.getHeight() / 2, 0));
			final View pad = AppManager.getInstance().popupWindow.getContentView();
			for (String key : new String[] { "600", "0", "3", "6" })
				withText(pad, key).performClick();
			assertEquals("600036", bar.getQueryTitle());
			await(() -> withText(pad, "招商银行") != null);
			((View) withText(pad, "招商银行").getParent()).performClick();
			await(() -> pages.currentView instanceof StockInfoPage && shows(pages.currentView, "招商银行"));
			assertTrue(AppManager.getInstance().popupWindow == null);
		} finally {
			AppManager.getInstance().closePopupWindow();
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void aStockTheLocalDatabaseLacksIsSearchedOnTheServer() throws Exception {
		LinkServer quotes = WatchlistTest.start();
		try {
			final View root = search("HS300");
			await(() -> shows(root, "沪深300"));
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void aKeyTypedBeforeTheFirstAnswerOnTheSearchFromTheHomesAddIsSearched() throws Exception {
		CommunityTestSupport.signIn("cipher-search-add");
		AppManager.clientIp = "13900000002";
		LinkServer quotes = WatchlistTest.start();
		// the hot list (20191), the page's first answer, comes once a key is typed
		final CountDownLatch typed = new CountDownLatch(1);
		final LinkServer.Handler hot = quotes.handlers.get(20191);
		quotes.handlers.put(20191, (in, out) -> {
			typed.await(5, TimeUnit.SECONDS);
			hot.answer(in, out);
		});
		try {
			AppManager.getInstance().navigator = null; // no code database: the home never ran the module's start page (2004)
			final PageContainer pages = openFromTheHomesAdd().viewManager.pageView;
			await(() -> pages.currentView instanceof com.zalravel.android.simple.layout.stocksearch.StockSearchPage);
			find(pages.currentView, tztEditText.class).setText("600036");
			typed.countDown();
			await(() -> shows(pages.currentView, "招商银行"));
		} finally {
			typed.countDown();
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void theSearchFromTheHomesAddLeadsBackToTheHome() throws Exception {
		CommunityTestSupport.signIn("cipher-search-back");
		AppManager.clientIp = "13900000002";
		LinkServer quotes = WatchlistTest.start();
		try {
			final MainActivity main = openFromTheHomesAdd();
			await(() -> main.viewManager.pageView.currentView instanceof com.zalravel.android.simple.layout.userstock.StockSearchPage);
			// the blue arrow left of the search field: MainActivity closes on the home it was opened from
			((ViewGroup) ((ViewGroup) main.viewManager.pageView.currentView).getChildAt(0)).getChildAt(0).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(main.isFinishing());
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	@Test
	public void theSearchFromTheHomesAddTakesOneCodeAfterAnother() throws Exception {
		CommunityTestSupport.signIn("cipher-search-next");
		AppManager.clientIp = "13900000002";
		LinkServer quotes = WatchlistTest.start();
		try {
			AppManager.getInstance().navigator = null; // a new run: no code database yet
			final View root = openFromTheHomesAdd().getWindow().getDecorView();
			final PageContainer pages = find(root, PageContainer.class);
			await(() -> pages.currentView instanceof com.zalravel.android.simple.layout.userstock.StockSearchPage);
			final BasePageLayout page = (BasePageLayout) pages.currentView;
			final tztEditText edit = find(page, tztEditText.class);
			edit.setText("00941");
			await(() -> row(root, "中国移动") != null);
			row(root, "中国移动").findViewById(AppUtil2.getViewId(root.getContext(), "tzt_querystock_list_col3")).performClick();
			await(() -> quotes.market.watchlists.toString().contains("00941")); // 55: the pool gains it
			Thread.sleep(300); // and its answer is in
			// a code no stock has, and the next key typed after its answer (an error), before the page redraws
			edit.setText("123");
			for (int i = 0; page.m_bHaveSending && i < 500; i++)
				Thread.sleep(10);
			edit.setText("600036");
			await(() -> row(root, "招商银行") != null);
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/** The home's 行情 tab, 自选, 添加: the MainActivity it opens on the search (3408). */
	static MainActivity openFromTheHomesAdd() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
		home.findViewById(R.id.iv_add).performClick();
		return Robolectric.buildActivity(MainActivity.class, CommunityTestSupport.next(home)).setup().get();
	}
}
