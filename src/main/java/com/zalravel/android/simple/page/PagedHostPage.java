/*
 * Hosts a swipeable pager of quote subpages whose ids depend on the broker menu code and on the
 * market of the current stock. The constructor picks the ids, builds the pager, optional dot
 * indicator and toolbar, then sets the title and records the stock as recent. Requests,
 * back-requests, repaints, sending flags, refresh timers and button events are mostly forwarded to
 * the pager's current page. The page ids are static, so every new instance replaces the set the
 * previous one used.
 */
package com.zalravel.android.simple.page;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.StockBar;
import com.zalravel.android.simple.tool.FlowIndicator;
import com.zalravel.android.simple.tool.ItemViewAdapter;
import com.zalravel.android.simple.tool.PageViewPager;

import java.util.LinkedList;

public class PagedHostPage extends BasePageLayout {

	public PageViewPager flowContainer;
	/**
	 * Shared by all instances and replaced by initPageIds in each constructor; onInit, createReq
	 * and onbtnClicked read it.
	 */
	public static int[] pageIds = null;
	public boolean loading = false;// 是否在加载过程中
	public int pageId = -1;
	public PageContainer contentView;
	private String menuKey = "coml2";
	private int pageType;
	/**
	 * Stock type the layout was built for; -1 until a positive stock type is known.
	 */
	private int currentPageId = -1;

	public PagedHostPage(Activity context, View view, int pageType,
			PageContext rect) {
		super(context, view, rect, pageType, false);
		// Must run before onInit, which passes pageIds to the adapter and indicator.
		initPageIds();
		pageParams.pageId = 1599;
		this.pageType = pageType;
		// A positive stock type fixes the layout's market now; otherwise createReq resolves it
		// later.
		if (PageView.stockType > 0) {
			currentPageId = PageView.stockType;
		}
		AppUtil2.setParam("PARAM_HQMENUACTION", "" + pageParams.pageId);
		// The view is either a PullScrollView wrapping the container or the container itself.
		contentView = view instanceof PullScrollView ? ((PullScrollView) view).pageView
				: (PageContainer) view;
		if (RefreshTimer == null)
			StartRefreshTimer(this, record.hqRefreshTime);
		int menuCode = AppManager.brokerConfig.menuCode;
		record.appConfig = new StockData();
		onInit();
		setTitle();
		setToolBar();
		record.addRecent(new StockEntry(PageView.stockName,
				PageView.stockCode, PageView.stockType));
	}

	/**
	 * Resolves an unknown stock type from the navigator's first match, then checks whether the
	 * stock's market still fits the current page set before sending through the pager.
	 */
	public void createReq(boolean r) {
		if (currentPageId <= 0) {
			if (record.navigator != null) {
				LinkedList<ListItem> stocks = record.navigator
						.queryStocks(PageView.stockCode, 1);
				if (stocks != null && stocks.size() > 0) {
					PageView.stockCode = stocks.get(0).code;
					PageView.stockName = stocks.get(0).name;
					PageView.stockType = AppUtil2
							.toInt(stocks.get(0).type);
					currentPageId = PageView.stockType;
					setTitle();
				}
			}
		}
		if (currentPageId > 0) {
			if (currentPageId != PageView.stockType) {
				currentPageId = PageView.stockType;
				// A single id means the J-market layout from initPageIds; when the new stock
				// leaves or enters that market, the host switches page and returns without
				// sending, since the pager's pages no longer fit.
				if (pageIds.length == 1) {
					if (!record.isMarketCodeJ(PageView.stockType)) {
						ChangePage(1600, false);
						return;
					}
				} else {
					if (record.isMarketCodeJ(PageView.stockType)) {
						ChangePage(1601, false);
						return;
					}
				}
			}
		}
		flowContainer.sendRequest(r);
	}

	/**
	 * Restarts this host's timer if it was cancelled, then lets the current subpage issue its own
	 * back-request.
	 */
	public void createBackReq(boolean r) {
		if (RefreshTimer == null)
			StartRefreshTimer(this, record.hqRefreshTime);
		super.createBackReq(r);
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage != null)
			currPage.createBackReq(r);
	}

	/**
	 * Returns -1 when the pager is not built yet or has no current page.
	 */
	public int getPageType() {
		if (flowContainer == null)
			return -1;
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage == null)
			return -1;

		return currPage.getPageType();
	}

	public void repaint() {
		super.repaint();
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage != null)
			currPage.repaint();
	}

	public void setM_bHaveSending(boolean mbhavesending) {
		super.setM_bHaveSending(mbhavesending);
		View v = flowContainer.getPage(-1);
		if (v != null) {
			if (v instanceof PageView)
				((PageView) v).setM_bHaveSending(mbhavesending);
			else if (v instanceof BasePageLayout)
				((BasePageLayout) v).setM_bHaveSending(mbhavesending);
		}
	}

	/**
	 * Builds the pager and its adapter, adds the dot indicator only for non-J stocks, and adds the
	 * stock bar only for menu code 2800 with titles enabled.
	 */
	public void onInit() {
		// 初始化资源
		int cheight = PageView.getCachedFontHeight() + 1;
		if (cheight < record.dpToPx(record.fontSizeB))
			cheight = record.dpToPx(record.fontSizeB);
		boolean hbHasInfoToolBar = AppManager.brokerConfig.menuCode == 2800
				&& AppManager.brokerConfig.titleEnabled;
		// The body is shortened by the bar height so the stock bar added below the pager fits.
		if (hbHasInfoToolBar)
			m_pBodyRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
					m_pBodyRect.right, m_pBodyRect.bottom
							- AppManager.getContentWidth());
		int defultIndex;// 默认选中页

		// Chooses which subpage opens first when no saved selection exists; for example 1004 opens
		// index 0 for a J-market stock and 2 otherwise.
		switch (pageType) {
		case 1002:
		case 1003:
		case 1020:
		case 1024:
		case 1250:
		case 1252:
		case 1540:
		case 1541:
		case 1605:
		case 1627:
			defultIndex = 1;
			break;
		case 1004:
		case 1031:
		case 1032:
		case 1033:
		case 1236:
		case 1237:
		case 1238:
		case 1239:
		case 1240:
		case 1241:
		case 1242:
		case 1604:
			defultIndex = (record
					.isMarketCodeJ(PageView.stockType) ? 0 : 2);
			break;
		case 1021:
		case 1025:
		case 1511:
		case 1621:
		case 1946:
			defultIndex = 0;
			break;
		default:
			defultIndex = 1;
			break;
		}

		int selected = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
		// A negative saved value means no selection was stored; initPageIds stores 0 for menu
		// codes 2800 and 1602.
		if (selected < 0)
			selected = defultIndex;
		flowContainer = new PageViewPager(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				m_pBodyRect.width(), m_pBodyRect.height());
		flowContainer.setLayoutParams(params);
		addView(flowContainer);
		// 添加底部圆点指示
		if (!record.isMarketCodeJ(PageView.stockType)) {
			FlowIndicator mFlowIndicator = new FlowIndicator(
					AppManager.activity);
			params = new LinearLayout.LayoutParams(m_pBodyRect.width(), cheight);
			// The negative top margin pulls the indicator up over the bottom of the pager.
			params.setMargins(0, -cheight, 0, 0);

			mFlowIndicator.setLayoutParams(params);
			flowContainer.setFlowIndicatorImg(pageIds);
			flowContainer.setFlowIndicator(mFlowIndicator);
			addView(mFlowIndicator);
		}
		ItemViewAdapter adapter = new ItemViewAdapter(AppManager.activity,
				contentView, pageIds, m_pBodyRect,
				loading, 0, selected);

		flowContainer.bindAdapter(adapter, this, selected);

		if (hbHasInfoToolBar) {
			StockBar stockBar = new StockBar(AppManager.activity, m_pView,
					pageParams.pageId, new PageContext(m_pBodyRect.left, 0,
							m_pBodyRect.right, AppManager.getContentWidth()));
			String title = "olduserstockbar";
			// Page ids 1516 and 1001 use a different toolbar table key.
			if (pageParams.pageId == 1516
					|| pageParams.pageId == 1001)
				title = "oldselfstockbar";
			stockBar.setToolBar(AppUtil2.parseTable(
					AppManager.baseContext().getValue(title, 3)));
			final LinearLayout ll = new LinearLayout(getContext());
			ll.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
					AppManager.getContentWidth()));
			ll.addView(stockBar);

			addView(ll);
		}

		if (AppManager.isFeatureEnabled()) {
			AppManager.setUserOrientation(m_pView);
		}

	}

	/**
	 * Every key release is reported as handled; only back does anything.
	 */
	public boolean onKeyUp(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BackPage();
			break;
		}
		return true;
	}

	/**
	 * Assumes the pager has a current page; back is handled by that subpage, not by the host.
	 */
	public void BackPage() {
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		currPage.BackPage();
	}

	public void onbtnClicked(ButtonEvent event) {
		View currPage;
		switch (event.id) {
		case 1000:
			super.onbtnClicked(event);
			break;
		// 1108 reissues the request through createReq, which may also switch pages.
		case 1108:
			createReq(false);
			break;
		// Only subpages of type 1004, 1604 or 1601 receive 1119, and any exception they throw is
		// dropped.
		case 1119:
			try {
				BasePage page = (BasePage) flowContainer.getPage(-1);
				if (page != null
						&& (page.getPageType() == 1004
								|| page.getPageType() == 1604 || page.getPageType() == 1601)) {
					page.onbtnClicked(event);
				}
			} catch (Exception e) {
			}
			break;
		default:
			// Events other than 1514 stop the host's own refresh timer before dispatch.
			if (event.id != 1514)
				super.CancelRefreshTimer();
			// An event whose id matches a page id goes to the current subpage, unwrapped from a
			// PullScrollView, and dispatch stops there; other ids fall through to the base class.
			for (int menuid = 0; menuid < PagedHostPage.pageIds.length; menuid++) {
				boolean isVisible = event.id == PagedHostPage.pageIds[menuid];
				if (isVisible) {
					currPage = flowContainer;
					if (flowContainer instanceof PageViewPager) {
						currPage = flowContainer.getPage(-1);
					}
					if (currPage != null) {
						if (currPage instanceof PullScrollView) {
							currPage = ((PullScrollView) currPage).content;
						}
						try {
							if (currPage instanceof BasePage) {
								((BasePage) currPage).onbtnClicked(event);
							}
						} catch (Exception ex) {
						}
					}
					return;
				}
			}
			super.onbtnClicked(event);
			break;

		}
	}

	/**
	 * Cancelling this host also cancels the timer of every page held by the pager.
	 */
	public void CancelRefreshTimer() {
		cancelChildRefreshTimers();
	}

	public void cancelChildRefreshTimers() {
		super.CancelRefreshTimer();
		// Pages wrapped in a PullScrollView are unwrapped to reach the BasePage that owns the
		// timer.
		if (flowContainer instanceof PageViewPager) {
			int num = flowContainer.getViewsCount();
			for (int i = 0; i < num; i++) {
				View view = flowContainer.getPage(i);
				if (view != null) {
					if (view instanceof PullScrollView) {
						view = ((PullScrollView) view).content;
					}
					BasePage bPage = (BasePage) view;
					bPage.CancelRefreshTimer();
				}
			}
		} else if (flowContainer instanceof BasePage) {
			((BasePage) flowContainer).CancelRefreshTimer();
		}
	}

	public void setTitle() {
		if (AppManager.brokerConfig.titleEnabled)
			updateTitle();
	}

	/**
	 * Title text comes from the container that owns m_pView, built with style 1.
	 */
	public void updateTitle() {
		PageContainer page = record.getPageFromView(m_pView);
		setTitle(page.buildStockTitle(1), "", "");

	}

	public void setToolBar() {
		m_arrButton = AppUtil2.parseTable(AppManager.baseContext()
				.getValue(menuKey, 9));
		setToolBar(null, m_arrButton);
	}

	/**
	 * J-market stocks always get the single page 1601; other layouts differ by menu code, and 2800
	 * adds 1995 for B-market stocks.
	 */
	private void initPageIds() {
		if (AppManager.brokerConfig.menuCode == 2800) {
			if (record.isMarketCodeB(PageView.stockType)) {
				PagedHostPage.pageIds = new int[] { 1600, 1601, 1602, 1995 };
			} else {
				if (record.isMarketCodeJ(PageView.stockType)) {
					PagedHostPage.pageIds = new int[] { 1601 };
				} else {
					PagedHostPage.pageIds = new int[] { 1600, 1601, 1602 };
				}
			}
			// Codes 2800 and 1602 reset the saved selection so onInit opens the first subpage.
			AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
		} else if (AppManager.brokerConfig.menuCode == 1602) {
			if (record.isMarketCodeJ(PageView.stockType)) {
				PagedHostPage.pageIds = new int[] { 1601 };
			} else {
				PagedHostPage.pageIds = new int[] { 1600, 1601, 1602, 1039 };
			}
			AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
		} else {
			if (record.isMarketCodeJ(PageView.stockType)) {
				PagedHostPage.pageIds = new int[] { 1601 };
			} else {
				PagedHostPage.pageIds = new int[] { 1602, 1600, 1601 };
			}
		}
	}
}
