/*
 * Drives the home screen's dynamic feed tab through one Robolectric test against the community
 * test server. It signs a user in, adds a follow of u3 to the server's store, builds HomeActivity
 * and waits for the feed and its ad carousel to load. It then follows three exits from the feed in
 * turn: the first ad opens a web page, the first trade's buy button opens the quote detail, and
 * the week button opens the ranking. The quote step runs a separate quote server through
 * TradeSession and stops it in a finally block, so a failed assertion does not leave it running.
 */
package com.priridex.genius.ui.activity.dynamic;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.back;
import static com.priridex.genius.CommunityTestSupport.currentTab;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.StockReplyMoreActivity;
import com.priridex.genius.ui.activity.WebActivity;
import com.priridex.genius.ui.activity.genius.YieldActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;
import server.community.CommunityStore;

/** The dynamic feed: followed experts' trades, the ad carousel, "buy" into the quote (its detail named by the quote, its news and comments, back to the feed), the ranking buttons. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

	@Test
	public void theFeedShowsFollowedTradesAndLeadsToAdQuoteAndRanking() throws Exception {
		String me = signIn("cipher-dynamic-1");
		// The follow is written straight into the store as "follower>followee". It is added before
		// HomeActivity is built, so the feed has u3's trades to show when it loads.
		server().store.follows.add(me + ">u3");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final DynamicFragment feed = currentTab(home);
		// The list data and the ad pager's adapter are both filled asynchronously, so the test
		// polls until both exist before touching either.
		await(() -> feed.dataModels != null && feed.adPager.getAdapter() != null);
		// The first followed trade belongs to this expert, which ties what the feed shows to the
		// follow added above.
		assertEquals("稳健张姐", feed.dataModels.get(0).getSerialList().get(0).getNickname());

		// Clicking the first carousel page should start WebActivity with that ad's toLink from the
		// store as its url extra.
		feed.adPager.getChildAt(0).performClick();
		Intent ad = next(home);
		assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(server().store.ads.get(0).get("toLink").getAsString(), ad.getStringExtra("url"));

		// The adapter builds the first row directly, so its buy button can be clicked without
		// laying out or scrolling the list.
		View item = feed.adapter.getView(0, null, feed.listView);
		AppUtil2.setParam("PARAM_STOCKNAME", "招商银行"); // as a detail opened before leaves it
		item.findViewById(R.id.tv_dynamic_info_buy).performClick();
		Intent quote = next(home);
		assertEquals(MainActivity.class.getName(), quote.getComponent().getClassName());
		assertEquals(1600, MainActivity.viewCode);
		String code = feed.dataModels.get(0).getSerialList().get(0).getStockCode();
		// A comment on the stock is saved through the store's request handler under this user's
		// session. The comments list opened later from the detail then has a row to click.
		server().store.answer("gp/stock_cmt_save", CommunityStore.obj("stockCode", code, "parentId", "0", "content", "看好"), server().store.sessions.get("s-cipher-dynamic-1"));
		// The buy path hands the stock code to the quote screen through AppUtil2's shared
		// parameters, not through the intent.
		assertEquals(code, AppUtil2.getParam("PARAM_STOCKCODE", false));
		// the detail's title names the stock as its quote gives it
		LinkServer quotes = TradeSession.start();
		try {
			AppManager.clientIp = "13900000000"; // signed in to quotes, as the SMS login (2001) leaves it
			// The quote activity is built from the intent the buy click produced, because
			// Robolectric records started activities but does not launch them.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, quote).setup().get();
			View detail = main.getWindow().getDecorView();
			String name = quotes.market.find(code).name;
			// The title is filled only after the quote server answers, so the test waits until it
			// equals the name that server's market gives for the code.
			TradeSession.await(() -> TradeSession.find(detail, TrendPage.class) != null
					&& TradeSession.find(detail, TrendPage.class).titleText.getText().toString().equals(name));
			// its 新闻 lists the stock's news (82); a 评论 row opens the stock's comments screen, named, whose 加自选 keeps the name
			TrendPage page = TradeSession.find(detail, TrendPage.class);
			page.mainChart.findViewWithTag(1541).performClick();
			TradeSession.await(() -> TradeSession.find(page.mainChart, InfoListPage.class) != null
					&& TradeSession.find(TradeSession.find(page.mainChart, InfoListPage.class), ListView.class).getCount() > 0);
			page.mainChart.findViewWithTag(1907).performClick();
			ListView rows = (ListView) page.mainChart.findViewById(R.id.lv_stock_dynamic);
			// The comments list fills asynchronously, and the comment saved earlier is what makes
			// its count positive.
			await(() -> rows.getCount() > 0);
			rows.performItemClick(null, 0, 0);
			// The intent started by the row click is captured and replayed into a new
			// StockReplyMoreActivity.
			StockReplyMoreActivity comments = Robolectric.buildActivity(StockReplyMoreActivity.class, next(main)).setup().get();
			assertEquals("#" + name + "#", ((TextView) comments.findViewById(R.id.tv_title_topbar)).getText().toString());
			comments.findViewById(R.id.btn_add).performClick();
			// The test waits until the server's pool for this user holds the entry "0,code,name".
			// This shows that the name travelled from the quote to the comments screen and on to
			// the server.
			await(() -> server().store.pools.getOrDefault(me, java.util.Collections.emptyList()).contains("0," + code + "," + name));
			// Back on the detail finishes MainActivity rather than starting anything, which is how
			// the app returns to the feed.
			back(main); // back on the detail leads to the feed
			assertTrue(main.isFinishing());
		} finally {
			// Stopped in finally so the quote server does not outlive a failed assertion.
			TradeSession.stop();
		}

		// The week button is looked up inside the feed's list view. Its click should start
		// YieldActivity with a category extra of 0.
		feed.listView.findViewById(R.id.btn_week).performClick();
		Intent ranking = next(home);
		assertEquals(YieldActivity.class.getName(), ranking.getComponent().getClassName());
		assertEquals(0, ranking.getIntExtra("category", -1));
	}
}
