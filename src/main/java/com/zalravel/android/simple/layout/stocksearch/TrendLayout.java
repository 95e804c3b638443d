/*
 * Builds a stock detail screen as a vertical stack of four rows: a quote bar, a tab bar whose
 * buttons come from a configuration table chosen by the stock's market category, a body page for
 * the selected tab, and an optional row of trade buttons. computeRects must run before the views
 * are built, because it sizes firstBlock, secondBlock and thirdBlock for those rows. Stock changes
 * and tab switches both pass through resolvePageId, which may rebuild the tab bar and fall back to
 * 1003. They then reach doDealAfterGetData, which swaps the body view. Body pages are created
 * once, cached in fields, and picked by getCanvasInterface from the current pageType.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.hkstocktong.TrendPkSdLayout;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page.StockNavPage;
import com.zalravel.android.simple.page2.MarketRiskPage;
import com.zalravel.android.simple.page2.OrderQueuePage;
import com.zalravel.android.simple.page2.StockInfoView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.f.TipOverlayView;

import java.util.LinkedList;

/**
 *   分时走势页面
 */
public class TrendLayout extends TrendPage2 {
	/** The stock the last request was for: a change of its type rebuilds the tab bar. */
	String lastStockCode;
	/**
	 * Starts at 0, so the first createReq for a stock with a non-zero type rebuilds the tab bar.
	 */
	int lastStockType;
	/**
	 * Stores the page type for the tip overlay shown in createReq. Any pageType outside the
	 * listed ids falls back to 1003.
	 */
	public TrendLayout(Activity activity, View view, int pageType, PageContext rect) {
		super(activity, view, pageType, rect);
		// Set before the switch below, so it keeps an id that the switch would replace with 1003.
		pageParams.pageType = pageType;
		// In full-screen vertical mode the body uses the container's content rect instead of the
		// rect set by the superclass.
		if (AppManager.brokerConfig.fullScreen && AppManager.brokerConfig.verticalScreen)
			super.m_pBodyRect = record.getPageFromView(m_pView).contentRect;
		switch (this.pageType) {
		case 1946:
		case 1540:
		case 1541:
		case 1604: 
		case 1020:
		case 1024:
		case 1252:
		case 1250:
		case 1002:
		case 1003:
			break;
		default:
			this.pageType=1003;
		}

		// Called with false so the category is stored; buildTabBar and resolvePageId later compare
		// fresh results against it.
		tabType = computeTabType(false);
		onInit();
	}

	@Override
	public void createReq(boolean subscribe) {
		try {
			boolean isChnageStockCodeNavPage = false;
			// On the first request lastStockCode is empty, so neither the navigation-page check
			// nor the child page's own request below runs.
			boolean oldStockTypeIsNull = AppUtil2.isEmpty(lastStockCode);

			// A change of stock type rebuilds the tab bar. On page 1003, a change in isPageType
			// between the old and new type also forces the body to be re-dispatched.
			if (lastStockType != PageView.stockType) {
				buildTabBar(pageType);// 重新创建TabBar
				if (!oldStockTypeIsNull) {
					if (pageType == 1003
							&& isPageType(lastStockType) != isPageType(PageView.stockType)) {
						isChnageStockCodeNavPage = true;
						pageType = 1003;
					}
				}
			}

			lastStockCode = PageView.stockCode;
			lastStockType = PageView.stockType;
			int pagetype = resolvePageId(pageType);

			// Either case sends the current pageType through doDealAfterGetData, which swaps the
			// body view. Returning here also skips the tip overlay at the end.
			if (isChnageStockCodeNavPage || (pagetype != pageType)) {
				doDealAfterGetData(new RequestPacket(pageType, 0, this));
				return;
			}

			if (!oldStockTypeIsNull && getCanvasInterface() != null) {
				if (AppManager.isFeatureEnabled()) {
					PageContainer phoneViewGroup = ((PageContainer) record
							.getPageFromView(m_pView));
					// For these container pages, orientation is locked to portrait when the child
					// reports 1603 and is otherwise left to the user.
					if (phoneViewGroup.currentPage instanceof MultiPageView
							|| phoneViewGroup.currentPage instanceof StockNavPage
							|| phoneViewGroup.currentPage instanceof TrendPkSdLayout
							|| phoneViewGroup.currentPage instanceof TechCanvas) {
						if (getPageType() == 1603) {
							AppManager.setPortraitOrientation(m_pView);
						}
						else {
							AppManager.setUserOrientation(m_pView);
						}
					}
				}
				getCanvasInterface().createReq(subscribe);
			}
		} catch (Exception e) {
		}
		// Exceptions from the steps above are dropped, so this overlay is still shown after a
		// failure there.
		TipOverlayView m_BottomTipOverlayView = new TipOverlayView(getContext(),
				AppManager.activity);
		m_BottomTipOverlayView.setViewGroupBase(record.getPageFromView(m_pView));
		m_BottomTipOverlayView.show(pageParams.pageType);
	}

	@Override
	public void createBackReq(boolean subscribe) {
		super.createBackReq(subscribe);
		if (getCanvasInterface() != null)
			getCanvasInterface().createBackReq(subscribe);
	}

	@Override
	public BasePage getCanvasInterface() {
		// Ids 1003, 1605, 1627 and any unlisted id fall to stockPage. The result is null until
		// showPage has created the matching page.
		switch (pageType) {
		case 1020:
			return indexPage;
		case 1024:
			return otherPage;
		case 1540:
			return klinePage;
		case 1258:
			return trendPage;
		case 1252:
			return (BasePage) fundPage.content;
		case 1946:
			return f10Page;
		default:
			return stockPage;
		}

	}

	@Override
	public int getPageType() {
		// Returns -1 when the matching child page has not been created yet.
		if (getCanvasInterface() == null)
			return -1;
		return getCanvasInterface().getPageType();
	}


	@Override
	public void onInit() {
		// Clears and rebuilds every row. computeRects must come first because initViews sizes each
		// row from the blocks it sets.
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);

		computeRects();

		initViews(pageType);
	}

	public void computeRects() {
		// Layout from top to bottom: quote bar, tab bar, body view
		firstBlock = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right,
							m_pBodyRect.top + tabWidth);
		int quoteWidth = AppManager.getViewWidth() * 13 / 200;
		int tabBarHeight = AppManager.getContentWidth() - 5;

		// A stock with type 0 but a known code takes its type from the navigator's first match, so
		// the tab category and the bottom trade bar see the real type.
		if (PageView.stockType == 0 && !AppUtil2.isEmpty(PageView.stockCode)&& record.navigator != null) {
			LinkedList<ListItem> stockList = record.navigator.queryStocks(
					PageView.stockCode, 1);
			if (stockList != null && stockList.size() >= 1
					&& stockList.get(0) != null && stockList.get(0) != null)
				PageView.stockType = AppUtil2.toInt(stockList.get(0).typeCode);
		}
		secondBlock = new PageContext(m_pBodyRect.left, firstBlock.bottom, m_pBodyRect.right- m_nBorderPadding,
							firstBlock.bottom + tabBarHeight);
		// bottomBarHeight scales the trade icon to a quarter of the tab row's width. For example,
		// a 120x60 drawable with a 400-pixel-wide row gives 60*100/120 = 50, plus 2dp.
		if (hasBottomTradeBar()) {
			int bottomTabWidth = this.getResources().getDrawable(
					AppUtil2.getDrawableId(AppManager.activity,
							"tzt_kuaisutrade_2105"))
					.getIntrinsicWidth();
			bottomBarHeight = (this.getResources().getDrawable(
					AppUtil2.getDrawableId(AppManager.activity,
							"tzt_kuaisutrade_2105"))
					.getIntrinsicHeight()
					* (secondBlock.width() / 4))
					/ bottomTabWidth
					+ record.dpToPx(2);
			// With a trade bar, the body's height leaves room for the bar and one padding; without
			// one it fills everything below the tab row.
			thirdBlock = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right
					- m_nBorderPadding * 2,
					m_pBodyRect.bottom - secondBlock.bottom - bottomBarHeight- m_nBorderPadding);
		} else {
			thirdBlock = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right
					- m_nBorderPadding * 2, m_pBodyRect.bottom - secondBlock.bottom);
		}
	}

	/**
	 * Market categories returned by computeTabType; buildTabBar uses each one to pick a button
	 * table key.
	 */
	final int TAB_INDEX = 0;
	final int TAB_INDEX_OTHERS = 3;
	final int TAB_HUSHEN = 1;
	final int TAB_OTHER_MARKET = 2;
	final int TAB_HUSHEN_A = 4;
	final int TAB_HUSHEN_B = 5;

	/**
	 * The category the tab bar was last built for; a different result from computeTabType(true)
	 * marks a category change.
	 */
	int tabType;
	/**
	 * The first matching rule wins. Index codes such as "1A0001" are compared trimmed and
	 * lowercased and give TAB_INDEX before any market check; codes starting with "h" give
	 * TAB_HUSHEN_B. Passing true only computes the category and leaves the stored one untouched.
	 */
	public int computeTabType(boolean isFromBarButtons) {
		int tabType = 0;

		String stockCode = PageView.stockCode.trim().toLowerCase();
		if (stockCode.equals("1a0001") || stockCode.equals("2a01")) {
			tabType = TAB_INDEX;
		} else if (record.isMarketCodeK(PageView.stockType)
				|| stockCode.startsWith("h")) {
			tabType = TAB_HUSHEN_B;
		} else if (record.isMarketCodeD(PageView.stockType)) {
			tabType = TAB_HUSHEN_A;
		} else if (isBondPage() || isFuturesPage()
				|| PageView.stockType == -1) {
			tabType = TAB_HUSHEN;
		} else if (isOptionPage()) {
			tabType = TAB_INDEX_OTHERS;
		} else {
			tabType = TAB_OTHER_MARKET;
		}

		if (!isFromBarButtons)
			this.tabType = tabType;

		return tabType;
	}

	/**
	 * Returns the page id to show. When the category changed, the tab bar is rebuilt and, on quote
	 * pages, ids not allowed for the new category become 1003. For example, a switch to
	 * TAB_HUSHEN_B with pagetype 1252 returns 1003. The pageType field itself is reset to 1003
	 * when no button matches it.
	 */
	public int resolvePageId(int pagetype) {
		int type = computeTabType(true);
		boolean isAllow = true;
		if (type != tabType) {
			buildTabBar(pagetype);
			if (isHqPage()) {
				switch (type) {
				case TAB_INDEX:
					if (pagetype != 1541 && pagetype != 1252
							&& pagetype != 1540)
						isAllow = false;
					break;
				case TAB_HUSHEN:
					if (pagetype != 1020 && pagetype != 1252
							&& pagetype != 1250)
						isAllow = false;
					break;
				case TAB_HUSHEN_A:
					if (pagetype != 1020 && pagetype != 1252
							&& pagetype != 1250)
						isAllow = false;
					break;
				case TAB_HUSHEN_B:
					if (pagetype != 1020 && pagetype != 1024)
						isAllow = false;
					break;
				case TAB_OTHER_MARKET:
					if (pagetype != 1020 && pagetype != 1002
							&& pagetype != 1024)
						isAllow = false;
					break;
				case TAB_INDEX_OTHERS:
					if (pagetype != 1541 && pagetype != 1020
							&& pagetype != 1252)
						isAllow = false;
					break;

				default:
					break;
				}
			}
			if (isAllow == false) {
				pagetype = 1003;
			}
		}

		// This checks pageType, not the returned id, against column 1 (the page ids) of the
		// current tab buttons.
		boolean isTypeValid = false;

		for (int i = 0; i < m_arrButton.length; i++) {
			if (AppUtil2.toInt(m_arrButton[i][1]) == pageType) {
				isTypeValid = true;
				break;
			}
		}

		if (!isTypeValid) {
			// This changes the field, not the returned id, so callers compare the returned value
			// against the reset field.
			pageType = 1003;
		}
		return pagetype;
	}

	/**
	 * An existing bar is rebuilt only on quote pages or after a category change. A change also
	 * stores the new category and recomputes the rects so the tab row matches the stock.
	 */
	public void buildTabBar(int pageId) {
		String key = "tzthqtopbarbtn_trend";
		int type = computeTabType(true);
		 
		if (tabBar == null) {
			tabBar = new LinearLayout(getContext());
		} else {
			if (isHqPage() || type != tabType) {
				if (type != tabType) {
					tabType = type;
					computeRects();
				}
			} else {
				return;
			}
		}

		tabBar.setLayoutParams(new LinearLayout.LayoutParams(secondBlock.width(), secondBlock
				 .height()));
		if (tabBar.getHeight() == 0&& secondBlock.height() > 0) {
			tabBar.setLayoutParams(new LinearLayout.LayoutParams(secondBlock.width(), secondBlock
					 .height()));
		}
		tabBar.setBackgroundColor(AppUtil2.bgColor);
		// TAB_HUSHEN, TAB_HUSHEN_B and any other value share the same key.
		key = (type == TAB_INDEX ? "tzthqtopbarbtn_trend_index"
				: type == TAB_HUSHEN_A ? "tzthqtopbarbtn_trend_HuShen_A_Market"
						: type == TAB_HUSHEN_B ? "tzthqtopbarbtn_trend_HuShenMarket"
								: type == TAB_OTHER_MARKET ? "tzthqtopbarbtn_trend_OtherMarket"
										: type == TAB_HUSHEN ? "tzthqtopbarbtn_trend_HuShenMarket"
												: type == TAB_INDEX_OTHERS ? "tzthqtopbarbtn_trend_indexothers"
														: "tzthqtopbarbtn_trend_HuShenMarket");
		// resolvePageId reads column 1 of each parsed row as a page id.
		m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(key,8));
		buildTabBar(m_arrButton, tabBar,pageId);

		onTabChanged(type);

	}

	/**
	 * Does nothing here; it is called with the category after every tab bar rebuild.
	 */
	public void onTabChanged(int tabType) {
	}

	/**
	 * 显示页面
	 */
	public void   showPage(int pageId) {
		// The assignment sets pageType before dispatch. On the first visit the page is created
		// with thirdBlock and cached. Later visits reuse it and re-request. Unknown ids leave
		// headerView as it was.
		switch (pageType = pageId) {
		case 1003:
		case 1605: 
		case 1627:
			if (stockPage == null) {
				headerView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
						m_pView, pageType, thirdBlock, false, false);
				stockPage = (TrendPkSdLayout) headerView;
			} else {
				computeRects();
				headerView = stockPage;
				createReq(false);
			}
			break;
		case 1258: 			
			if (trendPage == null) {
				headerView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
						m_pView, pageType, thirdBlock, false, false);
				trendPage = (OrderQueuePage) headerView;
			} else {
				headerView = trendPage;
				createReq(false);
			}
			break;
		case 1540:
			if (klinePage == null) {
				headerView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
						m_pView, pageType, thirdBlock, false, false);
				klinePage = (MarketRiskPage) headerView;
			} else {
				headerView = klinePage;
				createReq(false);
			}
			break;
		case 1020:
			if (indexPage == null) {
				headerView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
						m_pView, pageType, thirdBlock, false, false);
				indexPage = (StockDetailPage) headerView;
			} else {
				headerView = indexPage;
				// For these two broker ids only the cached child re-requests; for any other broker
				// the whole layout's createReq runs.
				if (AppManager.brokerConfig.brokerId == 2100 || AppManager.brokerConfig.brokerId == 1700 )
					indexPage.createReq(false);
				else
					createReq(false);
			}
			break;
		case 1024:
			if (otherPage == null) {
				headerView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
						m_pView, pageType, thirdBlock, false, false);
				otherPage = (StockDetailPage) headerView;
			} else {
				headerView = otherPage;
				if (AppManager.brokerConfig.brokerId == 2100 || AppManager.brokerConfig.brokerId == 1700 )
					otherPage.createReq(false);
				else
					createReq(false);
			} 
			break;

		case 1252:
			if (fundPage == null) {
				// The fund page wraps its content in a PullScrollView; getCanvasInterface returns
				// that content, not the scroll view.
				headerView = new PullScrollView(AppManager.activity,record.getPageFromView(m_pView),record.getPageFromView(m_pView).pageFactory, thirdBlock,pageType, false, false);
				fundPage = (PullScrollView) headerView;
			} else {
				headerView = fundPage;
				createReq(false);
			}

			break;
		case 1946:
			if (f10Page == null) {
				headerView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
						m_pView, pageType, thirdBlock, false, false);
				f10Page = (WebPageView2) headerView;
			} else {
				headerView = f10Page;
				createReq(false);
			}
			break;
		default:
		}

		headerView.setBackgroundColor(AppUtil2.bgColor);
	}

	public void initViews(int pageId) {
		// The quote bar is page 1257 laid out in firstBlock. Views are added as quote bar, tab
		// bar, body and trade bar, which is their top-to-bottom order in this vertical layout.
		quoteBar = (StockInfoView) record.getPageFromView(m_pView).pageFactory
				.createPage(AppManager.activity,
						m_pView, 1257, firstBlock, false, false);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				firstBlock.width(), firstBlock.height());
		quoteBar.setLayoutParams(layoutParams);
		quoteBar.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_topquotebg"));
		addView(quoteBar);

		buildTabBar(pageId);
		tabBar.setBackgroundColor(AppUtil2.bgColor);
		addView(tabBar);

		showPage(pageId);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				thirdBlock.width(), thirdBlock.height());
		headerView.setLayoutParams(layoutParams2);
		headerView.setBackgroundColor(AppUtil2.bgColor);
		addView(headerView);
		addBottomButtons();
	}

	/**
	 * quoteBar is static, so every instance shares it and each initViews replaces it. The page
	 * fields are created lazily by showPage and reused on later visits.
	 */
	public static StockInfoView quoteBar;
	public StockDetailPage indexPage;
	public TrendPkSdLayout stockPage;
	public OrderQueuePage trendPage;
	public MarketRiskPage klinePage;
	public PullScrollView fundPage;
	public StockDetailPage otherPage;
	public WebPageView2 f10Page;

	@Override
	public void doDealAfterGetData(RequestPacket data) {
		int req = data.reqType;
		BasePage pageInterface = getCanvasInterface();
		// While the current child still has a request in flight, the layout is only refreshed and
		// this request is not acted on.
		if (pageInterface != null
				&& (pageInterface instanceof PageView
						? ((PageView) pageInterface).isSending
						: pageInterface instanceof BasePageLayout
								&& ((BasePageLayout) pageInterface).m_bHaveSending)) {
			RefreshLayout();
			return;
		}

		if (headerView != null && headerView.getVisibility() == View.INVISIBLE)
			headerView.setVisibility(View.VISIBLE);
		// The body is removed first; each branch below re-adds it only when a page is shown.
		removeView(headerView);
		int pagetype = resolvePageId(req);

		// The old tab button gets its default background back before the new id is adopted.
		if (pagetype != pageType) {
			Button btn = (Button) tabBar.findViewWithTag(pageType);
			if (btn != null)
				btn.setBackgroundResource(AppUtil2.getDrawableId(
						getContext(), "tzt_hqtoptabdefult"));
			pageType = pagetype;

		}

		// Tab buttons are tagged with their page id; a page with no tab button is shown all the same.
		Button btn = (Button) tabBar.findViewWithTag(pageType);
		if (btn == null || btn.getTag() != null) {
			int tabPage = btn == null ? pageType : AppUtil2.toInt(btn.getTag().toString());
			// Only page 1003 leaves room for the trade bar. Every other page takes the full height
			// below the tab row, and the bar is removed.
			if (hasBottomTradeBar()) {
				if (tabPage == 1003) {
					thirdBlock = new PageContext(m_pBodyRect.left, 0,
							m_pBodyRect.right, m_pBodyRect.bottom - secondBlock.bottom
									- bottomBarHeight- m_nBorderPadding);
				} else {
					thirdBlock = new PageContext(m_pBodyRect.left, 0,
							m_pBodyRect.right, m_pBodyRect.bottom - secondBlock.bottom);
					if (bottomBar != null) {
						removeView(bottomBar);
					}
				}
			}
			switch (tabPage) {
			case 1003:
			case 1627:
			case 1605:
				if (tabPage == pagetype) {
					showPage(tabPage);
					addView(headerView);
					// The bar is removed and added again so that it sits below the newly added
					// body.
					if (bottomBar != null) {
						removeView(bottomBar);
						addView(bottomBar);
					}
				}
				break;

			case 1946:
				if (tabPage == pagetype) {
					// F10 is shown only on quote pages for B-market codes. Otherwise a dialog is
					// raised and headerView points at f10Page.
					if (isHqPage() && record.isMarketCodeB(PageView.stockType)) {
						showPage(tabPage);
						addView(headerView);
					} else {
						headerView = f10Page;
						startDialog(tabPage, "", "此股票暂无图 表F10", 3);
					}
				}
				break;

			default:
				if (tabPage == pagetype) {
					// Exceptions from creating or adding the page are dropped, so RefreshLayout
					// below still runs.
					try {
						showPage(tabPage);
					} catch (Exception e) {

					}
					try {
						addView(headerView);
					} catch (Exception e) {
					}
				}
				break;
			}
			RefreshLayout();
		}
	}

	/**
	 * Rows with fewer than 2 columns are skipped. Column 0 is the label and column 1 the page id.
	 * Weight 1 gives each button an equal share of the width.
	 */
	private void addBottomButtons() {
		if (hasBottomTradeBar()) {
			if (bottomBar == null) {
				bottomBar = new LinearLayout(getContext());
			}
			bottomBar.setOrientation(LinearLayout.HORIZONTAL);
			 LinearLayout.LayoutParams	LParams = new LinearLayout.LayoutParams(secondBlock.width(),bottomBarHeight);
			bottomBar.setLayoutParams(LParams);
			String[][] buttons = AppUtil2
					.parseTable(AppManager.baseContext().getValue(
							getBottomTradeBtnKey(), 8));
			if (buttons != null && buttons.length > 0) {
				bottomBar.removeAllViews();
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i] == null || buttons[i].length < 2)
						continue;
					int commPageId = AppUtil2.toInt(buttons[i][1]);
					LinearLayout.LayoutParams commParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							bottomBarHeight - record.dpToPx(2));
					commParams.weight = 1.0f;
					commParams.gravity = Gravity.CENTER_VERTICAL; 
					// Buttons with a label get padding-based margins, with 2 pixels at the outer
					// ends. Icon-only buttons get 1dp above and below and 1dp on the left, except
					// the first.
					if (!AppUtil2.isEmpty(buttons[i][0])) {
						commParams.leftMargin = m_nBorderPadding;// 边距
						if (i == 0) {  //第一个没有左空格
							commParams.leftMargin =2;  
						}
						else if (i ==  buttons.length-1) {//最后一个没有右空格
							commParams.rightMargin  =2;  
						} else {
							commParams.leftMargin  =m_nBorderPadding;  
						}
						commParams.topMargin = 0;
						commParams.bottomMargin = 1;
					} else {
						commParams.topMargin = record.dpToPx(1);
						commParams.bottomMargin = record.dpToPx(1);
						if (i > 0) {
							commParams.leftMargin = record.dpToPx(1);
						}
					}
					Button commButton = createTradeButton(buttons[i][0],
							commParams, commPageId);
					bottomBar.addView(commButton);
				}
				// Added last, so the bar sits below the body.
				addView(bottomBar);
			}
		}
	}

	private Button createTradeButton(String text,
			LinearLayout.LayoutParams params, int commPageId) {
		Button commButton = newButton(text, LinearLayout.LayoutParams.WRAP_CONTENT,
				0);
		// Positive ids select a background drawable named by prefix plus id; the tag holds the id
		// that TrendButtonListener switches to.
		if (commPageId > 0) {
			commButton.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity,
					"tzt_kuaisutrade_" + commPageId));
		}
		commButton.setLayoutParams(params);
		commButton.setTag(commPageId);
		commButton.setEllipsize((TextUtils.TruncateAt)TextUtils.TruncateAt.valueOf("MARQUEE"));
		commButton.setTextColor(getResources().getColor(AppUtil2.getDrawableId(getContext(), "tzt_white")));
		commButton.setOnClickListener(new TrendButtonListener(this));
		Paint paint = new Paint();
		paint.setTextSize(record.fontSizeA);
		// If the label, measured at fontSizeA, is wider than the button's current width, the font
		// is reduced by 2.
		if (paint.measureText(text) > commButton.getWidth()) {
			commButton.setTextSize(record.fontSizeA - 2);
		}
		return commButton;
	}

	/**
	 * Returns true only when the key and its configuration table are both non-empty, the screen is
	 * vertical, and the broker id is not one of those listed.
	 */
	private boolean hasBottomTradeBar() {
		String key = getBottomTradeBtnKey();
		if (!AppUtil2.isEmpty(key)
				&& !AppUtil2.isEmpty(AppManager
						.baseContext().getValue(key, 8))
				&& AppManager.brokerConfig.verticalScreen) {
			switch (AppManager.brokerConfig.brokerId) {
			case 2800:
			case 2801:
			case 1400:
			case 1500:
			case 1502:
			case 1602:
			case 2000:
			case 2400:
			case 2303:
			case 3100:
				return false;
			}
			return true;
		}
		return false;
	}

	private String getBottomTradeBtnKey() {
		String key = "";
		// Fund buttons are used for fund types that are not B, G or J market codes.
		boolean isFund = !record
				.isMarketCodeB(PageView.stockType)
				&& !record
						.isMarketCodeG(PageView.stockType)
				&& !record
						.isMarketCodeJ(PageView.stockType)
				&& record.isFundType(PageView.stockType);
		if (isFund)
			key = "tzthqbottombarbtn_trade_trend_fund";
		else
			key = "tzthqbottombarbtn_trade_trend_stock";
		return key;
	}

	public LinearLayout bottomBar;
	/**
	 * Stays 0 until computeRects finds that a trade bar is shown.
	 */
	private int bottomBarHeight = 0;
	@Override
	public void CancelRefreshTimer() {
		if(stockPage!=null)
			stockPage.CancelRefreshTimer();
		super.CancelRefreshTimer();
	}
}
