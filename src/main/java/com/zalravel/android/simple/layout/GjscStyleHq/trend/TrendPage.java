/*
 * Builds and drives a stock quote detail page, a vertical layout made of a title bar, a scroll
 * view and optional toolbars below it. The scroll view stacks a quote header (loadPending), an
 * expand-arrow bar, an optional holdings row, a tab bar of chart modes, a container
 * (trendContainer) for the current mode view, and market-dependent sub-charts. The pageType field
 * picks the mode view: switchPage builds one view per type on first use, caches it in a viewMode
 * field and makes it headerView. createReq builds the whole layout through onInit whenever
 * scrollView is null, then forwards refreshes to the mode view and the charts. ClearTradeData
 * nulls that state, so the next createReq rebuilds from scratch. A tab click sends a RequestPacket
 * whose action doDealAfterGetData treats as the page type to swap into trendContainer.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.GjscStyleHq.StyleHqToolbar;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.TrendPage2;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Subclass of TrendPage2 whose layout is built by buildLayout; pageType 1003 is the default mode,
 * and both onInit and ClearTradeData fall back to it.
 */
public class TrendPage extends TrendPage2 {
	/**
	 * Keeps the owning StockHqPage in helper and copies the stock's code and type into tabTag and
	 * selectedTab, which every market-code check in this class reads.
	 */
	public TrendPage(Activity activity, View parent, StockHqPage parent2,int depth, PageContext rect, StockEntry stockStruct) {
		super(activity, parent, depth, rect);
		this.helper = parent2;
		this.stockStruct = stockStruct;

		tabTag = stockStruct.code;
		selectedTab = stockStruct.type;
		// Becomes the height of firstBlock in initRects: with a font of 30 px and m_nBorderPadding
		// 5 it is (30 + 10) * 8 = 320 px.
		tabWidth = (record.dpToPx(record.fontSizeA) + m_nBorderPadding * 2) * 8;
		// showTradeLog and updateHeaderInfo write no title when this id is 1603.
		pageState.pageId = depth;
	}

	/**
	 * Passed by buildLayout to toggleOpenPanel as the header's initial open state; ClearTradeData
	 * resets it to false.
	 */
	public boolean needRefresh = false;
	/**
	 * Height of chiCangRect and therefore of the inflated holdings row.
	 */
	public int chiCangHeight = AppManager.getInstance().dpToPx(40);//持仓高度

	@Override
	public boolean ClearTradeData(int contextId, int gestureId, int keyCode) {
		removeAllViews();
		scrollView = null;
		mainPopup = null;
		detailPopup = null;
		expandArrow = null;
		needRefresh = false;
		topToolbar = null;
		bottomToolbar = null;
		extraLayout = null;
		titleText = null;
		subTitleText = null;
		loadPending = null;
		sideChart = null;
		mainChart = null;
		volumeChart = null;
		viewMode1003 = null;
		viewMode1023 = null;
		viewMode1004 = null;
		viewMode1236 = null;
		viewMode1237 = null;
		viewMode1238 = null;
		viewMode1240 = null;
		viewMode1241 = null;
		viewMode1242 = null;
		viewMode1239 = null;
		scrollHeightRect = null;
		subPanelRect = null;
		vipNewsRect = null;
		bottomPanelRect = null;
		quoteBarRect = null;
		stockStruct = null;
		spareLayout = null;
		trendContainer = null;
		chiCangLayout = null;
		extraOffset = 0;
		headerHeight = 0;
		techCycleButtons = null;
		toolbarOffset = 0;
		scrollAdjust = 0;
		// Recomputed with the same formula as the field initializer, a fifth of the content width.
		buttonGap = AppManager.getContentWidth() / 5;
		firstLoad = true;
		pendingIndex = 0;
		indicatorView = null;
		pageType = 1003;
		return false;
	}

	@Override
	public void createReq(boolean isForce) {
		// When switchPage calls back into this method during buildLayout, scrollView is already
		// assigned, so that nested call does not start a second onInit.
		if (scrollView == null) {
			onInit();
		}
		if(record.dataProvider != null){
			// If the provider asks for a refresh, holdings are fetched with this page as the
			// receiver and applied later in doDealAfterGetData (action 117); otherwise the cached
			// holdings are combined at once with the header's latest price.
			if (record.dataProvider.needsRefresh()) {
				record.dataProvider.requestStockData(this, true);
			} else{
				//添加持仓数据
				String[] data = record.dataProvider.computeDiff(tabTag, loadPending.stockData.getPrice());
				setChiCanValue(data);
			}
		}
		updateHeaderInfo();
		// Only the mode view for the current pageType is refreshed. A type with no case here
		// forwards nothing, and a missing cached view would fail the call.
		switch (pageType) {
		case 1242:
			((BasePage) viewMode1242).createReq(isForce);
			break;
		case 1004:
			((BasePage) viewMode1004).createReq(isForce);
			break;
		case 1003:
			((BasePage) viewMode1003).createReq(isForce);
			break;
		case 1241:
			((BasePage) viewMode1241).createReq(isForce);
			break;
		case 1023:
			((BasePage) viewMode1023).createReq(isForce);
			break;
		case 1236:
			((BasePage) viewMode1236).createReq(isForce);
			break;
		case 1237:
			((BasePage) viewMode1237).createReq(isForce);
			break;
		case 1238:
			((BasePage) viewMode1238).createReq(isForce);
			break;
		case 1239:
			((BasePage) viewMode1239).createReq(isForce);
			break;
		case 1240:
			((BasePage) viewMode1240).createReq(isForce);
			break;
		}
		if (mainChart != null) {
			mainChart.reloadCurrent(isForce);
		}

		// A hidden volume chart is skipped, so it is not reloaded while GONE or INVISIBLE.
		if (volumeChart != null && volumeChart.getVisibility() == LinearLayout.VISIBLE) {
			volumeChart.reloadCurrent(isForce);
		}

		if (sideChart != null) {
			sideChart.reloadCurrent(isForce);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:// 返回键
				if (mainPopup != null) {
					mainPopup.dismiss();
					mainPopup = null;
				} else if (detailPopup != null) {
					detailPopup.dismiss();
					detailPopup = null;
				} else {
					BackPage();
				}
				break;
			}
		
		return true;
	}

	/**
	 * The listed types hold a TrendInfoPanel, and every other type is taken as a QuotePage. A
	 * headerView of the wrong class throws ClassCastException.
	 */
	public StockEntry getCurrStockStruct() {
		StockEntry stockStruct = null;
		switch (pageType) {
		case 1238:
		case 1240:
		case 1241:
		case 1242:
		case 1236:
		case 1237:
		case 1239:
		case 1004:
			stockStruct = ((TrendInfoPanel) headerView).getCurrStockStruct();
			break;
		case 1003:
		// 1023 lands here as well; switchPage builds it as a TrendVolumePanel and stores it as a
		// QuotePage.
		default:
			stockStruct = ((QuotePage) headerView).getCurrStockStruct();
			break;
		}
		return stockStruct;
	}

	/**
	 * ClearTradeData nulls stockStruct, so the new stock is assigned after the reset.
	 * createReq(true) then rebuilds the whole layout through onInit, starting again on page type
	 * 1003.
	 */
	public void changeStock(StockEntry stockStruct, int positionMode) {
		firstLoad = false;
		ClearTradeData(0, 0, 0);
		this.stockStruct = stockStruct;
		tabTag = stockStruct.code;
		selectedTab = stockStruct.type;
		createReq(true);
	}

	/**
	 * Repaints the header first so that the name, code and price read below come from the quote
	 * just received. loadPending must already exist.
	 */
	public void onQuoteChanged(StockData stockData) {
		loadPending.repaint();
		// a stock opened by its code alone (10013, 20014) takes its name from the quote, for the watchlist and the comments
		if (loadPending.stockData != null && stockStruct != null && !AppUtil2.isEmpty(loadPending.stockData.getName())
				&& stockStruct.code.equals(loadPending.stockData.getCode())) {
			stockStruct.exchange = loadPending.stockData.getName();
			if (mainChart != null)
				mainChart.stockName = stockStruct.exchange;
		}
		// The side chart is force-reloaded on every quote change, while the other charts reload
		// only through createReq.
		if (sideChart != null) {
			sideChart.reloadCurrent(true);
		}
		// The holdings row is recomputed against the new price on every quote.
		if(record.dataProvider != null){
			String[] data = record.dataProvider.computeDiff(tabTag, loadPending.stockData.getPrice());
			setChiCanValue(data);
		}
	}

	/**
	 * Retargets the existing charts in place without a rebuild. The code goes to whichever chart
	 * addSubCharts created for the market: G or L to sideChart, N to volumeChart, special layouts
	 * to mainChart only, and others to both mainChart and volumeChart.
	 */
	public void setStockCode(String code, int type) {
		stockStruct.code = code;
		stockStruct.type = type;
		tabTag = code;
		selectedTab = type;
		// M-market types get no chart update, because buildLayout never adds sub-charts for them.
		if (!record.isMarketCodeM(type)) {
			if ((record.isMarketCodeG(type) || record.isMarketCodeL(type)) ) {
				if (sideChart != null) {
					sideChart.setStock(code, type);
				}
			} else if (record.isMarketCodeN(type)) {
				if (volumeChart != null) {
					volumeChart.setStock(code, type);
				}
			} else {
				if (isSpecialLayout()) {
					if (mainChart != null) {
						mainChart.setStock(code, type);
					}
				} else {
					if (mainChart != null) {
						mainChart.setStock(code, type);
					}
					if (volumeChart != null) {
						volumeChart.setStock(code, type);
					}
				}
			}
		}
		if (mainChart != null) {
			mainChart.setFocusable(false);
		}
		if (volumeChart != null) {
			volumeChart.setFocusable(false);
		}
		// The scroll extent is recomputed for the new type, and the reset to the top is posted so
		// it runs after the pending layout pass. scrollView must be non-null.
		setScrollRect();
		scrollView.post(new ScrollToTopTask(this));
	}

	 /**
	  * Resizes the volume chart to addValue high and records the difference from its planned
	  * height in scrollAdjust, which setScrollRect adds. For example, with a bottomPanelRect 900
	  * high, addValue 1200 gives scrollAdjust 300 and a total scroll height 300 px larger.
	  * scrollAdjust is updated even when there is no volume chart.
	  */
	 public void setVipNewsOffset(int addValue){
		if(this.volumeChart != null){
			volumeChart.setLayoutParams(new LinearLayout.LayoutParams(bottomPanelRect.width(), addValue));
		}
	    	scrollAdjust = addValue - bottomPanelRect.height();
		setScrollRect();
	 }

	@Override
	public void setScrollRect(){
		if (scrollView == null) {
			super.setScrollRect();
			return;
		}
		int nTotalHeight = 0;
		// This header term equals the collapsed height toggleOpenPanel uses: with firstBlock 320
		// and headerPad 40, (320 - 40) / 4 = 70 gives 40 + 70 + 70 = 180.
		int offsetPixels = (firstBlock.height() - GjscTrendView.headerPad) / 4;
		offsetPixels = GjscTrendView.headerPad + offsetPixels + offsetPixels;
		nTotalHeight += offsetPixels;
		nTotalHeight += quoteBarRect.height();
		nTotalHeight += GjscTrendView.headerPad;
		nTotalHeight += secondBlock.height(); 
		nTotalHeight += thirdBlock.height();
		// A special layout counts only two border paddings for its chart area and leaves out
		// toolbarOffset and scrollAdjust.
		if (isSpecialLayout()) {
			nTotalHeight += m_nBorderPadding * 2;
		} else {
			// These branches mirror addSubCharts: the side panel for G or L, only the bottom panel
			// for N, only the news panel for F, A or P, and both panels for every other type.
			if (record.isMarketCodeG(selectedTab) || record.isMarketCodeL(selectedTab)) {
				nTotalHeight += subPanelRect.height();
			} else if (record.isMarketCodeN(selectedTab)) {
				nTotalHeight += bottomPanelRect.height();
			} else if (record.isMarketCodeF(selectedTab) || record.isMarketCodeA(selectedTab) || record.isMarketCodeP(selectedTab)) {
				nTotalHeight += vipNewsRect.height();
			} else {
				nTotalHeight += vipNewsRect.height();
				// a hidden bottom panel takes no room
				if (volumeChart == null || volumeChart.getVisibility() == View.VISIBLE) {
					nTotalHeight += bottomPanelRect.height();
				}
			}
			// 工具栏偏移和资讯区调整只在非特殊布局时计入
			nTotalHeight += toolbarOffset;
			nTotalHeight += scrollAdjust;
		}
		// A fixed 48 dp is added after the blocks in every layout.
		nTotalHeight += record.dpToPx(48);
		m_pHoleScrollRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right, m_pBodyRect.top + nTotalHeight);
		m_pCanScrollRect = m_pBodyRect;

	}

	@Override
	public void createBackReq(boolean isForce) {
		super.createBackReq(isForce);
		if (indicatorView != null) {
			Animation animation = new TranslateAnimation(secondBlock.width() * pendingIndex / m_arrButton.length,
					secondBlock.width() * pendingIndex / m_arrButton.length, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(100);
			indicatorView.startAnimation(animation);
		}
		if (mainChart != null && mainChart.getVisibility() == View.VISIBLE) {
			mainChart.animateIndicator(isForce);
		}
		if (volumeChart != null && volumeChart.getVisibility() == View.VISIBLE) {
			volumeChart.animateIndicator(isForce);
		}
		if (sideChart != null && sideChart.getVisibility() == View.VISIBLE) {
			sideChart.animateIndicator(isForce);
		}
		// Holdings are re-requested on return only when the provider flags a refresh.
		if (record.dataProvider != null && record.dataProvider.needsRefresh()) {
			record.dataProvider.requestStockData(this, true);
		}
	}

	/**
	 * Delegates to whichever panel class headerView is, and answers false when it is neither,
	 * including when it is null.
	 */
	public boolean getShowLine() {
		if (headerView instanceof QuotePage) {
			return ((QuotePage) headerView).getShowLine();
		}
		if (headerView instanceof TrendInfoPanel) {
			return ((TrendInfoPanel) headerView).getShowLine();
		}
		return false;
	}

	public View getMainView() {
		return headerView;
	}

	@Override
	public BasePage getCanvasInterface() {
		BasePage page;
		switch (pageType) {
		case 1004:
			page = (BasePage) viewMode1004;
			break;
		case 1023:
			page = (BasePage) viewMode1023;
			break;
		case 1236:
			page = (BasePage) viewMode1236;
			break;
		case 1237:
			page = (BasePage) viewMode1237;
			break;
		case 1238:
			page = (BasePage) viewMode1238;
			break;
		case 1239:
			page = (BasePage) viewMode1239;
			break;
		case 1240:
			page = (BasePage) viewMode1240;
			break;
		case 1241:
			page = (BasePage) viewMode1241;
			break;
		case 1242:
			page = (BasePage) viewMode1242;
			break;
		default:
			page = (BasePage) viewMode1003;
			break;
		}
		return page;
	}

	@Override
	public int getPageType() {
		BasePage canvasInterface = getCanvasInterface();
		return canvasInterface == null ? -1 : canvasInterface.getPageType();
	}

	@Override
	public void onInit() {
		removeAllViews();
		// 不支持的页面类型回到默认页
		switch (pageType) {
		case 1003:
		case 1004:
		case 1236:
		case 1237:
		case 1239:
		case 1240:
		case 1241:
		case 1242:
		case 123800:
			break;
		default:
			pageType = 1003;
			break;
		}
		headerHeight = getHeaderHeight(false);
		setOrientation(LinearLayout.VERTICAL);
		initRects();
		buildLayout(pageType);
	}

	/**
	 * The StockHqPage given to the constructor.
	 */
	public StockHqPage helper;

	/**
	 * One cached view per page type, built on the first switchPage to that type, reused afterwards
	 * and cleared by ClearTradeData.
	 */
	public View viewMode1003;
	public View viewMode1023;
	public View viewMode1004;

	public View viewMode1238;
	public View viewMode1240;
	public View viewMode1241;
	public View viewMode1242;
	public View viewMode1239;
	public View viewMode1237;
	public View viewMode1236;

	/**
	 * Rects filled by initRects; only their widths and heights size views, so most use a top of 0.
	 * scrollHeightRect gives the height of the scroll view.
	 */
	public PageContext scrollHeightRect;
	public PageContext subPanelRect;
	public PageContext vipNewsRect;
	public PageContext bottomPanelRect;
	public PageContext quoteBarRect;
	public PageContext chiCangRect;

	boolean firstLoad = true;

	public ScrollView scrollView;
	public PopupWindow mainPopup;
	public PopupWindow detailPopup;
	
	/**
	 * The quote header view; its stockData provides the name, code and price used for titles and
	 * holdings.
	 */
	public GjscTrendView loadPending;
	public ChartView mainChart;
	public VolumeChartView volumeChart;
	public ChartView sideChart;
	
	public ImageView expandArrow;
	public StyleHqToolbar topToolbar;
	public StyleHqToolbar bottomToolbar;
	/**
	 * Table parsed from the "techcycle" setting each time the tech cycle popup is built.
	 */
	public String[][] techCycleButtons;
	public int extraOffset = 0;
	/**
	 * Set by initRects for special layouts and by setVipNewsOffset, and counted by setScrollRect
	 * and the popup geometry.
	 */
	public int toolbarOffset = 0;
	public int scrollAdjust = 0;
	/**
	 * Used as the bottom margin under the tab bar and as the top and bottom margins of the popup
	 * lists.
	 */
	public int buttonGap = AppManager.getContentWidth() / 5;
	public StockEntry stockStruct = null;
	
	public LinearLayout extraLayout;
	public int headerHeight = 0;
	public String [][] extraRows;
	public LinearLayout trendContainer;
	public LinearLayout chiCangLayout;

	/**
	 * Looked up in the inflated holdings layout by addChiCangView.
	 */
	public TextView chiCangCountText;
	public TextView costPriceText;
	public TextView profitLossText;
	/** 标题 **/
	public TextView titleText;
	public TextView subTitleText;// 副标题
	public LinearLayout spareLayout;

	/**
	 * E-market types and any non-positive type count as having no stock; this picks the index
	 * toolbar and adds the bottom toolbar.
	 */
	public boolean isNoStock(int type) {
		return (record.isMarketCodeE(type) || type <= 0);
	}

	/**
	 * Used by getVipNewsHeight to decide whether the news panel keeps vipNewsRect's height.
	 */
	public boolean isSpecialStock(int mode) {
		return record.isAnyMarketCode(mode) || record.isMarketCodeN(mode);
	}

	/**
	 * Special means an M type, or a K type that is not also L. It changes toolbarOffset, the
	 * content height and the scroll extent.
	 */
	public boolean isSpecialLayout() {
		return record.isMarketCodeM(selectedTab) || (record.isMarketCodeK(selectedTab) && !record.isMarketCodeL(selectedTab));
	}

	/**
	 * True for O-market types or for any code longer than six characters; "1234567" qualifies and
	 * "123456" does not.
	 */
	public boolean isLongCode(int mode) {
		boolean res = false;
		if (record.isMarketCodeO(mode)) {
			res = true;
		}
		if (tabTag != null && tabTag.length() > 6) {
			res = true;
		}
		return res;
	}

	/**
	 * Computes every block size from the body rect and the AppManager content sizes. It must run
	 * before buildLayout or setScrollRect, and again when a mode view is reused after the sizes
	 * change.
	 */
	public void initRects() {// 界面组件分布

		firstBlock = new PageContext(m_pBodyRect.left, m_pBodyRect.top,m_pBodyRect.right, m_pBodyRect.top + tabWidth);

		// The arrow bar is 12 dp high.
		int quoteBarRectWidth = record.dpToPx(12);
		quoteBarRect = new PageContext(0, 0, m_pBodyRect.right,quoteBarRectWidth);

		initChiCangRect();

		int contentWidth = AppManager.getContentWidth();
		// The tab bar row (secondBlock) is as tall as AppManager.getContentWidth().
		int tabHeight = contentWidth;

		secondBlock = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right - m_nBorderPadding * 2, tabHeight);
		// In a special layout toolbarOffset equals the term that the content height formula
		// subtracts, so the two cancel.
		if (this.isSpecialLayout()) {
			toolbarOffset = AppManager.getContentWidth() + AppManager.getContentHeight();
		} else {
			toolbarOffset = 0;
		}

		int topHeight3 = GjscTrendView.headerPad + (firstBlock.height() - GjscTrendView.headerPad) / 2;
		// Example: body 1600, firstBlock 320 and headerPad 40 give topHeight3 180. With quote bar
		// 24, content width 100 (secondBlock 100, buttonGap 20), padding 5 and content height 120:
		// 1600 - 180 - 24 - 200 - 40 - 5 - 220 = 931, or 1151 in a special layout.
		int thirdHeight = m_pBodyRect.height() - topHeight3 - quoteBarRect.height() - secondBlock.height() * 2 - buttonGap * 2 - m_nBorderPadding- (AppManager.getContentWidth() + AppManager.getContentHeight()) + toolbarOffset;
		// The content block is never shorter than half the body width (with a body 720 wide it is
		// at least 360), nor than eleven font heights: the charts reserve two or three label rows
		// of two font heights and split the rest in thirds, so their lower panel keeps over a
		// font height and a half on a small screen.
		int floor = Math.max(GetBodyWidth() / 2, getFontHeight() * 11);
		thirdBlock = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right - m_nBorderPadding * 2, thirdHeight < floor ? floor : thirdHeight);
		int toolbarHeightR = 0;
		// With no toolbar name no toolbar is added below, so the scroll view also takes the
		// toolbar's height: with body 1600, content width 100 and content height 120 it is 1380
		// with a toolbar and 1500 without.
		if (AppUtil2.isEmpty(getToolbarName()))
			toolbarHeightR = AppManager.getContentHeight();
		else
			toolbarHeightR = 0;
		scrollHeightRect = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.right - m_nBorderPadding * 2, toolbarHeightR+ (m_pBodyRect.height() - AppManager.getContentWidth() - AppManager.getContentHeight()));

		// The news panel is one content width plus six line heights in dp.
		int vipNewsRectHeight = AppManager.getContentWidth() + record.dpToPx(record.lineHeight * 6);
		vipNewsRect = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.right, vipNewsRectHeight);
		// The side panel is ten rows of (lineHeight + 10) dp plus three quarters of the content
		// width.
		int subPanelRectHeight = record.dpToPx((record.lineHeight + 10) * 10) + AppManager.getContentWidth() * 3 / 4;
		subPanelRect = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.right, subPanelRectHeight);

		// The bottom panel is the body's right edge plus three content widths: 720 + 3 * 100 =
		// 1020.
		int bottomPanelRectHeight = m_pBodyRect.right + AppManager.getContentWidth() * 3;
		bottomPanelRect = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.right, bottomPanelRectHeight);
	}

	/**
	 * 持仓
	 */
	public void initChiCangRect() {
		chiCangRect = new PageContext(0, 0, m_pBodyRect.right,chiCangHeight);
	}

	/**
	 * The holdings row is inflated only when a data provider exists, and only once per build,
	 * since chiCangLayout stays set until ClearTradeData nulls it. It stays in the layout but is
	 * GONE when the provider does not hold the current code, and getTechCirclePopRect checks that
	 * same visibility.
	 */
	public void addChiCangView(LinearLayout parent2) {
		//根据定制决定是否需要持仓窗体
		if(record.dataProvider != null && chiCangLayout == null){
			chiCangLayout = (LinearLayout) (LayoutInflater.from(getContext())).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_hqchicang"), null);
			chiCangLayout.setLayoutParams(new LinearLayout.LayoutParams(chiCangRect.width(), chiCangRect.height()));

			chiCangCountText = (TextView) chiCangLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_hqchicang_chicangcount"));
			costPriceText = (TextView) chiCangLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_hqchicang_chengbenprice"));
			profitLossText = (TextView) chiCangLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_hqchicang_yingkui"));

			parent2.addView(chiCangLayout);
			chiCangLayout.setOnClickListener(new RecordRefreshClickListener(this));
			//根据选股判断是否要显示数据
			if(!record.dataProvider.containsCode(tabTag)){
				chiCangLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Always posts through runOnUiThread, so the text views are updated on the UI thread whichever
	 * thread delivers the values.
	 */
	public void setChiCanValue(String[] data) {
		AppManager.activity.runOnUiThread(new QuoteUpdateRunnable(this, data));
	}

	/**
	 * Returns the stored field whatever isRefresh is; onInit stores this result back into
	 * headerHeight, so after ClearTradeData it stays 0.
	 */
	public int getHeaderHeight(boolean isRefresh) {
		return headerHeight;
	}

	/**
	 * header starts as null, so every call builds a new header and tabBar. The tab bar is sized to
	 * secondBlock with buttonGap below it, and its buttons come from the
	 * "tzthqtopbarbtn_trend_index" table, kept in m_arrButton for the slot calculations in
	 * onTabClicked and createBackReq.
	 */
	public View createToolbar(int newPosition) {
		LinearLayout header = null;
		this.getHeaderHeight(true);
		if (tabBar == null || header == null) {
			header = new LinearLayout(getContext());
			header.setOrientation(LinearLayout.VERTICAL);
			header.setBackgroundColor(AppUtil2.bgColor);
			tabBar = new LinearLayout(getContext());
			tabBar.setOrientation(LinearLayout.VERTICAL);
			header.addView(tabBar);
		}
		LinearLayout.LayoutParams pY = new LinearLayout.LayoutParams(secondBlock.width(), secondBlock.height());
		pY.bottomMargin = buttonGap;
		pY.leftMargin = m_nBorderPadding;
		tabBar.setLayoutParams(pY);
		if (tabBar.getHeight() == 0 && secondBlock.height() > 0) {
			tabBar.setLayoutParams(pY);
		}
		String desk = AppManager.baseContext().getValue("tzthqtopbarbtn_trend_index", 8);
		m_arrButton = AppUtil2.parseTable(desk);
		this.buildTabBar(m_arrButton, tabBar, newPosition);
		return header;
	}

	/**
	 * Builds the view for a type on first use and reuses it afterwards. 1003, 1605 and 1627 share
	 * viewMode1003 and 1023 also uses a TrendVolumePanel, while the other types use
	 * TrendInfoPanel. A type with no case leaves headerView unchanged. Always returns 0, which
	 * buildLayout adds to the container height.
	 */
	public int switchPage(int pageType) {
		this.pageType = pageType;
		// The view is built with thirdBlock's size as it is at that moment.
		PageContext chartRect = thirdBlock;
		switch (this.pageType) {
		case 1605:
		case 1627:
		case 1003:
			// A fresh 1003 view is not sent createReq here, whereas a reused one first gets new
			// rects and then a forced createReq. Every other type calls createReq(true) in both
			// cases.
			if (viewMode1003 == null) {
				headerView = new TrendVolumePanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1003 = (QuotePage) headerView;
			} else {
				initRects();
				headerView = viewMode1003;
				this.createReq(true);
			}
			break;
		case 1004:
			if (viewMode1004 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1004 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1004;
			}
			this.createReq(true);
			break;
		case 1023:
			if (viewMode1023 == null) {
				headerView = new TrendVolumePanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1023 = (QuotePage) headerView;
			} else {
				headerView = viewMode1023;
			}
			this.createReq(true);
			break;
		case 1236:
			if (viewMode1236 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1236 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1236;
			}
			this.createReq(true);
			break;
		case 1237:
			if (viewMode1237 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1237 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1237;
			}
			this.createReq(true);
			break;
		case 1238:
			if (viewMode1238 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1238 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1238;
			}
			this.createReq(true);
			break;
		case 1239:
			if (viewMode1239 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1239 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1239;
			}
			this.createReq(true);
			break;
		case 1240:
			if (viewMode1240 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1240 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1240;
			}
			this.createReq(true);
			break;
		case 1241:
			if (viewMode1241 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1241 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1241;
			}
			this.createReq(true);
			break;
		case 1242:
			if (viewMode1242 == null) {
				headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, chartRect, this,
						loadPending, stockStruct);
				viewMode1242 = (TrendInfoPanel) headerView;
			} else {
				headerView = viewMode1242;
			}
			this.createReq(true);
			break;
		}
		return 0;
	}

	@SuppressLint("NewApi")
	public void toggleOpenPanel(boolean open) {// Height
		int openHeight;
		if (open) {
			int offsetPixels = (firstBlock.height() - GjscTrendView.headerPad) / 4;
			int topHeight = GjscTrendView.headerPad + offsetPixels;
			if(loadPending.getPageColor(loadPending.stockData.getType()) == 11) {
				openHeight=topHeight+ offsetPixels;
			}
			else if (loadPending.getPageColor(loadPending.stockData.getType()) == 12){
				openHeight=topHeight+ offsetPixels + offsetPixels;
			}else{
				openHeight = firstBlock.height();
			}
			expandArrow.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_gjsc_trend_opentop"));
		} else {
			int offsetPixels = (firstBlock.height() - GjscTrendView.headerPad) / 4;
			int topHeight = GjscTrendView.headerPad + offsetPixels;
			openHeight = topHeight + offsetPixels;
			expandArrow.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_gjsc_trend_opentop"));
		}
		loadPending.setLayoutParams(new LinearLayout.LayoutParams(firstBlock.width(), openHeight));
		// Colour 11 never opens. open is forced false, so no popup is shown and the arrow stays
		// hidden.
		if(loadPending.getPageColor(loadPending.stockData.getType()) == 11){
			open = false;
			expandArrow.setVisibility(View.INVISIBLE);
		}else{
			expandArrow.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
		}
		// An open header shows a full-width popup just below it, covering the content; a tap on it
		// dismisses it, and the dismiss listener takes over from there.
		if (open) {
			int offsetPixels = openHeight;
			// The current scroll offset is subtracted so the popup's top follows the header's
			// on-screen position.
			int topHeight = offsetPixels + record.contentWidth+record.getContentWidth() - scrollView.getScrollY();

			PageContext listRect = new PageContext(0, topHeight,GetBodyWidth(), topHeight + thirdBlock.height()+chiCangRect.height()- toolbarOffset + AppManager.getContentHeight()- record.getContentWidth() + record.contentWidth/4 +scrollView.getScrollY());
			LinearLayout popupLayout = new LinearLayout(getContext());
			popupLayout.setLayoutParams(new LinearLayout.LayoutParams(listRect.width(), listRect.height()));
			LinearLayout footerLayout = new LinearLayout(getContext());
			footerLayout.setLayoutParams(new LinearLayout.LayoutParams(GjscTrendView.bottomPad,
							GjscTrendView.bottomPad));
			ImageView leftImage = new ImageView(getContext());
			LinearLayout.LayoutParams leftImageParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			leftImageParams.setMargins(m_nBorderPadding * 2, 0, 0, 0);
			leftImageParams.gravity = Gravity.LEFT;
			leftImage.setLayoutParams(leftImageParams);
			leftImage.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_gjsc_trend_closetop"));
			popupLayout.setOnClickListener(new DismissPopupClickListener(this));
			footerLayout.addView(leftImage);
			popupLayout.addView(footerLayout);
			// A background drawable is set together with outside-touchable, since PopupWindow
			// needs a background to dismiss on an outside touch.
			mainPopup = new PopupWindow(popupLayout, listRect.width(), listRect.height(), true);
			mainPopup.setBackgroundDrawable(new BitmapDrawable());
			mainPopup.showAtLocation(popupLayout, Gravity.TOP | Gravity.LEFT, listRect.left,listRect.top);
			mainPopup.setOutsideTouchable(true);
			mainPopup.setOnDismissListener(new PopupDismissResetListener(this));
		}
	}

	/**
	 * Picks the news chart height: one content width plus six line heights, or vipNewsRect's
	 * height when a volume chart exists and the stock is special. It applies that height to
	 * mainChart when present and returns it.
	 */
	public int getVipNewsHeight() {
		int addValue = 0;

		if (volumeChart == null) {
			addValue += AppManager.getContentWidth() + record.dpToPx(record.lineHeight * 6);
		} else if (!isSpecialStock(selectedTab) ) {
			addValue += AppManager.getContentWidth() + record.dpToPx(record.lineHeight * 6);
		} else {
			addValue += vipNewsRect.height();
		}
		LinearLayout.LayoutParams vipNewsRectLayout = new LinearLayout.LayoutParams(vipNewsRect.width(), addValue);
		if (mainChart != null) {
			mainChart.setLayoutParams(vipNewsRectLayout);
		}
		Log.e("VipNewsHeight", tabTag + ";" + (!isSpecialStock(selectedTab)));
		return addValue;
	}

	/**
	 * Two-line title bar, one content width tall. The title is bottom-aligned and the subtitle
	 * top-aligned so they meet at the middle; the title is cut at the end on a single line. Text
	 * is filled in later by the title runnables.
	 */
	public View createTitleView() {
		LinearLayout configView = new LinearLayout(getContext());
		configView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				AppManager.getContentWidth()));
		configView.setOrientation(LinearLayout.VERTICAL);
		configView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
		configView.setGravity(Gravity.CENTER);
		titleText = newTextView("", -1, -1, -1, 3);
		titleText.setPadding(0, 0, 0, 0);
		titleText.setTextColor(AppUtil2.getColor(getContext(), "tzt_titlelayout_title_color"));
		titleText.setSingleLine();
		titleText.setTextSize(record.fontSizeA);
		titleText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		subTitleText = newTextView("", -1, -1, -1, 3);
		subTitleText.setPadding(0, 0, 0, 0);
		subTitleText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		subTitleText.setSingleLine();
		configView.addView(titleText);
		configView.addView(subTitleText);
		return configView;
	}
	/**
	 * 1 uses the rise colour and 2 the fall colour; any other flag uses the default subtitle
	 * colour. updateHeaderInfo computes 1 or 2 from the sign of the change rate.
	 */
	public void setTextBotomTitleColor(int flag){
		switch(flag){
		case 1:
			subTitleText.setTextColor(AppUtil2.upColor);
			break;
		case 2:
			subTitleText.setTextColor(AppUtil2.downColor);
			break;
		default:
			subTitleText.setTextColor(AppUtil2.getColor(getContext(), "tzt_titlelayout_title_botom_color"));
			break;
		}
	}

	/**
	 * The order matters: toggleOpenPanel needs loadPending and expandArrow, switchPage must set
	 * headerView before it is sized and added, and setScrollRect needs scrollView and the charts.
	 * The toolbars are added after the scroll view, so in this vertical layout they sit below it.
	 */
	public void buildLayout(int newPosition) {
		addView(createTitleView());
		scrollView = new BodyScrollView(this, getContext());
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeightRect.height()));
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		LinearLayout innerLayout = new LinearLayout(getContext());
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		innerLayout.setBackgroundColor(AppUtil2.bgColor);

		loadPending = new GjscTrendView(AppManager.activity, m_pView, this, 1257, firstBlock, stockStruct);
		 loadPending.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_topquotebg"));
		innerLayout.addView(loadPending);
		LinearLayout quoteBarLayout = new LinearLayout(getContext());
		quoteBarLayout.setLayoutParams(new LinearLayout.LayoutParams(quoteBarRect.width(), quoteBarRect.height()));
		quoteBarLayout.setBackgroundColor(AppUtil2.bgColor);

		expandArrow = new ImageView(getContext());
		LinearLayout.LayoutParams leftImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		leftImageParams.setMargins(m_nBorderPadding * 2, 0, 0, 0);
		leftImageParams.gravity = Gravity.LEFT;
		expandArrow.setLayoutParams(leftImageParams);
		expandArrow.setOnClickListener(new ToggleClickListener(this));
		quoteBarLayout.addView(expandArrow);
		innerLayout.addView(quoteBarLayout);
		// At this point the popup geometry already reads scrollView, which is assigned just above.
		toggleOpenPanel(needRefresh);
		addChiCangView(innerLayout);

		innerLayout.addView(createToolbar(newPosition));

		trendContainer = new LinearLayout(getContext());
		int showIndex = switchPage(newPosition);
		int showHeight = thirdBlock.height();
		LinearLayout.LayoutParams pX = new LinearLayout.LayoutParams(
				thirdBlock.width(), showHeight+showIndex);
		headerView.setLayoutParams(pX);
		trendContainer.setLayoutParams(pX);
		trendContainer.addView(headerView);
		trendContainer.setBackgroundColor(AppUtil2.bgColor);
		innerLayout.addView(trendContainer);

		if (!record.isMarketCodeM(selectedTab)) {
			addSubCharts(innerLayout);
		}
		scrollView.addView(innerLayout);
		addView(scrollView);

		initToolbars();
		setScrollRect();
		// The scroll to the top is posted so it runs once the new views have been laid out.
		scrollView.post(new ScrollToTopRunnable(this));

	}

	/**
	 * G or L types get only the side chart. Otherwise, except when brokerConfig.brokerId is 1202
	 * (no chart at all), the news chart is added for every type except N, and the volume chart for
	 * every type except F, A and P.
	 */
	public void addSubCharts(LinearLayout parentLayout) {
		if (record.isMarketCodeG(selectedTab) || record.isMarketCodeL(selectedTab)) {
			sideChart = new ChartView(AppManager.activity, m_pView, this, 1511, subPanelRect, stockStruct, 1);
			sideChart.setLayoutParams(new LinearLayout.LayoutParams(subPanelRect.width(), subPanelRect.height()));
			parentLayout.addView(sideChart);
		} else {
			if (AppManager.brokerConfig.brokerId != 1202) {
				if (!record.isMarketCodeN(selectedTab)) {
					mainChart = new ChartView(AppManager.activity, m_pView, this, 1511, vipNewsRect, stockStruct, 0);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(vipNewsRect.width(), vipNewsRect.height());
					mainChart.setLayoutParams(params);
					parentLayout.addView(mainChart);
				}
				if (record.isMarketCodeF(selectedTab) || record.isMarketCodeA(selectedTab) || record.isMarketCodeP(selectedTab))
					;
				else {
					volumeChart = new VolumeChartView(AppManager.activity, m_pView, this, 1511,bottomPanelRect, stockStruct);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bottomPanelRect.width(), bottomPanelRect.height());
					volumeChart.setLayoutParams(params);
					parentLayout.addView(volumeChart);
				}
			}
		}
	}

	/**
	 * Checks run in order (long code, C, K without L, no stock), and the first match wins. Each
	 * match falls back to the generic toolbar when its own is disabled, except the no-stock case,
	 * which stays empty. Any other stock gets an empty name, meaning no toolbar here and a taller
	 * scroll view in initRects.
	 */
	public String getToolbarName() {
		String result = "";
		if (isLongCode(selectedTab)) {
			if (AppManager.brokerConfig.hasOptionToolbar())
				result = "trendlayoutggqqtoolbar";
			else
				result = "trendlayouttoolbar";
		} else if (record.isMarketCodeC(selectedTab)) {
			if (AppManager.brokerConfig.hasSanbanToolbar())
				result = "trendlayoutsanbantoolbar";// 三板tab
			else
				result = "trendlayouttoolbar";
		} else if (record.isMarketCodeK(selectedTab) && !record.isMarketCodeL(selectedTab)) {// 港股tab
			if (AppManager.brokerConfig.hasHkStockToolbar())
				result = "trendlayouthkstocktoolbar";
			else
				result = "trendlayouttoolbar";
		} else if (isNoStock(selectedTab)) {
			if (AppManager.brokerConfig.hasIndexToolbar())
				result = "trendlayouttoolbar";
		}
		return result;
	}

	/**
	 * When the stock is in record's list, the default button is the first entry in the toolbar
	 * table whose action column is 1027 or 1028; otherwise -1. The top toolbar is always added,
	 * and no-stock types also get a bottom toolbar whose choice is loaded from the store when
	 * selectedRow is still -1.
	 */
	public void initToolbars() {
		String toolbarName = getToolbarName();
		if (!AppUtil2.isEmpty(toolbarName)) {
			int defaultIndex = -1;
			if (stockStruct != null && record.containsItem(stockStruct)) {
				String scProperty = AppManager.baseContext().getValue(toolbarName,3);
				String[][] scQuoteBtnArr = AppUtil2.parseTable(scProperty);
				for (int i = 0; i < scQuoteBtnArr.length; i++) {
					if (AppUtil2.toInt(scQuoteBtnArr[i][1]) == 1027
							|| AppUtil2.toInt(scQuoteBtnArr[i][1]) == 1028) {
						defaultIndex = i;
						break;
					}
				}
			}
			topToolbar = new StyleHqToolbar(AppManager.activity, record.getPageFromView(m_pView), this, 1502, new PageContext(0, 0, m_pBodyRect.right,AppManager.getContentHeight()), toolbarName, -1,defaultIndex);
			topToolbar.createReq(true);
			topToolbar.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), AppManager.getContentHeight()));
			addView(topToolbar);
			if (isNoStock(selectedTab)) {
				if (record.selectedRow == -1) {
					record.selectedRow = loadMode();
				}
				bottomToolbar = new StyleHqToolbar(AppManager.activity, record.getPageFromView(m_pView), this, 1502, new PageContext(0, 0, m_pBodyRect.right,AppManager.getContentHeight()), "trendlayoutrzrqtoolbar",-1,defaultIndex);
				bottomToolbar.createReq(true);
				bottomToolbar.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), AppManager.getContentHeight()));
				addView(bottomToolbar);
			}
			updateToolbarVisibility();
		}
	}

	/**
	 * Only when both toolbars exist: row 0 shows the top one and any other row shows the bottom
	 * one.
	 */
	public void updateToolbarVisibility() {
		if (bottomToolbar != null && topToolbar != null) {
			if (record.selectedRow == 0) {
				bottomToolbar.setVisibility(View.GONE);
				topToolbar.setVisibility(View.VISIBLE);
			} else {
				topToolbar.setVisibility(View.GONE);
				bottomToolbar.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Only ids starting with "popwindow" open a popup, and the text after the first '_' names the
	 * config table ("popwindow_abc" reads "tztreportdetailtoolbarbtnabc"). The popup is one button
	 * slot wide at the clicked slot, with its bottom at the top of the bottom toolbar. For
	 * example, width 720, 4 buttons and index 2 give x 360 and width 180; three rows of 100 plus
	 * padding 5 give 310 high.
	 */
	public void showPopupWindow(int totalButtons, String targetId, int clickedIndex) {
		if (!AppUtil2.isEmpty(targetId) && targetId.startsWith("popwindow")) {
			String identifier = targetId.substring(targetId.indexOf("_") + 1, targetId.length());
			if (!AppUtil2.isEmpty(identifier)) {
				String configData = AppManager.baseContext().getValue("tztreportdetailtoolbarbtn" + identifier,8);
				String[][] buttonArr = AppUtil2.parseTable(configData);
				if (buttonArr != null && buttonArr.length > 0) {
					int clickedIndex1 = Math.max(0, clickedIndex); 
					int offsetX = clickedIndex1 * GetBodyWidth() / totalButtons;
					int popupHeight = secondBlock.height() * buttonArr.length;
					popupHeight += m_nBorderPadding * 2;
					int offsetY = record.getContentWidth() + (GetBodyHeight() - AppManager.getContentHeight()) - popupHeight;
					PageContext popupAreaRect = new PageContext(offsetX, offsetY,offsetX + GetBodyWidth() / totalButtons, offsetY + popupHeight);
					LinearLayout popupView = createDetailButtons(buttonArr);
					detailPopup = new PopupWindow(popupView, popupAreaRect.width(), popupAreaRect.height(),true);
					detailPopup.setBackgroundDrawable(new BitmapDrawable());
					detailPopup.showAtLocation(popupView, Gravity.TOP| Gravity.LEFT, popupAreaRect.left, popupAreaRect.top);
					detailPopup.setOutsideTouchable(true);
					detailPopup.setOnDismissListener(new DetailPopupDismissListener(this));
				}
			}
		}
	}

	/**
	 * Stores the row as text in LocalStore slot 48. A failed write is swallowed, but selectedRow
	 * is updated anyway.
	 */
	public void saveMode(int newPosition) {
		LocalStore store;
		try {
			store = new LocalStore(48, true);
			String content = newPosition + "";
			store.write(content);
			store.save();
		} catch (Exception e) {
		}
		record.selectedRow = newPosition;
	}

	/**
	 * Reads back slot 48. A missing buffer makes new String throw, which the catch turns into 0,
	 * and negative values are raised to 0.
	 */
	public int loadMode() {
		int result = 0;
		LocalStore store;
		try {
			store = new LocalStore(48, false);
			byte[] buffer = store.read();
			if (buffer != null) {
				int size = buffer.length;
			}
			String content = new String(buffer);
			if (content != null) {
				int length = content.length();
			}
			result = AppUtil2.toInt(content);
			if (result < 0)
				result = 0;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * The ScrollView takes focus before its children and stays focusable in touch mode.
	 */
	public void configureScroll(ScrollView list) {
		list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		list.setFocusable(true);
		list.setFocusableInTouchMode(true);
		list.setOnTouchListener(new TouchFocusListener(this));
	}

	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		int newPosition = packet.action;
		if(newPosition==117){
			String[] data = record.dataProvider.computeDiff(tabTag,loadPending.stockData.getPrice());
			setChiCanValue(data);
			return ;
		}

		setBackgroundColor(AppUtil2.bgColor);
		BasePage currentPage = getCanvasInterface();
		boolean isBusy = false;

		if (currentPage != null) {
			if (currentPage instanceof PageView) {
				PageView pageView = (PageView) currentPage;
				isBusy = pageView.isSending;
			} else if (currentPage instanceof BasePageLayout) {
				BasePageLayout reqPage = (BasePageLayout) currentPage;
				isBusy = reqPage.m_bHaveSending;
			}
		}

		if (isBusy) {
			this.RefreshLayout();
		} else {
			if (headerView != null && headerView.getVisibility() == View.INVISIBLE)
				headerView.setVisibility(View.VISIBLE);
			// The container is emptied before adding, because a cached view may still be attached
			// and a view cannot be added while it has a parent.
			trendContainer.removeAllViews();
			pageType = newPosition;
			switchPage(newPosition);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					thirdBlock.width(), thirdBlock.height());
			headerView.setLayoutParams(params);
			trendContainer.addView(headerView);
		}
	}

	@Override
	public void CancelRefreshTimer() {
		if(headerView != null){
			((BasePage)headerView).CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}
	
	// 处理点击事件
	@Override
	public void onTabClicked(View view) {
		try {
			if (mainPopup != null) {
				mainPopup.dismiss();
				mainPopup = null;
			}
			int type = AppUtil2.toInt(view.getTag().toString());
			if (tabBar != null) {
				int oldPosition = m_arrButton.length - 1;
				int newPosition = view.getId();
				for(int i=0; i<m_arrButton.length; i++){
					if(AppUtil2.toInt(m_arrButton[i][1]) == pageType){
						oldPosition = i;
						break;
					}
				}
						
				// The tab bar's first child is the button row that buildTabBar adds first.
				LinearLayout containerLinearLayout = (LinearLayout) tabBar.getChildAt(0);
				for (int j = 0; j < containerLinearLayout.getChildCount(); j++) {
					View child = containerLinearLayout.getChildAt(j);
					if (child != null) {
						if (child != null) {
							// The clicked button is highlighted with a larger font and becomes
							// pendingIndex; a negative id highlights the last button instead.
							if (AppUtil2.toInt(child.getTag().toString()) != type
									&& !(newPosition < 0 && j == containerLinearLayout.getChildCount() - 1)) {
								((Button) child).setTextColor(normalColor);
								((Button) child).setTextSize(record.fontSizeA);
								((Button) child).setText(m_arrButton[j][0]);
							} else {
								((Button) child).setTextColor(selectColor);
								((Button) child).setTextSize(record.fontSizeA+2);
								((Button) child).setText(m_arrButton[j][0]);
								pendingIndex = j;
							}
						}
					}
				}

				if (indicatorView != null && newPosition >= 0) {// 平移动画
					TranslateAnimation translateAnimation = new TranslateAnimation((secondBlock.width() * oldPosition)	/ m_arrButton.length, (secondBlock.width() * newPosition)	/ m_arrButton.length, 0, 0);
					translateAnimation.setFillAfter(true);
					translateAnimation.setDuration(100);
					indicatorView.startAnimation(translateAnimation);
				}
			} else {
				if (pageType == type)
					return;
			}
			// Type 1538 opens the tech cycle popup instead of switching; every other type goes
			// through dealAfterGetData as a packet whose action is that type.
			if (type == 1538) {
				PageContext popRect = getTechCirclePopRect();
				LinearLayout popLinearLayout = createTechCycleLayout();
				 mainPopup = new PopupWindow(popLinearLayout,
						 popRect.width(), popRect.height(),true);
				 mainPopup.setBackgroundDrawable(new BitmapDrawable());
				 mainPopup.showAtLocation(popLinearLayout, Gravity.TOP
				 | Gravity.LEFT, popRect.left,popRect.top);

				 mainPopup.setOutsideTouchable(true);
				 mainPopup.setOnDismissListener(new PopupClearListener(this));
			}
			else {
				RequestPacket getPacket = new RequestPacket(type, 0, null);
				dealAfterGetData(getPacket);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The popup takes the right quarter of the width and sits below half the header, two tab rows
	 * and one content width, less half headerPad and the current scroll. Example: width 720,
	 * headerPad 40, firstBlock 320, secondBlock 100, content width 100, no scroll and no holdings
	 * row give left 540, top 460 and bottom 770.
	 */
	public PageContext getTechCirclePopRect() {
		int popYTop = 0;
		// 持仓
		if (record.dataProvider != null && record.dataProvider.containsCode(tabTag) && chiCangLayout.getVisibility() == View.VISIBLE) {
			popYTop = chiCangRect.height();
		}
		int popXLeft = this.GetBodyWidth() * 3 / 4;

		// 弹出框位于行情区和两行按钮栏下方
		popYTop += GjscTrendView.headerPad + (firstBlock.height() - GjscTrendView.headerPad) / 2;
		popYTop += secondBlock.height() * 2;
		popYTop += record.contentWidth;
		popYTop -= GjscTrendView.headerPad/2;
		popYTop -= scrollView.getScrollY();
		int popYBottom = popYTop + secondBlock.height() * 3;
		popYBottom += m_nBorderPadding * 2;
		return new PageContext(popXLeft, popYTop, this.GetBodyWidth()
				- Math.max(1, record.dpToPx(1)) * 2, popYBottom);
	}

	@Override
	public void buildTabBar(String[][] tabs, LinearLayout barLayout,
			int currentIndex) {
		// An empty table or a missing bar leaves the bar unchanged.
		if (tabs == null || tabs.length <= 0)
			return;
		if (barLayout == null)
			return;
		barLayout.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_btnbarbgcolor"));
		barLayout.removeAllViews();
		int borderPx = record.dpToPx(1);
		LinearLayout buttonLinear = new LinearLayout(getContext());
		LinearLayout.LayoutParams parryAr = new LinearLayout.LayoutParams(
				secondBlock.width() - borderPx*2,
				secondBlock.height() - borderPx * 4);
		parryAr.setMargins(borderPx, borderPx, borderPx, 0);
		buttonLinear.setLayoutParams(parryAr);
		buttonLinear.setOrientation(LinearLayout.HORIZONTAL);
		buttonLinear.setBackgroundColor(AppUtil2.bgColor);

		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == null || tabs[i].length < 2)
				continue;
			int itemX = AppUtil2.toInt(tabs[i][1]);
			// Each slot is width / count, with slots 1 and 2 one border narrower and the last one
			// border wider: width 1000, 5 tabs and a 2 px border give 200, 198, 198, 200 and 202.
			// Rows with fewer than two columns are skipped but still count toward the divisor.
			int buttonWidth = secondBlock.width() / tabs.length;
			if (i == 1 || i == 2) {
				buttonWidth -= borderPx;
			} else if (tabs.length - 1 == i) {
				buttonWidth += borderPx;
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER;
			Button button = newButton(tabs[i][0], buttonWidth, 0);
			button.setLayoutParams(layoutParams);
			button.setTextSize(record.fontSizeA);
			// The tag holds the page type and the id the slot index, which onTabClicked reads
			// back.
			button.setTag(itemX);
			button.setId(i);
			button.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
			button.setOnClickListener(tabClickListener);
			button.setBackgroundColor(btnBgColor);
			if (i == pendingIndex) {
				button.setTextColor(selectColor);
				button.setTextSize(record.fontSizeA+2);
			} else {
				button.setTextColor(normalColor);
				button.setTextSize(record.fontSizeA);
			}
			buttonLinear.addView(button);
		}
		barLayout.addView(buttonLinear);

		// The indicator is built only once. It is secondBlock width / tabBarVisibility wide and
		// centred in the first slot by equal side margins. For instance, width 1000, 4 tabs and
		// tabBarVisibility 8 give 125 wide with 62 px margins.
		if (indicatorView == null) {
			LinearLayout purlicu = new LinearLayout(getContext());
			LinearLayout.LayoutParams layoutParams = new	LinearLayout.LayoutParams(secondBlock.width() - borderPx*2, borderPx*2);
			layoutParams.setMargins(borderPx, 0, borderPx, borderPx);
			purlicu.setLayoutParams(layoutParams);
			purlicu.setBackgroundColor(AppUtil2.bgColor);

			indicatorView = new ImageView(getContext());
			indicatorView.setBackgroundColor(selectColor);

			purlicu.addView(indicatorView);
			barLayout.addView(purlicu);
			LinearLayout.LayoutParams ldid = new LinearLayout.LayoutParams(secondBlock.width() / tabBarVisibility,	LinearLayout.LayoutParams.MATCH_PARENT);
			int intAdd = (secondBlock.width() / tabs.length - secondBlock.width()	/ tabBarVisibility) / 2;
			ldid.setMargins(intAdd, 0, intAdd, 0);
			indicatorView.setLayoutParams(ldid);
		}
	}


	/**
	 * A vertical list of weight-1 buttons, one per valid "techcycle" row, each tagged with its
	 * action. It returns null when the table is empty. Margins are at least 1 px so separators
	 * stay visible when dpToPx(1) rounds to 0.
	 */
	public LinearLayout createTechCycleLayout() {
		LinearLayout popLinearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams ldid = new LinearLayout.LayoutParams(secondBlock.width(), secondBlock.height());
		ldid.topMargin = buttonGap;
		ldid.bottomMargin = buttonGap;
		popLinearLayout.setLayoutParams(ldid);
		popLinearLayout.setOrientation(LinearLayout.VERTICAL);

		String desk = AppManager.baseContext().getValue("techcycle", 8);
		techCycleButtons = AppUtil2.parseTable(desk);

		if (techCycleButtons == null || techCycleButtons.length <= 0)
			return null;

		if (popLinearLayout == null)
			return null;
			popLinearLayout.setBackgroundColor(AppUtil2.getColor(getContext(),	"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		popLinearLayout.removeAllViews();

		for (int i = 0; i < techCycleButtons.length; i++) {
			if (techCycleButtons[i] == null || techCycleButtons[i].length < 2)
				continue;
			int itemX = AppUtil2.toInt(techCycleButtons[i][1]);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							secondBlock.height() - 1);

			layoutParams.weight = 1;
			int lrBorder = Math.max(1, record.dpToPx(1));
			layoutParams.topMargin = lrBorder;
			if (i == 0) {
				layoutParams.topMargin = lrBorder;
			} else if (i == techCycleButtons.length - 1) {
				layoutParams.bottomMargin = lrBorder;
			}
			else
				layoutParams.topMargin = lrBorder;
			layoutParams.leftMargin = lrBorder;
			layoutParams.rightMargin = lrBorder;

			layoutParams.gravity = Gravity.CENTER;
			Button button = newButton(techCycleButtons[i][0],LinearLayout.LayoutParams.FILL_PARENT, 0);
			button.setLayoutParams(layoutParams);
			button.setBackgroundDrawable(null);
			button.setBackgroundColor(AppUtil2.bgColor);
			button.setTextSize(record.fontSizeA);
			button.setTag(itemX);
			button.setId(i);
			button.setOnClickListener(new StockPickClickListener(this, button));
			button.setTextColor(AppUtil2.popupTextColor);
			popLinearLayout.addView(button);
		}

		return popLinearLayout;
	}

	/**
	 * Same structure as the tech cycle list, except that labels of six or more characters use
	 * three quarters of the font size ("ABCDEF" does, "ABCDE" does not).
	 */
	public LinearLayout createDetailButtons(String[][] configButtons) {
		if (configButtons == null || configButtons.length <= 0)
			return null;

		LinearLayout popLinearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams ldid = new LinearLayout.LayoutParams(secondBlock.width(), secondBlock.height());
		ldid.topMargin = buttonGap;
		ldid.bottomMargin = buttonGap;
		popLinearLayout.setLayoutParams(ldid);
		popLinearLayout.setOrientation(LinearLayout.VERTICAL);
			popLinearLayout.setBackgroundColor(AppUtil2.getColor(getContext(),	"tzt_gjstyletrend_landscape_fudongkuang_border_color"));

		popLinearLayout.removeAllViews();

		for (int i = 0; i < configButtons.length; i++) {
			if (configButtons[i] == null || configButtons[i].length < 2)
				continue;
			int itemX = AppUtil2.toInt(configButtons[i][1]);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							secondBlock.height() - 1);
			layoutParams.weight = 1;
			int lrBorder = Math.max(1, record.dpToPx(1));
			layoutParams.topMargin = lrBorder;
			if (i == 0) {
				layoutParams.topMargin = lrBorder;
			} else if (i == configButtons.length - 1) {
				layoutParams.bottomMargin = lrBorder;
			}
			else
				layoutParams.topMargin = lrBorder;
			layoutParams.leftMargin = lrBorder;
			layoutParams.rightMargin = lrBorder;

			layoutParams.gravity = Gravity.CENTER;
			Button button = newButton(configButtons[i][0],LinearLayout.LayoutParams.FILL_PARENT, 0);
			button.setLayoutParams(layoutParams);
			button.setBackgroundDrawable(null);
			button.setBackgroundColor(AppUtil2.bgColor);
			button.setTextSize(configButtons[i][0].length() < 6 ? record.fontSizeA:record.fontSizeA*3/4);
			button.setTag(itemX);
			button.setId(i);
			button.setOnClickListener(new StockSelectClickListener(this));
			button.setTextColor(AppUtil2.popupTextColor);
			popLinearLayout.addView(button);
		}

		return popLinearLayout;
	}

	/*************** 协议处理 *****************/

	@Override
	public byte[] setData(RequestPacket getPacket) throws Exception {

			switch(getPacket.action) {
			case 117://持仓
				return (record.dataProvider != null ? record.dataProvider.requestPage(getPacket):null);
			}
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket result) throws Exception {
		m_bHaveSending = false;
		switch(result.action) {
		case 117://持仓
			if(record.dataProvider != null){
				record.dataProvider.parseGrid(result);
			}
			break;
		}
		dealAfterGetData(result);
		try {
			initData();
		} catch (Exception ex) {
			TztLog.info("", "initData Error");
			TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
		}

	}

	@Override
	public void SetReqErrorMsg(String msg, int msgType,RequestPacket post) {
	
		super.SetReqErrorMsg(msg, msgType, post);
	}

	/************ Title ************/
	public void showTradeLog() {

		if (pageState.pageId != 1603) {
			String titleText = stockStruct.exchange; //证券简称
			String subTitleText = stockStruct.code; // 股票代码
			if(!(AppUtil2.isEmpty(titleText) && AppUtil2.isEmpty(subTitleText))){
				
				if(AppUtil2.isEmpty(titleText))titleText="";
				if(AppUtil2.isEmpty(titleText))titleText=subTitleText;
				else if(!AppUtil2.isEmpty(subTitleText))titleText+="("+subTitleText+")\r\n";
				String date = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
				AppManager.activity.runOnUiThread(new TitleUpdateRunnable(this, titleText, date,0));
			}

		}
	}
	/**
	 * The quote's name and code take precedence over stockStruct's. Once the header is scrolled
	 * out of view, the title shows the price with signed change and rate ("10.50", "0.20", "1.94%"
	 * become "10.50 +0.20 +1.94%"), coloured 2 for a negative rate and 1 otherwise. Otherwise it
	 * shows the time and, for flagged markets, an extra marker.
	 */
	public void updateHeaderInfo(){
		if(loadPending != null&& stockStruct != null && pageState.pageId != 1603){
			String titleText = stockStruct.exchange;
			String titleCode = stockStruct.code;
			if(loadPending.stockData != null && !AppUtil2.isEmpty(loadPending.stockData.getName())){
				titleText = loadPending.stockData.getName(); //股票名称
			}
			if(loadPending.stockData != null && !AppUtil2.isEmpty(loadPending.stockData.getCode()))
				titleCode =loadPending.stockData.getCode(); // 股票代码
			if(!(AppUtil2.isEmpty(titleText) && AppUtil2.isEmpty(titleCode))){
				if(AppUtil2.isEmpty(titleText))titleText="";
				if(!AppUtil2.isEmpty(titleText)){
					// With an empty name titleCode keeps just the code.
					if(!AppUtil2.isEmpty(titleCode))titleCode=titleText+"("+titleCode+")\r\n";
					else titleCode=titleText;
				}
				if(this.scrollView != null && this.scrollView.getScrollY() > loadPending.getHeight()){
					String originalTitles = "";
					if (loadPending.stockData != null){
						String newPrice =loadPending.stockData.getPrice();
						originalTitles += newPrice + " ";
						String changePrice =loadPending.stockData.getChange();
						changePrice = !changePrice.startsWith("-")?"+"+changePrice:changePrice;
						originalTitles += changePrice + " ";
						String changePercent =loadPending.stockData.getChangeRate();
						changePercent = !changePercent.startsWith("-")?"+"+changePercent:changePercent;
						originalTitles += changePercent;
						int iColor = loadPending.stockData.getChangeRate().startsWith("-")? 2 :1;
						AppManager.activity.runOnUiThread(new TextUpdateRunnable(this, titleCode, iColor, originalTitles));
					}
				}else{
					String rongzi="";
					if(loadPending.stockData != null && AppManager.getInstance().hasMarketFlag(loadPending.stockData.getMarketFlag())){
						rongzi = " 融 ";
					}
					String date = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
					AppManager.activity.runOnUiThread(new HighlightTextRunnable(this, titleCode, 0, rongzi,date));
				}
			}
		}
	}

}
