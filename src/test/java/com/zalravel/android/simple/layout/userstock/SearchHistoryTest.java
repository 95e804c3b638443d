package com.zalravel.android.simple.layout.userstock;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;
import server.Market;

/** The search page (1107) with nothing typed: the server's hot list (20191), then the history (local store 43) of the stocks opened from it; as the picker (10063), the tapped stock handed back. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

	static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v.isShown();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	@Test
	public void emptySearchShowsTheHotListThenTheStocksOpenedFromIt() throws Exception {
		HkMarketTest.reopenQuoteLink();
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000007"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			Market.Stock top = null; // the A share that rose most today
			for (Market.Stock s : server.market.stocks.values())
				if ((s.market == Market.SH_A || s.market == Market.SZ_A) && (top == null || server.market.changeRate(s) > server.market.changeRate(top)))
					top = s;
			final StockSearchPage hot = HkMarketTest.open(1107, StockSearchPage.class);
			await(() -> hot.results != null && !hot.results.isEmpty());
			assertEquals(0, hot.tabIndex);
			assertEquals(top.name, hot.results.get(0).name);
			final String name = top.name;
			await(() -> shows(hot, name));
			hot.onStockItemClick(hot, hot.results.get(0), 0); // opens its quote page, and keeps it in the history

			final StockSearchPage history = HkMarketTest.open(1107, StockSearchPage.class);
			await(() -> history.results != null && !history.results.isEmpty());
			assertEquals(1, history.tabIndex);
			assertEquals(top.code, history.results.get(0).code);
			await(() -> shows(history, name));
		} finally {
			TradeSession.stop();
		}
	}

	@Test
	public void thePickerHandsTheTappedStockBack() throws Exception {
		HkMarketTest.reopenQuoteLink();
		TradeSession.start();
		AppManager.clientIp = "13900000007"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			MainActivity.viewCode = 10063;
			final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
			await(() -> TradeSession.find(root, StockSearchPage.class) != null);
			final StockSearchPage picker = TradeSession.find(root, StockSearchPage.class);
			await(() -> picker.results != null && !picker.results.isEmpty());
			ListItem row = picker.results.get(0);
			picker.onStockItemClick(picker, row, 0);
			assertEquals("stockname=" + row.name + "&stockcode=" + row.code, AppUtil2.getParam("PARAM_ACTIONPAGETYPE_PARAM", true));
		} finally {
			TradeSession.stop();
		}
	}
}
