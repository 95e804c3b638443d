/*
 * Shows a web page inside a sliding layout with its own title bar, reading launch parameters from
 * the shared parameter store before it builds any views. The constructor calls loadLaunchParams,
 * which fills url, type and the two title-button descriptors through parseFirstParams and
 * parseSecondParams. Only after that does onInit build the sliding layout, the optional right web
 * view, the centre column with the title bar and main web view, and then call setTitle to
 * configure both buttons from those descriptors. Button taps go through onTitleButtonClick, which
 * reads the URL or parameter string stored as each button's tag. A launch URL ending in .pdf is
 * instead cached under external storage, downloaded on a worker thread when missing, and passed to
 * brokerConfig.openFile.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.WebUrlHandler;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.PlistParser;
import com.zalravel.android.simple.tool.PlistValue;
import com.zalravel.android.simple.tool.scroller.SlidingLayout;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewAudioListener;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the state of one web page: its launch URL, two title-button descriptors, the views built
 * from them and the PDF cache location.
 */
public class WebPageView extends WebViewPage {
	
	protected Button leftButton;
	protected TextView titleText;
	protected Button rightButton;
	protected ImageView leftImage;
	protected ImageView rightImage;
	protected LinearLayout centerLayout;
	/**
	 * Height of the title bar in pixels, read in onInit from the owning page's header bounds.
	 * addTitleBar sizes the bar with it, so onInit must set it before initWebLayout runs.
	 */
	protected int titleBarHeight;
	/**
	 * Launch URL set by loadLaunchParams, where a relative value has already been prefixed with
	 * the local base URL. getUrl falls back to it when the web view reports no current URL.
	 */
	protected String url;
	
	/**
	 * Left button descriptor: the type selects icon, label and action in updateLeftButton, the URL
	 * is what a tap loads or dispatches, and the text is used by types 98 and 99. These defaults
	 * remain only when parseFirstParams never runs.
	 */
	protected String firstType = "0";
	protected String firstUrl = "";
	protected String firstText = "";
	
	/**
	 * Right button descriptor with the same roles as the first* fields, filled by
	 * parseSecondParams and read by updateRightButton and onTitleButtonClick.
	 */
	protected String secondType = "0";
	protected String secondUrl = "";
	protected String secondText = "";
	/**
	 * Value of the TYPE launch parameter, clamped to 0 when negative. setSelfTitle applies the
	 * stored text size only when it is 1, and onTitleButtonClick opens the right panel for 10061
	 * actions when it is 6 or 7.
	 */
	protected int type=0;
	
	/**
	 * Created only on the PDF branch of initWebLayout, so both stay null for ordinary pages.
	 */
	protected LinearLayout pdfProgressLayout;  
	protected ProgressBar progressBar;  
	public TztWebView webView;
	/**
	 * Each listener is created once per page and given this page. The main web view gets the
	 * progress, URL and audio listeners, while the right web view uses its own URL listener.
	 */
	private TztWebViewProgressListener progressListener=new WebProgressListener(this);
	private TztWebViewClientUrlDealListener urlDealListener=new PageUrlListener(this);
    private TztWebViewClientUrlDealListener rightUrlDealListener=new PageUrlForwardListener(this);
    private TztWebViewAudioListener audioListener=new WebAudioListener(this);
	protected SlidingLayout slideView;
	protected TztWebView leftWebView;  				// 滑动层使用的左webview
	protected TztWebView rightWebView;				// 滑动层使用的右webview
	/**
	 * Cache root for PDF files, built from the external storage path and the broker id when the
	 * page object is created. openPdf checks the paths it derives from a URL against this root,
	 * and deleteOldFiles prunes it.
	 */
	final String cacheDir=Environment.getExternalStorageDirectory()+"/tztsoft"+AppManager.brokerConfig.brokerId+"/";

	
	/**
	 * The order matters. The body rect is adjusted first, then the launch parameters are read,
	 * which may shrink the rect again for full screen or type 6. Only then does onInit build views
	 * sized from that rect and from the parsed fields.
	 */
	public WebPageView(Activity context,View parent,int pageID,
			PageContext pageContext) {
		super(context, parent, pageID, pageContext);
		// Set before loadLaunchParams, because its switch picks the parsing rules by
		// pageState.pageId.
		pageState.pageId=pageID;
		//记录边框位置
		m_pBodyRect =setHaveNotTitleBar(m_pBodyRect);
		// 加载启动参数
	    loadLaunchParams();
	    onInit();
	}
	
	/**
	 * 设置顶部的标题
	 */
	@Override
	public void setTitle()
	{
		// Both updates use the title-bar views that addTitleBar creates, so this must run after
		// initWebLayout.
		updateLeftButton();
		updateRightButton();
	}
	
	public void setSelfTitle(String title){
		// An empty title is replaced by a fixed label only for broker 2102. setTitleText ignores
		// empty text, so for other brokers the previous title stays.
		setTitleText(AppUtil2.isEmpty(title) && AppManager.brokerConfig.brokerId == 2102 ? "示例理财助手" : title);
		boolean zoomIfNeeded = (type == 1 && pageState.pageId == 10061);	
		if (zoomIfNeeded) {
			// The stored percentage maps 75, 100 and 125 to SMALLER, NORMAL and LARGER, and a
			// negative result becomes 100. For example, a stored 125 gives LARGER, while 110 falls
			// to the default branch and stays NORMAL.
			int textSize = AppUtil2.toInt(LocalStore.getString("DetailWebTextSize"));
            if (textSize < 0) {
                textSize = 100;
            }
            WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
            switch (textSize) {
                case 75:
                    size = WebSettings.TextSize.SMALLER;
                    break;
                case 100:
                    size = WebSettings.TextSize.NORMAL;
                    break;
                case 125:
                    size = WebSettings.TextSize.LARGER;
                    break;
                default:
                    break;
            }
            webView.setWebTextSize(size);
		}
	}
	
	/**
	 * 获得当前界面使用的WebView
	 * @return 当前界面使用的WebView
	 */
	@Override
	public TztWebView getCurrWebView(){
		return webView;
	}
	
	/**
	 * 重新加载主WebView
	 */
	@Override
	public void onPageFinished2(){
		if(webView!=null){
			webView.reload();
		}
	}
	
	
	@Override
	public String getUrl(){
		// Prefers the URL the inner web view currently shows, so after navigation the result
		// differs from the launch url. The launch value is returned only when there is no view or
		// no non-empty URL.
		if(webView!=null && webView.getCurWebView()!=null &&!AppUtil2.isEmpty(webView.getCurWebView().getUrl())){
			return webView.getCurWebView().getUrl();
		}
		return url;
	}
	
	@Override
	public void loadPageUrl(String reqUrl) {
		// Does nothing before initWebLayout has created the main web view.
		if(webView!=null){
	    	webView.loadUrl(reqUrl);
	    }
	    
	  }
	 
	/**
	 * 初始化界面
	 */
	@Override
	public void onInit(){
		
		// Clearing the children first lets onInit run again without stacking a second sliding
		// layout.
		removeAllViews();
		titleBarHeight = record.getPageFromView(m_pView).headerBounds.height();
		DisplayMetrics dm = new DisplayMetrics();
		AppManager.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		slideView = new SlidingLayout(this.getContext());
		// The slide view takes the page body size, which the constructor may already have reduced
		// through setHaveNotTitleBar and setHaveNotToolBar.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.GetBodyWidth(),this.GetBodyHeight());
		slideView.setLayoutParams(params);
		// The panels align at nine tenths of the screen width, computed in integer steps. For a
		// 1080-pixel screen, 1080 / 10 * 9 = 972.
		slideView.setAlignScreenWidth(dm.widthPixels / 10 * 9);

		// Only a type 6 descriptor on either side gets a right panel, and initRightWebView starts
		// loading secondUrl into it at once.
		if (firstType.equals("6") || secondType.equals("6")) { 	// 六宫格时需要右侧滑动页
			initRightWebView();
		}
		initWebLayout();
		
		addView(slideView);
		// Runs last because updateLeftButton and updateRightButton use the buttons that
		// initWebLayout creates through addTitleBar.
		setTitle();
	}   
	
	/**
	 * 初始化左webview
	 */
	protected void initLeftWebView() {
		// Unlike the main and right views, the left view gets no URL, progress or audio listener
		// here.
		leftWebView = new TztWebView(this,getContext());
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		leftWebView.setWebServer(record.dialogHelper);
		leftWebView.setLayoutParams(leftParams);
		slideView.setLeftView(leftWebView);
	}
	
	/**
	 * 初始化webview与导航
	 */
	private void initWebLayout(){
		// The centre column stacks the title bar, an optional PDF progress bar, the main web view
		// and an optional toolbar. The main view's weight of 1 lets it take the height the fixed
		// rows leave.
		LinearLayout.LayoutParams centerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		centerLayout = new LinearLayout(this.getContext());
		centerLayout.setLayoutParams(centerLayoutParams);
		centerLayout.setOrientation(LinearLayout.VERTICAL);
		centerLayout.setBackgroundColor(0xffffffff);
		addTitleBar(centerLayout);

		//主webview
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mainParams.weight=1;
		webView = new TztWebView(this,this.getContext());
		webView.setWebServer(record.dialogHelper);
		webView.setLayoutParams(mainParams);
		webView.setTztWebViewClientUrlDealListener(urlDealListener);
		webView.setTztWebViewProgressListener(progressListener);
		webView.setTztWebViewAudioListener(audioListener);
		webView.setOnTouchListener(new ContentTouchListener(this));

		// The PDF branch is taken only when the URL ends in .pdf in any letter case, external
		// storage is mounted, and brokerConfig.openFile called with empty arguments returns true.
		// Otherwise the URL loads directly in the web view.
		if(!AppUtil2.isEmpty(url) && url.toLowerCase().endsWith(".pdf")
				&& Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) 
				&&  AppManager.brokerConfig.openFile(null, null,"", "","")){
			pdfProgressLayout= (LinearLayout) LayoutInflater.from(this.getContext()).inflate(AppUtil2.getLayoutId(this.getContext(),"tzt_pdfdownprogressbar"), null);  
			progressBar=(ProgressBar) pdfProgressLayout.findViewById(AppUtil2.getViewId(this.getContext(), "tzt_progressBar"));  
			centerLayout.addView(pdfProgressLayout);
			centerLayout.addView(webView);
			// Cache entries older than one day are pruned before openPdf checks the cache, so such
			// a file is downloaded again.
			deleteOldFiles(cacheDir);
    		openPdf(this, url); //url值为pdf文件链接
    		// An empty title leaves the bar text unchanged unless broker 2102 supplies its fixed
    		// label.
    		setSelfTitle("");
		}else{
			centerLayout.addView(webView);
			pageState.currentUrl=url;
			webView.loadUrl(url);
		}
		
		// Type 6 adds a toolbar page under the web view that issues its own request, sized to the
		// body width and the toolbar's own body height.
		if (firstType.equals("6") || secondType.equals("6")) {
			ToolBarPage toolBarView = new ToolBarPage(AppManager.activity, record.getPageFromView(m_pView), 1502,
					record.getPageFromView(m_pView).pageContext, false, 0);
			toolBarView.createReq(false);
			LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
					GetBodyWidth(), toolBarView.GetBodyHeight());
			toolBarView.setLayoutParams(pageParams);
			centerLayout.addView(toolBarView);
		}
		
		slideView.setCenterView(centerLayout);
	}
	
	
	/**
	 * 初始化右webview
	 */
	private void initRightWebView() {
		// The right view loads secondUrl at creation only while its URL is empty. Later 10061 taps
		// in onTitleButtonClick apply the same empty-URL check before loading the tag's URL.
		rightWebView = new TztWebView(this,getContext());

		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rightWebView.setWebServer(record.dialogHelper);
		rightWebView.setLayoutParams(leftParams);
		
		rightWebView.setTztWebViewClientUrlDealListener(rightUrlDealListener);
		
		if(rightWebView.getUrl().equals("")) {
			rightWebView.loadUrl(secondUrl);
		}
		
		slideView.setRightView(rightWebView);
	}
	
	/**
	 * Builds a horizontal bar from a left button and image, the title and a right button and
	 * image. Each pair shares layout params and the click listener, and updateLeftButton or
	 * updateRightButton later makes exactly one view of each pair visible.
	 */
	public void addTitleBar(LinearLayout parentLayout) {
		
		LinearLayout.LayoutParams params;
		LinearLayout titleBar = new LinearLayout(this.getContext());
		titleBar.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				titleBarHeight));

		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),"tzt_titlebarbg"));

		params = new LinearLayout.LayoutParams(TitleLayout.logoWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		
		leftButton = new Button(titleBar.getContext()); // 标题左部的按钮
		leftButton.setLayoutParams(params);
		leftButton.setOnClickListener(buttonClickListener);
		leftButton.setTextColor(TitleLayout.titleColor);
		// Button labels use two points below the record font size. updateRightButton later
		// overrides the right button's size from its label length.
		leftButton.setTextSize(record.fontSize - 2);
		leftButton.setSingleLine();
		leftImage = new ImageView(this.getContext());
		leftImage.setLayoutParams(params);
		leftImage.setOnClickListener(buttonClickListener);
		leftImage.setVisibility(View.GONE);

		params = new LinearLayout.LayoutParams(TitleLayout.searchWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		rightButton = new Button(titleBar.getContext()); // 标题右部的按钮
		rightButton.setLayoutParams(params);
		rightButton
				.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg") );
		rightButton.setOnClickListener(buttonClickListener);
		rightButton.setTextColor(TitleLayout.titleColor);
		rightButton.setTextSize(record.fontSize - 2);	
		rightButton.setSingleLine();
		rightImage = new ImageView(this.getContext());
		rightImage.setLayoutParams(params);
		rightImage.setOnClickListener(buttonClickListener);
		rightImage.setVisibility(View.GONE);

		titleText = new TextView(titleBar.getContext()); // 标题中的文本内容
		// The title gets the body width minus both button widths, and its weight of 1 lets it
		// absorb any remaining space.
		params = new LinearLayout.LayoutParams(this.GetBodyWidth()
				- (TitleLayout.searchWidth + TitleLayout.logoWidth),
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		titleText.setSingleLine();
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setLayoutParams(params);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(TitleLayout.titleColor);
			
		titleBar.addView(leftButton);
		titleBar.addView(leftImage);
		titleBar.addView(titleText);
		titleBar.addView(rightButton);
		titleBar.addView(rightImage);

		// With a null parent, the bar goes directly on this page instead of inside the centre
		// column.
		if(parentLayout!=null){
			parentLayout.addView(titleBar);
		}else{
			this.addView(titleBar);
		}
	}
	
	@Override
	public void BackPage() {
		// 判断滑动层
		if(slideView != null) {
			// Back first closes an open side panel: it scrolls left when the slide view can scroll
			// right, scrolls right in the opposite case, and uses up the press. Only with both
			// directions blocked does back move through web history, and only without history does
			// the page itself close.
			if (slideView.canScrollRight()) {
				slideView.scrollLeft();
				return;
			} else if (slideView.canScrollLeft()) {
				slideView.scrollRight();
				return;
			}
		}
		
		if(webView!=null && webView.canGoBack()){
			webView.goBack();
			// The title is read from the web view right after stepping back.
			setTitleText(webView.getTitle());
		}else{
			// A scheduled refresh timer is cancelled and its flag cleared before the page closes.
			if (refreshScheduled) {
				refreshScheduled = false;
				CancelRefreshTimer();
			}
			// The main view's go-back-on-load method is stored under PARAM_AJAXGOBACKONLOAD_PARAM
			// before the superclass closes the page.
			AppUtil2.setParam("PARAM_AJAXGOBACKONLOAD_PARAM",webView.getGoBackOnLoadMethod());
			super.BackPage();
		}
	}
	
	/**
	 * Skips the panel and web-history checks of BackPage. The type 11 title button and dialog
	 * event 3413 close the page this way.
	 */
	public void goBackSuper() {
		super.BackPage();
	}
	
	/**
	 * 刷新界面请求，需要刷新时重启网页的js定时器
	 * 
	 * @param refreshData
	 *            true为需要刷新界面信息false为不需要刷新界面信息
	 */
	@Override
	public void createReq(boolean refreshData){
		super.createReq(refreshData);
		
		// The JavaScript timer restarts only on refresh requests, and only once the main view
		// exists.
		if(refreshData && webView!=null) {
			webView.refreshJsTimer();
		}
	}
	
	
	/**
	 * 返回本界面时调用，滑动层未展开时按需刷新
	 * 
	 * @param needReload
	 *            true为界面需要刷新false为不需要刷新
	 */
	@Override
	public void createBackReq(boolean needReload) {
		// Reloading is skipped while either panel direction is open. The title is refreshed from
		// the main view in both cases. This assumes onInit has already created slideView.
		if(!slideView.canScrollLeft() && !slideView.canScrollRight()) {
			goBackOrReload(needReload);
		}
		if(webView!=null){
			setTitleText(webView.getTitle());			
		}
	}
	
	/**
	 * Records the entry number in actionType, then lets handleAction try the action and passes it
	 * to the owning page's handleUrlAction if declined. The result is true only when handleAction
	 * handled it, even when the owning page handled it afterwards.
	 */
	final boolean onPageAction(int entryNo, String page,
			Map<String, String> params, TztWebView webView) {
		actionType = entryNo;

		boolean ret = false;

		// 各层加载对应命令
		if (handleAction(entryNo, page, params)) {
			ret = true;
		} else if (record.getPageFromView(m_pView) != null) {
			record.getPageFromView(m_pView).handleUrlAction(this, entryNo, page);
		}

		return ret;
	}
	
	 public void loadNavSettings(){
		// Parses the tztUINavTitleSetting.plist asset and looks up its 00 dictionary. Any
		// exception, such as a missing asset, is caught here.
		try {
			InputStream stream = getContext().getAssets().open("tztUINavTitleSetting.plist");
			PlistParser db = new PlistParser();
			db.parse(stream);
			PlistValue pl = new PlistValue(db);
			pl.getRoot().getDict("00");
	    } catch (Exception e) {
	    	Log.getStackTraceString(e);
	    }
	}
    	
	/**
	 * 加载界面启动参数 <br>
	 * 其他页面调用该页面传递过来的参数<br>
	 * 
	 */
	private void loadLaunchParams() {
		// Reads PARAM_HTTPSERVER_PARAM and interprets it by page id. Empty parameters and other
		// page ids leave all fields at their defaults.
		String params = AppUtil2.getParam("PARAM_HTTPSERVER_PARAM",true);
		
		if (!AppUtil2.isEmpty(params)) {
			Map<String, String> tmpTable = null;
			switch (pageState.pageId) {
			case 10061:
			{
				Map<String, String> urlParams=new HashMap<String, String>();
				int urlId=pageState.pageId;
				urlParams.clear();
				// The parameters are parsed by WebUrlHandler, then each key is upper-cased and
				// each value URI-decoded into tmpTable, so the lookups below use names such as URL
				// and FULLSCREEN. For example, url=page%2Fa.htm becomes URL=page/a.htm.
				urlParams = WebUrlHandler.parseParams(urlId,
						params);
				if (urlParams.size() > 0) {
					tmpTable = new HashMap<String, String>();
					tmpTable.clear();
					Set<Map.Entry<String, String>> set=urlParams.entrySet();
					for(Map.Entry<String, String> entry: set){
						tmpTable.put(entry.getKey().toUpperCase(),Uri.decode(entry.getValue()));	
					}
					urlParams.clear();
				} else {
					tmpTable = urlParams;
				}
				String strValue="";
				strValue = tmpTable.get("FULLSCREEN");
				// FULLSCREEN=1 removes the toolbar from the body rect, and a negative parse result
				// also counts as 1. A value of 0, or any other value, keeps the toolbar.
				int fullScreen = 0;
				if (!AppUtil2.isEmpty(strValue)) {
					fullScreen = AppUtil2.toInt(strValue);
					if (fullScreen < 0) {
						fullScreen = 1;
					}
				}
				if (fullScreen == 1) {
					m_pBodyRect = setHaveNotToolBar(true,m_pBodyRect);
				}
				strValue = tmpTable.get("URL");
				if (!AppUtil2.isEmpty(strValue)) {
					// A relative URL is made local by prefixing the local URL base, with a "/"
					// inserted if missing. For example, "page/a.htm" becomes getBaseUrl() +
					// "/page/a.htm".
					if(!strValue.toLowerCase().startsWith("http://") && !strValue.toLowerCase().startsWith("https://") && !strValue.toLowerCase().startsWith(FileActionListener.getBaseUrl())){
						if(!strValue.startsWith("/"))
							strValue="/"+strValue;
						strValue=FileActionListener.getBaseUrl()+strValue;
					}	
					url = strValue;
				}
				strValue = tmpTable.get("TYPE");
				if (!AppUtil2.isEmpty(strValue)) {
					type = AppUtil2.toInt(strValue);
					if (type < 0) {
						type = 0;
					}
				}
				
				// A SECONDURL value is also copied into currentAccount. parseSecondParams reads
				// the same key again as the right button's URL.
				strValue = tmpTable.get("SECONDURL");
				if (!AppUtil2.isEmpty(strValue)) {
					this.currentAccount =strValue;
				}
				// Both descriptors are parsed from the same table, and each may shrink the body
				// rect again when its type is 6.
				parseFirstParams(tmpTable);
				parseSecondParams(tmpTable);
			}
				break;
				
			case 10062:
			{
				// Page 10062 splits the raw string with && as the separator and takes only URL,
				// which is also stored under PARAM_HTTPServer. No button descriptors are parsed,
				// so their field defaults remain.
				tmpTable = new HashMap<String, String>();
				tmpTable.clear();
				AppUtil2.splitParams(params, null, tmpTable, "&&", true);
				String _url = tmpTable.get("URL");
				if (_url != null && _url.length() > 0) {
					AppUtil2.setParam("PARAM_HTTPServer",_url);
					url=_url;
				}
			}
				break;
				
			default:
				break;
			}
		}

	}
	
	/**
	 * 解析头部参数，包括第一个按钮类型、对应地址
	 * @param SecondParams 参数表
	 */
	public void parseFirstParams(Map<String, String> SecondParams) {
		String type1Value = "";
		type1Value = SecondParams.get("FIRSTTYPE");
		if(type1Value!=null&&type1Value.length()>0){
			firstType = type1Value;
		}
		else{
			firstType = "10";
		}

		String urlValue = "";
		urlValue = SecondParams.get("FIRSTURL");
		if(urlValue==null||urlValue.length()<=0){
			String jsFuncName = "";
			jsFuncName = SecondParams.get("FIRSTJSFUNCNAME");
			if(jsFuncName!=null&&jsFuncName.length()>0){
				urlValue = "javascript:" + jsFuncName;
			}
			else{
				urlValue = SecondParams.get("FIRSTSYSFUNCTION");
				if(urlValue!=null&&urlValue.length()>0){
					String action_pre_name = AppUtil2.getUrlHead(urlValue);
					if(AppUtil2.isEmpty(action_pre_name)){
						//是加action协议的
						urlValue = "http://action:" + urlValue;
					}
					
				}
			}
		}
		if(!AppUtil2.isEmpty(urlValue)&&urlValue.startsWith("/")){
			String urlHistory=FileActionListener.getBaseUrl();
			urlValue=urlHistory + urlValue;
		}
        firstUrl = urlValue;

		// firstText stays null when FIRSTTEXT is absent, unlike secondText, which is set to empty.
		firstText = SecondParams.get("firsttext".toUpperCase());
		if (firstType.equals("6")) { // 六宫格显示的时候隐藏菜单栏
			m_pBodyRect = setHaveNotToolBar(true,m_pBodyRect);
		}
	}
	
	/**
	 * 解析尾部参数，包括第二个按钮类型、对应地址
	 * @param SecondParams 参数表
	 */
	public void parseSecondParams(Map<String, String> SecondParams) {
		String type2Value = "";
		type2Value = SecondParams.get("SECONDTYPE");
		// The type falls back from SECONDTYPE to the general TYPE value, then to -1 for broker
		// 2302 or 0 otherwise. The value -1 matches no case in updateRightButton, so the right
		// side shows the image with its initial drawable and action 0.
		if(type2Value==null||type2Value.length()<=0){
			type2Value = SecondParams.get("TYPE");
			if(type2Value==null||type2Value.length() <= 0){
				if(AppManager.brokerConfig.brokerId == 2302){
					type2Value = "-1";
				}else{
					type2Value = "0";
				}
			}
		}
		secondType = type2Value;
		
		String urlValue = "";
		urlValue = SecondParams.get("SECONDURL");
		if(urlValue==null||urlValue.length()<=0){
			String jsFuncName = "";
			jsFuncName = SecondParams.get("SECONDJSFUNCNAME");
			if(jsFuncName!=null&&jsFuncName.length()>0){
				urlValue = "javascript:" + jsFuncName;
			}
			else{
				urlValue = SecondParams.get("SECONDSYSFUNCTION");
				if(urlValue!=null&&urlValue.length()>0){
					String action_pre_name = AppUtil2.getUrlHead(urlValue);
					if(AppUtil2.isEmpty(action_pre_name)){
						//是加action协议的
						urlValue = "http://action:" + urlValue;
					}
					
				}
			}
		}
		if(!AppUtil2.isEmpty(urlValue)&&urlValue.startsWith("/")){
			String urlHistory=FileActionListener.getBaseUrl();
			urlValue=urlHistory + urlValue;
		}
        secondUrl = urlValue;
		
		secondText = SecondParams.get("secondtext".toUpperCase());
		if (secondText == null) {
			secondText = "";
		}
		// A .PNG suffix, matched in any letter case at an index above 0, is cut off so that type
		// 98 can pass the bare name to getDrawableId. For example, arrow.png becomes arrow.
		if(!AppUtil2.isEmpty(secondText) && secondText.toUpperCase().indexOf(".PNG")>0){
			secondText=secondText.substring(0, secondText.toUpperCase().indexOf(".PNG"));
		}

		if (secondType.equals("6")) { // 六宫格显示的时候隐藏菜单栏
			m_pBodyRect = setHaveNotToolBar(true,m_pBodyRect);
		}
	}
	
	/**
	 * 更新左部按钮属性
	 */
	public void updateLeftButton() {
		// The type picks an action number, a label and a drawable. A non-empty label shows the
		// button with the drawable as its background, and an empty label shows the image instead.
		// Type 10 here uses TitleLayout.backText, while type 10 on the right side has no text.
		int action = 0;
		String text = "";
		int logoId = 0;
		switch (AppUtil2.toInt(firstType)) {
		case 0: 		// 添加自选
			action = 1107;
			text = "";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzttitlewebquerystock");
			break;
		case 1:			// 切换字体
			action = 1522;
			text = "";
			logoId =AppUtil2.getDrawableId(this.getContext(),"tzttitlewebtextsize");
			break;
		case 2: 		// 订阅
			action = 10061;
			text = "订阅";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 3: 		// 编辑
			action = 10061;
			text = "编辑";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 4: 		//我要开户
			action = 10061;
			text = "我要开户";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 5: 		//在线客服
			action = 10320;
			text = "在线客服";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 6: 		// 筛选
			action = 10061;
			text = "筛选";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 9: 		// 向前
			action = 0;
			text = "";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_navbargonebg");
			break;
		case 10: // 向后
			action = 0;
			text = TitleLayout.backText;
			logoId =AppUtil2.getDrawableId(this.getContext(),"tzt_navbarbackbg");
			break;
		case 11: 		// 退出
			action = 0;
			text = "退出";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 15: 		// 查看地图
			action = 10061;
			text = "查看地图";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 16: 		// 一键清除
			action = 0;
			text = "一键清除";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
        case 98:           // 使用参数指定的图片
			action = 0;
        	text = "";
        	logoId = AppUtil2.getDrawableId(this.getContext(),firstText);
        	break;
        case 99:           // 使用参数指定的文字
			action = 0;
        	text = firstText;
        	logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
        	break;
		}

		if (!AppUtil2.isEmpty(text)) {
			leftImage.setVisibility(View.GONE);
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(logoId);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
			leftButton.setText(text);
			leftButton.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
			leftButton.setText("");
			leftImage.setImageResource(logoId);
			leftImage.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
		}
		if (firstUrl == null || firstUrl.equals("")) {
			firstUrl = "http://action:" + action;
		}
		//用action跳转
		if(!AppUtil2.isEmpty(AppUtil2.getUrlHead(firstUrl)) || firstUrl.startsWith("javascript:")){
			leftButton.setTag(firstUrl);
			leftImage.setTag(firstUrl);
		}else{
			//不用action跳转
			String tag = "ANDROIDPAGETYPE=" + action + "&&TYPE=9&&FULLSCREEN=1&&URL="+firstUrl;
			leftButton.setTag(tag);
			leftImage.setTag(tag);
		}
	}

	/**
	 * 更新右部按钮属性
	 */
	public void updateRightButton() {
		// Mirrors updateLeftButton for the right side, except that the image branch zeroes the
		// button's margins.
		String text = "";
		int logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_navbargonebg");
		int action = 0;
		switch (AppUtil2.toInt(secondType)) {
		case 0: 		// 添加自选
			action = 1107;
			text = "";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzttitlewebquerystock");
			break;
		case 1:			// 切换字体
			action = 1522;
			text = "";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzttitlewebtextsize");
			break;
		case 2: 		// 订阅
			action = 10061;
			text = "订阅";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 3: 		// 编辑
			action = 10061;
			text = "编辑";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 4: 		//我要开户
			action = 10061;
			text = "我要开户";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 5: 		//在线客服
			action = 10320;
			text = "在线客服";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 6: 		// 筛选
			action = 10061;
			text = "筛选";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 9: 		// 向前
			action = 0;
			text = "";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_navbargonebg");
			break;
		case 10: // 向后
			action = 0;
			text = "";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_navbarbackbg");
			break;
		case 11: 		// 退出
			action = 0;
			text = "退出";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 15: 		// 查看地图
			action = 10061;
			text = "查看地图";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
		case 16: 		// 一键清除
			action = 0;
			text = "一键清除";
			logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
			break;
        case 98:           // 使用参数指定的图片
			action = 0;
        	text = "";
        	logoId = AppUtil2.getDrawableId(this.getContext(),secondText);
        	break;
        case 99:           // 使用参数指定的文字
			action = 0;
        	text = secondText;
        	logoId = AppUtil2.getDrawableId(this.getContext(),"tzt_titlerightbtnbg");
        	break;
		}

		if (!AppUtil2.isEmpty(text)) {
			rightImage.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundResource(logoId);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
			
			rightButton.setText(text);		

			rightButton.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			rightImage.setImageResource(logoId);
			rightImage.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
		}
		if (secondUrl == null || secondUrl.equals("")) {
			secondUrl = "http://action:" + action;
		}
		//用action跳转
		if(!AppUtil2.isEmpty(AppUtil2.getUrlHead(secondUrl)) || secondUrl.startsWith("javascript:")){
			rightButton.setTag(secondUrl);
			rightImage.setTag(secondUrl);
		}else{
			//不用action跳转
			String tag = "ANDROIDPAGETYPE=" + action + "&&TYPE=9&&FULLSCREEN=1&&URL="+secondUrl;
			rightButton.setTag(tag);
			rightImage.setTag(tag);
		}
		// The text size drops one point per label character. A fontSize of 16 with the
		// four-character label 一键清除 gives 12, and an empty label keeps the full font size.
		rightButton.setTextSize(record.fontSize - text.length());
	}
	
	
	
	/**
	 * Assigned as a field initializer, so it exists before the constructor's onInit call reaches
	 * addTitleBar, which attaches it to the four title-bar views.
	 */
	public View.OnClickListener buttonClickListener = new ViewClickListener(this);
	
	public void onTitleButtonClick(View v) {
		String type = "10";
		int clickType = 0;

		// A view that belongs to neither side keeps type 10 and acts as back.
		if (v == leftButton || v == leftImage) {
			type = firstType;
			clickType = 1;
		} else if (v == rightButton || v == rightImage) {
			type = secondType;
			clickType = 2;
		}
		
		// Types 10 and 11 close the page without reading the tag. Any other type reads the tag as
		// a javascript: URL, a URL the owning page handles, or a parameter string whose
		// ANDROIDPAGETYPE selects the action.
		if (type.equals("10")) { // 返回
			BackPage();
		} else if (type.equals("11")) { // 退出
			goBackSuper();
		}else{
			String url = (String) v.getTag();
			if (!AppUtil2.isEmpty(url)) {
				Map<String, String> tmpTable = new HashMap<String, String>();
				tmpTable.clear();
				AppUtil2.splitParams(url, null, tmpTable, "&&", true);

				// 网页
				if(url.startsWith("javascript:")){
					// The descriptor URL is loaded here. For javascript: URLs it is the same
					// string as the tag.
					if (clickType == 1) {
						webView.loadUrl(firstUrl);
					} else if (clickType == 2) {
						webView.loadUrl(secondUrl);
					}
				}else if(record.getPageFromView(m_pView).handleUrlAction(this, 0, 
							url)){
					// 已由主界面处理
				}else{
					// A tag without ANDROIDPAGETYPE is ignored.
					if (tmpTable.get("ANDROIDPAGETYPE") == null)
						return;

					int jumpAction = AppUtil2.toInt(tmpTable
							.get("ANDROIDPAGETYPE"));
					
					switch (jumpAction) {
					case 0:
						if (clickType == 1) {
							webView.loadUrl(firstUrl);
						} else if (clickType == 2) {
							webView.loadUrl(secondUrl);
						}
						break;
					case 1522:	// 切换字体
						record.openModule(1522, m_pView, null, record.getPageFromView(m_pView));
						break;
					case 10061:
						// For page type 6 or 7, the tap opens the right panel instead of changing
						// page, and loads the tag's URL only while that view has no URL.
						if(this.type == 6 || this.type == 7)
						{
							slideView.scrollRight();
							// 仅第一次切换到右边时加载
							if(rightWebView.getUrl().equals("")) {
								rightWebView.loadUrl(tmpTable.get("URL"));
							}
						} 
						else
						{
							// Otherwise, the tag without its first 23 characters, the length of
							// the ANDROIDPAGETYPE=10061&& prefix the button code writes, becomes
							// PARAM_HTTPSERVER_PARAM. The container's current page then switches
							// to page 10061, after a PullScrollView wrapper is unwrapped to its
							// content.
							AppUtil2.setParam("PARAM_HTTPSERVER_PARAM",
									url.substring("androidpagetype=10061&&".length()));
							View pageView = ((PageContainer) m_pView).currentPage;
							if (pageView instanceof PullScrollView) {
								pageView = ((PullScrollView) pageView).content;
							}
							if (pageView != null) {
								((BasePage) pageView).ChangePage(jumpAction, true);
							}
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}
	
	@Override
	public void DealDialogAction(int event, int dialogID, String action) {
		// Only dialog 23 is handled. Events 945, 4043 and 2128 go to the superclass, 3413 closes
		// the page directly, 10002 and 1105 go through BackPage with its panel and history checks,
		// and other events are dropped.
		if (dialogID == 23) {
			if (event != 945 && event != 4043 && event != 2128) {
				if (event == 3413) {
					super.BackPage();
				} else if (event == 10002 || event == 1105) {
					BackPage();
				}
			} else {
				super.DealDialogAction(event, dialogID, action);
			}
		}
	}
	
	/**
	 * 设置顶部标题
	 * @param text 文字
	 */
	public void setTitleText(String text) {		
		// A title that is only a loopback address is blanked, and null or empty text leaves the
		// current title unchanged.
		if(text != null && (text.startsWith("127.0.0.1") || text.startsWith("http://127.0.0.1"))) {
			text = "";
		}
		if(text != null && text.length() > 0)
		{
			// Looks for the literal characters backslash r backslash n at an index above 0 and
			// replaces them with a real line break. The part before the break gets the name colour
			// at 35 pixels, the rest gets the code colour at 30 pixels, and the title shows at
			// least two lines.
			if(text.indexOf("\\r\\n")>0){// 含换行符时分两行以不同颜色显示
				String strShow=text.replace("\\r\\n", "\r\n");
				
				int nameColor = AppUtil2.getColor(this.getContext(),"tzt_tztnewweblayout_title_stockname_color");
				int codeColor = AppUtil2.getColor(this.getContext(), "tzt_tztnewweblayout_title_stockcode_color");
				SpannableString span = new SpannableString(strShow);
				
				span.setSpan(new ForegroundColorSpan(nameColor), 0, strShow.indexOf("\r\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				span.setSpan(new ForegroundColorSpan(codeColor), strShow.indexOf("\r\n"), strShow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				
				span.setSpan(new AbsoluteSizeSpan(35), 0, strShow.indexOf("\r\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new AbsoluteSizeSpan(30), strShow.indexOf("\r\n"), strShow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				titleText.setText(span);
				titleText.setMinLines(2);
			}else{
				titleText.setTextColor(TitleLayout.titleColor);
				titleText.setTextSize(record.fontSize + 2);
				titleText.setText(text);
				titleText.setMinLines(1);
			}
		}
				
	}
	
	public synchronized void openPdf(final BasePage pageView,final String pdfUrl) {  
        try {
        	final String fileName;
        	final String loadParam;
        	String[] split = pdfUrl.split("/");
        	if(split.length >0){
        		String fileStr = split[split.length - 1];
        		// The split uses the first dot, so a.b.pdf gives the name a and the extension
        		// b.pdf. A segment with no dot gets a timestamp name and .pdf.
        		int lastIndexOf = fileStr.indexOf(".");
        		if(lastIndexOf >= 0){
        			fileName = split[split.length - 1].substring(0,lastIndexOf);
        			loadParam = split[split.length - 1].substring(lastIndexOf+1,split[split.length - 1].length());   
        		}else{
        			fileName = System.currentTimeMillis()+"";
        			loadParam = ".pdf";
        		}
        	}else{
        		fileName = System.currentTimeMillis()+"";
    			loadParam = ".pdf";
        	}
        	//标记缓存的位置
        	int startIndex = 0;
        	if(pdfUrl.startsWith("http")){
        		startIndex = "http://".length();
        	}else if(pdfUrl.startsWith("ftp")){
        		startIndex = "ftp://".length();
        	}
        	//先去外部存储卡查看是否存在
        	String cleanUrl = pdfUrl.substring(pdfUrl.indexOf("/", startIndex) + 1, pdfUrl.length());
			final String resultPath= cacheDir + cleanUrl;
			// A resolved path that leaves the cache directory, for example through .. segments,
			// stops the method before any read or download.
			if (!isInsideCacheDir(resultPath)) {
				return;
			}
			//有，直接加载
			if (new File(resultPath).exists()) {
				// The whole cached file is read into one array sized by available().
				FileInputStream input=new FileInputStream(resultPath);
				byte[] byt=new byte[input.available()];
				input.read(byt);
				savePdf(pageView, byt, resultPath);
			}else{
				//无，联网下载
				//url中"/"之间的各段作为缓存目录，最后一段为下载后的文件名
				String downloadFilePath = cacheDir;
				File f = new File(downloadFilePath);
				if(!f.exists()){
					f.mkdir();
				}
				// Directory segments start at index 3 for URLs whose scheme search found a double
				// slash, which skips the scheme, the empty part and the host, and at 1 otherwise.
				// Because mkdir creates one level, each level is created, after a containment
				// check, in turn.
				int start = 1;
				if(startIndex>0){
					start = start + 2;
				}
				for(int i = start; i < split.length - 1; i++){
					downloadFilePath += split[i] + "/";
					if (!isInsideCacheDir(downloadFilePath)) {
						return;
					}
					f = new File(downloadFilePath);
					if(!f.exists()){
						f.mkdir();
					}
				}
				String downloadPath = downloadFilePath + split[split.length - 1] ;
				if (!isInsideCacheDir(downloadPath)) {
					return;
				}
				//主线程无法联网
				Thread threads=new Thread(new FileDownloadRunnable(this, pageView, pdfUrl,  downloadPath, f, fileName, loadParam));
				threads.start();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
  
    } 
	
	/**
	 * Compares canonical paths, which resolve .. and symbolic links, with the canonical cache root
	 * plus a trailing separator. Neither the root itself nor a sibling whose name merely extends
	 * the root's name matches.
	 */
	private boolean isInsideCacheDir(String path) throws IOException {
		String base = new File(cacheDir).getCanonicalPath() + File.separator;
		String target = new File(path).getCanonicalPath();
		return target.startsWith(base);
	}
	
	/**
	 * Streams the GET response into resultPath in 128-byte chunks and posts the percentage to the
	 * UI thread after each chunk. It then rereads the finished file and posts savePdf to the UI
	 * thread. Exceptions propagate to the caller.
	 */
	final void downloadFile(BasePage pageView,final String pdfUrl,final String resultPath,final File f,final String fileName,final String loadParam) throws Exception{
		
			URL url = new URL(pdfUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			InputStream is = conn.getInputStream();
			if (null == is){
				throw new RuntimeException("stream is null");
			}
			File file = new File(resultPath);
			 //获取文件大小
		    int fileSize = AppUtil2.toInt(conn.getHeaderField("Content-Length")); 
			FileOutputStream fos = new FileOutputStream(file);
			byte buf[] = new byte[128];
			int len = 0;//本次读取的数据大小
			int downloaded = 0;//已下载数据大小
			int load = 0;  //计算已下载百分比
			while ( (len = is.read(buf)) > 0){
				Log.v("TAG", "下载中---");
			    fos.write(buf, 0, len);
			    downloaded+=len; 
				// The percentage is computed per 128-byte chunk. With 640 of 2560 bytes downloaded
				// it is 25. The product downloaded*100 fits an int only while downloaded stays
				// below about 21.4 million bytes. Sent without a length, the file shows 0.
				load = fileSize > 0 ? (downloaded*100)/fileSize : 0;  
				//汇报文件已下载百分比
				AppManager.activity.runOnUiThread(new ProgressRunnable(this,load));
			}
			// The output is flushed and closed before the file is reopened, so the reread sees
			// every written byte.
			fos.flush();
			fos.close();
			//外部存储卡下载完毕后，再从本地加载
			 FileInputStream input=new FileInputStream(resultPath);
			final byte[] byt=new byte[input.available()];
				input.read(byt);
				// savePdf opens the file and closes the page, so it runs on the UI thread.
				AppManager.activity.runOnUiThread(new Runnable() {
					public void run() {
						savePdf(pageView, byt, resultPath);
					}
				});
				input.close();
				//使用后关闭流
			try {
				is.close();
			} catch (Exception e) {
					Log.e("TAG", "error: " + e.getMessage(), e);
			}		

	}
	
	/**
	 * 
	 * 保存pdf文件，打开pdf文件
	 * 
	 * @param data
	 *            文件内容
	 * @param downloadPath
	 *            文件的本地路径
	 */
	public void savePdf(BasePage pageView,byte[] data,final String downloadPath) {
			try {
				if(data == null){
					return;
				}
				String[] split = downloadPath.split("/");
				AppManager.brokerConfig.openFile(record.dialogHelper, data, downloadPath.substring(cacheDir.length()-1, downloadPath.length()), split[split.length-1],"O");
				pageView.BackPage();
			}catch(Exception e) {

			}
	}
	
	/**
	 * Walks the tree depth first. An empty directory is deleted, and in a non-empty one each
	 * subdirectory is pruned first, then any entry modified more than 1 * 24 * 60 * 60 * 1000 =
	 * 86,400,000 ms ago is deleted. An empty cache root is removed too, and openPdf recreates it
	 * with mkdir. Any exception ends the walk silently.
	 */
	public void deleteOldFiles(String path){
		try {
			File fileLast = new File(path);
			if (fileLast.exists() && fileLast.isDirectory()) {
				if (fileLast.listFiles().length == 0) {
					fileLast.delete();
				} else {
					File[] files = fileLast.listFiles();
					for (int j = 0, length = fileLast.listFiles().length; j < length; j++) {
						if (files[j].isDirectory()) {
							deleteOldFiles(files[j].getAbsolutePath());
						}
						if (System.currentTimeMillis() - files[j].lastModified() > 1 * 24 * 60 * 60 * 1000) {
							files[j].delete();
						}
					}
				}
				
			}
		} catch (Exception e) {
		}
	
	}
}
