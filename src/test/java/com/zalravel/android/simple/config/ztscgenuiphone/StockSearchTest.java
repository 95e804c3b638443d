package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest.shows;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.web.HeadPage;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;

/** Stock search (page 1107) from the watchlist's title bar: a stock found by its pinyin initials in the local code database. */
@RunWith(RobolectricTestRunner.class)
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

	/** Opens the search page from the watchlist's title bar, as the module starts, and types key into it. */
	static View search(String key) throws Exception {
		MainActivity.viewCode = 0; // the module's own start: HeadPage, then the main page
		AppManager.clientIp = "13900000002"; // signed in to quotes, as the SMS login (2001) leaves it
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = main.getWindow().getDecorView();
		final PageContainer pages = main.viewManager.pageView;
		// the splash page (2004) opens the main page once its startup answers are in, and again as it closes
		await(() -> find(root, HeadPage.class) != null);
		final HeadPage splash = find(root, HeadPage.class);
		await(() -> splash.stopped && pages.currentView instanceof CustomStockPage);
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
		} finally {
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
}
