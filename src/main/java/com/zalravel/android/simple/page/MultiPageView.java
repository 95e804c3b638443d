/*
 * Hosts a swipeable set of child pages in a TztViewPager whose page ids depend on the broker type
 * and on the market of the stock held in PageView's static fields. The constructor builds the id
 * list, builds the pager in onInit, sets the title and toolbar, and records the stock as recent.
 * Data requests, repaints, sending flags, the back key and page-specific button ids are forwarded
 * to the child returned for index -1. PageChangeHandler writes scrollState and
 * lastSelectedPosition, and createReq reads scrollState to skip requests while a swipe is in
 * progress.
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
import com.zalravel.android.simple.tool.viewpager.TztViewPager;
import com.zalravel.android.simple.tool.viewpager.TztViewPagerChangeListener;

import java.util.LinkedList;

public class MultiPageView extends BasePageLayout {
	/**
	 * Child page ids in tab order, filled by initPageList and handed to the pager in onInit;
	 * createReq uses a size of 1 to recognise the single-page J-market layout.
	 */
	private LinkedList<Integer> pageIds = new LinkedList<Integer>();
	private int pageType = 0;// 页面类型

	/**
	 * Stock type the pages were built for; it stays 0 until a positive type is known and is
	 * compared with PageView.stockType in createReq to detect a stock switch.
	 */
	private int pageId = 0;// 当前股票类型

	private String toolBarKey = "coml2";

	TztViewPager viewPager;

	private TztViewPagerChangeListener pageChangeListener = new PageChangeHandler(this);
	/**
	 * Written only by PageChangeHandler: the last settled tab and the current scroll state, where
	 * 0 means idle.
	 */
	int lastSelectedPosition = 0;
	int scrollState = 0;

	private PageContainer bodyView;

	/*
	 * pageType 页面类型
	 */
	public MultiPageView(Activity activity, View viewPage, int pageType,
			PageContext pBodyRect) {
		super(activity, viewPage, pBodyRect, pageType, false);

		this.pageType = pageType;
		pageIds.clear();
		initPageList();
		// onInit compares this id against 1516 and 1001 to choose the stock bar toolbar key.
		pageParams.pageId = 1599;
		
		this.pageType = pageType;

		if (PageView.stockType > 0) {

			this.pageId = PageView.stockType;
		}
		
		// 主菜单id参数
		AppUtil2.setParam("PARAM_HQMENUACTION", pageParams.pageId+"");
		// When the given view is a PullScrollView, its inner pageView becomes the container;
		// otherwise the view itself must be a PageContainer or the cast throws.
		this.bodyView = (PageContainer) (viewPage instanceof PullScrollView ?
				((PullScrollView) viewPage).pageView : viewPage);
		// The timer starts only when none exists, so a second timer is never stacked on one that
		// is already running.
		if (RefreshTimer == null) {
			StartRefreshTimer(this, record.hqRefreshTime);
          
		}

		record.appConfig = new StockData();
		// Must run after initPageList and the bodyView assignment, because the pager takes both
		// its id list and its parent group from them.
		onInit();// 整体布局方面刷新界面
		setTitle();
		setToolBar();
		record.addRecent(new StockEntry(PageView.stockName, PageView.stockCode,
				PageView.stockType));
	}

	/**
	 * 
	 * 创建页面，请求数据
	 */
	public void createReq(boolean useCache) {
        // 在滚动时不刷新
		if (scrollState != 0) {
			return;
		}
		
		// 检查是指数股票切换
		if (this.pageId <= 0 && 
				record.navigator != null) {
			// Resolves the code through the navigator and adopts the first match's code, name and
			// type (its value parsed as an int), so a stock with an unknown type gets one before
			// the layout checks below.
			LinkedList<ListItem> items = record.navigator.queryStocks(PageView.stockCode, 1);
			if (items != null && items.size() > 0) {
				PageView.stockCode = items.get(0).code;
				PageView.stockName = items.get(0).name;
				PageView.stockType = AppUtil2.toInt(items.get(0).value);
				this.pageId = PageView.stockType;
				this.setTitle();
			}
		}

		// A positive pageId that differs from the current type means the stock changed. A
		// single-page layout switching to a non-J stock is replaced by page 1600, and a multi-page
		// layout switching to a J stock by page 1601; pageId is updated before either return.
		if (pageId > 0 && pageId != PageView.stockType) {
			this.pageId = PageView.stockType;
			if (this.pageIds.size() == 1) {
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
		this.viewPager.requestCurrentPage(useCache);
	}

	@Override
	public void createBackReq(boolean flush) {
		// Restarts this view's timer if it was cancelled, for example by cancelAllRefreshTimers,
		// before resuming.
		if (RefreshTimer == null) {
			StartRefreshTimer(this, record.hqRefreshTime);
		}
		super.createBackReq(flush);
		BasePage child = (BasePage) this.viewPager.getPageView(-1);
		if (child != null) {
			child.createBackReq(flush);
		}
	}
  
	/**
	 * Reports the shown child's type rather than the pageType field, and returns -1 when there is
	 * no pager or no child.
	 */
	public int getPageType() {
		if (viewPager == null) {
			return -1;
		}
		BasePage child = (BasePage) this.viewPager.getPageView(-1);
		
		return child == null? -1: child.getPageType() ;
	}
	
	@Override
	public void repaint() {
		super.repaint();
		BasePage child = (BasePage) this.viewPager.getPageView(-1);
		if (child != null) {
			child.repaint();
		}
	}

    @Override
    public void setM_bHaveSending(boolean m_bHaveSending) {
    	super.setM_bHaveSending(m_bHaveSending);
		// Only PageView and BasePageLayout children get the flag; a child of any other type is
		// left unchanged.
		View child =  this.viewPager.getPageView(-1);
		if (child != null) {
			if (child instanceof PageView) {
				((PageView)child).setM_bHaveSending(m_bHaveSending);
			} else if(child instanceof BasePageLayout) {
				((BasePageLayout)child).setM_bHaveSending(m_bHaveSending);
			}
		}    	    	
    }
    
	/**
	 * Returns true for every key, so all key-up events are consumed even though only BACK triggers
	 * an action.
	 */
	public boolean onKeyUp(int keyCode) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.BackPage();
			break;

		}
		return true;
	}

	public void BackPage() {
		BasePage child = (BasePage) this.viewPager.getPageView(-1);
		child.BackPage();
	}

	@Override
	public void onbtnClicked(ButtonEvent buttonEvent) {

		// 1000 goes to the base class; 1108 re-requests without cache; 1119 reaches only children
		// of type 1004, 1604 or 1601, and any exception is swallowed. Every other id cancels this
		// view's own timer (except 1514) and is forwarded to the shown child if it is one of
		// pageIds, or to the base class if not.
		switch (buttonEvent.id) {
		case 1000:
			super.onbtnClicked(buttonEvent);
			break;
		case 1108:
			this.createReq(false);
			break;
		case 1119: {
			try {
				BasePage child = (BasePage) this.viewPager.getPageView(-1);
				if(child != null && (  child.getPageType() == 1004
						|| child.getPageType() == 1604
						|| child.getPageType() == 1601)	){
					    child.onbtnClicked(buttonEvent);
						}
				}
				
				catch (Exception e) {					
			}
			
			} 
			break;			
		default:
			if(buttonEvent.id != 1514) {
				// Calls the base version, so only this view's timer stops; the children keep
				// theirs.
				super.CancelRefreshTimer();
			}
			LinkedList<Integer> list = this.pageIds;
			boolean res = false;
			for (int i = 0; i < list.size(); i++) {
				if (buttonEvent.id == list.get(i)) {
					View pageView = this.viewPager;

					if (this.viewPager instanceof TztViewPager) {
						pageView = this.viewPager
								.getPageView(-1);
					}
					if (pageView != null) {
						if (pageView instanceof PullScrollView) {
							// The BasePage sits inside the PullScrollView's content, so the
							// wrapper is unwrapped before the type check.
							pageView = ((PullScrollView) pageView).content;
						}

						if (pageView != null && pageView instanceof BasePage) {
							BasePage page = (BasePage) pageView;
							page.onbtnClicked(buttonEvent);
						}
					}
					res = true;
					break;
				}
			}
			if (!res) {
				super.onbtnClicked(buttonEvent);
			}
			break;
		}
	}

	/**
	 * Overridden so that any caller cancelling this view's timer also stops the timer of every
	 * child page.
	 */
	public void CancelRefreshTimer() {
		this.cancelAllRefreshTimers();
	}

	// 取消所有的刷新
	public void cancelAllRefreshTimers() {
		super.CancelRefreshTimer();
		if (this.viewPager instanceof TztViewPager) {
			int total = this.viewPager.getViewsCount();
			for (int i = 0; i < total; i++) {
				View pageView = this.viewPager.getPageView(i);
				if (pageView != null) {
					if (pageView instanceof PullScrollView) {
						pageView = ((PullScrollView) pageView).content;
					}
					// After unwrapping, each child is assumed to be a BasePage; the cast throws
					// otherwise.
					BasePage page = (BasePage) pageView;
					page.CancelRefreshTimer();
				}
			}
		} else {
			if (this.viewPager instanceof BasePage) {
				BasePage page = (BasePage) this.viewPager;
				page.CancelRefreshTimer();
			}
		}
	}

	public void onInit() {
		// Tab indicator height is the font height plus 1, raised to at least fontSizeB dp
		// converted to pixels.
		int tabHeight = PageView.getFontHeight() + 1;
		
		if (tabHeight < record.dpToPx(record.fontSizeB)) {
			tabHeight = record.dpToPx(record.fontSizeB);
		}
		
		// 检查经纪人
		boolean isSplitLayout = (AppManager.brokerConfig.brokerType == 2800 && 
				AppManager.brokerConfig.enabled == true);

		// In the split layout the body loses getContentWidth() pixels at the bottom, which the
		// stock bar fills; for example, a bottom of 800 with a content width of 100 becomes 700.
		if (isSplitLayout) {
			m_pBodyRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right, 
					(m_pBodyRect.bottom - AppManager.getContentWidth()));
		}
		
		int index = this.getDefaultPageIndex();

		viewPager = new TztViewPager(getContext());		
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height()));
		viewPager.setActivity(AppManager.currentActivity);
		viewPager.setViewGroupBase(this.bodyView);
		viewPager.setBodyCRect(m_pBodyRect);
		// The id list and the selection must be set before refreshPages so that the pages are
		// built at the correct index.
		viewPager.setViewList(pageIds);
		viewPager.setSelection(index);
		viewPager.setPointLayoutHeight(tabHeight);
		viewPager.setTztViewPagerChangeListener(this.pageChangeListener);
		viewPager.refreshPages();
		addView(viewPager);

		if (isSplitLayout) {
			StockBar view = new StockBar(AppManager.currentActivity, this.m_pView, pageParams.pageId, 
					new PageContext( m_pBodyRect.left, 0, m_pBodyRect.right,AppManager.getContentWidth()));
			String key = (pageParams.pageId == 1516 || 
					pageParams.pageId == 1001 	) ? "oldselfstockbar" :"olduserstockbar";
			view.setToolBar(AppUtil2.parseTable(AppManager.baseContext().getValue(key, 3)));
			
			LinearLayout layout = new LinearLayout(getContext());
			layout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), AppManager.getContentWidth()));
			layout.addView(view);
			addView(layout);
		}

		if(AppManager.isFeatureEnabled()) {
		   AppManager.setUserOrientation(this.m_pView);
		}
		
	}

	/**
	 * The title is only set when the broker config is enabled; otherwise it is left untouched.
	 */
	public void setTitle() {
		if (AppManager.brokerConfig.enabled) {
			this.updateTitle();
		}
	}

	public void updateTitle() {
		setTitle(record.getPageFromView(this.m_pView).buildStockTitle(1), "", "");
	}

	public void setToolBar() {
		//初始化底部工具条 
		this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(this.toolBarKey, 9));
		setToolBar(null, this.m_arrButton);
	}

	/**
	 * Chooses the starting tab from the page type: index 1 for the first group and for unknown
	 * types, index 2 for the second group unless the stock is J-market (whose list holds just
	 * 1601), and 0 for the third group. For example, type 1004 with a non-J stock gives 2, which
	 * is page 1602.
	 */
	private int getDefaultPageIndex() {
		int defaultPageIndex = 0;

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
			defaultPageIndex =1;		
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
			if (!record.isMarketCodeJ(PageView.stockType)) {				
				defaultPageIndex = 2;
			}
			break;
		case 1021:
		case 1025:
		case 1511:
		case 1621:
		case 1946:
			break;
		default:
			defaultPageIndex = 1;
			break;
		}

		int ret = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
		
		// A non-negative stored selection overrides the choice above; initPageList stores "0" for
		// broker types 2800 and 1602, so those layouts open on the first tab.
		if(ret >=0) {
			defaultPageIndex = ret;
		}
		
		return defaultPageIndex;
	}

	/**
	 * Broker types 2800, 1602 and 2103 and the simple-market type 150 each get their own list;
	 * J-market stocks get only page 1601 except under broker 2103, where the B-market check for
	 * 2800 takes priority.
	 */
	private void initPageList() {
		if (AppManager.brokerConfig.brokerType == 2800) {
			if (record.isMarketCodeB(PageView.stockType)) {
				pageIds.add(1600);
				pageIds.add(1601);
				pageIds.add(1602);
				pageIds.add(1995);
			} else {
				if (record.isMarketCodeJ(PageView.stockType)) {
					pageIds.add(1601);
				} else {
					pageIds.add(1600);
					pageIds.add(1601);
					pageIds.add(1602);
				}
			}
			AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
		
		} else if (AppManager.isSimpleMarket() && 
			this.pageType == 150) {
			pageIds.add(1003);
			pageIds.add(150);
		} else if (AppManager.brokerConfig.brokerType == 1602) {

			if (record.isMarketCodeJ(PageView.stockType)) {
				pageIds.add(1601);
			} else {
				pageIds.add(1600);
				pageIds.add(1601);
				pageIds.add(1602);
				pageIds.add(1039);
			}
			AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
		} else if (AppManager.brokerConfig.brokerType == 2103) {
			pageIds.add(1600);
			pageIds.add(1601);
			pageIds.add(1602);
			pageIds.add(1025);
		} else {
			if (record.isMarketCodeJ(PageView.stockType)) {
				pageIds.add(1601);
			} else {
				pageIds.add(1600);
				pageIds.add(1601);
				pageIds.add(1602);
			}
		}
	}

}
