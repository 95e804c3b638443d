/*
 * Shows a configured web page inside an app page, chosen by the numeric page type in
 * pageState.pageType. The constructor sizes the body and sets the title and toolbar. createReq
 * then calls onInit on its first pass, which builds the TztWebView, resolves the address through
 * buildPageUrl, resolveUrl and fixLocalUrl, and hands it to loadPageUrl. pageUrl and
 * pageState.currentUrl are the shared address state: resolveUrl reuses a stored currentUrl before
 * reading config, and createBackReq saves the shown address back into it. Back handling walks the
 * web view's history before leaving the page, and version-check and inbox-clear requests return
 * through setData and getData.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tztEncrypt;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.layout.stocksearch.EntrustPage;
import com.zalravel.android.simple.page2.StockBar;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class WebPageView2 extends WebViewPage {

	/**
	 * Cleared by loadPageUrl. While it is still true and no PARAM_HTTPServer value is set,
	 * createReq for page 1621 drops its first call.
	 */
	public boolean firstLoad = true;
	/**
	 * Set by the constructor for certain page and broker pairs, and by resolveUrl for page 1609.
	 * BackPage offers the exit prompt on the back-page code only when this is true.
	 */
	public boolean hasRightButton = false;
	/**
	 * When false, the back key asks the container to confirm exit instead of going back.
	 */
	public boolean canBackPage = true;
	private int pageMode;
	/**
	 * Stock code last put into the tab URLs by replaceStockCode; the next call searches the URLs
	 * for this value.
	 */
	private String stockCode;
	/**
	 * Address being built or loaded. resolveUrl keeps its current value when a config key yields
	 * nothing.
	 */
	public String pageUrl;
	public int beginDate;
	/**
	 * Created by onInit and null until then; createReq uses that to decide whether to build the
	 * page.
	 */
	public TztWebView webView;
	/**
	 * Non-null only while showNewsPage's list replaces the web view; onbtnClicked restores the web
	 * view and clears it.
	 */
	public View pageView;

	/**
	 * Selects which tab row's URL replaceStockCode loads.
	 */
	private int tabIndex = 0;
	public BasePage defActionView;
	private int titleColor = TitleLayout.titleColor;
	/**
	 * Header height taken off the web view in onInit, for broker 1602 full-screen pages that get
	 * their own title bar from addTitleBar.
	 */
	private int extraHeight = 0;

	/**
	 * Layout given to the five-argument constructor; its view id is set to the page code.
	 */
	public BasePageLayout idView;

	/**
	 * Built only for page 1961 in onInit, then added below the web view.
	 */
	private CheckBox newsCheckBox;

	/**
	 * Delegates all setup to the four-argument constructor, then keeps the layout and tags it with
	 * the page code as its view id.
	 */
	public WebPageView2(Activity activity, View parent, int pageCode, PageContext bounds, BasePageLayout v) {
		this(activity, parent, pageCode, bounds);
		idView = v;
		v.setId(pageCode);
	}

	public WebPageView2(Activity activity, View parent, int pageCode,
			PageContext bounds) {
		super(activity, parent, pageCode, bounds);
		// Every later switch reads the page type, so it is stored before any of them run.
		pageState.pageType = pageCode;

		if (AppManager.isDialogCode(pageState.pageType)) {
			// Dialog-code pages need record's dialog helper, which onInit passes to the web view
			// as its server.
			initRecord();

			if (AppManager.brokerConfig.brokerId == 2700) {
				// For broker 2700 the body ends at the top of the container's title area and its
				// height is no longer fixed, which lets buildPageUrl grow it for date-restricted
				// pages.
				pageState.bodyHeightFixed = false;
				m_pBodyRect.height = record.getPageFromView(m_pView).titleBounds.y;
			}
		}

		if (AppManager.brokerConfig.brokerId == 1602) {
			if (pageState.pageType == 4611 || pageState.pageType == 1527 || pageState.pageType == 4119 || pageState.pageType == 1636 || pageState.pageType == 4019 || pageState.pageType == 2129 || pageState.pageType == 2061
					|| pageState.pageType == 4626 || pageState.pageType == 12333 || pageState.pageType == 12334 || pageState.pageType == 15032 || pageState.pageType == 15031) {
				m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
			} else if (pageState.pageType == 50501 || pageState.pageType == 1287 || pageState.pageType == 50521 || pageState.pageType == 4614) {
				AppUtil2.getParam("PARAM_NEEDFULLSCREEN_PARAM", true);
				// Full-screen pages lose both the toolbar and the title bar; onInit adds its own
				// title bar for these same four types.
				m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
				m_pBodyRect = setHaveNotTitleBar(m_pBodyRect);
				extraHeight = record.getPageFromView(m_pView).headerBounds.height();
			}
		}
		else if (AppManager.isSimpleMarket()) {
			// Under the simple market layout, page 1966 gets the main color as background and
			// every other page the plain background.
			if(pageState.pageType == 1966) {
				this.setBackgroundColor(AppUtil2.colorMain);
			}
			else {
				this.setBackgroundColor(AppUtil2.colorBackground);
			}
		}

		// Page 50521, and brokers 3000 and 3001, call record.startLocation with a null activity.
		if (pageState.pageType == 50521 || AppManager.brokerConfig.brokerId == 3000 || AppManager.brokerConfig.brokerId == 3001) {
			record.startLocation((Activity) null);
		} else if (pageState.pageType == 10090) {
			m_pBodyRect = this.setHaveNotToolBar(true, m_pBodyRect);
		} else if (pageState.pageType == 1514 && m_pBodyRect.y == 0) {
			m_pBodyRect.height -= AppManager.getContentWidth();
		}

		// Only these page and broker pairs show a right-hand title button.
		switch (pageState.pageType) {
		case 1609:
			if (AppManager.brokerConfig.brokerId == 2700 || AppManager.brokerConfig.brokerId == 2701) {
				hasRightButton = true;
			}
			break;
		case 1630:
			if (AppManager.brokerConfig.brokerId == 2102) {
				hasRightButton = true;
			}
			break;
		case 10600:
			if (AppManager.brokerConfig.brokerId == 2302) {
				hasRightButton = true;
			}
			break;
		}

		// Dates are read before setTitle and setToolBar; buildPageUrl later formats them into
		// date-restricted addresses.
		getSearchDate();

		setTitle();
		setToolBar();

		// Page 1636 resolves its address now instead of waiting for onInit, which resolves it
		// again.
		if (pageState.pageType == 1636) {
			buildPageUrl();
		}
	}

	/**
	 * Creates the dialog helper once; later calls keep the existing one.
	 */
	public void initRecord() {
		if (record.dialogHelper == null) {
			record.initDialogHelper();
		}
	}

	public void getSearchDate() {
		// createBackReq empties these params again for date-restricted pages.
		pageState.beginDate = AppUtil2.getParam("PARAM_DATE_BEGIN", false);
		pageState.endDate = AppUtil2.getParam("PARAM_DATE_END", false);
	}

	@Override
	public void createReq(boolean isSet) {
		// Three cases. No web view yet builds everything through onInit. A web view with isSet
		// false rebuilds and reloads the address. isSet true only restarts the script timer; for
		// example, doDealAfterGetData calls createReq(true), so after a reply the page keeps its
		// content.
		if (AppManager.isDialogCode(pageState.pageType)) {
			// Page 1621's first request is dropped while no server address is set; clearing
			// firstLoad lets the next call go ahead.
			if (pageState.pageType == 1621 && firstLoad && AppUtil2.isEmpty(AppUtil2.getParam("PARAM_HTTPServer", false))) {
				firstLoad = false;
				return;
			}

			if(webView==null) {
				onInit();
			}
			else if(!isSet){
				buildPageUrl();
				loadPageUrl(pageUrl);
			}
			else if(webView!=null){
				webView.refreshJsTimer();
			}
			
			// Both branches end in createReqWithoutLink, and the dialog branch returns so it does
			// not run twice.
			createReqWithoutLink();
			return;
		}
		
		if(webView==null) {
			onInit();
		}
		else if(!isSet){
			buildPageUrl();
			loadPageUrl(pageUrl);
		}
		else if(webView!=null){
			webView.refreshJsTimer();
		}
		
		createReqWithoutLink();
	}
	
	@Override
	public void createBackReq(boolean isSet) {
		// Date-restricted pages drop their date range, so the next visit starts with none.
		if(AppManager.isDateRestricted(pageState.pageType)) {
			AppUtil2.setParam("PARAM_DATE_BEGIN", "");
			AppUtil2.setParam("PARAM_DATE_END", "");
		}
		goBackOrReload(isSet);

		// Points the dialog helper back at this page's web view.
		if(AppManager.isDialogCode(pageState.pageType)&&record.dialogHelper!=null) {
			record.dialogHelper.setWebView(webView);
		}
		// updateTitleFromWeb returns true only for the six page types whose title is not taken
		// from the web; the base createBackReq runs for every other type.
		if(!this.updateTitleFromWeb()) {
			super.createBackReq(isSet);
		}
		
		// getCurWebView may return null, so the address is saved only when an inner view exists.
		if(webView.getCurWebView()!=null) {
			updateCurrentUrl(webView.getCurWebView().getUrl());
		}
	}

	/**
	 * Picks the packer by action code, and any other action gets null. Both packers put their
	 * fields on the request as params and themselves return null.
	 */
	@Override
	public byte[] setData(RequestPacket request) throws Exception {
		byte[] data = null;

		switch (request.action) {
		case 2:
			data = packVersion(request);
			break;
		case 41047:
			data = packOpType(request);
			break;
		}
		return data;
	}

	/**
	 * Routes replies by the same action codes as setData: 2 goes to checkUpdate and 41047 to
	 * onDownloadDone, and other actions are ignored.
	 */
	@Override
	public synchronized void getData(RequestPacket request) throws Exception {
		switch (request.action) {
		case 2:
			checkUpdate(request);
			break;
		case 41047:
			onDownloadDone(request);
			break;
		}
	}

	/** 数据打包 */
	public byte[] packVersion(RequestPacket request) throws Exception {
		byte[] request_data = null;
		try {
			// Params are cleared first, so a reused request carries only the version field.
			request.clearParams();
			request.setParam("Version", record.fromVersion);
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return request_data;
	}

	/**
	 * Builds the body of the inbox-clear request sent from DealDialogAction code 1632. It sets
	 * op_type "1" and id "!" after clearing any earlier params.
	 */
	public byte[] packOpType(RequestPacket request) throws Exception {
		byte[] request_data = null;
		try {
			request.clearParams();
			request.setParam("op_type", "1");
			request.setParam("id", "!");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return request_data;
	}

	/** 数据返回 */
	public boolean onDownloadDone(RequestPacket request) throws Exception {
		// Shows the server's message in dialog 937, then reloads the web view so it shows the
		// result.
		startDialog(937, "", request.message, 3);
		onPageFinished2();
		return true;
	}

	/**
	 * Returns false when an update is offered and true when the no-update notice is shown.
	 * UpdateSign "1" opens dialog 935. "2" opens dialog 934 and clears AppManager.closeAfterLogin.
	 * Any other value, an empty sign, or brokerConfig.skipUpdateCheck falls through to dialog 941.
	 * Example: sign "3" with an address still stores the address, then shows dialog 941.
	 */
	public boolean checkUpdate(RequestPacket request) throws Exception {
		boolean result = false;

		String sign = request.responseData.getString("UpdateSign");
		if (sign != null && sign.length() > 0 && !AppManager.brokerConfig.skipUpdateCheck) {
			String content = request.message;
			String addr = request.responseData.getString("UpdateAddr");
			if (addr != null && addr.length() > 0) {
				// Kept for DealDialogAction, which opens this address when the user confirms
				// dialog 934 or 935.
				record.cachedUser = addr;
			}
			
			if (sign.equals("1")) {
				startDialog(935, getUpversionTitle(), content, 0);
				return result;
			}
			if (sign.equals("2")) {
				AppManager.closeAfterLogin = false;
				startDialog(934, getUpversionTitle(), content, 0);
				return result;
			}
		}
		startDialog(941, "", "当前已经是最新版本!", 3);
		result = true;

		return result;
	}

	/**
	 * 取url
	 * 
	 */
	@Override
	public String getUrl() {
		// Returns an empty string, not null, when there is no web view or no inner view.
		return (webView != null && webView.getCurWebView() != null) ? webView
				.getCurWebView().getUrl() : "";
	}

	/**
	 * 重新加载页面
	 * 
	 */
	@Override
	public void onPageFinished2() {
		// Called after favourites are cleared and after the inbox-clear reply, so the page shows
		// the new state.
		webView.reload();
	}
	
	/**
	 * 返回当前页面的WebView
	 * 	
	 */
	@Override
	public TztWebView getCurrWebView() {
		return webView;
	}

	/**
	 * 更改url
	 * 
	 * @param url
	 *            ：新url字符串
	 */
	@Override
	public void loadPageUrl(String url) {
		// The first load is marked done even when nothing loads. With a web view and a non-empty
		// address, the page container may take the address as an action; otherwise the address is
		// normalised and loaded. Example: "news/a.htm" becomes "/news/a.htm" with the base URL in
		// front. http, https, file and javascript addresses pass unchanged, and the loopback
		// prefix on port 8888 is swapped for the base URL.
		firstLoad = false;
		if (webView != null && !AppUtil2.isEmpty(url)) {
			PageContainer pc = record.getPageFromView(m_pView);
			if (pc == null || !pc.handleUrlAction(this, -1, url)) {
				if (url != null && url.startsWith("http://127.0.0.1:8888")) {
					url = FileActionListener.getBaseUrl() + url.substring("http://127.0.0.1:8888".length(), url.length());
				}
				else if(url!=null&&!url.startsWith("http://")
						&&!url.startsWith("https://")
						&&!url.startsWith("file://")
						&&!url.startsWith("javascript:")
						) {
					//本地格式,增加前缀
					if(!url.startsWith("/")) {
						url="/"+url;
					}
					url=FileActionListener.getBaseUrl()+url;
				}
				// a page of the app's own comes from the local content server: it runs from the first such page
				if (url.startsWith(FileActionListener.getBaseUrl()))
					initRecord();
				webView.loadUrl(url);
			}
		}
	}

	/**
	 * Acts only on dialog state 23 and ignores every other state, including the base handling.
	 * Codes 934 and 935 open the update address kept by checkUpdate, falling back to the
	 * tztupdateurl config value when none was kept.
	 */
	@Override
	public void DealDialogAction(int code, int state, String tip) {
		switch (state) {
		case 23:
			switch (code) {
				case 934:
				case 935:
					if(AppUtil2.isEmpty(record.cachedUser)) {
						record.cachedUser = AppManager.baseContext().getValue("tztupdateurl", 1);
					}
					record.openUrl(AppManager.activity, record.cachedUser, true, record.getPageFromView(m_pView));
					break;
				case 2128:
				case 4043:
				case 945:
					super.DealDialogAction(code, state, tip);
					break;
				case 1631:// 清空收藏夹
					try {
						// Clearing favourites overwrites InfoCenterMyNews.file in the dialog
						// helper's directory with tztEncrypt.c applied to an empty byte array. The
						// stream is closed even if the write throws, and any failure shows the
						// failure notice instead of the success one.
						File page = new File(record.dialogHelper.getDirectory(), "InfoCenterMyNews.file");
						OutputStream out = new FileOutputStream(page);
						try {
							out.write(tztEncrypt.c(("").getBytes()));
						} finally {
							out.close();
						}
						startDialog(941, "", "清空收藏夹成功", 3);
					} catch (Exception e) {
						startDialog(941, "", "清空收藏夹失败", 3);
					}
					// The page reloads whether or not the clear worked.
					onPageFinished2();
					break;
				case 1632:// 清空收件箱
					// Clearing the inbox is a server request with action 41047: packOpType builds
					// its body and onDownloadDone handles the reply. showError is turned off for
					// this request.
					RequestPacket request = new RequestPacket(41047, 2, this);
					if (request != null) {
						request.showError = false;
						request.send();
					}
					break;
				// Code 3413 uses the base BackPage and skips web history; codes 10002 and 1105 use
				// this class's BackPage, which steps back in the web view first.
				case 3413:
					super.BackPage();
					break;
				case 10002:
				case 1105:
					this.BackPage();
					break;
				default:
					super.DealDialogAction(code, state, tip);
			}
			break;
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket request) {
		// Dialog-code pages set AppManager.stockLoginFlag. Every page then calls createReq(true),
		// which keeps the loaded page and only restarts the script timer.
		if (AppManager.isDialogCode(pageState.pageType)) {
			AppManager.stockLoginFlag = true;
		}
		createReq(true);
	}

	/*
	 * 请求的错误信息处理
	 */
	@Override
	public void SetReqErrorMsg(String msg, int ErrorNo, RequestPacket request) {
		// The page still runs dealAfterGetData after a failed request, and any exception it throws
		// is dropped.
		super.SetReqErrorMsg(msg, ErrorNo, request);
		try {
			dealAfterGetData(request);
		} catch(Exception e) {
			
		}
	}

	/**
	 * 生成页面链接
	 */
	public String resolveUrl(String key) {
		// A server address in PARAM_HTTPServer wins and is stored as currentUrl. Otherwise a
		// stored currentUrl is reused, and the config value for key is read only when both are
		// empty; an empty config value keeps the previous pageUrl. The result always passes
		// through fixLocalUrl and is also left in pageUrl, so callers that ignore the return value
		// still see it.
		String serverUrl = AppUtil2.getParam("PARAM_HTTPServer", true);
		pageState.currentUrl = AppUtil2.isEmpty(serverUrl)?pageState.currentUrl:serverUrl;
		if (AppUtil2.isEmpty(pageState.currentUrl)) {
			String config = AppManager.baseContext().getValue(key, 1);
			pageUrl = AppUtil2.isEmpty(config)?pageUrl:config;
			switch (pageState.pageType) {
			case 1021: {
				// Page 1021 fills the format placeholder in its address with "1A0001" when either
				// market check matches, and with the current stock code otherwise.
				boolean stock = record.isMarketCodeG(PageView.stockType) || record.isMarketCodeH(PageView.stockType);
				pageUrl = String.format(pageUrl, stock == true ? "1A0001" : PageView.stockCode);
			}
				break;
			case 1527:
				if (!AppUtil2.isEmpty(PageView.stockCode)) {
					// Example: "w.htm" with stock 600000 gives "w.htm?stockcode=600000", and
					// "w.htm?a=1" gives "w.htm?a=1&stockcode=600000".
					pageUrl += (pageUrl.indexOf("?") >= 0 ? "&" : "?") + "stockcode=" + PageView.stockCode;
				}
				break;
			case 1609:
				hasRightButton = true;
				break;
			case 1964:
				// This branch runs only when the first read of PARAM_HTTPServer was empty; the
				// param is read again and appended.
				pageUrl += AppUtil2.getParam("PARAM_HTTPServer", true);
				break;
			}
			// Storing the config result in currentUrl makes later calls skip the config lookup
			// until clearUrl or setUrl empties it.
			pageState.currentUrl = pageUrl;
		} else {
			pageUrl = pageState.currentUrl;
		}
		fixLocalUrl();
		return pageUrl;
	}

	public void fixLocalUrl() {
		// The loopback prefix on port 8888 is replaced by FileActionListener.getBaseUrl() in both
		// pageUrl and currentUrl; when called from resolveUrl, both hold the same text at this
		// point. Any other address without an http, https or file scheme is treated as local: a
		// leading slash is added if missing and the base URL put in front, while currentUrl keeps
		// the short form. A null pageUrl is left alone.
		if(pageUrl!=null&&pageUrl.startsWith("http://127.0.0.1:8888")) {
			pageUrl = FileActionListener.getBaseUrl() + pageUrl.substring("http://127.0.0.1:8888".length(), pageUrl.length());
			pageState.currentUrl = FileActionListener.getBaseUrl() + pageState.currentUrl.substring("http://127.0.0.1:8888".length(), pageState.currentUrl.length());

		}
		else if(pageUrl!=null&&!pageUrl.startsWith("http://")
				&&!pageUrl.startsWith("https://")
				&&!pageUrl.startsWith("file://")
				) {
			//本地格式,增加前缀
			if(!pageUrl.startsWith("/")) {
				pageUrl="/"+pageUrl;
			}
			pageUrl=FileActionListener.getBaseUrl()+pageUrl;
		}
	}
	
	public String buildPageUrl() {
		// Maps the page type to a config key and resolves it through resolveUrl, which sets
		// pageUrl, so cases that also assign its return value change nothing. A few types take the
		// address from elsewhere (a param, an asset file, the first tab, a config value read
		// directly, or record.gongGaoText) and skip resolveUrl and fixLocalUrl; loadPageUrl still
		// adds the base URL to local ones. Unlisted types call resolveUrl with an empty key.
		switch (pageState.pageType) {
		case 1011:// 互动社区
			resolveUrl("tzthomepage");
			break;
		case 1012:// 主页
			resolveUrl("tzthomepage");
			break;
		case 1013:// 软件充值
			resolveUrl("rechargeway");
			break;
		case 1017:// 关于软件
			resolveUrl("tztaboutsoftwareurl");
			break;
		case 1021:// F10资料
			resolveUrl("F10info");
			break;
		case 1030:// 服务中心
			resolveUrl("tztservercenterurl");
			break;
		case 1037:
			pageUrl = resolveUrl("tzthtschomepagecenterurl");
			break;
		case 1061:
			resolveUrl("tztdgzqcftrooturl");
			break;
		case 1071:
			resolveUrl("tztdgzqcftccinfourl");
			break;
		case 1074:
			resolveUrl("");
			break;
		case 1132:
			pageUrl = resolveUrl("tzthtscshangchengurl");
			break;
		case 1152:// 资讯正文
			pageUrl = AppUtil2.getParam("PARAM_INFOSTRING", true);
			break;
		case 1287:
			if (record.hasAccountId()) {
				resolveUrl("tzttradegridnologinurl");
			} else {
				resolveUrl("tzttradegridurl");
			}
			break;
		case 1510:
			if (record.isFundType(PageView.stockType)) {
				resolveUrl("FundF9info");
			} else if (record.isMarketCodeK(PageView.stockType)) {
				resolveUrl("HKF9info");
			} else {
				resolveUrl("F9info");
			}
			break;
		case 1514:
			resolveUrl("tztgjschqmoreurl");
			break;
		case 1524:
			resolveUrl("tzthelpurl");
			break;
		case 1527:
			resolveUrl("tztyujingurl");
			break;
		case 1533:
			resolveUrl("tztkefuqaurl");
			break;
		case 1534:
			resolveUrl("tztkefuonlineurl");
			break;
		case 1535:
			resolveUrl("tztkefumyurl");
			break;
		case 1536:
			resolveUrl("tztkefurexianurl");
			break;
		case 1543:
			pageUrl = "file:///android_asset/tzt_testpage.html";
			break;
		case 1544:
			// Uses the URL column of the first tab row.
			pageUrl = pageState.tabItems[0][2];
			break;
		case 1549:
			resolveUrl("tztkefuphoneurl");
			break;
		case 1564:
		case 1565:
		case 1566:
			// The key is built from the type, so page 1565 reads tzteightnewsurl1565.
			resolveUrl("tzteightnewsurl"+pageState.pageType);
			break;
		case 1567:
			resolveUrl("tzteightgridwebviewurl");
			break;
		case 1608:// 首页
			resolveUrl("tztindexurl");
			break;
		case 1609:
			resolveUrl("tztindexurl");
			break;
		case 1610:
			resolveUrl("tzticonmenuurl");
			break;
		case 1612:
			resolveUrl("tztinfocenterurl");
			break;
		case 1614:
			resolveUrl("tztserviceurl");
			break;
		case 1615:
			resolveUrl("tztproducturl");
			break;
		case 1616:
			resolveUrl("tztuserurl");
			break;
		case 1617:// 消息中心
			resolveUrl("tztmessageindexurl");
			break;
		case 1618:
			resolveUrl("tztimindexurl");
			break;
		case 1619:
			resolveUrl("tztpkurl");
			break;
		case 1620:
			resolveUrl("tztregisterurl");
			break;
		case 1621:
			resolveUrl("tztxinxidileiurl");
			// the stock's profile, as F10 (1946) names its stock
			pageUrl = AppManager.replaceAccountPlaceholder(pageUrl, PageView.stockCode);
			break;
		case 1623:// 投资者教育
			resolveUrl("tzteducationurl");
			break;
		case 1624:// 模拟交易
			resolveUrl("tztmonijiaoyiurl");
			break;
		case 1630:// 投资快递
			resolveUrl("tzttouzikuaidiurl");
			break;
		case 1631:// 投资快递收藏夹
			resolveUrl("tzttouzikuaidishoucangjiaurl");
			break;
		case 1632:// 投资快递收件箱
			resolveUrl("tzttouzikuaidishoujianxiangurl");
			break;
		case 1634:// 推送详情页
			resolveUrl("tzttouzikuaidicontenturl");
			break;
		case 1635:// 推送详情页
			resolveUrl("tzttouzikuaidiurlpushurl");
			break;
		case 1636:// 推送消息
			resolveUrl("tzttouzikuaiditextpushurl");
			break;
		case 1901:// 我的空间
			pageUrl = AppManager.baseContext().getValue("zyscwodekongjian", 1);
			break;
		case 1902:// 预约开户
			pageUrl = AppManager.baseContext().getValue("zyscyuyuekaihu", 1);
			break;
		case 1903:// 公告
			resolveUrl("zysczhongyuangonggaourl");
			break;
		case 1904:// 营业部信息
			resolveUrl("zyscyingyiebuxingxiurl");
			break;
		case 1908:// 精品资讯
			resolveUrl("zyscjinpinzhixuurl");
			break;
		case 1909:// 投资教育
			resolveUrl("zysctouzhijiaoyuurl");
			break;
		case 1910:// 专线客服
			resolveUrl("zysczhuanxiankefuurl");
			break;
		case 1911:// 在线提问---无客户经理版
			resolveUrl("zysczhaixiantiwunurl");
			break;
		case 1912:// 在线留言--无客户经理版
			resolveUrl("zysczhaixianliuyanurl");
			break;
		case 1913:// 客户经理
			resolveUrl("zysckehujinlishengfenxinxiurl");
			break;
		case 1914:// 在线提问--有客户经理版
			resolveUrl("zysckehujinlizhaixiantiwunurl");
			break;
		case 1915:// 在线留言--有客户经理版
			resolveUrl("zysckehujinlizhaixianliuyanurl");
			break;
		case 1943:// 财经中心
			if (AppManager.brokerConfig.brokerId == 1400) {
				resolveUrl("tztchaijinzhongxinurl");
				// Broker 1400 fills the address with the stock code and a type number: 2 for
				// bonds, 1 for funds, 0 otherwise. For example, a fund 510050 fills the two
				// placeholders with 510050 and 1.
				int type = 0;
				if (record.isBondType(PageView.stockType)) {
					type = 2;
				} else if (record.isFundType(PageView.stockType)) {
					type = 1;
				}
				pageUrl = String.format(pageUrl, PageView.stockCode, type);
			} else {
				resolveUrl("tztchaijinzhongxinurl");
			}
			break;
		case 1945:
			resolveUrl("tztzhifufangshiurl");
			break;
		case 1946:
			// Page 1946 reads config directly, and broker 2000 picks a stock, bond or fund key. An
			// empty stock code falls back to 000001 before the placeholder is replaced.
			String f10Key = "tztf10url";
			if (AppManager.brokerConfig.brokerId == 2000) {
				f10Key = "tztstockf10url";
				if (record.isBondType(PageView.stockType)) {
					f10Key = "tztzaiquanf10url";
				} else if (record.isFundType(PageView.stockType)) {
					f10Key = "tztfundf10url";
				}
			}
			pageUrl = AppManager.baseContext().getValue(f10Key,1);
			pageUrl = AppManager.replaceAccountPlaceholder(pageUrl, AppUtil2.isEmpty(PageView.stockCode)?"000001":PageView.stockCode);
			break;
		case 1947:
			resolveUrl("tztfzhuceurl");
			break;
		case 1950:
			resolveUrl("tztfwtkurl");
			break;
		case 1951:
			resolveUrl("tztyywdurl");
			break;
		case 1960:
			resolveUrl("tzttzzbhurl");
			break;
		case 1961:
			pageUrl = record.gongGaoText;
			break;
		case 1962:
			resolveUrl("tztchaogen");
			break;
		case 1963:
			resolveUrl("tztchaogensetting");
			break;
		case 1964:
			resolveUrl("tztchaogengoto");
			break;
		case 1966:
			resolveUrl("tztgerenzhongxinurl");
			break;
		case 1969:// 修改密码
			resolveUrl("tztchangepasswordurl");
			break;
		case 1970:
			resolveUrl("tzthuangjinurl");
			break;
		case 1971:
			resolveUrl("tztfutrueurl");
			break;
		case 1979:// 精品资讯
			resolveUrl("gtjajinpinzhixunurl");
			break;
		case 1980:
			resolveUrl("gtjayiyangzhijieshaourl");
			break;
		case 1981:// 风险提示
			resolveUrl("gtjafengxiantishiurl");
			break;
		case 2061:
			resolveUrl("tzttraderesetcommpwdurl");
			break;
		case 2101:
			resolveUrl("tztjyhomeurl");
			break;
		case 2102:
			resolveUrl("tztjyquerymore");
			break;
		case 2105:
			resolveUrl("tztjychedanurl");
			break;
		case 2106:
			resolveUrl("tztjyqueryfundsurl");
			break;
		case 2108:
			resolveUrl("tzttodayweituo");
			break;
		case 2109:
			resolveUrl("tztjytodayclinchdealurl");
			break;
		case 2121:
			resolveUrl("tzthistorytrade");
			break;
		case 2123:
			resolveUrl("tztjysearchmoneydetailurl");
			break;
		case 2124:
			resolveUrl("tztjiaogedantrade");
			break;
		case 2126:
			resolveUrl("tztjyshareholdersmaterialurl");
			break;
		case 2129:
			resolveUrl("tzttradestockyzzzgridurl");
			break;
		case 2132:
			resolveUrl("tztbanksctransferurl");
			break;
		case 2134:
			resolveUrl("tzttrademulitstockyzzzgridurl");
			break;
		case 2149:
			resolveUrl("tzttsxyqsurl");
			break;
		case 2150:
			resolveUrl("tztfxpcurl");
			break;
		case 2162:
			// Records that page 2162 was opened before its address is resolved.
			AppManager.markPageOpened(2162);
			resolveUrl("tztxiaoedai");
			break;
		case 2533:
			resolveUrl("tztjymystockcode");
			break;
		case 2671:
			resolveUrl("tztdingtoushuominurl");
			break;
		case 3004:// 持仓查询
			resolveUrl("tztjymychicang");
			break;
		case 4000:
			resolveUrl("tztrzrqtradegridurl");
			break;
		case 4007:// 信用撤单
			resolveUrl("tztrzrqchedanurl");
			break;
		case 4018:
			resolveUrl("tztrzrqbanksctransferurl");
			break;
		case 4019:
			resolveUrl("tzttraderzrqyzzzgridurl");
			break;
		case 4029:
			resolveUrl("tztrzrqhistorytrade");
			break;
		case 4031:
			resolveUrl("tztrzrqzijinliushui");
			break;
		case 4037:
			resolveUrl("tztrzrqrongquanbiaodi");
			break;
		case 4039:
			resolveUrl("tztrzrqjiaogedan");
			break;
		case 4053:
			resolveUrl("tztrzrqrongziheyue");
			break;
		case 4054:
			resolveUrl("tztrzrqrongquanheyue");
			break;
		case 4119:
			resolveUrl("tzttradexjlcopenxjlc");
			break;
		case 4380:
			resolveUrl("tztfundfxcpurl");
			break;
		case 4381:
			resolveUrl("tztfundfxjssurl");
			break;
		case 4382:
			resolveUrl("tztfunddzhtqianshuurl");
			// Page 4382 also replaces the shared PageView.stockCode with the fund query code from
			// params, and formats it into the address only when it is present.
			PageView.stockCode = AppUtil2.getParam("PARAM_JIJIN_CHAXUNDAIMA", false);
			if (!AppUtil2.isEmpty(PageView.stockCode)) {
				pageUrl = String.format(pageUrl, PageView.stockCode);
			}
			break;
		case 4501:// 基金代销
			resolveUrl("tztfunddsdezzcyqianyueurl");
			if (!AppUtil2.isEmpty(AppUtil2.getParam("PARAM_JIJIN_CHAXUNDAIMA", false))) {
				pageUrl = String.format(pageUrl, AppUtil2.getParam("PARAM_JIJIN_CHAXUNDAIMA", false));
			}
			break;
		case 4611:
			resolveUrl("tzttradedkrygridurl");
			break;
		case 4614:
			resolveUrl("tzttradefunddkrygridurl");
			break;
		case 4626:
			resolveUrl("tzttradefunddkryfxtsurl");
			break;
		case 4639:
			resolveUrl("tzttradepermissionurl");
			break;
		case 10021:// 定投协议
			pageUrl = resolveUrl("tztfunddtsignfileurl");
			break;
		case 10090:// 交易登录
			resolveUrl("tzttradeloginurl");
			break;
		case 10600:
			resolveUrl("tztcommajaxindexurl");
			break;
		case 10601:
			resolveUrl("tztcommajaxmoneyurl");
			break;
		case 10602:
			resolveUrl("tztcommajaxpayurl");
			break;
		case 10603:
			resolveUrl("tztcommajaxtradeurl");
			break;
		case 10604:
			resolveUrl("tztcommajaxserviceurl");
			break;
		case 12333:
		case 15031:
			resolveUrl("daifaxingguurl");
			break;
		case 12334:
		case 15032:
			resolveUrl("yifaxingguur");
			break;
		case 12385:
			resolveUrl("tzthistoryweituo");
			break;
		case 12396:
			resolveUrl("tradetuishizhenliurl");
			break;
		case 12847:
			resolveUrl("tztfundxieyiqianshuurl");
			if (!AppUtil2.isEmpty(AppUtil2.getParam("PARAM_JIJIN_CHAXUNDAIMA", false))) {
				pageUrl = String.format(pageUrl, AppUtil2.getParam("PARAM_JIJIN_CHAXUNDAIMA", false));
			}
			break;
		case 16012:
			resolveUrl("tzthkstockjychedanurl");
			break;
		case 17601:
			resolveUrl("tzttradeggqqgridurl");
			break;
		case 20013:
			resolveUrl("otcdianzhihetongurl");
			break;
		case 50501:
			pageUrl = resolveUrl("tzthtscshangchengurl");
			break;
		case 50521:
			pageUrl = resolveUrl("tzthtscyingyetingurl");
			break;
		default:
			resolveUrl("");
		}
		
		// Date-restricted pages get the date range. When the address has neither begindate= nor
		// enddate= (case ignored), "?begindate=%s&enddate=%s" is added and filled with
		// pageState.beginDate and endDate; otherwise the address's own placeholders are filled.
		// Example: "q.htm" with dates B and E gives "q.htm?begindate=B&enddate=E".
		if (pageUrl != null && AppManager.isDateRestricted(pageState.pageType)) {
			String subString = "";
			if (pageUrl.toLowerCase().indexOf("begindate=") < 0 && pageUrl.toLowerCase().indexOf("enddate=") < 0) {
				subString = "?begindate=%s&enddate=%s";
			}
			// Each call grows a body whose height is not fixed by one content height.
			if(!pageState.bodyHeightFixed){
				m_pBodyRect.height+=AppManager.getContentHeight();
			}
			pageUrl = String.format(pageUrl + subString, pageState.beginDate, pageState.endDate);
		}
		return pageUrl;
	}

	@Override
	public void onInit() {
		// Rebuilds the whole page. It clears the child views, creates the web view bound to the
		// dialog helper, resolves the address, and sizes the web view from the body height minus
		// toolbar, top title and extraHeight. It then loads the address and adds any bottom
		// controls; views added after the web view come after it in the child order.
		this.removeAllViews();
		
		// Only broker 1602's full-screen pages get the title bar built here; the constructor
		// already counted its height in extraHeight.
		if(AppManager.brokerConfig.brokerId == 1602&&(pageState.pageType == 50501 || pageState.pageType == 1287 || pageState.pageType == 50521 || pageState.pageType == 4614)) {
			this.addTitleBar();
		}
		
		webView = new TztWebView(this, getContext());

		// dialogHelper may still be null on pages that are not dialog codes, since only those call
		// initRecord in the constructor.
		webView.setWebServer(record.dialogHelper);

		int barHeight = 0;
		// The address must be ready before the size switches and loadPageUrl below.
		buildPageUrl();

		int topHeight = 0;
		switch (pageState.pageType) {
		default:
			break;
		case 1152:// 资讯正文
		case 10021:// 定投协议
			if (!AppManager.brokerConfig.isPhoneLayout) {
				String title = "";
				switch (pageState.pageType) {
				case 1152:
					title = "资讯正文";
					break;
				case 10021:
					title = "定投协议";
					break;
				}
				m_PopWindowTitleTextView = newTopTextView(title);
				addView(m_PopWindowTitleTextView);
				PopTitleSplitLayout = newPopTitleSplit();
				if (PopTitleSplitLayout != null) {
					addView(PopTitleSplitLayout);
				}
				// Tablet layout reserves three text heights for the pop title.
				topHeight += record.dpToPx(record.fontSizeA) * 3;
			}
			break;
		case 1961:// 公告
			if (!AppManager.brokerConfig.isPhoneLayout) {
				setGravity(Gravity.CENTER_HORIZONTAL);
				m_PopWindowTitleTextView = newTopTextView("公告");
				addView(m_PopWindowTitleTextView);
				topHeight += record.dpToPx(record.fontSizeA) * 3;
			}
			// The notice is marked as not shown, and the checkbox reserves three more text
			// heights, six in all on tablet layout. The box starts checked when
			// record.gongGaoEnabled is false, and ToggleCheckListener takes its changes.
			record.gongGaoShown = false;
			topHeight += record.dpToPx(record.fontSizeA) * 3;
			newsCheckBox = new CheckBox(getContext());
			newsCheckBox.setChecked(!record.gongGaoEnabled);
			newsCheckBox.setText("当日不再显示此公告信息");
			newsCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
			break;
		}
		
		switch (pageState.pageType) {
		case 1527:// 设置预警
		case 1533:// 常见问题
		case 1534:// 全部提问
		case 1535:// 我的提问
		case 1536:// 客服热线
		case 1624:// 模拟交易
		case 1630:// 投资快递
		case 1631:// 投资快递收藏夹
		case 1632:// 投资快递收件箱
		case 1636:// 推送消息
		case 1962:// 我的炒跟
		case 1966:// 个人中心
		case 4381:// 风险测评
		case 4382:// 电子合同
		case 4501:// 基金代销
		case 12847:// 协议签署
			// Brokers 1600 and 1602 keep barHeight at zero and build no toolbar. Other brokers
			// rebuild the toolbar buttons and reserve one content width only when there are
			// buttons.
			if (AppManager.brokerConfig.brokerId == 1600) {
			} else if (AppManager.brokerConfig.brokerId == 1602) {
				barHeight = 0;
			} else {
				setOrientation(LinearLayout.VERTICAL);
				setToolBar();
				if (m_arrButton != null && m_arrButton.length > 0) {
					barHeight = AppManager.getContentWidth();
				}
			}
			break;
		}

		int widthPadding = 0;
		// Tablet layout pads these pop-style pages on every side and narrows the web view by both
		// side paddings; phone layout reserves the stock bar's height for page 1979.
		if (!AppManager.brokerConfig.isPhoneLayout) {
			if (pageState.pageType == 1152 || pageState.pageType == 1961 || pageState.pageType == 1074 || pageState.pageType == 1071 ||pageState.pageType == 10021) {
				setPadding(m_nBorderPadding, m_nBorderPadding, m_nBorderPadding, m_nBorderPadding);
				widthPadding = m_nBorderPadding * 2;
			}
		} else {
			if (pageState.pageType == 1979) {
				barHeight = AppManager.getContentWidth();
			}
		}

		// 修正页面webview高度
		webView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() - widthPadding, GetBodyHeight() - barHeight - topHeight - extraHeight));
		// Unlike the layout height just set, the minimum only subtracts the bar. Example: body
		// 800, bar 60, top 0 and extra 0 give a height of 740 and a minimum of 740.
		webView.setMinimumHeight(GetBodyHeight() - barHeight);
		webView.setTztWebViewClientUrlDealListener(new UrlDealListener(this));

		/** 支持显示进度条 */
		webView.setTztWebViewProgressListener(new WebProgressListener2(this));
		webView.setTztWebViewAudioListener(new WebAudioListener2(this));

		// loadPageUrl runs before the web view is added to this page, and it may hand the address
		// to the container instead of loading it.
		loadPageUrl(pageUrl);
		addView(webView);

		switch (pageState.pageType) {
		/*** 动态生成页面控件 ***/
		case 1527:// 设置预警
		case 1533:// 常见问题
		case 1534:// 全部提问
		case 1535:// 我的提问
		case 1536:// 客服热线
		case 1624:// 模拟交易
		case 1630:// 投资快递
		case 1631:// 投资快递收藏夹
		case 1632:// 投资快递收件箱
		case 1636:// 推送消息
		case 1962:// 我的炒跟
		case 1966:// 个人中心
		case 4381:// 风险测评
		case 4382:// 电子合同
		case 4501:// 基金
		case 12847:// 协议签署
			// Among these pages, only brokers 1000 to 1005 get the bottom button bar; all other
			// brokers get none.
			if (AppManager.brokerConfig.brokerId == 1600) {
			} else if (AppManager.brokerConfig.brokerId == 1602) {
			} else if (AppManager.brokerConfig.brokerId >= 1000 && AppManager.brokerConfig.brokerId <= 1005) {
				addBotomBtnBar(AppUtil2.colorMain, 0);
			}
			break;
		case 1961:// 公告
			this.addView(newsCheckBox);
			break;
		case 1979:// 精品资讯
			// Page 1979 adds a stock bar one content width high as the last child, built from the
			// olduserstockbar config table.
			PageContext barBounds = new PageContext(m_pBodyRect.x, 0, m_pBodyRect.width, AppManager.getContentWidth());
			StockBar bar = new StockBar(AppManager.activity, m_pView, pageState.pageType, barBounds);
			bar.setToolBar(AppUtil2.parseTable(AppManager.baseContext().getValue("olduserstockbar", 3)));
			bar.setLayoutParams(new LinearLayout.LayoutParams(barBounds.width(), barBounds.height()));
			this.addView(bar);
			break;
		}
	}

	public boolean isNotSpecialScheme(String scheme) {
		return !scheme.startsWith("http://tel:") && !scheme.startsWith("http://stock:") && !scheme.startsWith("http://action:") && !scheme.startsWith("http://tradeaction:");
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// Only the back key acts, yet every key returns true. On the back-page code, or when
		// canBackPage is false, the container is asked to confirm exit; otherwise BackPage walks
		// web history first.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (pageState.pageType == AppUtil2.backPageCode) {
				PageContainer pc = record.getPageFromView(m_pView);
				if (pc != null) {
					pc.confirmExit();
				}
			} else {
				if (canBackPage == true) {
					BackPage();
				} else {
					PageContainer pc = record.getPageFromView(m_pView);
					if (pc != null) {
						pc.confirmExit();
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void onbtnClicked(ButtonEvent btn) {
		// isProceed records that a news list was just closed, so a tablet back press stops there
		// instead of also leaving the page.
		boolean isProceed = false;
		if (pageView != null) {
			this.removeAllViews();
			pageView = null;
			this.addView(webView);
			addBotomBtnBar(AppUtil2.colorMain, 0);
			isProceed = true;
		}

		switch (btn.code) {
		case 1000:
			ChangePage(btn.code, false);
			break;
		case 1105:
			if(AppManager.brokerConfig.isPhoneLayout) {
				super.BackPage();
			}
			else if(!isProceed){
				BackPage();
			}
			break;
		// Button 4381 on page 4501 moves to page 4503; on other pages it does nothing.
		case 4381:
			switch(pageState.pageType) {
			case 4501:
				this.ChangePage(4503, true);
				break;
			}
			break;
		default:
			// Tablet layout reuses this page for another web page. The address is cleared,
			// resolved for the button code, and the page type switched to that code before the
			// title, dialog helper and load. Unlisted codes return early with the address already
			// cleared, and code 1140 opens an info page instead.
			if (!AppManager.brokerConfig.isPhoneLayout) {
				clearUrl();
				switch (btn.code) {
				case 1012:// 主页
					resolveUrl("tzthomepage");
					break;
				case 1533:// 常见问题
					resolveUrl("tztkefuqaurl");
					break;
				case 1534:// 全部提问
					resolveUrl("tztkefuonlineurl");
					break;
				case 1535:// 我的提问
					resolveUrl("tztkefumyurl");
					break;
				case 1536:// 客服热线
					resolveUrl("tztkefurexianurl");
					break;
				case 1140:// 快递设置
					record.showInfoPage((TradeViewHost) record.getPageFromView(m_pView), btn.code, "快递设置", true);
					return;
				case 1527:// 设置预警
					resolveUrl("tztyujingurl");
					break;
				case 1609:
					resolveUrl("tztindexurl");
					break;
				case 1624:// 模拟交易
					resolveUrl("tztmonijiaoyiurl");
					break;
				case 1630:// 投资快递
					resolveUrl("tzttouzikuaidiurl");
					break;
				case 1631:// 投资快递收藏夹
					resolveUrl("tzttouzikuaidishoucangjiaurl");
					break;
				case 1962: // 我的炒跟
					resolveUrl("tztchaogen");
					break;
				case 1963: // 炒跟设置
					resolveUrl("tztchaogensetting");
					break;
				case 1632:// 投资快递收件箱
					resolveUrl("tzttouzikuaidishoujianxiangurl");
					break;
				case 1966:// 个人中心
					resolveUrl("tztgerenzhongxinurl");
					break;
				case 1969:// 修改密码
					// The password page reads its config value directly and skips fixLocalUrl;
					// loadPageUrl adds the base URL if the address is local.
					pageUrl = AppManager.baseContext().getValue("tztchangepasswordurl", 1);
					break;
				case 2101:
					resolveUrl("tztjyhomeurl");
					break;
				case 2105:
					resolveUrl("tztjychedanurl");
					break;
				case 2108:
					resolveUrl("tzttodayweituo");
					break;
				case 2121:
					resolveUrl("tzthistorytrade");
					break;
				case 2533:
					resolveUrl("tztjymystockcode");
					break;
				case 3004:// 持仓查询
					resolveUrl("tztjymychicang");
					break;
				case 4380:
					resolveUrl("tztfundfxcpurl");
					break;
				default:
					return;
				}
				// The type must change before setTitle, since titles are chosen by type.
				pageState.pageType = btn.code;
				setTitle();
				initRecord();
				if (!AppManager.brokerConfig.isPhoneLayout) {
					loadPageUrl(pageUrl);
				}
				if (m_PopWindowTitleTextView != null) {
					setTitle();
					m_PopWindowTitleTextView.setText(pageState.title);
				}
				RefreshLayout();
			} else {
				// Phone layout leaves these buttons to the base class.
				super.onbtnClicked(btn);
			}
			break;
		}
	}

	public void setUrl(String url) {
		// Sets an explicit address and empties currentUrl; an empty argument changes nothing.
		if (!AppUtil2.isEmpty(url)) {
			pageState.currentUrl = "";
			pageUrl = url;
		}
	}

	/** Keeps the address the web view shows, for the page to load when it is built again. */
	void updateCurrentUrl(String url) {
		if (!AppUtil2.isEmpty(url))
			pageState.currentUrl = url;
	}

	public void clearUrl() {
		// Emptying both addresses makes the next resolveUrl read config again.
		pageState.currentUrl = "";
		pageUrl = "";
	}

	final void backPageSuper() {
		// Calls the base BackPage directly, skipping the web history step in this class's
		// BackPage.
		super.BackPage();
	}

	@Override
	public void BackPage() {
		// Cancels a pending refresh, then steps back in web history when it can. Without history,
		// phone layout either asks the container to confirm exit (brokers 2700, 2701, 2302 and
		// 2102 on the back-page code with a right button) or leaves through the base class. Tablet
		// layout does nothing in that case.
		if (refreshScheduled) {
			refreshScheduled = false;
			CancelRefreshTimer();
		}

		if (canGoBackWeb()) {
			webView.goBack();
			updateTitleFromWeb();
		} else if (AppManager.brokerConfig.isPhoneLayout) {
			if ((AppManager.brokerConfig.brokerId == 2700
					|| AppManager.brokerConfig.brokerId == 2701
					|| AppManager.brokerConfig.brokerId == 2302
					|| AppManager.brokerConfig.brokerId == 2102) 
					&& pageState.pageType == AppUtil2.backPageCode && hasRightButton) {
				PageContainer pc = record.getPageFromView(m_pView);
				if (pc != null) {
					pc.confirmExit();
				}
			} else {
				super.BackPage();
			}
			// After leaving on phone layout, the web view's go-back-on-load method is stored in a
			// param.
			AppUtil2.setParam("PARAM_AJAXGOBACKONLOAD_PARAM", webView.getGoBackOnLoadMethod());
		}

	}

	public boolean canGoBackWeb() {
		// False before onInit creates the web view.
		return webView != null && webView.canGoBack();
	}

	public void showNewsPage() {
		// Tablet only: replaces the web view with an EntrustPage of code 1965 and starts its
		// request. Its height leaves room for the bottom bar and both border paddings; for
		// example, body 800, content width 60 and padding 10 give 720. onbtnClicked swaps the web
		// view back on the next button press.
		if (!AppManager.brokerConfig.isPhoneLayout) {
			this.removeAllViews();
			pageView = new EntrustPage(AppManager.activity, m_pView, 1965, new PageContext(m_pBodyRect.x, m_pBodyRect.y, m_pBodyRect.width, (m_pBodyRect.height - AppManager.getContentWidth()) - m_nBorderPadding * 2));
			pageView.setBackgroundColor(AppUtil2.colorBackground);
			((EntrustPage) pageView).createReq(false);
			this.addView(pageView);
			addBotomBtnBar(AppUtil2.colorMain, 0);
		}
	}

	/**
	 * 替换股票代码(从而替换网址中包含的股票代码)
	 */
	public void replaceStockCode() {

		// An empty or blank stock code falls back to 600600.
		String tStockCode = "";
		if (PageView.stockCode == null || PageView.stockCode.trim().equals("")) {
			tStockCode = "600600";
		} else {
			tStockCode = PageView.stockCode;
		}

		// 将网址中现有股票代码换成查询到的股票代码
		for (int i = 0; i < pageState.tabItems.length; i++) {
			// Each tab URL swaps only the first occurrence of the previous code:
			// "f.htm?code=600000" with previous 600000 and new 000001 becomes "f.htm?code=000001".
			// The new code is then kept, so the next call can find it.
			pageState.tabItems[i][2] = AppManager.replaceFirst(pageState.tabItems[i][2], stockCode, tStockCode);
		}
		stockCode = tStockCode;
		loadPageUrl(pageState.tabItems[tabIndex][2]);
	}

	/**
	 * 重新调整页面高度
	 * 
	 * @param bounds
	 * @param url
	 */
	@Override
	public void ResizePage(PageContext bounds, String url) {
		// Grows or shrinks the web view by the change in body height, then keeps the new bounds;
		// for example, body 800 to 700 turns a 740-high web view into 640. A non-empty url loads
		// directly, without loadPageUrl's rewriting.
		if (bounds.height() != GetBodyHeight()) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webView.getLayoutParams();
			webView.setLayoutParams(new LinearLayout.LayoutParams(lp.width, lp.height + (bounds.height() - GetBodyHeight())));
			m_pBodyRect = bounds;
		}
		if (!AppUtil2.isEmpty(url))
			webView.loadUrl(url);
	}

	public boolean updateTitleFromWeb() {
		// On dialog-code pages with a web view, takes the web page's title. The title view shows
		// it even when it is empty, while pageState.title keeps its old value in that case.
		// Returns true only for pages 1543, 1621 and 1564 to 1567, whose titles are never taken
		// from the web.
		boolean webTitleEnabled = pageState.pageType != 1543 && pageState.pageType != 1621 && pageState.pageType != 1566 && pageState.pageType != 1565 && pageState.pageType != 1564
				&& pageState.pageType != 1567;
		if (webView != null && AppManager.isDialogCode(pageState.pageType) && webTitleEnabled) {
			String title = webView.getTitle();
			if(!AppUtil2.isEmpty(title)) {
				this.pageState.title = title;
			}
			if (titleView!=null) {
				titleView.setText(title);
			}
		}
		if(!AppUtil2.isEmpty(this.pageState.title)) {
			refreshTitleBar();
		}
		return !webTitleEnabled;
	}
	
	/**
	 * 设置页面标题
	 */
	@Override
	public void setTitle() {

		// Fills the title only when it is empty, so an existing title is never replaced here. When
		// the start page is 1609, the system name is used for every type.
		if (pageState.title == null || pageState.title.equals("")) {

			if (AppManager.brokerConfig.startPageId == 1609) {
				pageState.title = record.sysName;
			} else {
				switch (pageState.pageType) {
				case 1011:// 互动社区
					pageState.title = "互动社区";
					break;
				case 1013:// 软件充值
					pageState.title = "软件充值";
					break;
				case 1017:// 关于软件
					if (AppUtil2.isEmpty(pageState.title)) {
						pageState.title = "版本信息";
					}
					break;
				case 1030:// 服务中心
					if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {
						pageState.title = "系统设置";
					} else {
						pageState.title = "服务中心";
					}
					break;
				case 1524:// 激活帮助
					pageState.title = "激活帮助";
					break;
				case 1527:// 设置预警
					if (AppManager.brokerConfig.brokerId == 1300 || AppManager.brokerConfig.brokerId == 1202) {
						pageState.title = "";
					} else {
						pageState.title = "预警设置";
					}
					break;
				case 1533:// 常见问题
					pageState.title = "常见问题";
					break;
				case 1534:// 全部提问
					pageState.title = "全部提问";
					break;
				case 1535:// 我的提问
					pageState.title = "我的提问";
					break;
				case 1536:// 客服热线
					pageState.title = "客服热线";
					break;
				case 1549:// 客服电话
					pageState.title = "客服电话";
					break;
				case 1609:
					pageState.title = "";
					break;
				// Page 1610 returns here, as do pages 1960 and 1961 on tablet layout, so the title
				// views below are not touched.
				case 1610:
				{
					return;
				}
				case 1623:// 投资者教育
					pageState.title = "投资者教育";
					break;
				case 1624:// 模拟交易
					if (AppUtil2.isEmpty(pageState.title)) {
						pageState.title = "模拟交易";
					}
					break;
				case 1630:// 投资快递
					pageState.title = "投资快递";
					break;
				case 1631:// 投资快递收藏夹
					pageState.title = "收藏夹";
					break;
				case 1632:// 投资快递收件箱
					pageState.title = "收件箱";
					break;
				case 1636:// 推送消息
					pageState.title = "推送消息";
					break;
				case 1901:
					pageState.title = "我的空间";
					break;
				case 1902:
					pageState.title = "预约开户";
					break;
				case 1903:
					pageState.title = "示例公告";
					break;
				case 1904:
					pageState.title = "营业部信息";
					break;
				case 1908:
					pageState.title = "精品资讯";
					break;
				case 1909:
					pageState.title = "投资教育";
					break;
				case 1910:// 专线客服
					pageState.title = "专线客服";
					break;
				case 1911:// 在线提问--无专属客户经理
					pageState.title = "在线提问";
					break;
				case 1912:// 在线留言--无专属客户经理
					pageState.title = "在线留言";
					break;
				case 1913:// 客户经理信息
					pageState.title = "客户经理";
					break;
				case 1914:// 在线提问--有专属客户经理
					pageState.title = "在线提问";
					break;
				case 1915:// 在线留言--有专属客户经理
					pageState.title = "在线留言";
					break;
				case 1943:// 财经中心
					pageState.title = "财经中心";
					break;
				case 1946:
					pageState.title = record.getPageFromView(m_pView).buildStockTitle(1);
					break;
				case 1950:
					pageState.title = "服务条款";
					break;
				case 1951:
					pageState.title = "营业网点";
					break;
				case 1960:
					if (AppManager.brokerConfig.isPhoneLayout) {
						pageState.title = "投保服务";
					} else {
						return;
					}
					break;
				case 1961:
					if (AppManager.brokerConfig.isPhoneLayout) {
						pageState.title = "公告";
					} else {
						return;
					}
					break;
				case 1962:
					pageState.title = "我的炒跟";
					break;
				case 1963:
					pageState.title = "炒跟设置";
					break;
				case 1966:// 个人中心
					pageState.title = "";
					break;
				case 1969:// 修改密码
					pageState.title = "修改密码";
					break;
				case 1970:// 黄金资讯
					pageState.title = "黄金资讯";
					break;
				case 1971:// 期货资讯
					pageState.title = "期货资讯";
					break;
				case 1979:// 精品资讯
					pageState.title = "精品资讯";
					break;
				case 1980:
					pageState.title = "样例介绍";
					break;
				case 1981:// 风险提示
					pageState.title = "风险提示";
					break;
				case 2129:
					pageState.title = "银证转账";
					break;
				case 2162:
					pageState.title = "小额贷";
					break;
				case 2533:
					pageState.title = "持仓查询";
					break;
				case 2671:
					pageState.title = "基金定投业务说明";
					break;
				case 4019:
					pageState.title = "银证转账";
					break;
				case 4381:
					if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {
						pageState.title = "风险测评";
					}
					break;
				case 4382:
					if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {
						pageState.title = "电子合同";
					}
					break;
				case 4639:
					pageState.title = "权限设置";
					break;
				case 10021:
					if (!AppManager.brokerConfig.isPhoneLayout) {
						pageState.title = "";
					}
					break;
				case 10061:
					pageState.title = "详细";
					break;
				case 12333:
				case 15031:
					pageState.title = "待发新股";
					break;
				case 12334:
				case 15032:
					pageState.title = "已发新股";
					break;
				case 12396:// 退市整理
					pageState.title = "退市整理";
					break;
				case 12847:
					pageState.title = "协议签署";
					break;
				case 20013:// OTC电子合同
					pageState.title = "OTC电子合同";
					break;
				case 50501:
					pageState.title = "商城首页";
					break;
				case 50521:
					pageState.title = "掌上营业厅";
					break;
				default:
					// Other types use a fixed name for broker 2700, or the PARAM_TITLE param
					// otherwise.
					if (AppManager.brokerConfig.brokerId == 2700) {
						if (AppUtil2.isEmpty(pageState.title)) {
							pageState.title = "演示财富";
						}
					} else {
						if (AppUtil2.isEmpty(pageState.title)) {
							pageState.title = AppUtil2.getParam("PARAM_TITLE", true);
						}
					}
					break;
				}
			}
		}

		// Tablet dialog pages show the title in their pop title view; all other pages go through
		// refreshTitleBar.
		if (isTitleVisible()) {
			if (m_PopWindowTitleTextView != null) {
				m_PopWindowTitleTextView.setText(pageState.title);
			}
		} else {
			AppUtil2.getParam("PARAM_TITLE", true);
			refreshTitleBar();
		}
	}

	public void refreshTitleBar() {

		// Pushes the title to the base title bar only when the title is empty, the layout is
		// phone, or the page is 1511; broker 2101's page 1012 never pushes it. Page 1962 gets a
		// right-hand label and every other page an empty one.
		if (AppManager.brokerConfig.brokerId == 2101 && pageState.pageType == 1012) {
		} else {
			if (!AppUtil2.isEmpty(pageState.title) && !AppManager.brokerConfig.isPhoneLayout && pageState.pageType != 1511) {

			} else {
				setTitle(pageState.title, "", pageState.pageType == 1962 ? "设置" : pageState.pageType == 1946 ? "" : "");
			}
		}

	}

	@Override
	public void setToolBar() {

		// Chooses a toolbar config name by page type and parses its table into m_arrButton. When
		// no name applies, the existing buttons are kept; onInit reads m_arrButton to decide
		// whether to reserve toolbar height.
		String barXml = "";

		switch (pageState.pageType) {
		case 1527:// 设置预警
			barXml = "yujingajaxbar";
			break;
		case 1533:// 常见问题
		case 1534:// 全部提问
		case 1535:// 我的提问
		case 1536:// 客服热线
			if (AppManager.brokerConfig.brokerId >= 1000 && AppManager.brokerConfig.brokerId <= 1003) {
				barXml = "kefuonlinebar";
			}
			break;
		case 1624:// 模拟交易
			barXml = "monichaoguajaxbar";
			break;
		case 1630:// 投资快递
		case 1631:// 投资快递收藏夹
		case 1632:// 投资快递收件箱
		case 1636:// 推送消息
			barXml = "touzhikuaidiajaxbar";
			break;
		case 1962://  我的炒跟
		case 1966: // 个人中心
			barXml = "chaogenajaxbar";
			break;
		case 4381:// 风险测评
		case 4382:// 电子合同
		case 4501:// 基金代销
		case 12847:// 协议签署
			if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {

			} else {
				barXml = "fundfxjss";
			}
			break;
		}

		if (barXml.length() > 0) {
			m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(barXml, 9));
		}
	}

	public static void showBrowserDialog(final String url) {
		// Asks before handing the url to the system browser; the confirm button's
		// OpenUriClickListener receives the url.
		new AlertDialog.Builder(AppManager.activity).setTitle(AppManager.getInstance().cachedPassword).setMessage("该功能将调用系统浏览器，样例程序将最少化，是否要继续 ？").setPositiveButton("确定", new OpenUriClickListener(url)).setNegativeButton("取消", new EmptyDialogClickListener()).show();
	}

	
	public String getInfoString() {
		// Returns currentUrl with its query cut off, so "n.htm?id=5" gives "n.htm". For broker
		// 2700, a stripped address equal to the tztindexurl config value gives an empty string.
		// Addresses without "?" come back unchanged.
		String result = pageState.currentUrl;

		if (!AppUtil2.isEmpty(pageState.currentUrl)) {
			int index = pageState.currentUrl.indexOf("?");
			if (index >= 0) {
				result = pageState.currentUrl.substring(0, index);
				if (AppManager.brokerConfig.brokerId == 2700) {
					if (result.equals(AppManager.baseContext().getValue("tztindexurl", 1))) {
						result = "";
					}
				}
			}
		}
		return result;
	}

	
	public boolean isTitleVisible() {
		// True only on tablet layout for dialog-code pages.
		return !AppManager.brokerConfig.isPhoneLayout && AppManager.isDialogCode(pageState.pageType);
	}
	
	public boolean isLocalUrl(String url) {
		boolean result = false;
		if(!AppUtil2.isEmpty(url)){
			String baseUrl = FileActionListener.getBaseUrl();
			int endIndex = baseUrl.indexOf(":","http://".length());
			if(endIndex>0){
				baseUrl=baseUrl.substring(0,endIndex);
			}
			result = url.toLowerCase().startsWith(baseUrl)||url.toLowerCase().startsWith("127.0.0.1");
		}
		return result;
	}
	
	public void setDefActionView(View view) {
		// The view must be a BasePage, or the cast throws.
		defActionView = (BasePage) view;
	}
	

	

	/**
	 * Title text of the bar built by addTitleBar; updateTitleFromWeb writes to it when it exists.
	 */
	TextView titleView;
	/**
	 * Button margin in dp, converted through record.dpToPx.
	 */
	private static final int ButtonPad = 8;
	
	public void addTitleBar() {
		// Builds a row of back icon, centred title and right button, sized to the container's
		// header height. The right button's text and background depend on the page type, and every
		// type except 4614 keeps the bar hidden with GONE. The back icon uses BackClickListener
		// and the right button ActionClickListener.
		LinearLayout titleBarLayout = new LinearLayout(getContext());
		titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), record.getPageFromView(m_pView).headerBounds.height()));
		titleBarLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
		titleBarLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		LinearLayout.LayoutParams iv_lp = new LinearLayout.LayoutParams(TitleLayout.midWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The back icon fills one title-bar slot.
		iv_lp.setMargins(TitleLayout.midWidth-TitleLayout.midWidth, record.dpToPx(2), 0, record.dpToPx(2));
		iv_lp.gravity = Gravity.CENTER;
		ImageView iv = new ImageView(getContext());
		iv.setLayoutParams(iv_lp);
		iv.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
		iv.setOnClickListener(new BackClickListener(this));

		Button titleRightBtn = new Button(getContext());
		LinearLayout.LayoutParams titleRightBtnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleRightBtnLp.gravity = Gravity.CENTER;
		if(pageState.pageType == 50501){
			titleRightBtn.setText("");
			titleRightBtn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzttitlewebquerystock"));
		}
		else if(pageState.pageType == 1287){
			titleRightBtn.setText("");
			titleRightBtn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzttitlewebquerystock"));
		}
		else if(pageState.pageType == 4614){
			titleRightBtnLp.setMargins(record.dpToPx(ButtonPad), 0, record.dpToPx(ButtonPad), 0);
			titleRightBtn.setText("功能");
			titleRightBtn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlerightbtnbg"));
		}
		else{
			titleRightBtnLp.setMargins(record.dpToPx(ButtonPad), record.dpToPx(ButtonPad), record.dpToPx(ButtonPad), record.dpToPx(ButtonPad));
			titleRightBtn.setText("在线客服");
			titleRightBtn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlerightbtnbg"));
		}
		titleRightBtn.setLayoutParams(titleRightBtnLp);
		titleRightBtn.setTextColor(AppUtil2.colorMain);
		titleRightBtn.setTextSize(record.fontSizeA);
		titleRightBtn.setOnClickListener(new ActionClickListener(this));

		// The title gets the body width less three title slots, then less dpToPx(-2); for example,
		// width 480 and midWidth 60 leave 300 before that last term.
		LinearLayout.LayoutParams pageNameLayoutLeftImgLp = new LinearLayout.LayoutParams(GetBodyWidth() - (TitleLayout.midWidth) * 2 - record.dpToPx(-2) - TitleLayout.midWidth, LinearLayout.LayoutParams.FILL_PARENT);
		pageNameLayoutLeftImgLp.gravity = Gravity.CENTER;
		titleView = new TextView(getContext());
		titleView.setLayoutParams(pageNameLayoutLeftImgLp);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(titleColor);
		titleView.setTextSize(record.fontSizeA + 2);
		titleView.setText("");
		titleView.getPaint().setFakeBoldText(true);
		titleView.setSingleLine();

		titleBarLayout.addView(iv);
		titleBarLayout.addView(titleView);
		titleBarLayout.addView(titleRightBtn);

		if(pageState.pageType != 4614){
			titleBarLayout.setVisibility(View.GONE);
		}
		
		addView(titleBarLayout);
	}
	
	public void confirmClear() {
		// Asks before clearing favourites (1631) or the inbox (1632). The page type serves as the
		// dialog code, matching those cases in DealDialogAction, and other types show nothing.
		switch(pageState.pageType) {
		case 1631:
			startDialog(pageState.pageType,"", "确定要清空收藏夹？", 0);
			break;
		case 1632:
			startDialog(pageState.pageType,"", "确定要清空收件箱？", 0);
			break;
		}
	}
}
