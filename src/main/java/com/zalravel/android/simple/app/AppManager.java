package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;
import app.link.ParamMap;
import com.zalravel.android.simple.base.BaseContext;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.data.DataHandler;
import com.zalravel.android.simple.layout.stocksearch.IndexGridConfig;
import com.zalravel.android.simple.layout.stocksearch.IndicatorFlags;
import com.zalravel.android.simple.layout.stocksearch.StockDatabase;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade2.TextIndex;
import com.zalravel.android.simple.tool.LocationTracker;
import com.zalravel.android.simple.tool.RequestInfo;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.Tool;
import com.zalravel.android.simple.tool.share.ShareSettings;
import com.zalravel.android.simple.tool.g.StockGrid;
import com.zalravel.android.simple.tool.g.StockListManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Process-wide state holder: login flags, tokens and lists live in static fields, while per-screen
 * and broker settings live on the single instance returned by getInstance. Most fields start as
 * defaults and are overridden per toolbar style in init.
 */
public class AppManager {
    public static StockRecord cacheManager;
    public static StockRecord appManager;
    public static StockRecord currentFuturesAccount;
    public static StockRecord currentOptionAccount;
    public static StockRecord optionAccountSession;
    public static StockRecord currentPage;
    public static boolean tradeModeEnabled;
    public static boolean networkChecked;
    public static ConfigLoader brokerConfig;
    private static Application application;
    private static AppManager instance;
    public static Map<String, String> paramMap;
    public static Activity activity;
    public static Intent intent;
    public static boolean protocol2013 = false;
    private static boolean pubMissing = true;
    private static String logBuffer = "";
    public static int lastErrorCode = -10000;
    public static boolean debugMode = false;
    public static int selectedIndex = -1;
    public static Vector<StockRecord> pageStack = new Vector<StockRecord>();
    public static Vector<StockRecord> menuItems = new Vector<StockRecord>();
    public static Vector<StockEntry> homeStocks = new Vector<StockEntry>();
    public static Vector<StockEntry> hqSellList = new Vector<StockEntry>();
    public static Vector<StockEntry> hqCacheList = new Vector<StockEntry>();
    public static Vector<StockEntry> gangguStocks = new Vector<StockEntry>();
    public static Vector<StockEntry> hqSavedList = new Vector<StockEntry>();
    public static String defaultTab = "1";
    public static String mobileNumber = "";
    public static String checkKey = "";
    public static String password = "";
    public static boolean mobileBound = false;
    public static boolean stockLoggedIn = false;
    public static boolean creditLoggedIn = false;
    public static boolean optionLoggedIn = false;
    public static boolean futuresLoggedIn = false;
    public static boolean tradeLoginFlag = false;
    private static BaseContext sharedBean = null;
    public static Vector<View> editTexts = null;
    public static int pageStart = 0;
    public static int accountProtection = 1;
    public static int pageSize = 20;
    public static int pageDefault = 0;
    public static int fileDownloadCrc = 0;
    public static String lastMessage = "";
    public static int scrollX = 0;
    public static int scrollY = 0;
    public static String pendingTitle = null;
    public static String pendingContent = null;
    public static String pendingKey = "";
    public String titleText;
    public RequestInfo mainRequest;
    public RequestInfo tradeRequest;
    public RequestInfo creditRequest;
    public RequestInfo futuresRequest;
    public int screenWidth;
    public int screenHeight;
    public String[][] menuTable;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public boolean hideStatusBar;
    public boolean keyboardShown;
    public boolean extendedMenu;
    public boolean extendedToolbar;
    public String accountName2;
    public String accountType;
    public String cachedVersion;
    public String channelName;
    public String[] tradeMenuTitles;
    public String[] tradeMenuIds;
    public Vector<StockRecord> tradeAccounts;
    public String[] creditMenuTitles;
    public boolean creditMenuLoaded;
    public String[] creditMenuIds;
    public String[] futuresMenuTitles;
    public String[] futuresMenuIds;
    public String[] optionMenuTitles;
    public String[] optionMenuIds;
    public String[] fundMenuTitles;
    public String[] fundMenuIds;
    public Vector<StockRecord> creditAccounts;
    public String noticeTitle;
    public String noticeContent;
    public boolean style1600Family;
    public String[] stockMenuTitles;
    public boolean stockMenuLoaded;
    public String[] stockMenuIds;
    public String[] hqMenuTitles;
    public String[] hqMenuIds;
    public String[] infoMenuTitles;
    public String[] infoMenuIds;
    public boolean alternateLayout;
    public int activePageType;
    public String versionName;
    public String updateUrl;
    public String updateMessage;
    public int displayWidth;
    public int displayHeight;
    public int statusBarHeight;
    public IndexGridConfig pageAdapter;
    public StockData appConfig;
    public String[][] gridData;
    public List<ListItem> listItems;
    public Bitmap backgroundBitmap;
    public IndicatorFlags favoriteList;
    public String loginAccount;
    public String loginType;
    public boolean loginVisible;
    public StockListManager stockListManager;
    public ShareSettings shareSettings;
    public StockRecord selectedRecord;
    public StockRecord previousRecord;
    public StockDatabase stockDatabase;
    public int orientation;
    public PopupWindow popupWindow;
    public DataHandler dataHandler;
    public Toast toast;
    public int screenDpi;
    public float density;
    public int fontSize;
    public int smallFontSize;
    public int largeFontSize;
    public boolean initialized = false;
    public boolean closing = false;
    public boolean blockedMode = false;
    public final int highlightColor;
    public final int warningColor;
    public final int itemTextSize;
    public final int titleMinHeight;
    public final int titleMaxHeight;
    public final int baseOffset;
    public int listTop;
    public int rowHeight;
    public int titleHeight;
    public int toolbarHeight;
    public int selectedRow;
    public boolean autoRefresh;
    public boolean showToolbar;
    public boolean landscapeLocked;
    public boolean fullScreenMode;
    public int titleStyle;
    public boolean menuOpen;
    public boolean showMenu;
    public String lastStockCode;
    public String lastStockName;
    public boolean showTitle;
    public String refreshMode;
    public boolean autoRefreshEnabled;
    public boolean refreshing;
    public int refreshInterval;
    public int pageIndex;
    public int tabIndex;
    public int menuIndex;
    public int columnCount;
    public int maxHistory;
    public boolean historyLoaded;
    public int titleFontSize;
    public int contentFontSize;
    public int rowHeightDp;
    public int toolbarHeightDp;
    public String fromVersion;
    public String updateVersion;
    public String dialogTitle;
    public ArrayList<String> historyCodes;
    public ArrayList<String> historyNames;
    public Vector<String> messageQueue;
    public int messageCount;
    public String accountCode;
    public String accountLabel;
    public final String centralAccountKey;
    public final String centralTradeTitle;
    public final String creditTradeKey;
    public boolean ready;
    public String stockAccount;
    public String stockAccountType;
    public String creditAccount;
    public String creditAccountType;
    public String futuresAccount;
    public String futuresAccountType;
    public String optionAccount;
    public String optionAccountType;
    public String fundAccount;
    public String fundAccountType;
    public boolean showGuide;
    public boolean showQuoteTab;
    public boolean showTradeTab;
    public boolean showInfoTab;
    public boolean tradeLocked;
    public boolean quoteEnabled;
    public String marketCode;
    public int creditStatus;
    public String stockTradeRight;
    public String stockQueryRight;
    public String holderName;
    public String ggtLevel10Right;
    public String ggtRight;
    public String shMarketAccount;
    public String szMarketAccount;
    public String branchCode;
    public String branchName;
    public String bankCode;
    public String bankName;
    public int selectedBank;
    public int transferType;
    public int transferDirection;
    public boolean transferPending;
    public boolean creditContractSigned;
    public boolean pushEnabled;
    public String pushToken;
    public boolean pushSound;
    public int pushType;
    public boolean checkUpdate;
    public boolean showUpdate;
    public String updateFlag;
    public int updateState;
    public Vector<String[]> updateItems;
    public String updateInfo;
    public boolean allowLandscape;
    public boolean allowRotate;
    public String serverName;
    public int serverIndex;
    public final int maxServerCount;
    public boolean[] loginStates;
    public boolean isDataReady;
    public int currentPageNo;
    public int pageCount;
    public String loginInfo;
    public boolean loginInfoShown;
    public Menu optionsMenu;
    public String lastRequestId;
    public String lastResponse;
    public String lastError;
    public String lastAction;
    public int retryCount;
    public TimerTask refreshTask;
    public boolean timerEnabled;
    public boolean idleCheckEnabled;
    public boolean timerRunning;
    public TextIndex leftPanel;
    public TextIndex marginState;
    public TextIndex futuresState;
    private com.baidu.location.d locationClient;
    LocationTracker locationTracker;
    public String locationText;
    public StockGrid stockGrid;
    public String cityName;
    public String locationState;
    boolean locationStarted;

    /**
     * Only getInstance creates this. These defaults hold until init applies per-style overrides.
     * For example, refreshInterval starts at 10 and becomes 5 for styles 2100, 2101, 2800 and
     * 2801, or 3 for 3300 and 2500.
     */
    private AppManager() {
        highlightColor = -80;
        warningColor = -206010;
        itemTextSize = 22;
        titleMinHeight = 31;
        titleMaxHeight = 32;
        baseOffset = 0;
        listTop = 0;
        rowHeight = 50;
        titleHeight = 40;
        toolbarHeight = 60;
        selectedRow = -1;
        autoRefresh = true;
        showToolbar = true;
        landscapeLocked = false;
        fullScreenMode = false;
        titleStyle = 0;
        menuOpen = false;
        showMenu = true;
        lastStockCode = "";
        lastStockName = "";
        showTitle = true;
        refreshMode = "1";
        autoRefreshEnabled = true;
        refreshing = false;
        refreshInterval = 10;
        pageIndex = 0;
        tabIndex = 0;
        menuIndex = 0;
        columnCount = 1;
        maxHistory = 10;
        historyLoaded = false;
        titleFontSize = 16;
        contentFontSize = 14;
        rowHeightDp = 45;
        toolbarHeightDp = 40;
        fromVersion = "";
        updateVersion = "";
        dialogTitle = "\u6e29\u99a8\u63d0\u793a";
        historyCodes = new ArrayList<String>();
        historyNames = new ArrayList<String>();
        messageQueue = new Vector<String>();
        messageCount = 0;
        accountCode = "";
        accountLabel = "";
        centralAccountKey = "zjaccount";
        centralTradeTitle = "\u96c6\u4e2d\u4ea4\u6613";
        creditTradeKey = "rzrq";
        ready = true;
        stockAccount = "";
        stockAccountType = "";
        creditAccount = "";
        creditAccountType = "";
        futuresAccount = "";
        futuresAccountType = "";
        optionAccount = "";
        optionAccountType = "";
        fundAccount = "";
        fundAccountType = "";
        showGuide = true;
        showQuoteTab = true;
        showTradeTab = true;
        showInfoTab = true;
        tradeLocked = false;
        quoteEnabled = true;
        marketCode = "";
        creditStatus = 0;
        stockTradeRight = "1";
        stockQueryRight = "1";
        holderName = "";
        ggtLevel10Right = "";
        ggtRight = "";
        shMarketAccount = "";
        szMarketAccount = "";
        branchCode = "";
        branchName = "";
        bankCode = "";
        bankName = "";
        selectedBank = -1;
        transferType = 0;
        transferDirection = 0;
        transferPending = false;
        creditContractSigned = false;
        pushEnabled = false;
        pushToken = "";
        pushSound = true;
        pushType = -1;
        checkUpdate = true;
        showUpdate = true;
        updateFlag = "1";
        updateState = -1;
        updateItems = new Vector<String[]>();
        updateInfo = "";
        allowLandscape = true;
        allowRotate = true;
        serverName = "";
        serverIndex = -1;
        maxServerCount = 6;
        // One flag per slot; index only 0 or 1.
        loginStates = new boolean[2];
        isDataReady = false;
        currentPageNo = 0;
        pageCount = 1;
        loginInfo = "";
        loginInfoShown = false;
        optionsMenu = null;
        lastRequestId = "";
        lastResponse = "";
        lastError = "";
        lastAction = "";
        retryCount = 0;
        refreshTask = null;
        timerEnabled = true;
        idleCheckEnabled = true;
        timerRunning = false;
        leftPanel = new TextIndex();
        marginState = new TextIndex();
        futuresState = new TextIndex();
        locationClient = null;
        locationTracker = null;
        locationText = "";
        stockGrid = null;
        cityName = "";
        locationState = "0";
        locationStarted = false;
    }

    public static void setActivity(Activity activity) {
        AppManager.activity = activity;
    }

    public static void setApplication(Application application) {
        AppManager.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Created on first call; every later call returns the same object until the static field is
     * replaced.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Lets callers test for the singleton without creating it as a side effect.
     */
    public static boolean isInstanceNull(){
        return instance==null;
    }

    /**
     * Reads colors through the static activity, so setActivity must have been called before this
     * runs.
     */
    public void initColors() {
        AppUtil2.mainFontColor = AppUtil2.getColorByName(activity, "tzt_mainFontColor");
        AppUtil2.windowBackgroundColor = AppUtil2.getColorByName(activity, "tzt_windowbackground_color");
        AppUtil2.tableRowBgColor0 = AppUtil2.getColorByName(activity, "tzt_gjstylehq_tablerow_bgcolor0");
        AppUtil2.tableRowBgColor1 = AppUtil2.getColorByName(activity, "tzt_gjstylehq_tablerow_bgcolor1");
    }

    /**
     * brokerConfig is set first, so any later call returns at once, whether or not the rest of an
     * earlier run finished.
     */
    public void init() {
        if (brokerConfig != null) {
            return;
        }
        brokerConfig = new ConfigLoader();
        protocol2013=brokerConfig.pageFactory.isProtocol2013();
        Log.e("m_bProtocol2013", "m_bProtocol2013="+protocol2013);
        // Hides the guide for these four styles; the other style switch below does not touch
        // showGuide.
        switch (brokerConfig.toolbarStyle) {
            case 1202:
            case 1300:
            case 1301:
            case 3300:
                showGuide = false;
        }
        // Color loading below needs the activity; several style branches then copy these colors,
        // so they must be read first.
        updateStockFlag();
        loadConfig();
        initColors();
        AppUtil2.tableBaselineColor = AppUtil2.getColorByName(activity, "tzt_tablebaseline_color");
        AppUtil2.windowBackgroundColor = AppUtil2.getColorByName(activity, "tzt_windowbackground_color");
        AppUtil2.upColor=AppUtil2.getColorByName(activity,"tzt_hqall_upcolor");
        AppUtil2.downColor=AppUtil2.getColorByName(activity,"tzt_hqall_downcolor");
        AppUtil2.flatColor=AppUtil2.getColorByName(activity,"tzt_hqall_pingcolor");
        AppUtil2.selectedItemBgColor = AppUtil2.getColorByName(activity, "tzt_selectitem_bgcolor");
        
        // In plain style both alternating row colors become color 0, so rows no longer alternate.
        if(brokerConfig.pageFactory.isPlainStyle()) {
            AppUtil2.tableRowBgColor1=AppUtil2.tableRowBgColor0;
            if(brokerConfig.toolbarStyle==4200||brokerConfig.toolbarStyle==4400){
                mobileNumber="13000000000";
                mobileBound=true;
            } else 
			switch(brokerConfig.toolbarStyle){
				case 2303:
					stockListManager = new StockListManager();
					shareSettings = new ShareSettings();
					break;
			}
        }
        // Per-style defaults for the start tab, refresh interval and colors. This runs after the
        // plain-style block and the color loads, so copies such as pageBackgroundColor =
        // windowBackgroundColor use the values just read.
        switch(brokerConfig.toolbarStyle) {
            case 1500:
            case 1501:
                defaultTab="0";
                break;
            case 2101:
            case 2100:
                refreshInterval=5;
                defaultTab="0";
                break;
            case 2800:
            case 2801:
                mobileBound=true;
                refreshInterval=5;
                defaultTab="0";
                break;
            case 1003:
            case 1002:
                defaultTab="3";
                break;
            case 1202:
            case 1300:
            case 1301:
                rowHeightDp=45;
                defaultTab="0";
                refreshMode = "1";
                break;
            case 3600:
                AppUtil2.tableRowBgColor1 = AppUtil2.tableRowBgColor0;
                rowHeightDp=45;
                defaultTab="0";
                refreshMode = "1";
                titleStyle=1;
                break;
            case 2103:
                AppUtil2.lightBackgroundColor=-1578253;
                rowHeightDp=45;
                defaultTab="0";
                refreshMode = "1";
                break;
            case 3700:
                mobileBound=true;
                break;
            case 3300:
                rowHeightDp=45;
                defaultTab="0";
                refreshMode = "1";
                refreshInterval=3;
                break;
            case 2500:
                rowHeightDp=45;
                defaultTab="0";
                refreshMode = "1";
                refreshInterval=3;
                break;
            case 2600:
                defaultTab="2";
                break;
            case 1600:
            case 1700:
            case 1701:
            case 2000:
            case 2001:
            case 2200:
            case 2201:
            case 2300:
                defaultTab="0";
                break;
            case 1602:
                defaultTab="0";
                refreshInterval=10;
                AppUtil2.pageBackgroundColor=AppUtil2.windowBackgroundColor;
                break;
            // No break: 2702 sets mobileBound and then also gets the 2700 extended menu and
            // toolbar flags.
            case 2702:
                mobileBound=true;
            case 2700:
                extendedMenu=true;
                extendedToolbar=true;
                break;
            case 2302:
                dialogTitle="\u793a\u4f8b\u8bc1\u5238";
                mobileBound=true;
                break;
            case 3100:
                AppUtil2.pageBackgroundColor=AppUtil2.windowBackgroundColor;
                break;
            case 3800:
                AppUtil2.titleFontColor=AppUtil2.mainFontColor;
                break;
            case 1005:
            	alternateLayout=true;
            	break;
            case 1000:
            	if(brokerConfig.getTitleText().equals("newandroidwp")) refreshInterval=10;
            	break;
        }
        
        // Gates isViewAllowed; when false, every view is allowed.
        isDataReady = brokerConfig.supportsNewFeatures();
        loadAddressConfig();
        loadPushSettings();
        // The ini asset is optional. If it is absent or empty, the four fields become empty
        // strings, so later code never sees null from this step.
        String tzt_fromini = AppManager.readAssetText("tzt_Tztfrom.ini");
        if(!AppUtil2.isEmpty(tzt_fromini)){
            accountName2 = getStringValue(tzt_fromini, "cfrom", "");
            accountType = getStringValue(tzt_fromini, "sysver", "");
            cachedVersion = getStringValue(tzt_fromini, "sysname", "");
            fromVersion = getStringValue(tzt_fromini, "fromver", "");
        } else {
            accountName2 = "";
            accountType = "";
            cachedVersion = "";
            fromVersion = "";
        }
        Log.e("CFrom", accountName2);
        baseContext();
        appConfig = new StockData();
        if (brokerConfig.loadingShown) {
            stockGrid = new StockGrid();
        }
        favoriteList = new IndicatorFlags("");
        // Debug mode is on only when the config value "SSL" is exactly "1".
        debugMode = baseContext().getConfigValue("SSL", 0).equals("1");
        ggtLevel10Right = baseContext().getConfigValue("ggt10dangright", 0);
        // True for styles 1600 and 1602 only.
        style1600Family=(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602);
        loadFeaturesTips();
        // Only ever raised here, never cleared within init.
        if (isBlocked())
            blockedMode = true;
        
        pageAdapter = new IndexGridConfig(this, 0);
        loadPoolFromHome();
        // Replaces any manager created above for style 2303; the shareSettings made there are
        // kept.
        stockListManager= new StockListManager();
        
        // Style 2800 restores the stored mobile pass, and a non-empty number marks the phone as
        // bound. Styles 1200 to 1299, inclusive of 1200 and exclusive of 1300, load notices
        // instead; 1202 falls in that range.
        if(brokerConfig.toolbarStyle==2800) {
            AppManager.loadMobilePass(activity);
            if(!AppUtil2.isEmpty(mobileNumber)) {
                mobileBound=true;
            }
            readSettings();
        } else {
            if (brokerConfig.toolbarStyle >= 1200 && brokerConfig.toolbarStyle < 1300) {
                loadGongGao();
            }
        }
        // The Pub class can only be found by name when the build was not obfuscated
        try {
            // pubMissing ends true if the class cannot be found, cannot be instantiated, or is not
            // an AppUtil2, because each of those throws and is caught here.
            String className = AppUtil2.getPackageRoot() + ".android.simple.app.Pub";
            AppUtil2 myPub = (AppUtil2) Class.forName(className).newInstance();
            if (myPub == null) {
                pubMissing = true;
            } else {
                pubMissing = false;
                Tool.errorWithTime("bPackageWithProguard", "myPub.hashCode=" + myPub.hashCode());
            }
        } catch (Exception e) {
            pubMissing = true;
        }
        // ParamMap receives the same flag so both classes agree.
        ParamMap.setPubMissing(pubMissing);
        Log.e("bPackageWithProguard", "bPackageWithProguard="+pubMissing);
    	                
        // The At page is refreshed for every style; the Au, Aw and Av pages only for 1300 and
        // 1202.
        refreshAtPage();
        if(brokerConfig.toolbarStyle ==1300||brokerConfig.toolbarStyle ==1202) {
            refreshAuPage();
            refreshAwPage();
            refreshAvPage();
        }     
        // Registration is the last step, so receivers fire only after config and pages are set up.
        registerTimeReceiver();
    }
    
	/**
	 * Skipped when blocked, for style 1600 (1602 still registers), or when the menu is hidden.
	 * TIME_TICK arrives once a minute and can only reach receivers registered in code, not in the
	 * manifest. Each call registers a new TradePage.
	 */
	public void registerTimeReceiver() {
	            if (isBlocked())
	                    return;
	            if (brokerConfig.toolbarStyle == 1600)
	                    return;
	            if (brokerConfig.menuVisible) {
	                    TradePage bpt = new TradePage();
	                    IntentFilter mFilter = new IntentFilter();
	                    mFilter.addAction("android.intent.action.TIME_TICK");
	                    mFilter.addAction("android.intent.action.USER_PRESENT");
	                    mFilter.addAction("android.intent.action.BATTERY_CHANGED");
	                    activity.registerReceiver(bpt, mFilter);
	            }
     }

	/**
	 * Style 2700 keeps the mobile binding across logout; all others drop it. cacheManager is
	 * nulled before onAccountLogout, so no account report happens from here. Passing a null page
	 * with showDialog false means no dialog is shown. When tabs are disabled, onAccountLogout
	 * returns early, so only the flags cleared here change and the tokens stay.
	 */
	public void logout(View view) {
            if (brokerConfig.toolbarStyle != 2700) {
                    mobileBound = false;
            }
            stockLoggedIn = false;
            creditLoggedIn = false;
            futuresLoggedIn = false;
            optionLoggedIn = false;
            loginInfoShown = false;
            loginInfo = "";
            cacheManager = null;		
            onAccountLogout(2128, null, 941, false);
            saveMobilePass(activity,true);
    }
	public boolean isReady() {
            return ready;
    }

    /**
     * marginState is nulled and then replaced, so after return it is a fresh TextIndex, never
     * null. The credit token is emptied.
     */
    public void clearMarginAccount() {
        creditLoggedIn = false;
        currentFuturesAccount = null;
        creditContractSigned = false;
        marginState = null;
        appManager = null;
        RequestPacket.creditToken = "";
        ready = true;
        creditStatus = 0;
        marginState = new TextIndex();
    }

    /**
     * Trade and query rights drop to "0", whereas the constructor default is "1". leftPanel ends
     * as a fresh TextIndex.
     */
    public void clearStockAccount() {
        stockLoggedIn = false;
        leftPanel = null;
        cacheManager = null;
        currentPage = null;
        ready = true;
        RequestPacket.stockToken = "";
        stockTradeRight = "0";
        stockQueryRight = "0";
        loginInfoShown = false;
        ggtLevel10Right = "";
        ggtRight = "";
        leftPanel = new TextIndex();
    }

    /**
     * Clears only the option flag, session and token; other accounts stay logged in.
     */
    public void clearOptionAccount() {
        optionLoggedIn = false;
        optionAccountSession = null;
        RequestPacket.optionToken = "";
    }

    /**
     * futuresState ends as a fresh TextIndex; the futures token is emptied.
     */
    public void clearFuturesAccount() {
        futuresLoggedIn = false;
        futuresState = null;
        currentOptionAccount = null;
        RequestPacket.futuresToken = "";
        futuresState = new TextIndex();
    }

    /**
     * protocolId picks what to clear: 2128 clears all four account kinds, 4043, 4707 and 17997
     * clear one each, and any other id clears nothing. It returns early only when page is null and
     * tabs are disabled. A caller passing showDialog true must also pass a non-null page.
     */
    public void onAccountLogout(int protocolId, BasePageLayout page, int themeResId, boolean showDialog) {
        if ((page == null) && !(brokerConfig.tabEnabled))
            return;
        // The account is reported before clearStockAccount nulls cacheManager; reversing this
        // order would skip the report.
        if (cacheManager != null)
            if (protocolId == 2128) {
                AppManager.reportAccount(cacheManager.accountId);
            }
        switch (protocolId) {
            case 2128: // stock
                clearStockAccount();
                clearFuturesAccount();
                clearMarginAccount();
                clearOptionAccount();
                if (showDialog)
                    page.startDialog(themeResId,"","\u4ea4\u6613\u8d26\u53f7\u5df2\u767b\u51fa",3);
                break;
            case 4043: // credit
                clearMarginAccount();
                if (showDialog)
                    page.startDialog(themeResId,"","\u878d\u8d44\u878d\u5238\u8d26\u53f7\u5df2\u767b\u51fa",3);
                break;
            case 4707: // future
                clearFuturesAccount();
                if (showDialog)
                    page.startDialog(themeResId,"","\u671f\u8d27\u8d26\u53f7\u5df2\u767b\u51fa",3);
                break;
            case 17997: // option
                clearOptionAccount();
                if (showDialog)
                    page.startDialog(themeResId,"","\u4e2a\u80a1\u671f\u6743\u8d26\u53f7\u5df2\u767b\u51fa",3);
                break;
        }
    }

    public static boolean isPubMissing() {
        return pubMissing;
    }	
	public static void setPubMissing(boolean bMissing){
		pubMissing = bMissing;
	}

    /**
     * The prefix is "[day hour:minute]". getDay is the weekday, 0 for Sunday, and fields are not
     * zero-padded, so Monday 9:05 gives "[1 9:5]". In this class the buffer is only ever appended
     * to.
     */
    public static void appendLog(String log) {
        Date date = new Date();
        int iDay = date.getDay();
        int iHour = date.getHours();
        int iMinute = date.getMinutes();
        logBuffer += ("["+iDay+" "+iHour+":"+iMinute+"]") + log+"\r\n";
    }
    public String getLog() {
        return logBuffer;
    }
    /**
     * Returns false only when isDataReady is set and the page holding v currently has a keyboard;
     * a view with no page is always allowed.
     */
    public boolean isViewAllowed(View v) {
	    if (isDataReady) {
	        PageContainer currentPage = getPageFromView(v);
		    if(currentPage!=null && currentPage.keyBoard!=null)
			return false;
	    }
	    return true;
	}
    /**
     * Re-runs onCreateOptionsMenu on the kept menu, if one is stored, after asking the activity to
     * open it.
     */
    public void openMenu() {
        activity.openOptionsMenu();
        if(optionsMenu!=null)        	
        	activity.onCreateOptionsMenu(optionsMenu);
    }
    
    public void onViewChange(View v,int index){
        
    }

    /**
     * Both this and isLandscape can be false when the configuration reports another orientation.
     */
    public boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    public boolean isLandscape(){
        return activity.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE;
    }
    public void onRefresh(){
        
    }
    /**
     * Needs brokerConfig set, meaning init must have run.
     */
    public static boolean isFeatureEnabled() {
        return brokerConfig.fullScreen && !AppManager.isBlocked();
    }
    
    /**
     * For style 2000 without simple market, flag is false and orientation is left alone. With
     * simple market, portrait is forced only when the current page needs no prompt. If the lookup
     * throws, flag stays true. Null views and non-PageContainer views always force portrait.
     */
    public static void setPortraitOrientation(View v) {
        boolean flag=true;
        if (v!=null&&v instanceof PageContainer){
            try {
                if (brokerConfig.toolbarStyle == 2000 || isSimpleMarket())
                  flag = isSimpleMarket()? !isPromptRequired(((PageContainer)v).getPageInfo(((PageContainer)v).currentView).pageId) :false;
                else
                  flag=true;
            }catch (Exception e){}
        }
        if (flag){
            Tool.errorWithTime("SCREEN","ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
            activity.setRequestedOrientation(
              android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
    /**
     * Same decision as setPortraitOrientation, but the result hands orientation back to the user
     * setting.
     */
    public static void setUserOrientation(View v) {
        boolean flag=true;
        if (v!=null&&v instanceof PageContainer){
            try {
                if (brokerConfig.toolbarStyle == 2000 || isSimpleMarket())
                  flag = isSimpleMarket()? !isPromptRequired(((PageContainer)v).getPageInfo(((PageContainer)v).currentView).pageId) :false;
                else
                  flag=true;
            }catch (Exception e){}
        }
        if (flag){
            Tool.errorWithTime("SCREEN","ActivityInfo.SCREEN_ORIENTATION_USER");
            activity.setRequestedOrientation(
              android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }    
    /**
     * Always forces landscape; v is not consulted.
     */
    public static void setLandscapeOrientation(View v) {
        Tool.errorWithTime("SCREEN","ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE");
        activity.setRequestedOrientation(
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
