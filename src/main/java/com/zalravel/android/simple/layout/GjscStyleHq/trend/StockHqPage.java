/*
 * Hosts the quote trend screen for either one stock or a swipeable list of stocks. onInit builds
 * the stock list from record.addressList or from page parameters. It then creates either a
 * TztViewPager of trend pages or one TrendPage, plus a header with back and share buttons.
 * Lifecycle, repaint, key, button and timer calls are passed to the pager's view at index -1,
 * which this class treats as the current page, or to singleStockPage. The share button saves a
 * screenshot and uploads it, and ShareUploadCallback then opens the share window.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.widget.LoadingDialog;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.util.DimensionUtils;
import com.priridex.genius.util.FileUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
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
import com.zalravel.android.simple.layout.web.TitleLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.PageChangeListener;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.tool.TztLog;

import java.io.File;
import java.util.LinkedList;

public class StockHqPage extends BasePageLayout {
	/**
	 * Static, so each onInit replaces the list for every instance; getCurrStockStruct falls back
	 * to it when no child supplies a stock.
	 */
	public static StockEntry[] stockStructs = null;

	/**
	 * Function ids given to the pager through setViewList; onbtnClicked forwards any event whose
	 * funcId is in this list to the current pager view.
	 */
	protected LinkedList<Integer> viewIds = new LinkedList<Integer>();
	/**
	 * Stays 0 until a positive PageView.stockType or a navigator match in createReq sets it.
	 */
	private int menuId = 0;
	/** The menu action the detail page passes on as PARAM_HQMENUACTION and builds its single page with. */
	int hqMenuAction;
	protected TztViewPager viewPager;
	protected RelativeLayout rootLayout;

	/**
	 * Position last loaded; PagerChangeListener reloads pages only when the settled selection
	 * differs from this value.
	 */
	int lastSelectedPosition = 0;
	/**
	 * createReq sends requests only while this is 0, the state PagerChangeListener treats as at
	 * rest.
	 */
	int scrollState = 0;
	protected PageChangeListener pageChangeListener = new PagerChangeListener(this);

	protected PageContainer viewGroupBase;
	/**
	 * Index in stockStructs of the opened stock, set by onInit.
	 */
	protected int currentPosition = 0;

	/**
	 * onInit sets either this or viewPager, never both; this one is set only when there is exactly
	 * one stock.
	 */
	TrendPage singleStockPage; // 只有一个分时页面

	/**
	 * Interval passed to StartRefreshTimer; the constructor changes it to 3 for three broker ids.
	 */
	int refreshInterval = record.refreshInterval;

	Activity activity;
	/**
	 * Shown during the upload and dismissed by ShareUploadCallback; touching outside it also
	 * closes it.
	 */
	LoadingDialog loadingDialog;

	public StockHqPage(Activity activity, View pView, int Mid, PageContext nodeContext) {
		super(activity, pView, nodeContext, Mid, false);

		this.activity = activity;

		viewIds.clear();
		hqMenuAction = 1599;
		// The body rectangle is recomputed without toolbar and title bar; onInit sizes the root
		// and children from it, and createTitleBar uses its height as the top margin.
		m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		setHaveNotTitleBar(m_pBodyRect);

		if (PageView.stockType > 0)
			menuId = PageView.stockType;

		AppUtil2.setParam("PARAM_HQMENUACTION", hqMenuAction + "");

		// The container is the page view inside a PullScrollView, or pView itself; any other view
		// type fails this cast.
		viewGroupBase = pView instanceof PullScrollView ? ((PullScrollView) pView).pageView : (PageContainer) pView;

		// A timer starts only if none is running; brokers 1300, 1202 and 3600 get interval 3, and
		// all others get the record default.
		if (RefreshTimer == null) {
			refreshInterval = (AppManager.brokerConfig.brokerId == 1300 || AppManager.brokerConfig.brokerId == 1202 || AppManager.brokerConfig.brokerId == 3600) ? 3 : record.refreshInterval;
			StartRefreshTimer(this, refreshInterval);
		}

		// Each construction resets record.appConfig to a new StockData.
		record.appConfig = new StockData();
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setCanceledOnTouchOutside(true);
	}

	/** 打开该页面初次调用,具体页面在派生中实现定义操作 **/
	@Override
	public void createReq(boolean bStated) {
		// flag is true only on the call that built the layout, and only then may the delayed pager
		// refresh run.
		boolean flag = false;
		if (rootLayout == null) {
			onInit();
			setTitle();
			// The opened stock is added to recents once, when the layout is first built.
			record.addRecent(new StockEntry(PageView.stockName, PageView.stockCode, PageView.stockType));
			repaint();
			flag = true;
		}
		// Nothing is requested while a swipe is moving; PagerChangeListener reloads once it
		// settles.
		if (scrollState == 0) {
			// With no known stock type, the navigator's first match for the code supplies code,
			// name and type, and that type becomes menuId.
			if (menuId <= 0) {
				if (record.navigator != null) {
					LinkedList<ListItem> navList = record.navigator.queryStocks(PageView.stockCode, 1);
					if (navList != null && navList.size() > 0) {
						PageView.stockCode = navList.get(0).code;
						PageView.stockName = navList.get(0).name;
						PageView.stockType = AppUtil2.toInt(navList.get(0).type);

						menuId = (PageView.stockType);

						setTitle();
					}
				}
			}

			// On first build with several stocks, the pager refresh runs 200 ms later through
			// DelayedRefreshThread; otherwise the pager or the single page refreshes at once.
			if (flag && stockStructs != null && stockStructs.length > 1) {
				DelayedRefreshThread delayedRefreshThread = new DelayedRefreshThread(this);
				delayedRefreshThread.start();
			} else {
				if (viewPager != null)
					viewPager.refreshPages(true, false, true);
				if (singleStockPage != null) {
					singleStockPage.createReq(bStated);
				}
			}
		}
	}

	@Override
	public void createBackReq(boolean bStated) {
		// Restarts the timer if CancelRefreshTimer stopped it, then passes the back request to
		// this layout and the current child.
		if (RefreshTimer == null)
			StartRefreshTimer(this, refreshInterval);
		super.createBackReq(bStated);
		if (viewPager != null) {
			BasePage page = (BasePage) viewPager.getViewAt(-1);
			if (page != null)
				page.createBackReq(bStated);
		}
		if (singleStockPage != null) {
			singleStockPage.createBackReq(bStated);
		}
	}

	/**
	 * Asks the current pager view, or else the single page, for its stock; if that gives null,
	 * stockStructs[currentPosition] is returned.
	 */
	public StockEntry getCurrStockStruct() {
		StockEntry entry = null;
		if (viewPager != null) {
			TrendPage trendPage = (TrendPage) viewPager.getViewAt(-1);
			entry = trendPage.getCurrStockStruct();
		} else if (singleStockPage != null) {
			entry = singleStockPage.getCurrStockStruct();
		}
		if (entry == null)
			entry = stockStructs[currentPosition];
		return entry;
	}

	@Override
	public int getPageType() {
		// Returns the current child's page type, or -1 when there is no child to ask.
		if (viewPager == null) {
			if (singleStockPage != null) {
				return singleStockPage.getPageType();
			}
		} else {
			BasePage page = (BasePage) viewPager.getViewAt(-1);
			if (page == null) {
				return -1;
			} else {
				return page.getPageType();
			}
		}
		return -1;
	}

	@Override
	public void repaint() {
		// Repaints this layout first, then the current pager view and the single page.
		super.repaint();

		if (viewPager != null) {
			BasePage page = (BasePage) viewPager.getViewAt(-1);
			if (page != null)
				page.repaint();
		}
		if (singleStockPage != null) {
			singleStockPage.repaint();
		}
	}

	@Override
	public void setM_bHaveSending(boolean b) {
		super.setM_bHaveSending(b);
		if (viewPager != null) {
			// Only the pager's current view is updated, and only when it is a PageView or a
			// BasePageLayout.
			View page = viewPager.getViewAt(-1);
			if (page != null) {
				if (page instanceof PageView) {
					((PageView) page).setM_bHaveSending(b);
				} else if (page instanceof BasePageLayout) {
					((BasePageLayout) page).setM_bHaveSending(b);
				}
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BackPage();
			break;
		}
		// Every key is reported as handled, though only the back key acts.
		return true;
	}

	@Override
	public void onResume() {
		// Locks portrait orientation, then resumes through createBackReq, which may restart the
		// timer.
		AppManager.setPortraitOrientation(this.m_pView);
		createBackReq(true);
	}

	@Override
	public void BackPage() {
		// Back handling is delegated to the children; this layout does not close itself here.
		if (viewPager != null) {
			((BasePage) viewPager.getViewAt(-1)).BackPage();
		}
		if (singleStockPage != null) {
			singleStockPage.BackPage();
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		// 1000 goes to the base class, and 1108 reruns createReq(false). 1119 reaches a child only
		// when that child's page type is 1004, 1604 or 1601.
		switch (event.funcId) {
		case 1000:
			super.onbtnClicked(event);
			break;

		case 1108:
			createReq(false);
			break;

		case 1119:
			try {
				// Any exception here, such as a failed cast, is swallowed and the event is
				// dropped.
				BasePage page = viewPager != null ? (BasePage) viewPager.getViewAt(-1) : (BasePage) singleStockPage;

				if (page != null) {

					if (page.getPageType() == 1004 || page.getPageType() == 1604 || page.getPageType() == 1601) {
						page.onbtnClicked(event);
					}
				}
			} catch (Exception e) {
			}

			break;

		default:
			// Every other id except 1514 stops this page's own timer through super, not the
			// children's timers.
			if (event.funcId != 1514) {
				super.CancelRefreshTimer();
			}
			boolean bOK = false;
			// An id found in viewIds goes to the current pager view, unwrapping PullScrollView
			// content. When viewPager is null, a matching id is consumed with no effect. Ids not
			// in the list fall through to the base class.
			for (int i = 0; i < viewIds.size(); i++) {
				if (event.funcId == viewIds.get(i)) {
					View view = viewPager;
					if (viewPager instanceof TztViewPager) {
						view = viewPager.getViewAt(-1);
					}
					if (view != null) {
						if (view instanceof PullScrollView) {
							view = ((PullScrollView) view).content;
						}
						if (view != null && view instanceof BasePage) {
							((BasePage) view).onbtnClicked(event);
						}
					}
					bOK = true;
					break;
				}
			}
			if (!bOK) {
				super.onbtnClicked(event);
			}
		}
	}

	@Override
	public void CancelRefreshTimer() {
		// Overridden so that any cancel also stops every pager view's timer and the single page's
		// timer.
		cancelChildRefreshTimers();
	}

	public void cancelChildRefreshTimers() {
		// This page's own timer stops first, then each pager view's by index, then the single
		// page's.
		super.CancelRefreshTimer();
		if (viewPager != null) {
			if (viewPager instanceof TztViewPager) {
				int viewSize = viewPager.getViewsCount();
				for (int i = 0; i < viewSize; i++) {
					View view = viewPager.getViewAt(i);
					if (view != null) {
						if (view instanceof PullScrollView) {
							// A PullScrollView is unwrapped to its content, which is then cast to
							// BasePage.
							view = ((PullScrollView) view).content;
						}
						((BasePage) view).CancelRefreshTimer();
					}
				}
			} else if (viewPager instanceof BasePage) {
				((BasePage) viewPager).CancelRefreshTimer();
			}
		}
		if (singleStockPage != null) {
			singleStockPage.CancelRefreshTimer();
		}
	}

	public RelativeLayout createTitleBar() {
		// The header's height is AppManager.getContentWidth(), and its top margin equals the body
		// height.
		RelativeLayout header = new RelativeLayout(getContext());
		header.setGravity(56);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppManager.getContentWidth());
		params.setMargins(0, m_pBodyRect.height(), 0, 0);
		header.setLayoutParams(params);

		// 左上角navigator按钮
		ImageView logo = new ImageView(getContext());
		logo.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
		RelativeLayout.LayoutParams rel1 = new RelativeLayout.LayoutParams(TitleLayout.logoWidth, AppManager.getContentWidth());
		rel1.alignWithParent = true;
		rel1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logo.setLayoutParams(rel1);
		logo.setOnClickListener(new BackClickListener(this));

		// 右上角分享
		ImageView search = new ImageView(getContext());
		search.setImageResource(AppUtil2.getDrawableId(getContext(), "share"));
		RelativeLayout.LayoutParams rel2 = new RelativeLayout.LayoutParams(TitleLayout.searchWidth, AppManager.getContentWidth());
		rel2.alignWithParent = true;
		// The share icon is forced to 22 by 22 dp, replacing the width and height given above,
		// with a 15 dp right margin.
		int wh = DimensionUtils.dipToPx(getContext(), 22f);
		rel2.addRule(RelativeLayout.CENTER_VERTICAL);
		rel2.width = wh;
		rel2.height = wh;
		rel2.rightMargin = DimensionUtils.dipToPx(getContext(), 15f);
		rel2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		search.setLayoutParams(rel2);
		search.setOnClickListener(new ShareClickListener(this));

		header.addView(logo);
		header.addView(search);

		return header;
	}

	/**
	 * Social share service that ShareUploadCallback hands to ShareHelper.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	void shareScreenshot() {
		// Save the screen to a file and upload it for sharing
		String path = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("StockApp").append(File.separator).append("/screenshare.png").toString();
		// The upload starts only when saveScreenshot returns true.
		boolean result = FileUtils.saveScreenshot(activity, path);
		if (result) {
			uploadScreenshot(path);
		}
	}

	/**
	 * shareArg1 and shareArg2 fill {2} and {1} of the share content; they are static and are never
	 * assigned in this class.
	 */
	public static String shareArg1;
	public static String shareArg2;
	/**
	 * Last share window built; ShareUploadCallback replaces it when a template exists and then
	 * shows it.
	 */
	ShareHelper shareDialog;

	private void uploadScreenshot(String savePath) {
		// The dialog opens before sending, and ShareUploadCallback closes it on success or
		// failure.
		loadingDialog.show();
		loadingDialog.setMessage(getContext().getResources().getString(R.string.msg_load_ing));
		HttpUtils httpUtils = new HttpUtils();
		// Cache expiry is 0, and the timeout is 30 s for this upload.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
		String url = "https://share-images.example:38080/image/saveImage";
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(getContext()));
		// The form field name is the path with every slash removed; for example,
		// "/sdcard/StockApp//screenshare.png" becomes "sdcardStockAppscreenshare.png".
		params.addBodyParameter(savePath.replace("/", ""), new File(savePath));
		httpUtils.send(HttpMethod.POST, url, params, new ShareUploadCallback(this));
	}

	@Override
	public void onInit() {
		currentPosition = 0;
		// Falls back to PageView.stockCode when PARAM_STOCKCODE is empty.
		String stockCode = AppUtil2.getParam("PARAM_STOCKCODE", false);
		if (AppUtil2.isEmpty(stockCode)) {
			stockCode = PageView.stockCode;
		}

		// isFindStock becomes false when any addressList row has the code in column 0, and only
		// then is the list used.
		boolean isFindStock = true;
		if (record.addressList != null && record.addressList.length > 0) {
			isFindStock = true;
			for (int i = 0; i < record.addressList.length; i++) {

				if (record.addressList[i][0].equals(stockCode)) {

					isFindStock = false;
				}

			}

		}

		if (!isFindStock && record.addressList != null && record.addressList.length > 0) {
			// A two-row list [a, b] becomes [a, b, a, b]; the rows are shared references, because
			// clone copies only the outer array.
			if (record.addressList.length == 2) {
				String[][] adds = record.addressList.clone();
				record.addressList = new String[4][record.addressList[0].length];
				record.addressList[0] = adds[0];
				record.addressList[1] = adds[1];
				record.addressList[2] = adds[0];
				record.addressList[3] = adds[1];
			}
			// Column 1 is the name, column 0 the code and column 2 the type. The last matching row
			// sets currentPosition, so opening a in a doubled [a, b, a, b] list gives 2.
			stockStructs = new StockEntry[record.addressList.length];
			TztLog.errorWithTime("stoktye", "=========================");
			for (int i = 0; i < record.addressList.length; i++) {
				if (record.addressList[i][0].equals(stockCode)) {
					currentPosition = i;
				}
				stockStructs[i] = new StockEntry(record.addressList[i][1], record.addressList[i][0], record.addressList[i][2]);
				TztLog.errorWithTime("stoktye", record.addressList[i][2]);
			}
		} else {
			// Otherwise there is one entry built from page parameters, which leads to the single
			// TrendPage below.
			stockStructs = new StockEntry[1];
			stockStructs[0] = new StockEntry(AppUtil2.getParam("PARAM_STOCKNAME", false), stockCode, AppUtil2.getParam("PARAM_STOCKTYPE", false));
		}
		// viewIds must be filled before setViewList hands it to the pager.
		addTabIds();

		// The tag height is the font height plus 1, but at least dpToPx(fontSizeB).
		int tagHeight = PageView.getFontHeight() + 1;
		tagHeight = tagHeight < record.dpToPx(record.fontSizeB) ? record.dpToPx(record.fontSizeB) : tagHeight;

		rootLayout = new RelativeLayout(getContext());
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height()));
		RelativeLayout.LayoutParams rel4 = new RelativeLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height());
		rel4.alignWithParent = true;
		rel4.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// More than one stock gives a pager over stockStructs, which is given currentPosition.
		// Exactly one stock gives a TrendPage built with hqMenuAction.
		if (stockStructs.length > 1) {
			viewPager = new TztViewPager(rootLayout.getContext(), this, stockStructs, 0, currentPosition);
			viewPager.setBackgroundColor(AppUtil2.bgColor);
			viewPager.setLayoutParams(rel4);
			viewPager.setActivity(AppManager.activity);
			viewPager.setViewGroupBase(viewGroupBase);
			viewPager.setBodyCRect(m_pBodyRect);
			viewPager.setViewList(viewIds);
			viewPager.setSelection(0);
			viewPager.setPointLayoutHeight(tagHeight);
			viewPager.setTztViewPagerChangeListener(pageChangeListener);
			viewPager.bindAdapter();
			rootLayout.addView(viewPager);
		} else {
			singleStockPage = new TrendPage(AppManager.activity, m_pView, this, hqMenuAction, m_pBodyRect, stockStructs[0]);
			singleStockPage.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height()));
			rootLayout.addView(singleStockPage);
		}
		// The header is added after the content, so it is drawn on top of the content.
		rootLayout.addView(createTitleBar());
		this.addView(rootLayout);
	}

	/**
	 * No-op, so the setTitle calls in createReq do nothing; the visible header comes from
	 * createTitleBar.
	 */
	@Override
	public void setTitle() {
	}

	public void onViewRefresh() {
	}

	@Override
	public void setToolBar() {
	}

	/**
	 * Adds 1600 once per stock, up to three, so 4 stocks give three entries and 1 stock gives one.
	 * Entries build up across calls, because viewIds is cleared only in the constructor.
	 */
	protected void addTabIds() {
		for (int i = 0, count = Math.min(3, stockStructs.length); i < count; i++)
			viewIds.add(Integer.valueOf(1600));
	}

}
