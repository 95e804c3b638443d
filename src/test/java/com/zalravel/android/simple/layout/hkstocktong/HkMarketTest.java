package com.zalravel.android.simple.layout.hkstocktong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cynoria.genius.mobile.R;
import com.zalravel.android.simple.account.store.StockRequestHandler;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageHost;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.page2.SortTablePage;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LinkServer;
import server.Market;

/** The HK sectors page (1196), the market menu (1508), the market rankings (1206), the global index (1173) and plate (1175) pages, embedded as the home tabs do, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HkMarketTest {
	LinkServer server;

	@Before
	public void start() throws Exception {
		reopenQuoteLink();
		server = TradeSession.start();
		AppManager.clientIp = "13900000000"; // signed in to quotes, as the SMS login (2001) leaves it
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	/** Opens the quote link again when another test class dropped it (the app opens it once, at its start). */
	public static void reopenQuoteLink() {
		if (AppUtil2.hqLink == null && AppManager.brokerConfig != null)
			AppManager.getInstance().loadAddressConfig();
	}

	/** Opens the page of this id as the home screen's tabs do and returns it once shown. */
	public static <T extends View> T open(int pageId, Class<T> type) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_self_select, null);
		activity.setContentView(root);
		new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, pageId).startLayout();
		await(() -> find(root, type) != null);
		return find(root, type);
	}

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

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static String price(int hundredths) {
		return String.format("%d.%02d", hundredths / 100, hundredths % 100);
	}

	@Test
	public void hkSectorsListTheirStocksWithServerPrices() throws Exception {
		final ExpandableStockListPage page = open(1196, ExpandableStockListPage.class);
		await(() -> !page.dataLists[2].isEmpty() && "00941".equals(page.dataLists[2].get(0).getCode()));
		assertEquals("中国移动", page.dataLists[2].get(0).getName());
		assertEquals(price(server.market.last(server.market.find("00941"))), page.dataLists[2].get(0).getPrice());
		assertEquals("恒生指数", page.flashOn.get(0).getName());
	}

	/**
	 * An HK stock's row and the 恒生指数 tile open their details, each with its info tabs (tztgjscstyle_hkstock_infobtn,
	 * _hkindex_infobtn); the index's trend heads its chart with the day's amount in 亿.
	 */
	@Test
	public void hkRowsAndIndexTilesOpenTheirDetails() throws Exception {
		server.market.minute = 120;
		final ExpandableStockListPage page = open(1196, ExpandableStockListPage.class);
		await(() -> !page.dataLists[2].isEmpty() && "00941".equals(page.dataLists[2].get(0).getCode()));
		final com.zalravel.android.simple.app.PageContainer pages = page.record.getPageFromView(page.m_pView);
		View row = text(page, "中国移动");
		while (!(row.getParent() instanceof android.widget.ExpandableListView))
			row = (View) row.getParent();
		page.listView.performItemClick(row, page.listView.getPositionForView(row), 0);
		await(() -> "1600".equals(pages.currentView.getTag()) && text(pages.currentView, "动态") != null);
		assertEquals("00941", com.zalravel.android.simple.app.PageView.stockCode);

		final ExpandableStockListPage again = open(1196, ExpandableStockListPage.class);
		await(() -> text(again, "恒生指数") != null);
		final com.zalravel.android.simple.app.PageContainer second = again.record.getPageFromView(again.m_pView);
		TradeSession.tap(again, "恒生指数");
		await(() -> "1600".equals(second.currentView.getTag()) && text(second.currentView, "领涨") != null);
		assertEquals("HSI", com.zalravel.android.simple.app.PageView.stockCode);
		// the detail keeps the tiles' other indexes beside it to swipe to: the trend is the one of HSI
		final com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel trend = trendOf(second.currentView, "HSI");
		long amount = server.market.amount(server.market.find("HSI"));
		final String heading = String.format("%d.%02d亿", amount / 100000000, amount / 1000000 % 100);
		// the link's thread fills the panel: the heading is read once the answer stands
		await(() -> trend.pointCount == 121 && trend.tableData != null && heading.equals(trend.tableData[1][10]));
	}

	/** The trend panel under v that shows the stock of this code. */
	static com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel trendOf(View v, String code) {
		if (v instanceof com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel
				&& code.equals(((com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel) v).getCurrStockStruct().code))
			return (com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (trendOf(((ViewGroup) v).getChildAt(i), code) != null)
				return trendOf(((ViewGroup) v).getChildAt(i), code);
		return null;
	}

	/** The shown text view under v that reads text. */
	static View text(View v, String text) {
		if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown())
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (text(((ViewGroup) v).getChildAt(i), text) != null)
				return text(((ViewGroup) v).getChildAt(i), text);
		return null;
	}

	@Test
	public void rankingGroupsListTheMarketsStocksInOrder() throws Exception {
		final ExpandableStockListPage page = open(1206, ExpandableStockListPage.class);
		// 涨幅榜 and 跌幅榜: the A-share markets' stocks (中小板 and 创业板 too), the top gainer first and the top loser first
		int shares = 0;
		Market.Stock top = null, bottom = null;
		for (Market.Stock s : server.market.stocks.values()) {
			if (s.market == Market.SH_A || s.market == Market.SZ_A || s.market == Market.SZ_SME || s.market == Market.SZ_GEM) {
				shares++;
				top = top == null || server.market.changeRate(s) > server.market.changeRate(top) ? s : top;
				bottom = bottom == null || server.market.changeRate(s) < server.market.changeRate(bottom) ? s : bottom;
			}
		}
		final String topCode = top.code, bottomCode = bottom.code;
		await(() -> !page.dataLists[2].isEmpty() && topCode.equals(page.dataLists[2].get(0).getCode())
				&& !page.dataLists[3].isEmpty() && bottomCode.equals(page.dataLists[3].get(0).getCode()));
		assertEquals(Math.min(shares, 10), page.dataLists[2].size()); // the group asks for its ten rows
	}

	static java.util.Set<String> codes(java.util.List<HkStockListPage.StockItem> items) {
		java.util.Set<String> codes = new java.util.TreeSet<String>();
		for (HkStockListPage.StockItem item : items)
			codes.add(item.getCode());
		return codes;
	}

	@Test
	public void indexPageListsTheGlobalIndexesAndCommodities() throws Exception {
		final HkStockListPage page = open(1173, HkStockListPage.class);
		await(() -> page.dataLists[1].size() == 2 && page.dataLists[0].size() == 3);
		assertEquals("[DJI, IXIC, N225]", codes(page.dataLists[0]).toString());
		assertEquals("[CL, GC]", codes(page.dataLists[1]).toString());
	}

	@Test
	public void platePageListsTheSectors() throws Exception {
		final HkStockListPage page = open(1175, HkStockListPage.class);
		await(() -> !page.dataLists[0].isEmpty() && "BK0001".equals(page.dataLists[0].get(0).getCode()));
	}

	/** The startup's quote menu (20190) holds the rows the market menu's buttons name: 香港主板 lists the main board, 两融标的 (沪深) the A shares. */
	@Test
	public void marketMenuButtonsListTheirBoards() throws Exception {
		new StockRequestHandler().initRequests(RuntimeEnvironment.getApplication(), true);
		await(() -> AppManager.getInstance().loadCustomMenu().contains("606|6|"));
		assertEquals("[中国移动, 工商银行, 建设银行, 汇丰控股, 腾讯控股, 香港交易所]", names(tap(open(1508, HkMenuPage.class), "香港主板")).toString());
		java.util.Set<String> shares = new java.util.TreeSet<String>();
		for (Market.Stock st : server.market.stocks.values())
			if (st.market == Market.SH_A || st.market == Market.SZ_A)
				shares.add(st.name);
		assertEquals(shares, names(tap(open(1508, HkMenuPage.class), "两融标的")));
	}

	/** The global market's buttons: 国际指数 lists the global indexes; 国际期货 (menu 9, a parent) opens its sub-menu page (1207), whose 国际期货 lists the commodities. */
	@Test
	public void globalMarketButtonsOpenTheirBoards() throws Exception {
		HkMenuPage menu = open(1508, HkMenuPage.class);
		new StockRequestHandler().initRequests(RuntimeEnvironment.getApplication(), true);
		await(() -> AppManager.getInstance().loadCustomMenu().contains("901|9|"));
		assertEquals("[日经225, 纳斯达克, 道琼斯]", names(tap(open(1508, HkMenuPage.class), "国际指数")).toString());
		TradeSession.click(menu, "国际期货");
		await(() -> find(menu.getRootView(), com.zalravel.android.simple.layout.web.PageLayout.class) != null);
		assertEquals("[原油, 黄金]", names(tap(find(menu.getRootView(), com.zalravel.android.simple.layout.web.PageLayout.class), "国际期货")).toString());
	}

	/** The list a market menu button opens, once it has rows. */
	static SortTablePage tap(View menu, String button) throws Exception {
		TradeSession.click(menu, button);
		await(() -> find(menu.getRootView(), SortTablePage.class) != null);
		final SortTablePage list = find(menu.getRootView(), SortTablePage.class);
		await(() -> list.config.grid != null && list.config.grid.length > 1);
		return list;
	}

	/** A quote menu's link (10075, as the web pages send it) lists its first board under the menu's buttons; 上证A股 then lists the SH A shares. */
	@Test
	public void menuButtonsSwitchTheBoardListed() throws Exception {
		new StockRequestHandler().initRequests(RuntimeEnvironment.getApplication(), true);
		await(() -> AppManager.getInstance().loadCustomMenu().contains("324|3|"));
		HkMenuPage menu = open(1508, HkMenuPage.class);
		menu.record.getPageFromView(menu.m_pView).handleUrlAction(menu, 0, "http://action:10075/?hqmenuitem=3&&subitemspos=1");
		await(() -> find(menu.getRootView(), HkStockMenuPanel.class) != null);
		final HkStockMenuPanel panel = find(menu.getRootView(), HkStockMenuPanel.class);
		assertEquals(17, panel.buttons.size()); // 沪深A股 上证A股 深证A股 大盘指数 行业板块, and the 3xx boards the market menu (1508) names
		java.util.Set<String> sh = new java.util.TreeSet<String>();
		for (Market.Stock st : server.market.stocks.values())
			if (st.market == Market.SH_A)
				sh.add(st.name);
		TradeSession.click(panel, "上证A股");
		await(() -> sh.toString().equals(names((SortTablePage) panel.tableView).toString()));
	}

	static java.util.Set<String> names(SortTablePage list) {
		java.util.Set<String> names = new java.util.TreeSet<String>();
		for (int i = 1; list.config.grid != null && i < list.config.grid.length; i++)
			names.add(list.config.grid[i][0]);
		return names;
	}
}
