package com.zalravel.android.simple.page2;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendButtonBar;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.hkstocktong.ExpandableStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.hkstocktong.HkStockMenuPanel;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade.TradeSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.LinkServer;
import server.Market;

/** The rank list (1505) as the market page's 涨幅榜 opens it: a sortable table filled from the server's ranking (20191), its rows drawn, dragged each way (sideways after the last row too), a row opening its stock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SortTableTest {

	static double rate(String percent) {
		return Double.parseDouble(percent.replace("%", ""));
	}

	@Test
	public void theRankListShowsTheServerRanking() throws Exception {
		HkMarketTest.reopenQuoteLink();
		TradeSession.start();
		AppManager.clientIp = "13900000005"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
			AppUtil2.setParam("PARAM_SORT", "1");
			AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtil2.setParam("PARAM_TITLE", "涨幅榜");
			final SortTablePage page = HkMarketTest.open(1505, SortTablePage.class);
			await(() -> page.config.grid != null && Arrays.deepToString(page.config.grid).contains("招商银行"));
			// under the header, the rows fall by 涨幅 (column 3), as PARAM_SORT 1 asks
			for (int i = 2; i < page.config.grid.length; i++)
				assertTrue(rate(page.config.grid[i - 1][3]) >= rate(page.config.grid[i][3]));
			// and they are drawn: the first row's band holds its (light) text on the dark ground
			Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
			page.draw(new Canvas(b));
			int lit = 0, rise = 0;
			for (int y = page.getItemHeight() + 2; y < 2 * page.getItemHeight() - 2; y++)
				for (int x = 0; x < b.getWidth(); x++) {
					lit += Color.red(b.getPixel(x, y)) > 0x80 ? 1 : 0;
					rise += Color.red(b.getPixel(x, y)) > 0x80 && Color.green(b.getPixel(x, y)) < 0x40 ? 1 : 0;
				}
			assertTrue(lit > 0);
			assertTrue(rise > 0); // the riser's figures in the colour the server gives their cells (BinData)
			// and its code, the cell's second line, whole above the line under the row (the 32 px default size put it across)
			int line = page.getItemHeight() + page.getCenterY() + (page.getItemHeight() - PageView.getCachedFontHeight()) / 2, second = 0, across = 0;
			for (int x = 0; x < b.getWidth() / 4; x++) {
				for (int y = page.getItemHeight() * 3 / 2; y < line - 3; y++)
					second += Color.red(b.getPixel(x, y)) > 0x50 ? 1 : 0;
				for (int y = line - 3; y < line - 1; y++)
					across += Color.red(b.getPixel(x, y)) > 0x50 ? 1 : 0;
			}
			assertTrue(second > 0 && across == 0);
			// each drag moves the table the way the finger goes: left, then up, then right
			int x = page.getScrollX(), y = page.getScrollY();
			drag(page, 250, 200, 140, 200);
			assertTrue(page.getScrollX() > x && page.getScrollY() == y);
			x = page.getScrollX();
			drag(page, 100, 250, 100, 150);
			assertTrue(page.getScrollX() == x && page.getScrollY() > y);
			y = page.getScrollY();
			drag(page, 100, 200, 160, 200);
			assertTrue(page.getScrollX() < x && page.getScrollY() == y);
			// dragged up past the last row, then sideways: the rows stay where they were
			drag(page, 100, 340, 100, 10);
			y = page.getScrollY();
			drag(page, 250, 200, 140, 200);
			assertEquals(y, page.getScrollY());
			page.scrollTo(0, 0);
			// a tapped row opens its stock's detail (1600)
			String code = page.config.grid[1][page.config.grid[0].length - 1];
			float top = page.getItemHeight() * 3 / 2f;
			page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, top, 0));
			page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, top, 0));
			PageContainer pages = page.app.getPageFromView(page.pageView);
			await(() -> "1600".equals(pages.currentView.getTag()));
			assertEquals(code, com.zalravel.android.simple.app.PageView.stockCode);
			// in MainActivity, under its title band, the table takes its page's body whole, with no menu buttons over it
			com.zalravel.android.simple.app.MainActivity.viewCode = 1505;
			android.view.View root = org.robolectric.Robolectric.buildActivity(com.zalravel.android.simple.app.MainActivity.class).setup().get().getWindow().getDecorView();
			await(() -> TradeSession.find(root, SortTablePage.class) != null && TradeSession.find(root, SortTablePage.class).getHeight() > 0);
			SortTablePage shown = TradeSession.find(root, SortTablePage.class);
			assertEquals(((android.view.View) shown.getParent().getParent()).getHeight(), shown.getHeight());
		} finally {
			TradeSession.stop();
		}
	}

	/** A finger's slow drag (no fling) on the table from (x0, y0) to (x1, y1), in steps. */
	public static void drag(TableGridView table, int x0, int y0, int x1, int y1) throws InterruptedException {
		table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 0; i <= 4; i++)
			table.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
		Thread.sleep(250); // PageView.handleFling flings a drag under 200 ms on
		table.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** The table of the page shown (a list page is the market menu's panel over its table) once it has rows. */
	static TableGridView table(PageContainer pages, int pageType) throws Exception {
		await(() -> pages.currentView instanceof HkStockMenuPanel && ((HkStockMenuPanel) pages.currentView).tableView.config.pageType == pageType
				&& ((HkStockMenuPanel) pages.currentView).tableView.config.grid != null);
		return ((HkStockMenuPanel) pages.currentView).tableView;
	}

	/**
	 * The list (1505) a sector opens: the sector's own row in the band above the table, the table its stocks, as the server keeps
	 * them; a row opens its stock's detail (1600), whose pager swipes across those stocks alone.
	 */
	static void listsTheSector(PageContainer pages, LinkServer server, String sector) throws Exception {
		Set<String> stocks = new TreeSet<String>(), codes = new TreeSet<String>();
		for (Market.Stock s : server.market.stocks.values())
			if (sector.equals(s.sector)) {
				stocks.add(s.name);
				codes.add(s.code + " " + s.market);
			}
		TableGridView table = table(pages, 1505);
		table.draw(new Canvas(Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888)));
		ArrayList<View> band = new ArrayList<View>();
		TradeSession.find(pages.currentView, FixTableView.class).findViewsWithText(band, sector, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, band.size());
		String[][] grid = table.config.grid;
		Set<String> names = new TreeSet<String>();
		for (int i = 1; i < grid.length; i++)
			names.add(grid[i][0]);
		assertEquals(stocks, names);
		float y = table.getItemHeight() * 3 / 2f; // the first row
		table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		table.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
		await(() -> "1600".equals(pages.currentView.getTag()));
		assertEquals(grid[1][grid[0].length - 1], PageView.stockCode);
		Set<String> swiped = new TreeSet<String>();
		for (String[] stock : AppManager.getInstance().addressList)
			swiped.add(stock[0] + " " + stock[2]); // each stock with its market
		assertEquals(codes, swiped);
		// the pages either side, which the detail builds 200 ms after it opens, show the sector's stocks too
		TztViewPager pager = TradeSession.find(pages.currentView, TztViewPager.class);
		await(() -> {
			for (int i = 0; i < pager.getViewsCount(); i++)
				if (TradeSession.find(pager.getViewAt(i), TrendButtonBar.class) == null)
					return false;
			return true;
		});
		for (int i = 0; i < pager.getViewsCount(); i++) {
			StockEntry shown = ((TrendPage) pager.getViewAt(i)).stockStruct;
			assertTrue(codes.contains(shown.code + " " + shown.type));
		}
		((BasePageLayout) pages.currentView).BackPage(); // as the user does: the detail's pages, as they build, take the next list's PARAM_HQMENUACTION
		await(() -> pages.currentView instanceof HkStockMenuPanel);
	}

	/** 领涨板块 on the market page (1206): a sector tile, and a row of the sector list (1208) its header opens, each list the sector's stocks (20199), which open their details. */
	@Test
	public void sectorTilesAndRowsListTheSectorsStocks() throws Exception {
		HkMarketTest.reopenQuoteLink();
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000005"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			ExpandableStockListPage market = HkMarketTest.open(1206, ExpandableStockListPage.class);
			await(() -> "BK0002".equals(market.volumes.get(1).getCode()));
			market.loadPending.findViewById(AppUtil2.getViewId(market.getContext(), "tzt_htscstyle_remenhangye1")).performClick();
			listsTheSector(market.record.getPageFromView(market.m_pView), server, "地产");

			ExpandableStockListPage again = HkMarketTest.open(1206, ExpandableStockListPage.class);
			int group = 0; // 领涨板块's header, tapped on its right quarter
			while (!"RM".equals(again.plateTitles[group][1]))
				group++;
			int flat = again.listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
			again.touchX = again.GetBodyWidth();
			again.listView.performItemClick(again.listView.getChildAt(flat - again.listView.getFirstVisiblePosition()), flat, group);
			PageContainer pages = again.record.getPageFromView(again.m_pView);
			TableGridView sectors = table(pages, 1208); // the sector list
			String first = sectors.config.grid[1][0];
			float y = sectors.getItemHeight() * 3 / 2f; // a tap on the first row
			sectors.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
			sectors.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
			listsTheSector(pages, server, first);
		} finally {
			TradeSession.stop();
		}
	}
}
