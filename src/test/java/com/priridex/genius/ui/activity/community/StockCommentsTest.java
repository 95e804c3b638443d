/*
 * Exercises the stock-comment screens against the shared community server and, where quotes are
 * needed, a LinkServer on port 7778. The long first test follows one path: the community tab, its
 * market sub-tab, a stock's comment page, paging its replies, a vote, the watchlist button, and a
 * reply written in CommentActivity whose result is fed back. Other tests open a stock's detail
 * from the self-select tab and check its comment tab. Others open StockDynamicMoreActivity to
 * check its trade feed, a refresh and row reuse. Tests that start a quote server stop it and close
 * the watchlist links afterwards.
 */
package com.priridex.genius.ui.activity.community;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.currentTab;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.shown;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.ui.activity.CommentActivity;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.StockDynamicMoreActivity;
import com.priridex.genius.ui.activity.StockReplyMoreActivity;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LinkServer;
import server.Market;
import server.community.CommunityStore;
import com.zalravel.android.simple.layout.trade.TradeSession;

/** Stock comments: the community tab's list, a stock's comment tree with its replies page by page, votes, the watchlist button, a reply; one written on the stock's detail; the stock's trade feed. */
@RunWith(RobolectricTestRunner.class)
public class StockCommentsTest {

	/**
	 * Set only by the tests that start the quote server through this field, so stopQuotes can stop
	 * it. The test that keeps its server in a local variable stops it in its own finally block.
	 */
	private LinkServer quotes;

	@After
	public void stopQuotes() throws Exception {
		// Null when the test started no quote server through the field; the links are then left
		// alone too.
		if (quotes != null) {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/**
	 * The list's adapter is a HeaderViewListAdapter. getWrappedAdapter gives the comment items
	 * without the header and footer rows.
	 */
	private static HeaderViewListAdapter rows(StockReplyMoreActivity stock) {
		return (HeaderViewListAdapter) ((XListView) stock.findViewById(R.id.listview_comment)).getAdapter();
	}

	@Test
	public void aStocksCommentsShowTheirRepliesPageByPageAndTakeVotesAndAReply() throws Exception {
		signIn("cipher-stockcmt-1");
		CommunityStore.Session session = server().store.sessions.get("s-cipher-stockcmt-1");
		String rootId = server().store.comments.get(0).get("id").getAsString();
		// Saves six replies as this user under the store's first comment, with the texts 回复1 to
		// 回复6.
		for (int k = 1; k <= 6; k++) {
			server().store.answer("gp/stock_cmt_save", CommunityStore.obj("stockCode", "600036", "parentId", rootId, "content", "回复" + k), session);
		}
		AppManager.clientIp = "13900000002";
		quotes = new LinkServer(new Market());
		// Port 7778 is fixed, the same port StartApp uses for this server.
		quotes.start(7778);
		AppManager.setActivity(null); // 行情 not opened yet in this run
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final View screen = home.getWindow().getDecorView();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_tv_person_main);
		CommunityIndexFragment index = currentTab(home);
		// the new-topic control with its word on the 帖子 tab only
		View newTopic = (View) index.getView().findViewById(R.id.iv_back_right).getParent();
		assertEquals("发帖", shown(newTopic));
		index.getView().findViewById(R.id.btn_hq).performClick();
		// After the switch to the market sub-tab the label is gone, while the control stays.
		assertEquals("", shown(newTopic));
		// Runs the tab switch's fragment transaction now, so findFragmentById returns the market
		// fragment.
		home.getSupportFragmentManager().executePendingTransactions();
		final CommunityHQFragment hq = (CommunityHQFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		await(() -> !hq.list.isEmpty());
		int at = 0;
		// Finds the list index of 600036. If the stock were missing, get would throw
		// IndexOutOfBoundsException.
		while (!hq.list.get(at).getStockCode().equals("600036")) {
			at++;
		}
		// List positions run one ahead of list indexes here, so index at is clicked as position at
		// + 1.
		hq.listView.performItemClick(null, at + 1, 0);
		Intent open = next(home);
		assertEquals("招商银行", open.getStringExtra("name"));

		final StockReplyMoreActivity stock = Robolectric.buildActivity(StockReplyMoreActivity.class, open).setup().get();
		await(() -> rows(stock) != null && rows(stock).getWrappedAdapter().getCount() > 0);
		StockReplyModel root = (StockReplyModel) rows(stock).getWrappedAdapter().getItem(0);
		// Only five of the six replies come with the first page.
		assertEquals(5, root.getRepliedList().size());
		ViewGroup replies = (ViewGroup) rows(stock).getWrappedAdapter().getView(0, null, null).findViewById(R.id.layout_reply);
		// The last child of the reply block loads the next page, which brings the sixth reply.
		replies.getChildAt(replies.getChildCount() - 1).performClick();
		await(() -> root.getRepliedList().size() == 6);
		assertEquals("回复6", root.getRepliedList().get(5).getContent());

		// a bar of labelled buttons under the list
		final View bar = (View) stock.findViewById(R.id.btn_up).getParent();
		// This is the store's own vote array, read again each time the condition below runs.
		final int[] votes = server().store.votes.get("600036");
		await(() -> shown(bar).equals("看涨 " + votes[0] + " 看跌 " + votes[1] + " 回复 加自选"));
		// Built before the click. The trailing space keeps a count of 4 + 1 = 5 from matching 51.
		final String up = "看涨 " + (votes[0] + 1) + " ";
		stock.findViewById(R.id.btn_up).performClick();
		await(() -> shown(bar).startsWith(up));

		// added (行情 not opened yet), it shows in the 行情 tab's 自选 under its name
		stock.findViewById(R.id.btn_add).performClick();
		// The button's label flips at once, with no wait.
		assertEquals("删自选", shown(stock.findViewById(R.id.btn_add)));
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
		await(() -> WatchlistTest.shows(screen, "招商银行"));
		// The pool's third entry holds the added stock.
		assertEquals("0,600036,招商银行", server().store.pools.get(PrefsHelper.getStoredUserId(home)).get(2));
		// A second click removes the stock and turns the label back.
		stock.findViewById(R.id.btn_add).performClick();
		assertEquals("加自选", shown(stock.findViewById(R.id.btn_add)));

		stock.findViewById(R.id.btn_reply).performClick();
		Intent write = next(stock);
		CommentActivity reply = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
		((EditText) reply.findViewById(R.id.et_content)).setText("看多招行");
		reply.findViewById(R.id.tv_send).performClick();
		await(reply::isFinishing);
		// The two activities were built separately, so the reply's result is handed to the stock
		// page by hand, with result code 1.
		shadowOf(stock).receiveResult(write, 1, shadowOf(reply).getResultIntent());
		// The new comment comes first in the list and last in the store.
		assertEquals("看多招行", ((StockReplyModel) rows(stock).getWrappedAdapter().getItem(0)).getContent());
		assertEquals("看多招行", server().store.comments.get(server().store.comments.size() - 1).get("content").getAsString());
	}

	@Test
	public void aCommentWrittenOnAStocksDetailShowsInItsCommentTab() throws Exception {
		String user = signIn("cipher-stockcmt-3");
		// The user's pool is preset with two stocks before the app loads it.
		server().store.pools.put(user, java.util.Arrays.asList("4353,600036,招商银行", "4609,000002,万科A"));
		AppManager.clientIp = "13900000003";
		AppManager.getInstance().loadPoolFromHome();
		LinkServer quotes = new LinkServer(new Market());
		quotes.start(7778);
		// This server is a local variable, not the field, so it is stopped in the finally block
		// below.
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
			final View root = home.getWindow().getDecorView();
			// tap keeps failing until a view with the stock's name is on screen, and then taps it.
			await(() -> TradeSession.tap(root, "招商银行"));
			// Waits until the pager's view at -1 is a TrendPage whose mainChart is built.
			await(() -> TradeSession.find(root, TztViewPager.class) != null && ((TrendPage) TradeSession.find(root, TztViewPager.class).getViewAt(-1)).mainChart != null);
			final TrendPage page = (TrendPage) TradeSession.find(root, TztViewPager.class).getViewAt(-1);
			// its 评论/动态/新闻 tabs, under the chart, show whole once the body is dragged up
			View body = TradeSession.find(page, android.widget.ScrollView.class);
			int[] at = new int[2];
			body.getLocationInWindow(at);
			long t = android.os.SystemClock.uptimeMillis();
			// Twenty-one events 30 ms apart: action 0 (down) first, 1 (up) last and 2 (move) in
			// between. y starts 5 pixels above the body's bottom and rises 15 pixels a step, 300
			// pixels in 600 ms, at x 160.
			for (int i = 0; i <= 20; i++)
				root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 30, i == 0 ? 0 : i == 20 ? 1 : 2, 160, at[1] + body.getHeight() - 5 - i * 15, 0));
			// Half a second of looper time lets the scroll settle before anything is measured.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
			java.util.ArrayList<View> tabs = new java.util.ArrayList<View>();
			page.mainChart.findViewsWithText(tabs, "新闻", View.FIND_VIEWS_WITH_TEXT);
			android.graphics.Rect shown = new android.graphics.Rect();
			// Fully shown means the visible part of the tab is as tall as the view itself.
			assertEquals(true, tabs.get(0).getGlobalVisibleRect(shown) && shown.height() == tabs.get(0).getHeight());
			// The reply button belongs to the stock page shown inside the home activity.
			home.findViewById(R.id.btn_reply).performClick();
			CommentActivity write = Robolectric.buildActivity(CommentActivity.class, next(home)).setup().get();
			((EditText) write.findViewById(R.id.et_content)).setText("招行走强");
			write.findViewById(R.id.tv_send).performClick();
			// The comment must show on the chart once the reply activity has closed and the tab
			// tagged 1907 exists.
			await(() -> write.isFinishing() && page.mainChart.findViewWithTag(1907) != null && WatchlistTest.shows(page.mainChart, "招行走强"));
		} finally {
			quotes.stop();
			WatchlistTest.closeLinks();
		}
	}

	/** 动态 opened on a stock's detail before its comments come: they still show under 评论. */
	@Test
	public void theCommentTabKeepsItsCommentsWhenTheFeedTabOpensFirst() throws Exception {
		String user = signIn("cipher-stockcmt-4");
		server().store.pools.put(user, java.util.Arrays.asList("4353,600036,招商银行", "4609,000002,万科A"));
		AppManager.clientIp = "13900000004";
		AppManager.getInstance().loadPoolFromHome();
		quotes = new LinkServer(new Market());
		quotes.start(7778);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
		final View root = home.getWindow().getDecorView();
		final TrendPage page;
		synchronized (server().store) { // the community server answers nothing until 动态 is open
			await(() -> TradeSession.tap(root, "招商银行"));
			await(() -> TradeSession.find(root, TztViewPager.class) != null && ((TrendPage) TradeSession.find(root, TztViewPager.class).getViewAt(-1)).mainChart != null);
			page = (TrendPage) TradeSession.find(root, TztViewPager.class).getViewAt(-1);
			// Opened while the store's monitor is held, so this tab opens before any comment
			// arrives.
			page.mainChart.findViewWithTag(1908).performClick();
		}
		// Switching back after the lock is released; the comments that came later must show here.
		page.mainChart.findViewWithTag(1907).performClick();
		await(() -> WatchlistTest.shows(page.mainChart, "长期持有"));
	}

	@Test
	public void aStocksFeedShowsTheTradesInIt() throws Exception {
		signIn("cipher-stockcmt-2");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StockDynamicMoreActivity.class).putExtra("code", "600000").putExtra("name", "浦发银行");
		StockDynamicMoreActivity feed = Robolectric.buildActivity(StockDynamicMoreActivity.class, open).setup().get();
		XListView list = (XListView) feed.findViewById(R.id.listview_genius_dynamic_fragment);
		// The adapter is a HeaderViewListAdapter, as the cast further down shows, so this count
		// includes its header and footer rows.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		assertEquals("#浦发银行#", ((TextView) feed.findViewById(R.id.tv_title_topbar)).getText().toString());
		// Position 1 of the full adapter is read as a trade row.
		TextView trade = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_dynamic_info_buy);
		assertEquals("浦发银行(600000)", trade.getText().toString());
	}

	@Test
	public void aStocksEmptyFeedShowsATradeMadeSinceWhenPulledToRefresh() throws Exception {
		String me = signIn("cipher-stockcmt-6");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StockDynamicMoreActivity.class).putExtra("code", "600519").putExtra("name", "贵州茅台");
		StockDynamicMoreActivity feed = Robolectric.buildActivity(StockDynamicMoreActivity.class, open).setup().get();
		XListView list = (XListView) feed.findViewById(R.id.listview_genius_dynamic_fragment);
		await(() -> list.getAdapter() != null);
		// A copy of the store's first trade, moved to this user and to 600519, added after the
		// feed has shown the stock empty.
		com.google.gson.JsonObject trade = server().store.trades.get(0).deepCopy();
		trade.addProperty("userId", me);
		trade.addProperty("stockCode", "600519");
		server().store.trades.add(trade);
		// The refresh must bring the trade in without reopening the activity.
		feed.onRefresh();
		await(() -> list.getAdapter().getCount() > 2);
	}

	@Test
	public void myTradeInAReusedRowOpensNoOtherProfile() throws Exception {
		String me = signIn("cipher-stockcmt-5");
		// Copies the first 600000 trade and gives it to this user. Added last, it is the newest
		// trade.
		com.google.gson.JsonObject mine = server().store.trades.stream().filter(t -> t.get("stockCode").getAsString().equals("600000")).findFirst().get().deepCopy();
		mine.addProperty("userId", me);
		server().store.trades.add(mine);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), StockDynamicMoreActivity.class).putExtra("code", "600000").putExtra("name", "浦发银行");
		StockDynamicMoreActivity feed = Robolectric.buildActivity(StockDynamicMoreActivity.class, open).setup().get();
		XListView list = (XListView) feed.findViewById(R.id.listview_genius_dynamic_fragment);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
		// an expert's row, reused for my own trade (the newest user's, the last row): my avatar opens no one's page
		android.widget.ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Builds row 0 first and passes it as convertView for the last row, so the last row reuses
		// the expert's view.
		View row = rows.getView(rows.getCount() - 1, rows.getView(0, null, list), list);
		row.findViewById(R.id.iv_dynamic_info_head).performClick();
		// Tapping my own avatar starts no activity.
		assertEquals(null, shadowOf(feed).getNextStartedActivity());
	}
}
