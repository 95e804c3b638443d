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
import com.zalravel.android.simple.tool.RequestInfo;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.g.ChaoGenShareSettings;
import com.zalravel.android.simple.tool.g.StockGrid;
import com.zalravel.android.simple.tool.g.StockListManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.Vector;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ActionHandler;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.TztLog;
import java.lang.reflect.Array;
import java.util.Calendar;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.TradePage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.DetailListPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendInfoPanel;
import com.zalravel.android.simple.layout.stocksearch.StockDetailPage;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;
import com.zalravel.android.simple.layout.trade2.SelectionHolder;
import com.zalravel.android.simple.layout.trade2.TradeLoginLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.SmsLoginPage;
import com.zalravel.android.simple.layout.web.GridInfoPage;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.layout.web.WebPopupMenu;
import com.zalravel.android.simple.layout.web.PopMenuView;
import com.zalravel.android.simple.layout.web.ServerAddressPage;
import com.zalravel.android.simple.page2.SearchPage;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.ResultCallback;
import com.zalravel.android.simple.tool.TextSizePopup;
import android.app.ActivityManager;
import android.widget.ImageView;
import config.ConfigStatus;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.tztSpinner;
import app.link.BinaryCodec;
import app.link.NetworkLink;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import java.io.UnsupportedEncodingException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import com.zalravel.android.simple.base.IniReader;
import com.zalravel.android.simple.layout.web.InfoPage;
import com.zalravel.android.simple.tool.ToolItem;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import android.util.Base64;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Vibrator;
import app.link.NetRequest;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalravel.android.simple.base.RequestQueue;
import com.zalravel.android.simple.tool.LocationHelper;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

/**
 * Holds static state that needs no instance and per-instance settings reached through
 * getInstance(). The constructor is private, so getInstance is the only way to build an instance.
 */
public class AppManager {
    /**
     * The stock account's record. onAccountLogout reports its accountId, appendAccountSuffix reads
     * its key and suffix and caches a suffix onto it, and both logout and clearStockAccount set it
     * to null.
     */
    public static StockRecord cacheManager;
    /**
     * Cleared by clearMarginAccount. While defaultBusy is set, fillRequestParams sends its account
     * field as the request's Account.
     */
    public static StockRecord appManager;
    /**
     * Cleared by clearMarginAccount along with the other margin state.
     */
    public static StockRecord currentFuturesAccount;
    /**
     * Cleared by clearFuturesAccount.
     */
    public static StockRecord currentOptionAccount;
    /**
     * Cleared by clearOptionAccount.
     */
    public static StockRecord optionAccountSession;
    /**
     * Cleared by clearStockAccount.
     */
    public static StockRecord currentPage;
    /**
     * isBlocked() returns this flag. Blocked mode skips the broadcast receiver, reads BinData when
     * WTAccount is missing in parseStockData, and makes closeApp only finish the activity.
     */
    public static boolean tradeModeEnabled;
    public static boolean networkChecked;
    /**
     * Set by setApplication and returned by getApplication. readAssetBytes, loadDefaultHqMenu,
     * getNetworkType and closeApp reach the application through it, so it must be set before init
     * reads its asset files.
     */
    private static Application application;
    /**
     * The single instance, created on the first getInstance call without any locking.
     */
    private static AppManager instance;
    /**
     * checkFeatureAccess reads the "JYACCOUNTKIND" entry from it; a null map skips that check.
     */
    public static Map<String, String> paramMap;
    /**
     * Set through setActivity, which also fills the alias fields and appContext. Nearly every UI,
     * resource and store method here dereferences it, so it must be set before they run.
     */
    public static Activity activity;
    /**
     * The push service intent that startMsgService saves. stopMsgService stops the service through
     * it and sets it back to null.
     */
    public static Intent intent;
    /**
     * Copied from the page factory during init.
     */
    public static boolean protocol2013 = false;
    /**
     * Starts true. init sets it false only when the Pub class can be built by name, and passes the
     * result on to ParamMap.
     */
    private static boolean pubMissing = true;
    /**
     * appendLog adds a time-stamped line to it and getLog returns the whole text.
     */
    private static String logBuffer = "";
    public static boolean sslEnabled = false;
    /**
     * -1 means no selection; resetOnCode sets it back to -1 for its listed codes.
     */
    public static int selectedIndex = -1;
    public static Vector<StockRecord> pageStack = new Vector<StockRecord>();
    /**
     * appendAccountSuffix searches these items for one whose key equals the stock account's key,
     * to borrow its suffix.
     */
    public static Vector<StockRecord> menuItems = new Vector<StockRecord>();
    /**
     * The tab the app opens on. init overrides it per toolbar style, for example "0" for styles
     * 1500 and 1501 and "3" for 1002 and 1003.
     */
    public static String defaultTab = "1";
    public static String mobileNumber = "";
    /**
     * The saved check key. saveMobilePass writes it to record 18 and loadMobilePass reads it back.
     * openLoginPage treats a non-empty value (or a password) as enough to log in automatically.
     */
    public static String checkKey = "";
    /**
     * Kept together with checkKey in record 18, and cleared by resetLoginState.
     */
    public static String password = "";
    /**
     * init sets it for several toolbar styles. logout clears it except under style 2700.
     */
    public static boolean mobileBound = false;
    /**
     * Cleared by logout and by clearStockAccount, which the 2128 logout reaches.
     */
    public static boolean stockLoggedIn = false;
    public static boolean creditLoggedIn = false;
    public static boolean optionLoggedIn = false;
    public static boolean futuresLoggedIn = false;
    public static boolean tradeLoginFlag = false;
    /**
     * Filled lazily by loadSystemSettings the first time baseContext() is called. It stays null if
     * the settings asset cannot be read.
     */
    private static BaseContext sharedBean = null;
    public static Vector<View> editTexts = null;
    /**
     * readSettings fills these fields from record 35 (keys jiaoyishuoding, zhanghaobaohu,
     * baohutime, filedownloadcrc). When a key is missing, the defaults are -1, 1, 0 and 0.
     */
    public static int pageStart = 0;
    /**
     * With value 1, maskAccount hides the middle of account numbers for brokers 2800 and 2801.
     */
    public static int accountProtection = 1;
    public static int pageSize = 20;
    public static int pageDefault = 0;
    public static int fileDownloadCrc = 0;
    /**
     * updateBroadcast stores the latest text here.
     */
    public static String lastMessage = "";
    public static int scrollX = 0;
    public static int scrollY = 0;
    public static String pendingTitle = null;
    public static String pendingContent = null;
    /**
     * The unique id stored in record 45. loadUniqueId fills it, exitApp writes it back when it is
     * non-empty, and reportAccount sends it as "uniqueid".
     */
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
    public String cFrom;
    public String sysVersion;
    public String sysName;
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
    public ChaoGenShareSettings shareSettings;
    public StockRecord selectedRecord;
    public StockRecord previousRecord;
    public StockDatabase navigator;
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
    public int xcscIndexHeight;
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
    LocationHelper locationTracker;
    public String locationText;
    public StockGrid dataProvider;
    public String cityName;
    public String locationState;
    boolean locationStarted;

    /**
     * Sets the display and account defaults before any settings are loaded.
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
        hqRefreshTime = refreshInterval = 10; // the page refresh time until the settings (loadConfig) give one
        pageIndex = 0;
        xcscIndexHeight = 0;
        menuIndex = 0;
        columnCount = 1;
        maxHistory = 10;
        historyLoaded = false;
        titleFontSize = 16;
        contentFontSize = 14;
        // The main and quote fonts start at these sizes, the line height at rowHeight.
        fontSize = titleFontSize;
        quoteFontSize = contentFontSize;
        // At this point sessionId is still 0, so dpToPx gives 0 and indicatorHeight stays 0 until
        // initDisplay calls syncFontSizes again.
        syncFontSizes(false);
        rowHeightDp = 45;
        toolbarHeightDp = 40;
        fromVersion = "";
        updateVersion = "";
        // The dialog title used until init replaces it for toolbar style 2302.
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
        // isReady reports this flag; the clear methods for the stock and margin accounts set it
        // back to true.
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
        // -1 means no bank is chosen; getAccountIndex returns this value.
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
        // -1 means no server is chosen; setServerIndex replaces it.
        serverIndex = -1;
        maxServerCount = 6;
        // Two slots each. chartFlags holds the two feature-tip flags that loadFeaturesTips,
        // drawNavIcons and showPopupImage index as 0 and 1.
        loginStates = new boolean[2];
        chartFlags = new boolean[2];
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
        // Each account keeps a TextIndex state object. The matching clear method replaces it with
        // a fresh one, so these are never null after a clear.
        leftPanel = new TextIndex();
        marginState = new TextIndex();
        futuresState = new TextIndex();
        locationClient = null;
        locationTracker = null;
        locationText = "";
        dataProvider = null;
        cityName = "";
        locationState = "0";
        locationStarted = false;
    }

    /**
     * Also points currentActivity and mainActivity at the activity and sets appContext to its
     * application context, or to null when the activity is null.
     */
    public static void setActivity(Activity activity) {
        AppManager.activity = activity;
        currentActivity = mainActivity = activity;
        appContext = activity == null ? null : activity.getApplicationContext();
    }

    /**
     * Must be called before init, because init reads asset files through getApplication().
     */
    public static void setApplication(Application application) {
        AppManager.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Lazy creation. Every caller, including the static helpers, gets the same object.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static boolean isInstanceNull(){
        return instance==null;
    }

    /**
     * Reads four colour resources by name from the static activity, so setActivity must run first.
     */
    public void initColors() {
        AppUtil2.mainFontColor = AppUtil2.getColor(activity, "tzt_mainFontColor");
        AppUtil2.windowBackgroundColor = AppUtil2.getColor(activity, "tzt_windowbackground_color");
        AppUtil2.tableRowBgColor0 = AppUtil2.getColor(activity, "tzt_gjstylehq_tablerow_bgcolor0");
        AppUtil2.tableRowBgColor1 = AppUtil2.getColor(activity, "tzt_gjstylehq_tablerow_bgcolor1");
    }

    /**
     * Runs once: a non-null brokerConfig marks the work as done, so later calls return at once.
     * The order matters. updateStockFlag sets a style default that loadConfig can override from
     * storage. The colour and style switches need the ConfigLoader. loadAddressConfig needs the
     * broker's link flags before it opens links.
     */
    public void init() {
        if (brokerConfig != null) {
            return;
        }
        // All four static names refer to the same ConfigLoader. Assigning brokerConfig here is
        // what makes the guard above skip later calls.
        config = sysConfig = settings = brokerConfig = new ConfigLoader();
        protocol2013=brokerConfig.pageFactory.isProtocol2013();
        Log.e("m_bProtocol2013", "m_bProtocol2013="+protocol2013);
        // Styles 1202, 1300, 1301 and 3300 hide the guide. This is the last statement of the
        // switch, so no break is needed.
        switch (brokerConfig.toolbarStyle) {
            case 1202:
            case 1300:
            case 1301:
            case 3300:
                showGuide = false;
        }
        // updateStockFlag gives userStockSync its style default first; loadConfig then replaces it
        // when record 8 holds a userstocksyn entry.
        updateStockFlag();
        loadConfig();
        initColors();
        // The window background colour is read again, with the other table and rise/fall colours,
        // after initColors.
        AppUtil2.tableBaselineColor = AppUtil2.getColor(activity, "tzt_tablebaseline_color");
        AppUtil2.windowBackgroundColor = AppUtil2.getColor(activity, "tzt_windowbackground_color");
        AppUtil2.upColor=AppUtil2.getColor(activity,"tzt_hqall_upcolor");
        AppUtil2.downColor=AppUtil2.getColor(activity,"tzt_hqall_downcolor");
        AppUtil2.flatColor=AppUtil2.getColor(activity,"tzt_hqall_pingcolor");
        AppUtil2.selectedItemBgColor = AppUtil2.getColor(activity, "tzt_selectitem_bgcolor");
        
        // In the plain style both table row colours are the same, so rows do not alternate. Styles
        // 4200 and 4400 set a fixed mobile number and mark it bound.
        if(brokerConfig.pageFactory.isPlainStyle()) {
            AppUtil2.tableRowBgColor1=AppUtil2.tableRowBgColor0;
            if(brokerConfig.toolbarStyle==4200||brokerConfig.toolbarStyle==4400){
                mobileNumber="13000000000";
                mobileBound=true;
            } else 
			switch(brokerConfig.toolbarStyle){
				// Style 2303 builds its stock list manager and share settings here. The stock list
				// manager is built again unconditionally further down.
				case 2303:
					stockListManager = new StockListManager();
					shareSettings = new ChaoGenShareSettings();
					break;
			}
        }
        // Per-toolbar-style defaults for the start tab, refresh interval in seconds, row height in
        // dp, refresh mode and a few colours. For example, 2800 sets mobileBound, a 5-second
        // refresh and tab "0"; 3300 and 2500 refresh every 3 seconds.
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
            // Style 2702 has no break, so it falls into 2700 and gets mobileBound plus the
            // extended menu and toolbar.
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
            	// Only for the config page title named here; any other title keeps the refresh
            	// interval set earlier.
            	if(brokerConfig.getPageTitle().equals("newandroidwp")) refreshInterval=10;
            	break;
        }
        
        // isViewAllowed reads this flag. When it is set, views whose container has a custom
        // keyboard are refused.
        isDataReady = brokerConfig.supportsNewFeatures();
        // Opens or updates the network links from the address settings, then reads the push
        // settings from record 26.
        loadAddressConfig();
        loadPushSettings();
        // tzt_Tztfrom.ini is read from the assets. getStringValue needs each key at the start of a
        // CRLF line, and a missing key yields "".
        String tzt_fromini = AppManager.readAssetText("tzt_Tztfrom.ini");
        if(!AppUtil2.isEmpty(tzt_fromini)){
            cFrom = getStringValue(tzt_fromini, "cfrom", "");
            sysVersion = getStringValue(tzt_fromini, "sysver", "");
            sysName = getStringValue(tzt_fromini, "sysname", "");
            fromVersion = getStringValue(tzt_fromini, "fromver", "");
        } else {
            cFrom = "";
            sysVersion = "";
            sysName = "";
            fromVersion = "";
        }
        Log.e("CFrom", cFrom);
        // Called for its side effect: it loads the system settings asset now. The return value is
        // discarded.
        baseContext();
        appConfig = new StockData();
        if (brokerConfig.loadingShown) {
            dataProvider = new StockGrid();
        }
        favoriteList = new IndicatorFlags("");
        // sslEnabled is on only when the config value "SSL" is exactly "1".
        sslEnabled = baseContext().getValue("SSL", 0).equals("1");
        ggtLevel10Right = baseContext().getValue("ggt10dangright", 0);
        // True only for toolbar styles 1600 and 1602.
        style1600Family=(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602);
        // Fills chartFlags from the system settings and record 31; the constructor must already
        // have created the array.
        loadFeaturesTips();
        // Copies the blocked state as it is at init time only; later changes to tradeModeEnabled
        // do not reach blockedMode.
        if (isBlocked())
            blockedMode = true;
        
        pageAdapter = new IndexGridConfig(this, 0);
        // After this call hqSellList is the same Vector object as HomeActivity.stockPool.
        loadPoolFromHome();
        stockListManager= new StockListManager();
        
        // Style 2800 loads record 18 first. mobileBound then depends on mobileNumber, while
        // loadMobilePass itself fills clientIp, checkKey and password. readSettings then reads
        // record 35. Styles 1200 to 1299 instead load the notice from record 34.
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
            // The class name is built from AppUtil2's package root. Any failure here (class not
            // found, no accessible constructor, or a failed cast to AppUtil2) lands in the catch
            // and leaves pubMissing true.
            String className = AppUtil2.getPackageRoot() + ".android.simple.app.Pub";
            AppUtil2 myPub = (AppUtil2) Class.forName(className).newInstance();
            if (myPub == null) {
                pubMissing = true;
            } else {
                pubMissing = false;
                TztLog.errorWithTime("bPackageWithProguard", "myPub.hashCode=" + myPub.hashCode());
            }
        } catch (Exception e) {
            pubMissing = true;
        }
        // Shares the result with the link layer, which keeps its own copy.
        ParamMap.setPubMissing(pubMissing);
        Log.e("bPackageWithProguard", "bPackageWithProguard="+pubMissing);
    	                
        // Styles 1300 and 1202 call refreshAtPage three more times.
        refreshAtPage();
        if(brokerConfig.toolbarStyle ==1300||brokerConfig.toolbarStyle ==1202) {
            refreshAtPage();
            refreshAtPage();
            refreshAtPage();
        }     
        // Registered last, once blocked mode and the config are known.
        registerTimeReceiver();
    }
    
	/**
	 * Does nothing in blocked mode or for style 1600. Otherwise, only when the config's menu is
	 * visible, it registers a new TradePage as receiver for time ticks, user-present and
	 * battery-changed broadcasts on the activity. Each call registers a fresh receiver object.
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
	 * Clears every account login flag and the login text, and keeps mobileBound only for style
	 * 2700. cacheManager is set to null before onAccountLogout, so that call reports no account.
	 * With tabEnabled false, page null makes onAccountLogout return early and the per-account
	 * clear methods do not run. Last, record 18 is rewritten with the current mobile values.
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
	/**
	 * True after construction and after the stock or margin account is cleared.
	 */
	public boolean isReady() {
            return ready;
    }

    /**
     * Resets the margin (credit) session. The empty creditToken means later requests carry no
     * margin token. marginState becomes a fresh TextIndex.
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
     * Resets the stock session. Unlike the constructor, which starts both rights at "1", this sets
     * trade and query rights to "0", and it empties the stock token and the Hong Kong connect
     * rights.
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
     * Resets the option session and its token.
     */
    public void clearOptionAccount() {
        optionLoggedIn = false;
        optionAccountSession = null;
        RequestPacket.optionToken = "";
    }

    /**
     * Resets the futures session and its token; futuresState becomes a fresh TextIndex.
     */
    public void clearFuturesAccount() {
        futuresLoggedIn = false;
        futuresState = null;
        currentOptionAccount = null;
        RequestPacket.futuresToken = "";
        futuresState = new TextIndex();
    }

    /**
     * protocolId picks the account. 2128 clears all four (stock, futures, margin, option); 4043
     * clears margin, 4707 futures and 17997 option; any other id clears nothing. The call returns
     * early when page is null and tabEnabled is false. With showDialog true, page must be
     * non-null, since the message is shown through page.startDialog with themeResId. The account
     * is reported to the server only for 2128 and only while cacheManager is set.
     */
    public void onAccountLogout(int protocolId, BasePageLayout page, int themeResId, boolean showDialog) {
        if ((page == null) && !(brokerConfig.tabEnabled))
            return;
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
     * Date.getDay() is the day of the week (0 is Sunday), not the day of the month, and hour and
     * minute are not padded. A Tuesday at 9:05 gives "[2 9:5]" before the text.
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
     * Returns false only when isDataReady is set and the view's container has a custom keyboard. v
     * must be null, a PullScrollView or a PageContainer, or getPageFromView's cast throws.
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
     * Opens the activity's options menu. When a Menu was kept in optionsMenu, it is passed to
     * onCreateOptionsMenu again so its items are rebuilt.
     */
    public void openMenu() {
        activity.openOptionsMenu();
        if(optionsMenu!=null)        	
        	activity.onCreateOptionsMenu(optionsMenu);
    }
    
    public void onViewChange(View v,int index){
        
    }

    /**
     * Both orientation checks return false for a square or undefined orientation.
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
     * Full-screen configuration outside blocked mode.
     */
    public static boolean isFeatureEnabled() {
        return brokerConfig.fullScreen && !AppManager.isBlocked();
    }
    
    /**
     * Non-container views always lock the screen to portrait. For a PageContainer under style 2000
     * or the simple market: in the simple market the lock is skipped when the current page needs a
     * prompt; style 2000 outside the simple market never locks. If the page lookup throws, flag
     * stays true and the screen locks.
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
            TztLog.errorWithTime("SCREEN","ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
            activity.setRequestedOrientation(
              android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
    /**
     * Uses the same decision as setPortraitOrientation, but hands the orientation back to the user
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
            TztLog.errorWithTime("SCREEN","ActivityInfo.SCREEN_ORIENTATION_USER");
            activity.setRequestedOrientation(
              android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }    
    /**
     * Always forces landscape; the view is not consulted.
     */
    public static void setLandscapeOrientation(View v) {
        TztLog.errorWithTime("SCREEN","ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE");
        activity.setRequestedOrientation(
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

// Gong gao and feature-tip persistence, the stock lists and address table
// handling, display setup, and the text-value lookups used by the app.

    
    public int hqMode;
    /**
     * loadSettings reads it from "shownewhq"; getClientType reports "2" while it is set, else "0".
     */
    public boolean isOffline;
    public String ggtRightsEndDate;
    /**
     * initDisplay stores the display's pixel height here.
     */
    public int authLevel;
    public String cachedUser;
    /**
     * checkFeatureAccess uses this field as the title of its alert dialog.
     */
    public String cachedPassword;
    public ArrayList<String> historyList;

    public String gongGaoText;
    public String label;
    /**
     * drawNavIcons draws the guide images into this bitmap, and showPopupImage displays it.
     */
    public Bitmap logoBitmap;
    /**
     * While true, showToast shows nothing.
     */
    public boolean hidden = false;
    /**
     * The page height in pixels from initDisplay. showPopup caps popup height with it, and
     * getViewWidth returns it.
     */
    public int maxPopupHeight;
    /**
     * The page width in pixels from initDisplay; getViewHeight returns it, and drawNavIcons uses
     * it as the bitmap width.
     */
    public int quoteLevel;
    public int marginIndex;
    /**
     * The content bar sizes, in pixels, from initDisplay: both 0 when tabs are enabled, otherwise
     * from the config's sizeMode and colorMode in dp.
     */
    public int contentWidth;
    /**
     * The top offset getTopOffset returns. initDisplay counts a negative value from the page
     * bottom.
     */
    public int lastResultCode;
    /**
     * getLeftOffset returns this value.
     */
    public int accountType2;
    public boolean rememberTradeAccount = false;
    public boolean gongGaoShown;//显示
    public boolean gongGaoEnabled;//是否显示
    public String code2;
    /**
     * Must be true for showToast to show anything.
     */
    public boolean enabled2 = false;
    public boolean[] chartFlags;
    public int heightE;
    /**
     * The recently viewed stocks. addRecent keeps the newest first and at most 20.
     */
    public static Vector<StockEntry> recentStocks = new Vector<StockEntry>();
    // The server lists of AppUtil2's jhLink, hqLink, jyLink and zxLink (settings keys comm*address).
    public ActionHandler jhAddresses;
    public ActionHandler hqAddresses;
    public ActionHandler jyAddresses;
    public ActionHandler zxAddresses;
    public int lastIndex;
    public String infoTitle;
    /**
     * Rows of code, name, market and, from mergeAddressTable only, an index flag. The set methods
     * build three columns and mergeAddressTable builds four.
     */
    public String[][] addressList;
    public String[] headers;
    public String[][] dataTable;
    public int bottomOffset;

    
    /**
     * Does nothing unless the tip flag at pos is set and the style is not 1602. It draws guide
     * images into a new RGB_565 bitmap of page width by page height, kept in logoBitmap for
     * showPopupImage. Case 0 reads three context rectangles and case 1 reads four; fewer
     * rectangles throw, and the empty catch swallows the error with the bitmap partly drawn.
     * container must be a PageContainer.
     */
    public void drawNavIcons(int pos, PageContext[] aryContext,
            View container)
    {
        if (chartFlags[pos] && brokerConfig.toolbarStyle != 1602)
        {
            try
            {
                this.logoBitmap = Bitmap.createBitmap(quoteLevel,
                        maxPopupHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(logoBitmap);
                Bitmap highlightBitmap = new BitmapHolder(activity, "tzt_dh_gl").bitmap;
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);
                // Moves every caller rectangle down by the bottom of the container's top view. The
                // caller's PageContext objects are changed in place.
                for (int j = 0; j < aryContext.length; j++)
                    aryContext[j].top += ((PageContainer) container).topView
                            .getBottom();
                Bitmap b1, b2, b3, b4, b5;
                switch (pos)
                {
                case 0:
                    b1 = new BitmapHolder(activity, "tzt_dh_sy_hd").bitmap;
                    // Case 0 moves every rectangle down again by b1's height, so all of its images
                    // sit that much lower.
                    for (int i = 0; i < aryContext.length; i++)
                    {
                        aryContext[i].top += b1.getHeight();
                    }
                    canvas.drawBitmap(b1, aryContext[0].left, aryContext[0].top,
                            paint);
                    b2 = new BitmapHolder(activity, "tzt_dh_sy_tohd").bitmap;
                    canvas.drawBitmap(b2, aryContext[0].left, aryContext[0].top
                            + b1.getHeight(), paint);
                    b3 = new BitmapHolder(activity, "tzt_dh_sy_wz").bitmap;
                    canvas.drawBitmap(b3, aryContext[1].left, aryContext[1].top,
                            paint);
                    canvas.drawBitmap(highlightBitmap, aryContext[2].left,
                            aryContext[2].top, paint);
                    b5 = new BitmapHolder(activity, "tzt_dh_sy_top").bitmap;
                    // b5 is drawn half a highlight width to the right of rectangle 2 and one
                    // highlight height above it.
                    canvas.drawBitmap(b5, aryContext[2].left
                            + highlightBitmap.getWidth() / 2, aryContext[2].top
                            - highlightBitmap.getHeight(), paint);
                    break;
                case 1:

                    canvas.drawBitmap(highlightBitmap, aryContext[0].left,
                            aryContext[0].top, paint);
                    // b1 goes half a highlight width right of rectangle 0, directly under its
                    // highlight image.
                    b1 = new BitmapHolder(activity, "tzt_dh_fs_topl").bitmap;
                    canvas.drawBitmap(b1, aryContext[0].left
                            + highlightBitmap.getWidth() / 2, aryContext[0].top
                            + highlightBitmap.getHeight(), paint);

                    canvas.drawBitmap(highlightBitmap, aryContext[1].left,
                            aryContext[1].top, paint);
                    b4 = new BitmapHolder(activity, "tzt_dh_fs_topr").bitmap;
                    canvas.drawBitmap(b4, aryContext[1].left, aryContext[1].top
                            + highlightBitmap.getHeight(), paint);
                    b2 = new BitmapHolder(activity, "tzt_dh_fs_wz").bitmap;
                    canvas.drawBitmap(b2, aryContext[2].left, aryContext[2].top,
                            paint);
                    b3 = new BitmapHolder(activity, "tzt_dh_fs_hd").bitmap;
                    canvas.drawBitmap(b3, aryContext[3].left, aryContext[3].top,
                            paint);
                    break;
                default:
                }

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
            } catch (Exception e)
            {
            }
        }
        
    }

    /**
     * Record 34 holds "flag,text,date". Flag "1" shows the notice on every start. Any other flag
     * shows it again only when the stored date differs from today; in that case the record is
     * rewritten with the flag now "1", so later loads take the first branch. A record with too few
     * fields throws into the catch, which writes a fresh record from the current fields.
     */
    public void loadGongGao()
    {
        try
        {
            LocalStore store = new LocalStore(34,
                    false);
            byte[] bytes = store.read();
            store.close();
            if (bytes != null && bytes.length > 0)
            {
                String gongGao = new String(bytes);
                if (!AppUtil2.isEmpty(gongGao))
                {
                    TztLog.info("getGongGao", gongGao);
                    String[] fields = gongGao.split(",");
                    // Only the exact text "1" enables the notice.
                    this.gongGaoEnabled = fields[0].equals("1");
                    this.gongGaoText = fields[1];
                    Calendar gCalendar;
                    if (gongGaoEnabled)
                    {
                        this.gongGaoShown = true;
                    } else
                    {
                        gCalendar = Calendar.getInstance();
                        int gYear = gCalendar.get(Calendar.YEAR);
                        int gMonth = gCalendar.get(Calendar.MONTH);
                        int gDate = gCalendar.get(Calendar.DATE);
                        // The date string is built the same way saveGongGao builds it: year,
                        // zero-based month and day, unpadded and concatenated.
                        String saveDate = gYear + "" + gMonth + "" + gDate;
                        if (!saveDate.equals(fields[2]))
                        {
                            this.gongGaoEnabled = true;
                            this.gongGaoShown = true;
                            saveGongGao();
                        }

                    }
                }
            }
        } catch (Exception e)
        {
            saveGongGao();
        }
    }

    /**
     * Writes "flag,text,date" to record 34, with flag "1" when gongGaoEnabled is set.
     */
    public void saveGongGao()
    {
        LocalStore store = null;
        try
        {
            store = new LocalStore(34, true);
        } catch (Exception ignored)
        {
        }
        try
        {
            Calendar gCalendar = Calendar.getInstance();
            int gYear = gCalendar.get(Calendar.YEAR);
            int gMonth = gCalendar.get(Calendar.MONTH);
            int gDate = gCalendar.get(Calendar.DATE);
            String str = this.gongGaoEnabled ? "1" : "0";
            // The numbers are appended as text, not added, because the expression is already a
            // String from the left.
            String record = str
                    + ","
                    + this.gongGaoText
                    + ","
                    + gYear + gMonth + gDate;
            TztLog.info("saveGongGao", record);
            // If the store could not be opened, store is null here and the resulting
            // exception is logged.
            store.write(record.getBytes());
            store.close();
        } catch (Exception e)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    /**
     * Writes "index,flag" pairs separated by "|" to record 31. Both flags set gives "0,1|1,1". If
     * the store failed to open, store is null here and the error is logged.
     */
    public void saveFeaturesTips()
    {
        LocalStore store = null;
        try
        {
            store = new LocalStore(31, true);
        } catch (Exception ignored)
        {
        }
            try
            {
                String str = "";
                // The "|" separator goes after every pair except the last.
                for (int i = 0; i < this.chartFlags.length; i++)
                    str = str + i + "," + (this.chartFlags[i] ? "1" : "0")
                            + (i < -1 + this.chartFlags.length ? "|" : "");
                TztLog.info("saveFeaturesTips", str);
                store.write(str.getBytes());
                store.close();
            } catch (Exception e)
            {
                TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            }
    }

    /**
     * First the system setting "FeaturesTips" turns flags on ("0|1" sets both). Then record 31
     * sets each stored index to its stored value, so a stored "0" can switch off a flag the config
     * turned on. An empty config value returns before the store is read, leaving both flags false.
     */
    private void loadFeaturesTips()
    {
        String configTips = baseContext().getValue(
                "FeaturesTips", 0);
        if (configTips.length() == 0)
            return;
        // The trailing CRLF is removed so the last entry compares equal to "0" or "1".
        if (configTips.endsWith("\r\n"))
            configTips = configTips.substring(0, configTips.length() - 2);
        String[] configEntries = configTips.split("\\|");
        for (int i = 0; i < configEntries.length; i++)
            if (configEntries[i].equals("0"))
                this.chartFlags[0] = true;
            else if (configEntries[i].equals("1"))
                this.chartFlags[1] = true;
        try
        {
            LocalStore store = new LocalStore(31,
                    false);

            byte[] bytes = store.read();
            store.close();

            if (bytes != null && bytes.length > 0)
            {
                String saved = new String(bytes);
                if (AppUtil2.isEmpty(saved))
                    return;
                // Each stored pair is "index,flag". An index outside 0 and 1, or a pair without a
                // comma, throws, and the empty catch stops the remaining pairs.
                String[] entries = saved.split("\\|");
                for (int j = 0; j < entries.length; j++)
                {
                    String[] pair = entries[j].split("\\,");
                    this.chartFlags[AppUtil2
                            .toInt(pair[0])] = pair[1]
                            .equals("1");
                }
            }
        } catch (Exception e)
        {
        }
    }


    /**
     * Checks whether the page's current stock (PageView.stockCode and stockType) is in the
     * watchlist.
     */
    public boolean containsDefaultItem()
    {
        return containsItem(new StockEntry(PageView.stockCode, PageView.stockType));
    }

    public boolean containsItem(StockEntry entry)
    {
        // False for a null entry or an empty watchlist.
        if ((entry != null) && (!AppUtil2.isEmptyList(hqSellList)))
        {
            // Membership is decided by StockEntry.containsIn.
            return entry.containsIn(hqSellList);
        }
        return false;
    }

    /**
     * Re-points hqSellList at HomeActivity.stockPool.
     */
    public void refreshPool()
    {
        loadPoolFromHome();
    }
    
    /**
     * These refresh methods fill a list only when it is empty, because the loadDefault methods
     * check isEmptyList first. A non-empty list is left as it is.
     */
    public void refreshHushen()
    {
        loadDefaultHushen();
    }
    
    public void refreshUs()
    {
        loadDefaultUs();
    }
    
    public void refreshGangGu()
    {
        loadDefaultGangGu();
    }
    
    /**
     * Passes the static activity on to addItemWithActivity.
     */
    public void addItem(boolean removeRedundent,StockEntry stockEntry)
    {
        addItemWithActivity(removeRedundent, stockEntry, activity);
    }
    
    /**
     * Every matching entry is removed first, so the list never holds the same stock twice. With
     * removeRedundent true the entry is only removed (a delete). With false it is put at the
     * front: [A, B] plus B gives [B, A]. The list is then saved to record 0x19 and posted to the
     * server through syncPoolStocks.
     */
    public void addItemWithActivity(boolean removeRedundent,
            StockEntry stockEntry, Activity activity)
    {
        stockEntry.removeFrom(hqSellList);
        if (!removeRedundent)
        {
            hqSellList.insertElementAt(stockEntry, 0);
        }
        
        getInstance().syncPoolStocks();
    }

    /**
     * With RemoveDomestic false the entry is inserted at the front without removing an existing
     * match.
     */
    public void insertItem(boolean RemoveDomestic,StockEntry stockEntry)
    {
        if (RemoveDomestic)
        {
            stockEntry.removeFrom(hqSellList);
        }
        
        hqSellList.insertElementAt(stockEntry, 0);
        getInstance().syncPoolStocks();
    }
    
    /**
     * Shows nothing for empty text, when enabled2 is false or when hidden is true. One Toast
     * object is reused, so a new message replaces the view of the current one. The text size is
     * fontSizeA in sp, the TextView default unit.
     */
    public void showToast(String string)
    {
        if (!AppUtil2.isEmpty(string) && enabled2 && !hidden)
        {
            LinearLayout ll = new LinearLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(params);
            ll.setGravity(Gravity.CENTER);
            TextView tv = new TextView (activity);
            tv.setTextSize(fontSizeA);
            tv.setText(string);
            tv.setTextColor(Color.WHITE);
            tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tv.setGravity(Gravity.CENTER);
            int id = AppUtil2.getResourceId(activity,
                    "tzt_textviewcyclebg");
            tv.setBackgroundResource(id);
            tv.setPadding(5, 5, 5, 5);
            ll.addView(tv);
            if (toast == null)
            {
                toast = new Toast(activity);
            }
            toast.setView(ll);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    
    /**
     * A fresh StockData holding only the new value replaces appConfig when the stored value is
     * non-empty and different. parseStockData passes the current stock code, so switching stocks
     * drops the cached quote. While the stored value is empty, nothing changes.
     */
    public void updateSession(String string)
    {
        if (!AppUtil2.isEmpty(appConfig.getIpAddress())
                && !appConfig.getIpAddress().equals(string))
        {
            appConfig = new StockData ();
            appConfig.setIpAddress(string);
        }
    }
    
    /**
     * Row 0 of array is a header. Each later row gives a code (its last column, per the header's
     * width) and a name (column 0, with everything up to the first "." removed). New rows are
     * [code, name, market, "1" for an index list or "0"]. With isMergeToTable false they go after
     * the existing addressList rows. A code already present is skipped, and rows without a code
     * are dropped at the end. Two existing rows plus a header and three data rows give a working
     * table of five rows.
     */
    public void mergeAddressTable(String[][] array,
                                          String[] marketNames,
                                          boolean isIndexList,
                                          boolean isNewDataList,
                                          boolean isMergeToTable)
    {
        if (array != null)
        {
            int originalTableCount = 0;
            if (addressList != null)
            {
                originalTableCount = isMergeToTable ? 0
                        : addressList.length;
            }
            // array.length - 1 leaves out the header row.
            int length = originalTableCount + (array.length - 1);
            int height = 4;
            String[][] newTable = (String[][]) Array.newInstance(String.class,
                    new int[] { length, height });
            try
            {
                if (addressList != null)
                {
                    for (int i = 0; i < addressList.length; i++)
                    {
                        newTable[i][0] = addressList[i][0];
                        newTable[i][1] = addressList[i][1];
                        newTable[i][2] = addressList[i][2];
                        newTable[i][3] = addressList[i][3];
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            for (int i = 1; i < array.length; i++)
            {
                try
                {
                    String code = array[i][array[0].length - 1].trim();
                    if (AppUtil2.isEmpty(code))
                    {
                        continue;
                    }
                    boolean contains = false;
                    for (int j = 0; addressList != null && j < addressList.length; j++)
                    {
                        if (code.equals(addressList[j][0]))
                        {
                            contains = true;
                            break;
                        }
                    }
                    if (contains)
                    {
                        continue;
                    }
                    // A skipped code leaves its row empty, and the compaction below removes it.
                    newTable[i - 1 + originalTableCount][0] = code;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                // This changes the caller's array: the name is stripped in place.
                int beginIndex = array[i][0].indexOf(".");
                if (beginIndex >= 0)
                {
                    array[i][0] = array[i][0].substring(beginIndex + 1,
                            array[i][0].length());
                }
                
                newTable[i - 1 + originalTableCount][1] = array[i][0];
                String marketName = "0";
                try
                {
                    // marketNames is indexed in data-row order; a missing name becomes "0".
                    marketName = marketNames[i - 1];
                } catch (Exception e)
                {
                }
                newTable[i - 1 + originalTableCount][2] = marketName;
                newTable[i - 1 + originalTableCount][3] = (isIndexList ? "1" : "0");
            }
     
            // Counts the rows with a code, then copies only those rows into a new addressList. The
            // row arrays are shared, not copied.
            int count = 0;
            for (int k = 0; k < newTable.length; k++)
            {
                if (!AppUtil2.isEmpty(newTable[k][0]))
                {
                    count++;
                }
            }
            addressList = (String[][]) Array.newInstance(String.class,
                    new int[] { count, 4 });
            int j = 0;
            for (int k = 0; k < newTable.length; k++)
            {
                if (!AppUtil2.isEmpty(newTable[k][0]))
                {
                    addressList[j] = newTable[k];
                    j++;
                }
            }
            
        }
    }
    
    /**
     * Replaces addressList with three columns: the trimmed code, the name, and the third value
     * when it parses as a positive number, else "0". If the parse throws, that cell stays null.
     */
    public void setAddressTable(String[][] array)
    {
        if (array != null)
        {
            String[][] addressTable = (String[][]) Array.newInstance(String.class,
                    new int[] { array.length, 3 });
            for (int i = 0; i < array.length; i++)
            {
                addressTable[i][0] = array[i][0].trim();
                addressTable[i][1] = array[i][1];
                try
                {
                    addressTable[i][2] = AppUtil2.toInt(array[i][2]) > 0 ?
                            array[i][2] : "0";
                }
                catch (Exception e)
                {
                    
                }
            }
            addressList = addressTable;
        }
    }
    
    /**
     * Like mergeAddressTable, but it replaces addressList outright: row 0 is a header, the code is
     * the last column, the name loses its prefix up to ".", nothing is deduplicated and there is
     * no index column.
     */
    public void setAddressTableWithNames(String[][] array,
            String[] marketNames)
    {
        if (array != null)
        {
            String[][] addressTable = (String[][]) Array.newInstance(String.class,
                    new int[] { array.length - 1, 3 });
            for (int i = 1; i < array.length; i++)
            {
                addressTable[i - 1][0] = array[i][array[0].length - 1].trim();
                int beginIndex = array[i][0].indexOf(".");
                if (beginIndex >= 0)
                {
                    array[i][0] = array[i][0].substring(beginIndex + 1,
                            array[i][0].length());
                }
                addressTable[i - 1][1] = array[i][0];
                String marketName = "0";
                try
                {
                    marketName = marketNames[i - 1];
                } catch (Exception e)
                {
                }
                addressTable[i - 1][2] = marketName;
            }
            addressList = addressTable;
        }
    }
    
    /**
     * Newest first, without duplicates, and capped at 20 by dropping the oldest. An entry with an
     * empty code is still removed from the list but not added back. When the list is null it is
     * recreated and restoreRecentStocks runs, which reloads homeStocks from record 0x18.
     */
    public void addRecent(StockEntry stockEntry)
    {
        if (recentStocks != null)
        {
            stockEntry.removeFrom(recentStocks);
        }
        else {
            recentStocks = new Vector<StockEntry>();
            restoreRecentStocks();
        }
        if (!AppUtil2.isEmpty(stockEntry.code))
        {
            recentStocks.insertElementAt(stockEntry, 0);
            // keep at most 20 recent entries
            if (recentStocks.size() > 20)
            {
                recentStocks.removeElementAt(recentStocks.size() - 1);
            }
        }
        
    }
    /**
     * Falls back in order: the telephony device id, then ANDROID_ID, then the Wi-Fi MAC address.
     * Returns "" when no activity is set or all three are empty.
     */
    public static String getDeviceId2()
    {
        String deviceId = null;
        if (AppManager.activity != null)
        {
            deviceId = ((TelephonyManager) activity.getSystemService
                    (Context.TELEPHONY_SERVICE)).getDeviceId();
            if (deviceId == null)
            {
                deviceId = "";
            }
            if (deviceId.length() <= 0)
            {
                deviceId = Settings.Secure.getString(
                        activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (deviceId == null)
            {
                deviceId = "";
            }
            if (deviceId.length() <= 0)         {
                deviceId = getMacAddress3 ((Context) activity);
            }
            
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * "2" while isOffline is set, otherwise "0".
     */
    public String getClientType()
    {
        return this.isOffline?"2":"0";
    }
    /**
     * Returns "" instead of null when no MAC address is reported.
     */
    public static String getMacAddress3(Context cts)
    {
        WifiManager wifi = (WifiManager) cts.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
        if (macAddress == null)
        {
            macAddress = "";
        }
        return macAddress;
    }
    /**
     * Stores the screen's density dpi in sessionId (the factor dpToPx uses), its density, and the
     * display height in authLevel. The page rectangle's height and width go into maxPopupHeight
     * and quoteLevel. Sizes converted with dpToPx are 0 until this runs.
     */
    public void initDisplay(Activity activity,
            PageContext pageContext)
    {
        DisplayMetrics outMetrics = activity.getApplicationContext().getResources()
                .getDisplayMetrics();
        this.sessionId = outMetrics.densityDpi;
        this.density = outMetrics.density;
        TztLog.errorWithTime("densityDpi", "densityDpi = " + sessionId);
        TztLog.errorWithTime("densityDpi", "density = " + density);
        this.authLevel = outMetrics.heightPixels;
        this.maxPopupHeight = pageContext.height();
        this.quoteLevel = pageContext.width();
        // A negative offset is counted from the page bottom: -50 with an 800-pixel page becomes
        // 750.
        if (this.lastResultCode < 0)
            this.lastResultCode += this.maxPopupHeight;
        if (this.brokerConfig.tabEnabled)
        {
            this.contentWidth = 0;
            this.contentHeight = 0;
        }
        else
        {
            this.contentWidth = this.brokerConfig.sizeMode;
            this.contentHeight = this.brokerConfig.colorMode;
            // The config values are dp and are converted to pixels after being read.
            this.contentWidth = dpToPx (contentWidth);
            this.contentHeight = dpToPx (contentHeight);
        }
        // The pixel heights follow the density.
        syncFontSizes(false);
        
    }
    
    /**
     * Turns the stored main font size (dp) into pixels.
     */
    public int getTextSize()
    {
        return dpToPx (fontSizeA);
    }
    
    public int getSmallTextSize()
    {
        return dpToPx (fontSizeB);
    }
    
    /**
     * Turns the line height, not a font size, into pixels.
     */
    public int getLargeTextSize()
    {
        return dpToPx (lineHeight);
    }
    
    /**
     * Never thinner than one pixel: at 120 dpi, 120*1/160 truncates to 0, and max raises it to 1.
     */
    public int getStrokeWidth()
    {
        return Math.max(1, dpToPx (1));
    }
    
    /**
     * Integer math truncates. At 480 dpi, 14 dp gives 480*14/160 = 42; at 240 dpi, 15 dp gives 22
     * (22.5 truncated). It returns 0 before initDisplay sets sessionId.
     */
    public int dpToPx(int dp)
    {
        return this.sessionId * dp / 160;
    }
    
    public static int getContentWidth()
    {
        return getInstance().contentWidth;
    }
    
    public static int getContentHeight()
    {
        return getInstance().contentHeight;
    }
    
    public int getLeftOffset()
    {
        return getInstance().accountType2;
    }
    
    public int getTopOffset()
    {
        return getInstance().lastResultCode;
    }
    
    /**
     * Returns quoteLevel, which initDisplay sets to the page width.
     */
    public static int getViewHeight()
    {
        return getInstance().quoteLevel;
    }

    /**
     * Returns maxPopupHeight, which initDisplay sets to the page height.
     */
    public static int getViewWidth()
    {
        return getInstance().maxPopupHeight;
    }
    
    /**
     * Reads the quote mode from the page factory and two switches from system settings section 8
     * and section 0. A switch is on only when its value is exactly "1".
     */
    public void loadSettings()
    {
        hqMode = brokerConfig.pageFactory.getMode();
        isOffline = this.baseContext()
                .getString("shownewhq", "0", 8).equals("1");
        autoRefreshAddress = this
                .baseContext().getString("autorefreshaddress", "1", 0)
                .equals("1");
    }

    /**
     * Opens the URL with ACTION_VIEW. A bad URI or a missing handler is ignored, and exitApp still
     * runs when exitNeeded is true.
     */
    public void openUrl(Activity activity, String url,
            boolean exitNeeded, PageContainer pageContainer)
    {
        try
        {
            Uri u = Uri.parse(url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, u));
        } catch (Exception e)
        {
        }
        if (exitNeeded)
        {
            exitApp(pageContainer);
        }
    }
    
    /**
     * resetState calls this with 0, which is not in the list, so that call changes nothing.
     */
    public void resetOnCode(int errorCode)
    {
        switch (errorCode)
        {
        case 1021:
        case 1215:
        case 1216:
        case 1217:
        case 1218:
        case 1537:
        case 1542:
        case 1550:
        case 1551:
        case 1552:
        case 1553:
        case 1554:
        case 1555:
        case 1556:
        case 1557:
        case 1558:
        case 1559:
        case 1560:
        case 1561:
        case 1562:
        case 1563:
        case 1066:
        case 1067:
        case 1150:
        case 1214:
        case 1154:
        case 1155:
        case 1064:
        case 1528:
        case 1529:
        case 1530:
        case 1511:
        case 1012:
        case 1013:
        case 1065:
        case 1944:
        {
            // Any listed code clears the selection, history and info title. Other codes leave
            // state alone.
            selectedIndex = -1;
            historyList = null;
            infoTitle = "";
            break;
        }

        }
    }

    // Returns the text between "=" and the line end after the first occurrence
    // of key that is not preceded by ';'.
    public static String getFirstValue(String content, String key)
    {
        // Lines whose key is directly preceded by ';' are skipped and the search goes on in the
        // rest. The match is case-sensitive and can start anywhere in a line. Example:
        // "mobilecode=123\r\ncheckkey=ab\r\n" with key "mobilecode" finds the key at 0, "=" one
        // char later and CRLF four chars after the key, and returns the text from 11 to 14, "123".
        String lowerCaseContent = content;
        if ((lowerCaseContent != null) && (!lowerCaseContent.equals("")))
        {
            while (true)
            {
                if (lowerCaseContent.length() < key.length())
                    return "";
                int firstIndex = lowerCaseContent.indexOf(key);
                if (firstIndex < 0)
                    break;
                if (firstIndex > 0)
                {
                    // Only the character just before the key is checked for ';'.
                    if (lowerCaseContent.substring(firstIndex - 1, firstIndex).equals(";"))
                    {
                        lowerCaseContent = lowerCaseContent.substring(firstIndex
                                + key.length(), lowerCaseContent.length());
                        continue;
                    }
                }
                String value = lowerCaseContent.substring(firstIndex
                        + key.length(), lowerCaseContent.length());
                int equalIndex = 1 + value.indexOf("=");
                // Adds a line end when the text has none, so a last line without CRLF still yields
                // its value.
                if (!value.endsWith("\n"))
                {
                    if (!value.endsWith("\r"))
                    {
                        value = value + "\r\n";
                    }
                    else
                    {
                        value = value + "\n";
                    }
                }
                int endIndex = value.indexOf("\r\n");
                if (endIndex < 0)
                    return "";
                return lowerCaseContent.substring(firstIndex + key.length() + equalIndex,
                        firstIndex + key.length() + endIndex);
            }
        }
        return "";
    }

    /**
     * findValueByKey returns "-1" for a missing key, so a stored value of exactly -1 also gives
     * defVal: "hqrefreshtime=-1" gives the default.
     */
    public int getIntValue(String str, String key, int defVal)
    {
        String value = findValueByKey(str, key, true);
        return value.equals("-1") ? defVal : AppUtil2
                .toInt(value);
    }
    
    /**
     * As with getIntValue, a stored "-1" cannot be told apart from a missing key and yields
     * defVal.
     */
    public String getStringValue(String str, String key, String defVal)
    {
        String value = findValueByKey(str, key, true);
        return value.equals("-1") ? defVal : value;
    }
    
    /**
     * True when the value ends in "1". A missing key returns "-1", which also ends in "1", so an
     * absent key reads as true, and so do values such as "11".
     */
    public boolean isFlagEnabled(String str, String key)
    {
        return findValueByKey(str, key, true)
                .endsWith("1");
    }
    
    /**
     * Only an empty value gives defVal. A missing key returns "-1" and reads as true;
     * "istradelogout=" with nothing after "=" gives defVal.
     */
    public boolean getBooleanValue(String str, String key, boolean defVal)
    {
        return AppUtil2.isEmpty(findValueByKey(str, key,
                true)) ? defVal : findValueByKey(str, key, true).endsWith("1");
    }
    
    // Looks up "key=value" at the start of a "\r\n"-separated line (key matched
    // case-insensitively) and returns the value, or "-1" when it is not found.
    public static String findValueByKey(String input, String key, boolean isBreakNeeded)
    {
        int keyStartIdx;
        int startIdx;
        int stopIdx;
        String result = "-1";
        if ((input == null))
            return result;
        // Only the text is lowercased, so key must already be lowercase to match. The value is
        // taken from the original input, with its case kept.
        String content = input.toLowerCase();
        keyStartIdx = content.indexOf(key, startIdx = 0);
        while ((key.length() + startIdx) < content.length())
        {
            keyStartIdx = content.indexOf(key, startIdx);
            startIdx = startIdx + key.length() + keyStartIdx;
            // The key must begin the text or directly follow a CRLF, so a key in the middle of a
            // line is not matched.
            if ((keyStartIdx == 0) || keyStartIdx >= 2 && content.substring(keyStartIdx - 2, keyStartIdx).equals("\r\n"))
            {
                // The key must be followed directly by "=": searching "autologin" skips
                // "autologintime=..." because the next character there is "t".
                if (content.substring(keyStartIdx + key.length(), key.length() + keyStartIdx + 1).equals("="))
                {
                    if (keyStartIdx >= 0)
                    {
                        // The value runs to the next CRLF or to the end of the text. In
                        // "runcount=3\r\nautologin=1", "autologin" gives "1".
                        stopIdx = content.indexOf("\r\n", keyStartIdx);
                        if (stopIdx < 0)
                            stopIdx = content.length();
                        if (stopIdx > 0)
                        {
                            try
                            {
                                return input.substring(keyStartIdx + key.length() + 1, stopIdx);
                            } catch (Exception e)
                            {
                                return result;
                            }
                        }
                    }
                    return "-1";
                }
                else
                    continue;
            }
        }
        return result;
    }

	/**
	 * The one pending page code; -10000 means none. setPendingCode fills it, takePendingCode reads
	 * and clears it, and getPendingCode reads it without clearing.
	 */
	public static int lastErrorCode = -10000;
	/**
	 * The mobile code from record 18 ("mobilecode"), or the device id for styles 2600, 2701 and
	 * 2702. isLoggedIn is true while it is non-empty.
	 */
	public static String clientIp = "";
	/**
	 * While true, openPage skips its login check and openLoginPage does nothing.
	 * updateMobileCodeReady and refreshSessionState set it; resetLoginState clears it except for
	 * styles 2302 and 2700.
	 */
	public static boolean closeAfterLogin = false;
	/**
	 * refreshSessionState sets it from dialogHelper for styles 2302 and 2701. resetLoginState and
	 * quitTrade clear it. While set, fillRequestParams sends appManager's account.
	 */
	public static boolean defaultBusy = false;
	/**
	 * Both flags are cleared by resetLoginState and checked by getRequiredLoginPage and openPage.
	 */
	public static boolean fundMarketAllowed = false;
	public static boolean bondMarketAllowed = false;

	public ActionHandler actionHandler;
	/**
	 * The technical indicator table: loadConfig fills it from "techsetindicate", and saveConfig
	 * writes it back.
	 */
	public String[][] dataGrid;
	public int markerPos;
	/**
	 * Holds the "lasttradeggqqaccount" value that loadConfig reads and saveConfig writes.
	 */
	public String futuresPageText;
	public String[] itemNames;
	public String autoRzrqLoginTime;
	/**
	 * The code of the last popup showPopup displayed. A showing 1961 popup blocks other codes, and
	 * openModule compares it with the code it asked for.
	 */
	public int lastPopupCode;
	public int viewWidth;
	public boolean showTradeStock = false;
	public int viewHeight;
	public boolean refreshFlag;
	public boolean layoutFlag;
	public boolean menuFlag;
	public String statusText;
	public Vector<String> textList;
	public String accountTypeRzrq;
	public String accountId;
	public String extraText;
	public boolean loginFlag;
	public Vector<String[]> pendingRows;
	public boolean hasPendingRequest;
	
	/**
	 * The first "name=" in the text, case-sensitive, up to the next CRLF or the end. "a=1\r\nb=2"
	 * with "b" gives "2", and a missing name gives "".
	 */
	public String getParamValue(String title, String paramname) {
		String value = "";
		int i = title.indexOf(paramname + "=");
		if(i >= 0) {
			int j = title.indexOf("\r\n", i);
			if(j >= 0) {
				value = title.substring(i + paramname.length() + 1, j);
			} else {
				value = title.substring(i + paramname.length() + 1);
			}	
		}
		return value;
	}
	
	/**
	 * Returns defaultValue only when AppUtil2.toInt throws.
	 */
	public int parseIntOrDefault(String s, int defaultValue) {
		int parsedInt = defaultValue;
		try {
			parsedInt = AppUtil2.toInt(s);
		} catch (Exception e) {
			
		}
		return parsedInt;
	}
	
	/**
	 * Does nothing when tabs are enabled. In full screen the title, format and account name go to
	 * the top view of the container, unwrapped from a PullScrollView when needed. Otherwise only
	 * the title goes to the TradeViewHost, and other view types are ignored.
	 */
	public void setPageTitle(View pageView, String title, String titleFormat, String accountName, BasePage appLayoutBase) {
		// Set the page title
		if(!brokerConfig.tabEnabled) {
			if(brokerConfig.fullScreen) {
				// Cast
				BasePageLayout basePageLayout = null;
				if(pageView instanceof PullScrollView)
					basePageLayout = (BasePageLayout)((PullScrollView)pageView).pageView.topView;
				else if(pageView instanceof PageContainer)
					basePageLayout = (BasePageLayout)((PageContainer)pageView).topView;
				else
					basePageLayout = (BasePageLayout)pageView;
				
				if(basePageLayout != null)
					basePageLayout.setTitle(titleFormat, title, accountName);
			}
			else {
				// Cast
				TradeViewHost tradeViewBase = null;
				if(pageView instanceof PullScrollView)
					tradeViewBase = (TradeViewHost)((PullScrollView)pageView).pageView;
				else if(pageView instanceof TradeViewHost)
					tradeViewBase = (TradeViewHost)pageView;
				
				if(tradeViewBase != null)
					tradeViewBase.setTitle(title);
			}
		}
	}
	
	/**
	 * Appends "(suffix)" when the stock account has one: "Buy" with suffix "A" becomes "Buy(A)".
	 * The first lookup copies the suffix from the matching menu item onto cacheManager, so later
	 * calls skip the search.
	 */
	public String appendAccountSuffix(String title) {
		if(cacheManager != null) {
			// Load the suffix from the matching menu item
			if(AppUtil2.isBlank(cacheManager.suffix) && menuItems != null) {
				for(int i = 0; i < menuItems.size(); ++i) {
					if(cacheManager.key.equals(menuItems.get(i).key)) {
						cacheManager.suffix = menuItems.get(i).suffix;
						break;
					}
				}
			}
			
			if(!AppUtil2.isBlank(cacheManager.suffix))
				title += "(" + cacheManager.suffix + ")";
		}
		return title;
	}
	
	// Whether the page may be opened
	public boolean isPageAllowed(int requestCode, RequestPacket parser) {
		boolean isAllowed = true;
		
		boolean bNoticeLogin = false;
		// In full screen, a page that needs a prompt is refused unless the current stock type is
		// in market group J; code 1599 is never refused this way.
		if(brokerConfig.fullScreen && isPromptRequired(requestCode) && !isMarketCodeJ(PageView.stockType)) {
			if(requestCode == 1599)
				bNoticeLogin = false;
			else
				bNoticeLogin = true;
		}
		
		// A parser that reports failure also refuses the page.
		if(bNoticeLogin)
			isAllowed = false;
		else if(parser != null && parser.failed)
			isAllowed = false;
		
		return isAllowed;
	}
	
	/**
	 * Only 12384 is unsupported, and only outside full screen. openPage divides supported codes
	 * above 10000 by 10 to get a menu id.
	 */
	public boolean isSupportedPage(int code) {
		boolean isSupported = true;
		
		if(!brokerConfig.fullScreen) {
			switch(code) {
			case 12384:
				isSupported = false;
				break;
			}
		}
		
		return isSupported;
	}
	
	/**
	 * Styles 2302 and 2701 decide defaultBusy from two session values in dialogHelper; other
	 * styles return without touching it. A true result also sets closeAfterLogin, and a false one
	 * leaves closeAfterLogin as it was.
	 */
	public void refreshSessionState() {
		if(getInstance().dialogHelper != null) {
			if(brokerConfig.toolbarStyle == 2302) {
				defaultBusy = (!AppUtil2.isBlank(getInstance().dialogHelper.getValue("ECIF_ID")) &&
							!AppUtil2.isBlank(getInstance().dialogHelper.getValue("SESSION")));
			}
			else if(brokerConfig.toolbarStyle == 2701) {
				defaultBusy = (!AppUtil2.isBlank(getInstance().dialogHelper.getValue("TOKENLOGIN")) &&
						!AppUtil2.isBlank(getInstance().dialogHelper.getValue("TIMELOGIN")));
			}
			else
				return;
			
			if(defaultBusy) {
				closeAfterLogin = true;
			}
		}
	}
	
	/**
	 * False only for toolbar style 2302.
	 */
	public boolean isNonEcifProduct() {
		return brokerConfig.toolbarStyle != 2302;
	}
	
	/**
	 * True only for style 3900 while accountId is blank.
	 */
	public boolean hasAccountId() {
		return (brokerConfig.toolbarStyle == 3900 && (AppUtil2.isBlank(accountId)));
	}
	
	/**
	 * In full screen, the code the config names as its layout page is not reopened when the child
	 * with that tag already shows it. Then, unless the style is 2302 or closeAfterLogin is set, a
	 * code that needs login is stored as pending and the login page opens. Other codes open in the
	 * container when the activity is MainActivity, or start MainActivity with the code in
	 * AppUtil2.pageCode and MainActivity.viewCode. Outside full screen, a supported code above
	 * 10000 is turned into a menu id by dividing by ten: 10610 becomes 1061.
	 */
	public void openPage(BasePage appLayoutBase, View pageView, StockRequestParams param, PageContext pageContext, 
			int code, String title, boolean isFirstPage, boolean bSubPage) {
		PageContainer contentView = getPageFromView(pageView);
		
		if(brokerConfig.fullScreen) {
			if(contentView != null) {
				if(code == brokerConfig.layoutId)
				{
					View pageView1 = contentView.findChildByTag(code);
					int codeTemp = 0;
					if (pageView1 instanceof GridInfoPage)
						codeTemp = ((GridInfoPage) pageView1).pageParams.code;
					else if (pageView1 instanceof com.zalravel.android.simple.layout.web.TradePage)
						codeTemp = ((com.zalravel.android.simple.layout.web.TradePage) pageView1).pageParams.code;
					// The page is left alone when that child already shows the same code.
					if(codeTemp == code)
						return;
				}

				boolean isTradePage = isNonEcifProduct();
				if (isTradePage && !closeAfterLogin) {
					if (!isLoginFree(code)) {
						setPendingCode(code);
						openLoginPage(appLayoutBase);
					} else {
						if (activity instanceof MainActivity) {
							contentView.openPage(param, pageView, code, title, isFirstPage, bSubPage);
						} else {
							Intent intent = new Intent();
							intent.setClassName(activity,
									MainActivity.class.getName());
							if (intent != null) {
								// MainActivity reads the code from these two statics once it
								// starts.
								AppUtil2.pageCode = code;
								MainActivity.viewCode = code;
								activity.startActivity(intent);
							}
						}
					}
				} else {
					if (activity instanceof MainActivity)
						contentView.openPage(param, pageView, code, title, isFirstPage, bSubPage);
					else {
						Intent intent = new Intent();
						intent.setClassName(activity, MainActivity.class.getName());
						if (intent != null) {
							AppUtil2.pageCode = code;
							MainActivity.viewCode = code;
							activity.startActivity(intent);
						}
					}
				}
			}
		}
		else {
			if(contentView != null) {
				
				int menuId = code;
				// 12384 is the only code above 10000 that keeps its full value, because
				// isSupportedPage refuses it here.
				if(code > 10000 && isSupportedPage(code)) {
					menuId = code / 10;
				}
				final int _menuId = menuId;
				
				// Handle the menu operation
				if(isLoginFree(_menuId) || closeAfterLogin || isBlocked()) {
					// Codes that need the stock trade session are stored as pending, and the 2050
					// trade login opens first. Option codes need the margin login 4020 and
					// third-market codes need 4691, unless their session flag is already set.
					if (needsConfirm(_menuId, 0) && !defaultBusy) {
						setPendingCode(code);
						showPopup(2050, null, null, contentView);
					} else {
						if(isOptionCode(_menuId) && !fundMarketAllowed) {
							setPendingCode(code);
							showPopup(4020, null, null, contentView);
						} else if(isThirdMarketCode(_menuId) && !bondMarketAllowed) {
							setPendingCode(_menuId);
							showPopup(4691, null, null, contentView);
						} else {
							if(_menuId > 10000 && isSupportedPage(_menuId)) {
								final int _code = _menuId / 10;
								
							} else if(menuId != code) {
								switch(_menuId) {
								case 1061:
									((TradeViewHost)contentView).loadUrlPage("tztdgzqcftrooturl", 1061);
									((TradeViewHost)contentView).setTitle("\u8d22\u5bcc\u901a");
									break;
								case 1071:
									// Opens the page only when the HTTP server parameter is set.
									if(!AppUtil2.isBlank(AppUtil2.getParam("PARAM_HTTPServer", false))) {
										((TradeViewHost)contentView).pendingUrl = null;
										((TradeViewHost)contentView).openUrlPage("tztdgzqcftrooturl", 1061, true);
										((TradeViewHost)contentView).setTitle("\u8d22\u5bcc\u901a");
									}
									break;
								case 1072:
									((TradeViewHost)contentView).loadUrlPage("tztdgzqcfthudongurl", 1072);
									((TradeViewHost)contentView).setTitle("TQ\u4e92\u52a8");
									break;
								case 1630:
									((TradeViewHost)contentView).openCodePage(_menuId);
									((TradeViewHost)contentView).setTitle("\u6295\u8d44\u5feb\u901f");
									break;
								case 1962:
									((TradeViewHost)contentView).openCodePage(_menuId);
									((TradeViewHost)contentView).setTitle("\u6211\u7684\u7092\u8ddf");
									break;
								case 2005:
									showPopup(_menuId, null, null, getPageFromView(pageView));
									break;
								case 2103:
								case 2104:
								case 2151:
								case 2152:
								case 12319:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openTradePage(_menuId);
									((TradeViewHost)contentView).getResizer(((TradeViewHost) contentView).mainLayout).ResizePage(((TradeViewHost) contentView).viewHeight, "2103");
								}
								break;
								case 2117:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openSubPage(_menuId);
								}
								break;
								case 4001:
								case 4002:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openMainPage(_menuId);
									((TradeViewHost)contentView).getResizer(((TradeViewHost) contentView).mainLayout).ResizePage(((TradeViewHost) contentView).viewHeight, "4001");
								}
								break;
								case 4015:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openTransferPage(_menuId);
								}
								break;
								case 4026:
								{
									((TradeViewHost)contentView).openTransferPage(_menuId);
									((TradeViewHost)contentView).setTitle("\u62c5\u4fdd\u54c1\u5212\u8f6c");
								}
								break;
								default: 
									break;
								}
							} else {
								// The code names a child page already in the container. A
								// TradePage child is asked to request its data again.
								pageView = contentView.findChildByTag(_menuId);
								if(pageView instanceof PullScrollView) {
									pageView = ((PullScrollView)pageView).content;
								}
								if(pageView == null) {
									// param must be non-null when the child is missing. 2116 falls
									// back to the 2100 page, and 2001 reloads the host at
									// AppUtil2.pageCode and returns.
									if(param.code == 2116)
									{
										pageView = contentView.findChildByTag(2100);
										if(pageView instanceof PullScrollView) {
											pageView = ((PullScrollView)pageView).content;
										}
									}
									else if(param.code == 2001 && contentView != null)
									{
										((TradeViewHost)contentView).reloadPage(AppUtil2.pageCode , false);
										return;
									}
								}
								
								if(pageView instanceof com.zalravel.android.simple.layout.web.TradePage) {
									((com.zalravel.android.simple.layout.web.TradePage) pageView).createReq(false);
								}
							}
						}
					}
				}
				else {
					// A code that needs login is stored as pending, then the login page opens.
					setPendingCode(code);
					openLoginPage(appLayoutBase);
				}
			}
		}
	}
	
	public void onPageClosed(BasePage page){
		
	}
	
	/**
	 * Unwraps a PullScrollView to its page container. Any other non-null view must be a
	 * PageContainer or the cast throws; null returns null.
	 */
	public PageContainer getPageFromView(View pageView) {
		if(pageView instanceof PullScrollView)
			return ((PullScrollView)pageView).pageView;
		else
			return (PageContainer)pageView;
	}
	
	/**
	 * Returns whether it set a background. Style 2800 in full screen gives pages that are not
	 * enabled, not network and not cancelable the nine-grid image. Styles 2000 and 3800 in full
	 * screen give 50523 and 1206 the white page colour.
	 */
	public boolean applyPageBackground(PageContainer contentView, int code, View originalPageView) {
		boolean isHandled = true;
		if(brokerConfig.toolbarStyle == 2800 && brokerConfig.fullScreen &&
				!brokerConfig.isPageEnabled(code) && !isNetworkCode(code) && !isCancelableCode(code)) {
			originalPageView.setBackgroundResource(AppUtil2.getDrawableId(activity, "tzt_ninegridbgimg"));
		} else if((brokerConfig.toolbarStyle == 2000 || brokerConfig.toolbarStyle == 3800) && brokerConfig.fullScreen &&
				(code == 50523 || code == 1206)) {
			originalPageView.setBackgroundColor(AppUtil2.getColor(activity, "tzt_whitepage_bgcolor"));
		} 
		else {
			isHandled = false;
		}
		
		return isHandled;
	}

	/**
	 * Returns true when the code is taken over by the login requirement: outside full screen, not
	 * login-free, and not logged in. Only a later page (isFirstPage false) closes any popup and
	 * opens the login page, and the container's top view must then be a SearchPage.
	 */
	public boolean tryOpenPage(int code, boolean isFirstPage, PageContainer contentView) {
		boolean popupHandled = false;
		if(!brokerConfig.fullScreen &&
				!isLoginFree(code) && !isLoggedIn()) {
			if(!isFirstPage) {
				if(popupWindow != null)
					closePopupWindow();
				openLoginPage((SearchPage)contentView.topView);
			}
			
			popupHandled = true;
		}
		
		return popupHandled;
	}
	
	/**
	 * Builds the view for code, wraps it in a PopupWindow, shows it and records the code and a
	 * dismiss listener. The popup is 337 dp wide in full screen, or the host's width, and its
	 * height is 497 dp capped by the page height. At 480 dpi, 497 dp is 1491 px, so an 1200-px
	 * page caps it at 1200.
	 */
	public synchronized void showPopup(int code, View pageView, PageContext pageContext,
			PageContainer contentView) {
		if(code <= 0) return;// 不显示的菜单则不需要处理
		
		// A showing 1961 popup is only replaced by another 1961 popup
		if(lastPopupCode == 1961 && code != 1961) {
			if((popupWindow != null) && (popupWindow.isShowing())) {
				return;
			}
		}
		
		// The previous popup is closed before the code is examined, so a code with no case, or a
		// blank pop menu, only closes the current popup.
		closePopupWindow();

		View popupView = null;
		
		int width;
		if (brokerConfig.fullScreen)
		{
			width = dpToPx(337);
		}
		else 
			width = ((TradeViewHost)contentView).viewWidth;
		int height = Math.min(dpToPx(497), maxPopupHeight);
		int menuCode = 0;
		boolean showPopMenu = false;
		switch(code) {
		case 1018:
		case 1071:
		case 1074:
		case 1152:
		case 1610:
		case 1961:
		case 1962:
		case 1963:
		case 1964:
		case 1966:
		case 2149:
		case 2150:
		case 2517:
		case 2527:
		case 2537:
		case 2604:
			popupView = contentView.actionHelper.createPage(activity, contentView, code,
					new PageContext(0, 0, width, height), false, true);
			break;
		case 1153:
		case 1513:
			popupView = contentView.actionHelper.createPage(activity, contentView, code,
				new PageContext(0, 0, width, height), false, true);
			break;
		// Under style 2800, 1287 becomes a pop menu for its own code; other styles return.
		case 1287:
			if(brokerConfig.toolbarStyle == 2800) {
				menuCode = code;
				showPopMenu = true;
				break;
			}	
			return;	
		// 1512 takes its size from the background drawable's intrinsic width and height.
		case 1512:
			width = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_padquerysearchbg")).getIntrinsicWidth();
			height = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_padquerysearchbg")).getIntrinsicHeight();
			popupView = inflateLayoutByName("tzt_padquerykeyboard");
			break;
		case 1514:
			showPopMenu = true;
			break;
		case 1518:
		case 2118:
			popupView = new UserStockEditPage(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 1522:
			popupView = new TextSizePopup(activity, contentView, getContentWidth());
			break;
		// pageView must be a TechCanvas or a TrendInfoPanel; otherwise popupView stays null and
		// createReq below throws. Both popups use the caller's rectangle size.
		case 1538:
		case 1539:
			if(pageView instanceof TechCanvas) {
				popupView = new StockDetailPage(activity, contentView, code,
					new PageContext(0, 0, pageContext.width(), pageContext.height()));
				((StockDetailPage)popupView).setDefActionView(pageView);
			}else if(pageView instanceof TrendInfoPanel) {
				DetailListPage detailListPage = new DetailListPage(activity, contentView, code,
						new PageContext(0, 0, pageContext.width(), pageContext.height()), null);
				detailListPage.setDefActionView(pageView);
				popupView = detailListPage;
			}
			
			((BasePageLayout)popupView).createReq(false);
			break;
		case 1626:
			popupView = new ServerAddressPage(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2001:
		case 2005:
			popupView = brokerConfig.createPageView(activity, contentView, code,
					new PageContext(0, 0, width, height), false, false);
			// Falls back to the built-in SMS login page when the config supplies no page for the
			// code.
			if(popupView == null)
				popupView = new SmsLoginPage(activity, contentView, code,
						new PageContext(0, 0, width, height));
			// Builds the form; the page sends its sign-in itself only once a phone is known.
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2050:
		case 4020:
			popupView = brokerConfig.createPageView(activity, contentView, code, new PageContext(0, 0, width, height)
					, false, false);
			// Falls back to TradeLoginLayout when the config has no page for the trade logins.
			if(popupView == null)
				popupView = new TradeLoginLayout(activity, contentView, code,
						new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2051:
			popupView = new SelectionHolder(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2116:
			popupView = new com.zalravel.android.simple.layout.web.DateSelectPage(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 4058:
			popupView = new TradeLoginLayout(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		// Outside full screen the popup is width by height; in full screen it uses the caller's
		// rectangle. pageContext is replaced so the placement below uses the same rectangle.
		case 10021:
		{
			PageContext popupContext;
			if(!brokerConfig.fullScreen)
				popupContext = new PageContext(0, 0, width, height);
			else
				popupContext = pageContext;
			popupView = contentView.actionHelper.createPage(activity, contentView, code,
					popupContext, false, true);
			((WebPageView2)popupView).setDefActionView(pageView);
			pageContext = popupContext;
			break;
		}
		case 10068:
			popupView = new WebPopupMenu(activity, contentView, getViewWidth());
			break;
		case 17649:
			popupView = brokerConfig.createPageView(activity, contentView, code, pageContext, false, false);
			((BasePageLayout)popupView).createReq(false);
			break;
		default: return;
		}
		if(showPopMenu) {
			// Without an explicit menu code, take it from the calling page
			if(menuCode <= 0) {
				if(pageView instanceof BasePageLayout) {
					menuCode = ((BasePageLayout)pageView).pageParams.code;
				} else if(pageView instanceof PageView) {
					menuCode = ((PageView)pageView).config.code;
				}
			}
			popupView = new PopMenuView(activity, contentView, menuCode);
			width = getInstance().quoteLevel;
		}
		if (popupView != null)
		{
			// 1512 is anchored relative to the caller's rectangle with a search background, and a
			// ResultCallback links it to the container's top view.
			if(code == 1512) {
				popupWindow = new PopupWindow(popupView, width, height, true);
				new ResultCallback(popupView, activity, contentView.topView);
				popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
						AppUtil2.getDrawableId(activity, "tzt_padquerysearchbg")));
				if(PageContext.isAnchored(pageContext))
					popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, getViewHeight() - width, contentWidth + getLeftOffset());
				else 
					popupWindow.showAsDropDown(popupView, pageContext.top - width, pageContext.height() + getLeftOffset());
			}
			else if(code != 1514 && (brokerConfig.toolbarStyle != 2800 || code != 1287)) {
				// 1522 is full width and wraps its height. It sits below the content bar and
				// status bar unless the page config marks the menu fixedTop.
				if(code == 1522) {
					popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					int y = getContentWidth() + getStatusBarHeight(activity);
					if(pageView != null) {
						// Check the fixed menu attribute
						StockRequestParams config = null;
						if(pageView instanceof BasePageLayout) {
							config = ((BasePageLayout)pageView).pageParams;
						} else if(pageView instanceof PageView) {
							config = ((PageView)pageView).config;
						}
						
						if(config != null && config.fixedTop) {
							y = 0;
						}
					}
					popupWindow.showAtLocation(popupView, Gravity.TOP, 0, y);
					((TextSizePopup)popupView).setPopupWindow(popupWindow);
				} else if(code == 10068) {
					popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, getViewWidth(), true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
					((WebPopupMenu)popupView).setPopupWindow(popupWindow);
				} else if(code != 1513 && code != 1153 && code != 1152 && code != 1518 && code != 2118 && code != 1961
						&& code != 1074 && code != 1071 && (brokerConfig.fullScreen || code != 10021)) {
					// 1538, 1539, 1610 and full-screen 10021 use the caller's rectangle, placed at
					// its left and bottom with the tech menu background.
					if(code != 1538 && code != 1539 && code != 1610 && (!brokerConfig.fullScreen || code != 10021)) {
						if(code == 17649) {
							popupWindow = new PopupWindow(popupView, pageContext.width(), pageContext.height(), true);
							popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
									AppUtil2.getDrawableId(activity, "tzt_techmenubg")));
							popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, pageContext.left, pageContext.bottom);
						} else if(code != 2050 && code != 4020 && code != 2001 && code != 2005) {
							// 2149, 2150 and 1962 are centred without a background; every
							// remaining code is wrapped in a ScrollView of the popup size.
							if(code != 2149 && code != 2150 && code != 1962) {
								ScrollView scrollView = new ScrollView(activity);
								scrollView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
								scrollView.addView(popupView);
								popupWindow = new PopupWindow(scrollView, width, height, true);
								popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_popupwindowbg")));
								popupWindow.showAtLocation(scrollView, Gravity.CENTER, 0, 0);
							} else {
								popupWindow = new PopupWindow(popupView, width, height, true);
								popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
							}
						} else {
							popupWindow = new PopupWindow(popupView, width, height, true);
							int drawableId = AppUtil2.getDrawableId(activity, "tzt_tradeloginbgimg");
							if(drawableId <= 0)
								drawableId = AppUtil2.getDrawableId(activity, "tzt_popupwindowbg");
							
							popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(drawableId));
							popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
						}
					} else {
						popupWindow = new PopupWindow(popupView, pageContext.width(), pageContext.height(), true);
						popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
								AppUtil2.getDrawableId(activity, "tzt_techmenubg")));
						popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, pageContext.left, pageContext.bottom);
					}
				} else {
					popupWindow = new PopupWindow(popupView, width, height, true);
					popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_popupwindowbg")));
					popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				}
			} else {
				// A blank pop menu returns before lastPopupCode and the dismiss listener are set.
				String popMenu = ((PopMenuView)popupView).getPopMenu();
				if(AppUtil2.isBlank(popMenu)) {
					// No pop menu
					return;
				}
				
				popupWindow = new PopupWindow(popupView, width, LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// The pop menu sits above the content bar height from the bottom, or at the very
				// bottom when the page marks it fixedBottom.
				int y = getContentHeight();
				if(pageView != null) {
					// Check the fixed menu attribute
					StockRequestParams config = null;
					if(pageView instanceof BasePageLayout) {
						config = ((BasePageLayout)pageView).pageParams;
					} else if(pageView instanceof PageView) {
						config = ((PageView)pageView).config;
					}
					
					if(config != null && config.fixedBottom) {
						y = 0;
					}
				}
				
				popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, y);
				((PopMenuView)popupView).setPopupWindow(popupWindow);
			}

			// Reached only when a view was built; the listener receives the code and the container
			// for its own handling.
			lastPopupCode = code;
			if(popupWindow != null) 
				popupWindow.setOnDismissListener(new PopupDismissListener(this, code, contentView));
		}
	}
	
	public static void resetPendingId() {
		lastErrorCode = -10000;
	}
	
	/**
	 * Any value above -10000 counts as pending, including 0 and negative codes.
	 */
	public static boolean hasLastErrorCode() {
		return lastErrorCode > -10000;
	}

   /**
    * Set once initDialogHelper has started its helper.
    */
   public static boolean stockLoginFlag = false;
   public StockRecord stockRecord;
   public int currentMode;
   public int currentIndex;
   public String configText;
   public boolean saveCommPassword;
   public String xcscIndexCrc;
   public int xcscIndexWidth;
   public int hqMenuCount;
   public int popupKeyCode;
   /**
    * The session holder started by initDialogHelper. refreshSessionState and fillRequestParams
    * read it, and resetLoginState writes to it and needs it non-null.
    */
   public FileActionListener dialogHelper;
   public int selectedPage;
   public boolean started = false;
   public int maxCount;
   public boolean refreshEnabled;
   public boolean userStockSync;
   public boolean visible;
   public boolean busy;
   public boolean isSmall;
   public int klineFuquan;
   public String configName;
   public boolean isLoggedOut;
   public String lastTradeAcompw;
   public String accountTag;
   public String accountKind = ""; // the remembered accounts, "a|b|"; loadConfig reads them once saved
   public String rzrqTradeAccounts;
   public boolean rememberOptionAccount;
   public boolean rememberMarginAccount;
   public boolean rememberFuturesAccount;
   public String activeSmsInfo;
   public boolean topSplitTrendVisible;
   public String defaultMode;
   public String hqMenuVersion;
   public String hqMenuCrc;
   public String inputAjaxUrl;
   public String presaveVersion;
   public boolean caogenShare;
   public boolean showCaogenCancelLine;
   public String pid;

   /**
    * There is one slot, so a second call replaces a code not yet taken.
    */
   public static void setPendingCode(int code) {
      lastErrorCode = code;
   }

   /**
    * Returns the pending code and clears it, or the given code when none is pending. With 2103
    * pending, takePendingCode(0) gives 2103, and a second call gives 0.
    */
   public static int takePendingCode(int code) {
      int result = code;
      if(hasLastErrorCode()) {
         result = lastErrorCode;
         resetPendingId();
      }

      return result;
   }

   /**
    * Reads without clearing; 0 when nothing is pending.
    */
   public static int getPendingCode() {
      int code;
      if(hasLastErrorCode()) {
         code = lastErrorCode;
      } else {
         code = 0;
      }

      return code;
   }

   /**
    * Caches the four spinner background drawables: the skin's tzt_spinnerup image when
    * available, otherwise the default tztSpinner background.
    */
   public void loadSpinnerDrawables() {
      // Only the first call loads anything. The skin image is used only in blocked mode; otherwise
      // each drawable is a fresh tztSpinner background.
      if(AppUtil2.firstSpinnerBg == null) {
         if(isBlocked() && AppUtil2.getDrawableId(activity, "tzt_spinnerup") > 0) {
            AppUtil2.firstSpinnerBg = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
            AppUtil2.secondSpinnerBg = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
            AppUtil2.thirdSpinnerBg = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
            AppUtil2.fourthSpinnerBg = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
         } else {
            AppUtil2.firstSpinnerBg = (new tztSpinner(activity)).getBackground();
            AppUtil2.secondSpinnerBg = (new tztSpinner(activity)).getBackground();
            AppUtil2.thirdSpinnerBg = (new tztSpinner(activity)).getBackground();
            AppUtil2.fourthSpinnerBg = (new tztSpinner(activity)).getBackground();
         }
      }

   }

   protected void loadLogoBitmaps() {
      // The larger of page width and height, used as the width the full-screen bars are scaled to.
      int offset = Math.max(getViewHeight(), getViewWidth());
      if(brokerConfig.fullScreen) {
         Bitmap logo = null;
         if(null == logo) {
            // In full screen the logo, the title bar (also from tzt_logo) and the toolbar are
            // scaled to offset by the content width.
            logo = (new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_logo"))).bitmap;
         }

         AppUtil2.logoImage = new BitmapHolder(logo);
         AppUtil2.logoImage.scaleBitmap(offset, getContentWidth());
         Bitmap titleBarImg = (new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_logo"))).bitmap;
         AppUtil2.titleBarImage = new BitmapHolder(titleBarImg);
         AppUtil2.titleBarImage.scaleBitmap(offset, getContentWidth());
         Bitmap toolBarImg = (new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_toolbarbg"))).bitmap;
         AppUtil2.toolBarImage = new BitmapHolder(toolBarImg);
         AppUtil2.toolBarImage.scaleBitmap(offset, getContentWidth());
      } else {
         AppUtil2.logoImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_logo"));
         AppUtil2.titleBarImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_titlebarbg"), 2, getContentWidth());
         AppUtil2.toolBarImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_toolbarbg"), 100, getContentHeight());
      }

      CanvasDrawer.getCjkCharHeight();
      // The question-mark and login icons are 20 dp; the three login icons load only when
      // tzt_hliqlogout exists.
      offset = dpToPx(20);
      AppUtil2.questionMarkImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_questionmark"), offset);
      if(AppUtil2.getDrawableId(activity, "tzt_hliqlogout") <= 0) {
         return;
      }

      AppUtil2.logoutIconImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_hliqlogout"), offset);
      AppUtil2.loginIconImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_hliqlogin"), offset);
      AppUtil2.sysInfoIconImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_hliqsysinfo"), offset);
   }

   /**
    * Shows the image popup for the given slot once; the slot flag is cleared afterwards.
    */
   public synchronized void showPopupImage(int keyCode, int index) {
      // logoBitmap must already be drawn by drawNavIcons. The flag is cleared and saved to record
      // 31 before the popup shows, so the tip stays hidden after a restart. The image is drawn at
      // alpha 160 of 255 and centred (gravity 17 is Gravity.CENTER).
      if(chartFlags[index]) {
         ImageView popupView = new ImageView(activity);
         popupView.setOnKeyListener(new PopupKeyListener(this));
         popupView.setOnTouchListener(new PopupTouchListener(this));
         chartFlags[index] = false;
         saveFeaturesTips();
         popupView.setImageBitmap(logoBitmap);
         popupView.setLayoutParams(new LinearLayout.LayoutParams(quoteLevel, maxPopupHeight));
         popupView.setAlpha(160);
         popupWindow = new PopupWindow(popupView, quoteLevel, maxPopupHeight, true);
         popupWindow.showAtLocation(popupView, 17, 0, 0);
         // Recorded so closePopupWindow keeps a showing 1961 popup.
         popupKeyCode = keyCode;
         if(popupWindow == null) {
            ;
         }
      }

   }

   public View inflateLayout(int layoutResId) {
      return activity.getLayoutInflater().inflate(layoutResId, null);
   }

   public View inflateLayoutByName(String layoutName) {
      return inflateLayout(AppUtil2.getLayoutId(activity, layoutName));
   }

   /**
    * Dismisses the popup window; a popup opened with key code 1961 stays while it is showing.
    */
   public void closePopupWindow() {
      // Dismisses unless the popup key code is 1961 and that popup is still showing. If dismiss
      // throws, the error is logged and the field keeps its reference.
      if(popupKeyCode != 1961 || popupWindow == null || popupWindow != null && !popupWindow.isShowing()) {
         if(popupWindow != null) {
            try {
               popupWindow.dismiss();
               popupWindow = null;
            } catch (Exception ex) {
               TztLog.errorWithTime("error", "ClosePopupWindow\r\n" + TztLog.stackTraceOf(ex));
            }
         }

      }
   }

   /**
    * Clears the cached login state and stores the PARAM_RESET_LOGIN flag.
    */
   public void resetLoginState(Context context) {
      // closeAfterLogin survives for styles 2302 and 2700.
      if(brokerConfig.toolbarStyle != 2302 && brokerConfig.toolbarStyle != 2700) {
         closeAfterLogin = false;
      }

      AppManager.defaultBusy = false;
      AppManager.fundMarketAllowed = false;
      AppManager.bondMarketAllowed = false;
      AppManager.password = "";
      clientIp = "";
      AppManager.checkKey = "";
      chartStart = 0;
      AppUtil2.setParam("PARAM_RESET_LOGIN", "1");

      // The forced save writes the cleared check key and password to record 18. dialogHelper must
      // be set or the next lines throw.
      saveMobilePass(context, true);
      dialogHelper.setParam("ECIF_ID", "");
      dialogHelper.setParam("SESSION", "");
      dialogHelper.setParam("TIMELOGIN", "");
      dialogHelper.setParam("TOKENLOGIN", "");
   }

   /**
    * Returns the intent only when it started the service; when a service of that class already
    * runs it returns null.
    */
   public static Intent startServiceByClass(Context ctx, Class<?> serviceClass) {
      Intent intent = null;
      if(!isServiceRunning(ctx, serviceClass.getName())) {
         intent = new Intent();
         intent.setClass(ctx, serviceClass);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         ctx.startService(intent);
      }

      return intent;
   }

   public void startMsgService(PageContainer page) {
      // Runs only when the menu is visible and automatic push is on. A saved intent or a running
      // service is stopped first, so only one instance runs.
      if(brokerConfig.menuVisible && AppManager.getInstance().autoPushMsg) {
         if(intent != null || isServiceRunning(activity, ConnectionHolder.class.getName())) {
            stopMsgService();
         }

         ConnectionHolder.running = true;
         intent = new Intent();
         intent.setClass(activity, ConnectionHolder.class);
         activity.startService(intent);
         ConnectionHolder.attachPage(page);
         System.out.println("TztPushMsg Rc.StartMsgService()");
      }

   }

   /**
    * Stops the push message service started by startMsgService(PageContainer).
    */
   public void stopMsgService() {
      // The running flag is cleared even when no intent is saved; only a service started with the
      // saved intent is stopped.
      ConnectionHolder.running = false;
      if(intent != null) {
         activity.stopService(intent);
         intent = null;
      }

   }

   public void initDialogHelper() {
      // Builds and starts the helper once. If that fails, the error is logged, dialogHelper stays
      // null and stockLoginFlag stays false.
      if(dialogHelper == null) {
         try {
            dialogHelper = new FileActionListener(null, isPubMissing());
            dialogHelper.setEnabled(true);
            dialogHelper.start();
            AppManager.stockLoginFlag = true;
         } catch (Exception ex) {
            TztLog.errorWithTime("NanoHTTPD", TztLog.stackTraceOf(ex));
         }
      }

   }

   /**
    * True for the listed toolbar styles. openLoginPage logs these in automatically with a saved
    * mobile code alone, while other styles also need a key or password.
    */
   public boolean isAutoLoginGroup() {
      boolean ensort = false;
      switch(brokerConfig.toolbarStyle) {
      case 1002:
      case 1003:
      case 1100:
      case 1500:
      case 1600:
      case 1602:
      case 2000:
      case 2001:
      case 2500:
      case 2502:
      case 3000:
      case 3001:
         ensort = true;
      }

      return ensort;
   }

   /**
    * Does nothing after closeAfterLogin. Loads record 18 when no mobile code is known. In full
    * screen, automatic login with a known code (and a key or password outside the auto group)
    * opens 2001 in the container; otherwise the page changes to 2001. Outside full screen 2001
    * opens as a popup.
    */
   public void openLoginPage(BasePage page) {
      PageContainer pageCon = this.getPageFromView(page.getM_pView());
      if(!closeAfterLogin) {
         if(AppUtil2.isEmpty(clientIp)) {
            loadMobilePass(activity);
         }

         if(brokerConfig.fullScreen) {
            if(autoLogin && !AppUtil2.isEmpty(clientIp) && (isAutoLoginGroup() || !isAutoLoginGroup() && (!AppUtil2.isEmpty(checkKey) || !AppUtil2.isEmpty(password)))) {
               PageContext pageContext = new PageContext();
               pageCon.actionHelper.openPage(activity, pageCon, 2001, pageContext, false, false);
               page.setTitle();
            } else {
               page.ChangePage(2001, true);
            }
         } else {
            this.showPopup(2001, null, null, pageCon);
         }
      }

   }


   /**
    * Compares at most 100 running services by class name. An empty list, or a SecurityException,
    * gives false.
    */
   public static boolean isServiceRunning(Context context, String className) {
      boolean isRunning = false;
      try{
         ActivityManager activityManager =
               (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
         List<ActivityManager.RunningServiceInfo> serviceList =activityManager.
               getRunningServices(100);
         if (!(serviceList.size()>0)) {
            return false;
         }
         for (int i=0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
               isRunning = true;
               break;
            }
         }
      }catch(SecurityException e){
         e.printStackTrace();
      }
      return isRunning;
   }

   /**
    * The named store is opened for writing and gets the whole text; errors are logged.
    */
   public void writeStoreData(String storeName, String content) {
      try {
         LocalStore store = new LocalStore(storeName, true);
         store.write(content.getBytes());
         store.close();
      } catch (Exception ex) {
         TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
      }

   }

   /**
    * Returns "" when the store is missing, empty or unreadable.
    */
   public static String readStoreData(String storeName) {
      try {
         LocalStore store = new LocalStore(storeName, false);
         byte[] data = store.read();
         store.close();
         if(data != null && data.length > 0) {
            return new String(data);
         }
      } catch (Exception ex) {
         TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
      }

      return "";
   }

   /**
    * Serialises the user settings as 'key=value\r\n' lines into local store 8.
    */
   public void saveConfig() {
      // Opens record 8 for reading, then reopens it for writing before the new text is built.
      try {
         LocalStore store = new LocalStore(8, false);
         try {
            LocalStore readStore = store;
            store = new LocalStore(8, true);
            readStore.close();
         } catch (Exception ignored) {
         }

         String content = "";
         content = content + "runcount=" + runCount + "\r\n";
         content = content + "autologin=" + (autoLogin?1:0) + "\r\n";
         content = content + "autorefreshaddress=" + (autoRefreshAddress?1:0) + "\r\n";
         content = content + "savetradeaccount=" + (rememberTradeAccount?1:0) + "\r\n";
         // Account lines are written only while their remember flag is set, so a cleared flag
         // drops the saved account next time.
         if(rememberTradeAccount) {
            content = content + "lasttradeaccount=" + accountId + "\r\n";
         }

         content = content + "savecompw=" + (saveCommPassword?1:0) + "\r\n";
         if(saveCommPassword && !AppUtil2.isEmpty(lastTradeAcompw)) {
            content = content + "lasttradeacompw=" + lastTradeAcompw + "\r\n";
         }

         content = content + "savetraderzrqaccount=" + (rememberMarginAccount?1:0) + "\r\n";
         if(rememberMarginAccount) {
            content = content + "lasttraderzrqaccount=" + accountName + "\r\n";
         }

         content = content + "savetradeggqqaccount=" + (rememberOptionAccount?1:0) + "\r\n";
         if(rememberOptionAccount) {
            content = content + "lasttradeggqqaccount=" + futuresPageText + "\r\n";
         }

         content = content + "istradelogout=" + (isLoggedOut?1:0) + "\r\n";
         content = content + "jiaoyizhanghaoaccout=" + accountKind + "\r\n";
         if(rememberFuturesAccount) {
            content = content + "lasttradefuturesaccount=" + accountTag + "\r\n";
         }

         content = content + "jiaoyizhanghaoaccout=" + accountKind + "\r\n";
         content = content + "areaindex=" + areaIndex + "\r\n";
         content = content + "departindex=" + departIndex + "\r\n";
         content = content + "jiaoyizhanghaorzrqaccout=" + rzrqTradeAccounts + "\r\n";
         content = content + "autopushmsg=" + (autoPushMsg?1:0) + "\r\n";
         content = content + "hqrefresh=" + (autoRefreshQuotes?1:0) + "\r\n";
         content = content + "issmall=" + (isSmall?1:0) + "\r\n";
         content = content + "hqrefreshtime=" + hqRefreshTime + "\r\n";
         content = content + "klinefuquan=" + klineFuquan + "\r\n";

         content = content + "techsetindicate=";
         // The indicator table comes from system settings when it was never loaded. Rows are
         // joined by "," with "|" after each: [[a,b],[c,d]] gives "a,b|c,d|". Every row must hold
         // at least one cell.
         if(dataGrid == null) {
            dataGrid = AppUtil2.parseTable(baseContext().getValue("techsetindicate", 8));
         }

         for(int i = 0; i < dataGrid.length; ++i) {
            int j;
            for(j = 0; j < dataGrid[i].length - 1; ++j) {
               content = content + dataGrid[i][j] + ",";
            }

            content = content + dataGrid[i][dataGrid[i].length - 1] + "|";
         }

         content = content + "\r\n";
         // Copies the settings-page sizes into fontSizeA, fontSizeB and lineHeight first, so the
         // stored sizes are current.
         syncFontSizes(false);
         content = content + "mainfont=" + fontSizeA + "\r\n";
         content = content + "hqfont=" + fontSizeB + "\r\n";
         content = content + "lingheight=" + lineHeight + "\r\n";
         content = content + "zxid=" + defaultMode + "\r\n";
         // A negative unread count is stored as 0.
         content = content + "noreadmsgcount=" + (unreadMsgCount < 0?0:unreadMsgCount) + "\r\n";
         content = content + "hqmenuversion=" + hqMenuVersion + "\r\n";
         content = content + "hqmenucrc=" + hqMenuCrc + "\r\n";
         content = content + "hqmenucount=" + hqMenuCount + "\r\n";
         content = content + "activesmsinfo=" + activeSmsInfo + "\r\n";
         content = content + "xcscindexcrc=" + xcscIndexCrc + "\r\n";
         content = content + "xcscindexwidth=" + xcscIndexWidth + "\r\n";
         content = content + "xcscindexheight=" + xcscIndexHeight + "\r\n";
         content = content + "autostart=" + (autoStart?1:0) + "\r\n";
         content = content + "autoselect=" + (autoSelect?1:0) + "\r\n";
         content = content + "caogenshare=" + (caogenShare?1:0) + "\r\n";
         content = content + "showcaogenchedankline=" + (showCaogenCancelLine?1:0) + "\r\n";
         content = content + "inputajaxurl=" + inputAjaxUrl + "\r\n";
         content = content + "presaveversion=" + presaveVersion + "\r\n";
         content = content + "skintype=" + ConfigStatus.getSkinType() + "\r\n";
         content = content + "topsplittrendvisable=" + (topSplitTrendVisible?1:0) + "\r\n";
         content = content + "userstocksyn=" + (userStockSync?1:0) + "\r\n";
         content = content + "showtradestock=" + (showTradeStock?1:0) + "\r\n";
         content = content + "pid=" + pid + "\r\n";
         content = content + "doautologintime=" + (doAutoLoginTime?1:0) + "\r\n";
         content = content + "autologintime=" + autoLoginTime + "\r\n";
         content = content + "dorzrqautologintime=" + (doRzrqAutoLoginTime?1:0) + "\r\n";
         content = content + "autorzrqlogintime=" + autoRzrqLoginTime + "\r\n";
         TztLog.errorWithTime("price", "saveconfig:" + pid);
         // the content holds account data and the saved password, so only its size is logged
         TztLog.info("saveconfig", "length=" + content.length());
         store.write(content.getBytes());
         store.close();
      } catch (Exception ex) {
         TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
      }

   }

    public String accountName; // 融资融券
    public String currentPageType;
    public boolean savePassword; // 记住密码
    public String areaIndex; // 保存用户选择的地区
    public String departIndex; // 保存用户选择的营业部

    public boolean showFlag;

    public boolean pushWifiOnly; // WIFI环境下推送
    public boolean autoPushMsg; // 自动推送消息
    public boolean noticeSound; // 推送声音
    public boolean noticeShake; // 提示震动
    public int pushTimeSpan;
    public String pushBeginTime;
    public String pushEndTime;

    public boolean autoRefreshAddress; // 设置界面自动刷新地址
    public boolean autoLogin; // 设置界面自动登陆
    public boolean autoRefreshQuotes; // 设置界面自动刷新行情

    public boolean doAutoLoginTime;// 是否执行自动登陆的时候定时的时间交易
    public String autoLoginTime;// 自动登陆的时候定时的时间交易的时间
    public boolean doRzrqAutoLoginTime;// 是否执行自动登陆的时候定时的时间融资融券交易
    public int status;
    public int hqRefreshTime; // 设置界面变换刷新频率
    public int pageType;

    public boolean autoStart; // 保存上次，设置界面开机自启动
    public boolean autoSelect; // 保存上次，设置界面开机进入自选股

    public int runCount; // 运行次数
    public String defaultPage;
    /**
     * Guards the one shutdown of jhLink in closeLinks. It is reset whenever a new jhLink is
     * created.
     */
    boolean isInitDone;
    public int unreadMsgCount; // 消息盒子未读消息条数
    /**
     * loadWelcomeImage turns this value to pixels to pick the welcome image size.
     */
    public int gridRows;

    /**
     * True only when record 8 holds bytes that AppUtil2.isEmpty judges empty. A missing record or
     * a read error gives false.
     */
    public boolean isStorageEmpty() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    8, false);
            byte[] ss = td.read();
            td.close(); // 关闭
            if (ss != null && ss.length > 0) {
                String str = new String(ss);
                if (AppUtil2.isEmpty(str))
                    return true;
            }
        } catch (Exception ee) {
        }
        return false;
    }

    /**
     * init calls this before loadConfig, and loadConfig calls it again when record 8 is missing or
     * cannot be read.
     */
    public void updateStockFlag() {
        // userStockSync is cleared only for the toolbar styles listed here. Any other style sets
        // it.
        if (brokerConfig.toolbarStyle != 1600
                && brokerConfig.toolbarStyle != 1601
                && brokerConfig.toolbarStyle != 1602
                && brokerConfig.toolbarStyle != 1300
                && brokerConfig.toolbarStyle != 3600
                && brokerConfig.toolbarStyle != 1202
                && brokerConfig.toolbarStyle != 2103) {
            this.userStockSync = true;
        } else {
            this.userStockSync = false;
        }
    }

    /**
     * Fills the fields from record 8. The caller gets no result; on an exception only userStockSync
     * is recomputed and the other fields keep their values.
     */
    public void loadConfig() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    8, false);
            byte[] ss = td.read();
            td.close(); // 关闭
            if (ss != null && ss.length > 0) {
                String str = new String(ss);
                // A record that is present but empty leaves every field as it was and sets neither
                // the skin nor userStockSync.
                if (!AppUtil2.isEmpty(str)) {
                    // When a non-empty USE value is present, the record is cleared and nothing is
                    // loaded. findValueByKey lowercases only the text, so this key is compared in
                    // the case given here.
                    String use = getStringValue(str, "USE", "");
                    if (!use.equals("") && !use.equals("-1")) {
                        td.clear(); // 使用完毕删除记录
                    } else {
                        TztLog.info("getconfig", str);
                        // Keeps the current run count when the key is missing.
                        runCount = getIntValue(str, "runcount", runCount);
                        autoLogin = isFlagEnabled(str, "autologin");
                        autoRefreshAddress = isFlagEnabled(str,
                                "autorefreshaddress");
                        // Missing account keys give "".
                        accountId = getStringValue(str, "lasttradeaccount", "");
                        accountName = getStringValue(str, "lasttraderzrqaccount", "");
                        accountTag = getStringValue(str, "lasttradefuturesaccount", "");
                        // True when the key is missing or has no value.
                        isLoggedOut = getBooleanValue(str,
                                "istradelogout", true);
                        futuresPageText = getStringValue(str,
                                "lasttradeggqqaccount", "");
                        futuresPageText = getStringValue(str,
                                "lasttradeggqqaccount", "");
                        rememberMarginAccount = isFlagEnabled(str,
                                "savetraderzrqaccount");
                        rememberTradeAccount = isFlagEnabled(str, "savetradeaccount");
                        // The same stored flag sets both password switches.
                        savePassword = saveCommPassword = isFlagEnabled(str, "savecompw");
                        lastTradeAcompw = getStringValue(str,
                                "lasttradeacompw", "");
                        areaIndex = getStringValue(str, "areaindex", "");
                        departIndex = getStringValue(str, "departindex", "");
                        accountKind = getStringValue(str,
                                "jiaoyizhanghaoaccout", "");
                        rzrqTradeAccounts = getStringValue(str,
                                "jiaoyizhanghaorzrqaccout", "");

                        autoPushMsg = isFlagEnabled(str, "autopushmsg");
                        autoRefreshQuotes = isFlagEnabled(str, "hqrefresh");
                        isSmall = isFlagEnabled(str, "issmall");
                        hqRefreshTime = getIntValue(str, "hqrefreshtime",
                                this.hqRefreshTime);
                        klineFuquan = getIntValue(str, "klinefuquan",
                                this.klineFuquan);

                        String mm = getStringValue(str, "techsetindicate", "");// 技术
                        String def = baseContext().getValue("techsetindicate", 8);
                        // The stored table is used only when it has as many rows as the system
                        // default; otherwise the default replaces it.
                        if (mm == null || mm.length() == 0 || mm.equals("-1")
                                || AppUtil2.parseTable(mm).length != AppUtil2
                                .parseTable(def).length)
                            mm = def;
                        dataGrid = AppUtil2.parseTable(mm);
                        fontSizeA = getIntValue(str, "mainfont", fontSizeA);
                        fontSizeB = getIntValue(str, "hqfont", fontSizeB);
                        lineHeight = getIntValue(str, "lingheight",
                                lineHeight);
                        // Copies the stored sizes back onto fontSize, quoteFontSize and rowHeight:
                        // mainfont=18 gives fontSize 18 and titleTextSize 20.
                        syncFontSizes(true);
                        this.defaultMode = (new StringBuilder()).append(
                                getIntValue(str, "zxid", -1)).toString();
                        // A missing, zero or negative zxid becomes "1"; "3" stays "3".
                        if (defaultMode == null || defaultMode.length() < 1
                                || AppUtil2.toInt(defaultMode) < 1)
                            defaultMode = "1";

                        unreadMsgCount = getIntValue(str, "noreadmsgcount", 0); // 消息盒子未读消息条数
                        hqMenuVersion = getStringValue(str, "hqmenuversion", "");
                        hqMenuCrc = getStringValue(str, "hqmenucrc", "");
                        hqMenuCount = getIntValue(str, "hqmenucount", 0);
                        activeSmsInfo = getStringValue(str, "activesmsinfo", "");
                        xcscIndexCrc = getStringValue(str, "xcscindexcrc", "");
                        this.xcscIndexWidth = AppUtil2.toInt(getStringValue(str, "xcscindexwidth", ""));
                        this.xcscIndexHeight = AppUtil2.toInt(getStringValue(str, "xcscindexheight", ""));

                        autoStart = isFlagEnabled(str, "autostart");
                        autoSelect = isFlagEnabled(str, "autoselect");

                        caogenShare = isFlagEnabled(str, "caogenshare");
                        showCaogenCancelLine = isFlagEnabled(str, "showcaogenchedankline");

                        inputAjaxUrl = getStringValue(str, "inputajaxurl", "");
                        this.presaveVersion = getStringValue(str, "presaveversion",
                                "");

                        topSplitTrendVisible = isFlagEnabled(str,
                                "topsplittrendvisable");
                        // A stored value here overrides the style default updateStockFlag set.
                        userStockSync = isFlagEnabled(str, "userstocksyn");
                        showTradeStock = isFlagEnabled(str, "showtradestock");
                        pid = getStringValue(str, "pid", "");
                        this.doAutoLoginTime = isFlagEnabled(str,
                                "doautologintime");// 自动登陆的时候定时的时间交易
                        this.autoLoginTime = getStringValue(str,
                                "autologintime", "");
                        this.doRzrqAutoLoginTime = isFlagEnabled(str,
                                "dorzrqautologintime");
                        this.autoRzrqLoginTime = getStringValue(str,
                                "autorzrqlogintime", "");

                        TztLog.errorWithTime("pid", "getconfig:"
                                + this.pid);
                        // A stored skin type of 0 or more wins; otherwise the simple market uses
                        // skin 1.
                        int skinTypemm = getIntValue(str, "skintype", -1);
                        if (skinTypemm >= 0)
                            ConfigStatus.setSkinType(skinTypemm);
                        else if (isSimpleMarket()) // 简单版
                            ConfigStatus.setSkinType(1);

                    }
                }
            } else {

                // There is no saved record, so no stored value is known and userStockSync comes
                // from the toolbar style instead.
                updateStockFlag();
                if (isSimpleMarket()) // 简单版
                    ConfigStatus.setSkinType(1);
            }
        } catch (Exception ee) {
            updateStockFlag();
        }
    }


    /**
     * Writes seven "key=value" lines to record 26. The key spellings must match what
     * loadPushSettings looks up.
     */
    public void savePushSettings() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    26, false);

            try {
                td.close();
                td = new com.zalravel.android.simple.base.LocalStore(26, true);
            } catch (Exception ee) {
            }

            String temp = "";
            temp = temp + "autopushmsg=" + (autoPushMsg ? "1" : "0") + "\r\n";
            temp = temp + "pushonlywify=" + (pushWifiOnly ? "1" : "0") + "\r\n";
            temp = temp + "noticewithsound=" + (noticeSound ? "1" : "0") + "\r\n";
            temp = temp + "noticewithshake=" + (noticeShake ? "1" : "0") + "\r\n";
            temp = temp + "pushtimespan=" + pushTimeSpan + "\r\n";
            temp = temp + "pushbegindate=" + pushBeginTime + "\r\n";
            temp = temp + "pushenddate=" + pushEndTime + "\r\n";
            td.write(temp.getBytes());
            td.close(); // 关闭
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }


    /**
     * Missing keys give a 5-minute time span and empty dates. Errors are ignored and the fields
     * keep their values.
     */
    public void loadPushSettings() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    26, false);

            byte[] ss = td.read();
            td.close(); // 关闭
            if (ss != null && ss.length > 0) {
                String str = new String(ss);
                if (!AppUtil2.isEmpty(str)) {
                    autoPushMsg = isFlagEnabled(str, "autopushmsg");
                    pushWifiOnly = isFlagEnabled(str, "pushonlywify");
                    noticeSound = isFlagEnabled(str, "noticewithsound");
                    noticeShake = isFlagEnabled(str, "noticewithshake");
                    pushTimeSpan = getIntValue(str, "pushtimespan", 5);
                    pushBeginTime = getStringValue(str, "pushbegindate", "");
                    pushEndTime = getStringValue(str, "pushenddate", "");
                }
            }
        } catch (Exception ee) {
        }
    }


    /**
     * Puts the new lines in front of record 27. isClear true writes only the new text. A trailing
     * blank line is cut ("x\r\n\r\n" becomes "x\r\n") and a lone CRLF becomes "".
     */
    public synchronized void saveAlertLines(String abc, boolean isClear) {
        try {
            if (abc.endsWith("\r\n\r\n"))
                abc = abc.substring(0, abc.length() - 2);
            if (abc.equals("\r\n"))
                abc = "";

            String du = "";
            if (!isClear)
                du = loadAlertLines();
            // 最多保留49条旧记录，新记录放在最前面
            if (com.zalravel.android.simple.base.RequestPacket.countChar(du, 13) >= 50) {
                String rest = du;
                du = "";
                for (int i = 0; i < (50 - 1); i++) {
                    int dd = rest.indexOf("\r\n");
                    if (dd >= 0) {
                        du = du + rest.substring(0, dd + 2);
                        rest = rest.substring(dd + 2, rest.length());
                    }
                }
            }
            du = abc + du;
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    27, false);
            try {
                td.close();
                td = new com.zalravel.android.simple.base.LocalStore(27, true);
            } catch (Exception ee) {
            }
            td.write(du.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }


    /**
     * Each line ends with CRLF in the result. A line with exactly six '|' characters gets "||"
     * appended, so it has eight separators like newer rows. Returns "" when the record is missing
     * or unreadable.
     */
    public String loadAlertLines() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    27, false);

            byte[] ss = td.read();
            td.close(); // 关闭

            if (ss != null && ss.length > 0) {
                String str = new String(ss);
                String xmldata = str;
                String[] table = AppUtil2.split(xmldata, "\r\n");
                if (table != null) {
                    xmldata = "";
                    for (int i = 0; i < table.length; i++) {
                        if (com.zalravel.android.simple.base.RequestPacket.countChar(
                                table[i], 124) == 6) {
                            table[i] += "||";
                        }
                        xmldata = xmldata + table[i] + "\r\n";
                    }
                }
                return xmldata;
            }
        } catch (Exception ee) {
        }
        return "";
    }

    /**
     * Writes an empty record 27.
     */
    public void clearAlertLines() {
        saveAlertLines("", true);
    }

    /**
     * Sends action 2009 with "NoReadMsgCount=n" to the account page when the config has one.
     */
    public void notifyNoReadMsgCount() {
        if (brokerConfig != null) {
            if (brokerConfig.getAccountPage() != null) {
                brokerConfig.getAccountPage().createIntent(null,
                        2009, "NoReadMsgCount=" + this.unreadMsgCount);
            }
        }
    }

    /**
     * Record 28 receives the whole text.
     */
    public void saveRemindList(String str) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    28, false);
            try {
                td.close();
                td = new com.zalravel.android.simple.base.LocalStore(28, true);
            } catch (Exception ee) {
            }
            td.write(str.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }

    /**
     * Pads six-separator lines with "||" as loadAlertLines does.
     */
    public String loadRemindList() {

        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(28,
                    false);
            byte[] ss = td.read();
            td.close();
            if (ss != null && ss.length > 0) {
                String str = new String(ss);
                String xmldata = str;
                String[] table = AppUtil2.split(xmldata, "\r\n");
                if (table != null) {
                    xmldata = "";
                    for (int i = 0; i < table.length; i++) {
                        if (com.zalravel.android.simple.base.RequestPacket.countChar(table[i], 124) == 6)
                            table[i] += "||";
                        xmldata = xmldata + table[i] + "\r\n";
                    }
                }
                return xmldata;
            }
        } catch (Exception ee) {
        }
        return "";
    }

    /**
     * Puts "str|time in ms|" at the front of record 29. An item already stored (first column
     * equal) is not added again and keeps its old time. The list has no size cap.
     */
    public void addHistoryItem(String str) {
        try {
            String du = loadHistoryItems();
            String[][] currency = com.zalravel.android.simple.base.RequestPacket
                    .parseGrid(du, com.zalravel.android.simple.base.RequestPacket.countChar(du, 13));
            if (currency != null) {
                for (int i = 0; i < currency.length; i++) {
                    if (currency[i][0].equals(str))
                        return;
                }
            }
            du = str + "|" + System.currentTimeMillis() + "|" + "\r\n"
                    + du;
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    29, false);
            try {
                td.close();
                td = new com.zalravel.android.simple.base.LocalStore(29, true);
            } catch (Exception ee) {
            }
            td.write(du.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }


    public String loadHistoryItems() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(29,
                    false);
            byte[] str = td.read();
            td.close();
            if (str != null && str.length > 0)
                return new String(str);
        } catch (Exception ee) {
        }
        return "";
    }


    /**
     * Stores text between "start=[idx]" plus CRLF and "end=[idx]" markers in record 30, replacing
     * any earlier section with the same idx. The brackets keep idx 1 from matching idx 10.
     */
    public void saveSection(String text, int idx) {
        try {
            com.zalravel.android.simple.base.LocalStore store = new com.zalravel.android.simple.base.LocalStore(30, false);
            // The old contents are read before the store is reopened for writing, because the
            // write replaces the whole record.
            byte[] bytes = store.read();
            try {
                store.close();
                store = new com.zalravel.android.simple.base.LocalStore(30, true);
            } catch (Exception ee) {
            }
            String record = "";
            String key = "start=[" + idx + "]" + "\r\n";
            // The brackets keep idx 1 from matching the marker of idx 10.
            String end = "end=[" + idx + "]";
            if (bytes != null) {
                record = new String(bytes);
                int startPos = record.indexOf(key);
                if (startPos >= 0) { // 删除原有的值，替换
                    // The old section runs from its start marker through its end marker. Without
                    // an end marker, everything from the start marker on is dropped.
                    int endPos = record.indexOf(end);
                    if (endPos >= 0) {
                        record = record.substring(0, startPos)
                                + record.substring(endPos + end.length(), record.length());
                    } else {
                        record = record.substring(0, startPos);
                    }
                }
            }
            // The new section goes at the end: idx 2 with "abc" appends "start=[2]\r\nabcend=[2]".
            record += key + text + end;
            store.write(record.getBytes());
            store.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }


    /**
     * Returns the text between the two markers, or "" when either marker is missing.
     */
    public String loadSection(int idx) {
        try {
            com.zalravel.android.simple.base.LocalStore store = new com.zalravel.android.simple.base.LocalStore(30,
                    false);
            byte[] bytes = store.read();
            store.close();
            if (bytes != null && bytes.length > 0) {
                String record = new String(bytes);
                String section = "";
                String key = "start=[" + idx + "]" + "\r\n";
                String end = "end=[" + idx + "]";
                int startPos = record.indexOf(key);
                if (startPos >= 0) {
                    int endPos = record.indexOf(end);
                    if (endPos >= 0) {
                        section = record.substring(startPos + key.length(), endPos);
                        return section;
                    }
                }
            }
        } catch (Exception ee) {
        }
        return "";
    }


    /**
     * Record 22 holds the current image version. The URL key is chosen from the width in pixels,
     * and the version ("0" when none) is appended. The answer text "image url|version" triggers a
     * download only when its version differs. The image goes to record 23 as PNG, and the new
     * version is stored only after a successful download, so a failed one is tried again next
     * time.
     */
    public void loadWelcomeImage() {
        com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                22, false);

        String version = "";
        try {
            version = td.readString(0, td.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            td.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In full screen, 533 px or more uses the 800 key, 480 or more the 480 key, else 320;
        // otherwise up to 600, up to 1024 or above. For example, 500 px in full screen picks
        // tztwelcomeurl480.
        int ww = dpToPx(this.gridRows);
        String MM = "";
        if (brokerConfig.fullScreen) { // 全屏
            if (ww >= 533)
                MM = baseContext().getValue("tztwelcomeurl800", 1);
            else if (ww >= 480)
                MM = baseContext().getValue("tztwelcomeurl480", 1);
            else
                MM = baseContext().getValue("tztwelcomeurl320", 1);
        } else {
            if (ww <= 600)
                MM = baseContext().getValue("tztwelcomeurl600", 1);
            else if (ww <= 1024)
                MM = baseContext().getValue("tztwelcomeurl1024", 1);
            else
                MM = baseContext().getValue("tztwelcomeurl1280", 1);
        }
        if (!AppUtil2.isEmpty(MM)) {
            if (version.equals("")) {
                MM = MM + "0";
            } else {
                MM = MM + version;
            }
            MM = AppUtil2.loadUrlText(MM);
            if (!MM.equals("")) {
                String[] val = MM.split("\\|");
                if (val != null && val.length > 1) {
                    if (!val[1].equals(version)) // 版本不一样，修改
                    {
                        Bitmap bmp = AppUtil2.loadBitmap(val[0]);
                        if (bmp != null) {
                            try {
                                saveBitmap(23, bmp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                td = new com.zalravel.android.simple.base.LocalStore(22, false);
                                td.write(val[1]);
                                td.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public String keyString;


    /**
     * Writes text to any numbered record, replacing its content; errors are logged.
     */
    public void saveStoreData(int type, String abc) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(type,
                    false);
            try {
                td.close();
                td = new com.zalravel.android.simple.base.LocalStore(type, true);
            } catch (Exception ee) {
            }
            td.write(abc.getBytes());
            td.close();

        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }


    /**
     * Returns "" for a missing or unreadable record.
     */
    public String loadStoreData(int type) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(type,
                    false);
            byte[] ss = td.read();
            td.close(); // 关闭
            if (ss != null && ss.length > 0)
                return new String(ss);
        } catch (Exception ee) {
        }
        return "";
    }

    /**
     * Record 32 holds the quote menu.
     */
    public String loadHqMenu() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    32, false);
            byte[] ss = td.read();
            td.close(); // 关闭
            if (ss != null && ss.length > 0)
                return new String(ss);
        } catch (Exception ee) {
        }
        return "";
    }

    public void saveHqMenu(String abc) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    32, false);
            td.write(abc.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
    }


    /**
     * Fills the query parameters and always returns null. The account is dialogHelper's
     * fund_account when set, appManager's account while defaultBusy is set, and accountId
     * otherwise. A negative count becomes 0, and Volume "1" is added only for direction 0.
     */
    public byte[] fillRequestParams(com.zalravel.android.simple.base.RequestPacket request, String grid, int direction,
                                    int count) {
        try {
            if (count < 0)
                count = 0;
            request.clearParams();
            request.setParam("StartPos", "0");
            request.setParam("MaxCount", count + "");
            request.setParam("ErrorNo", "0");
            request.setParam("Grid", grid);
            request.setParam("Direction", direction + "");
            if (direction == 0)
                request.setParam("Volume", "1");
            request.setParam("AccountType", "10");
            String fundAccount = "";
            if (this.dialogHelper != null)
                if (!AppUtil2.isEmpty(this.dialogHelper
                        .getField("fund_account")))
                    fundAccount = this.dialogHelper.getField("fund_account");
            if (defaultBusy)
                fundAccount = appManager.account;
            request.setParam("Account",
                    AppUtil2.isEmpty(fundAccount) ? accountId
                            : fundAccount);
            // When pid is empty, dialogHelper must be set, or the call throws and the
            // exception is only logged.
            request.setParam("price",
                    AppUtil2.isEmpty(pid) ? this.dialogHelper.getField("pid")
                            : pid);
            request.setParam("Title", "QBA");
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ee));
        }
        return null;
    }

    public synchronized void handleRequest(com.zalravel.android.simple.base.RequestPacket packet,
                                           com.zalravel.android.simple.base.BasePage obj) throws Exception {


    }


    /**
     * Cases fall through for -1: the quote link, then the jh link, then info (or quote) and trade
     * (or quote) all close. 3 closes only jh, 2 only info or else quote, 1 only trade or else
     * quote. Any other value closes only the quote link.
     */
    public void closeLinks(int type) {
        switch (type) {
            default:
                if (AppUtil2.hqLink != null) {
                    AppUtil2.hqLink.shutdown(activity);
                    AppUtil2.hqLink = null;
                }
                // -1 时继续关闭其余所有连接
                if (type != -1)
                    break;
            case 3:
                try {
                    // jhLink is shut at most once until a new one is created. The finally block
                    // sets it to null either way.
                    if (AppUtil2.jhLink != null && !this.isInitDone) {
                        this.isInitDone = true;
                        AppUtil2.jhLink.shutdown(activity);
                        AppUtil2.jhLink = null;
                        TztLog.errorWithTime("linkjh", "CloseLinkThread()");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AppUtil2.jhLink = null;
                }
                if (type != -1)
                    break;
            case 2:
                if (AppUtil2.zxLink != null) {
                    AppUtil2.zxLink.shutdown(activity);
                    AppUtil2.zxLink = null;
                } else if (AppUtil2.hqLink != null) {
                    AppUtil2.hqLink.shutdown(activity);
                    AppUtil2.hqLink = null;
                }
                if (type != -1)
                    break;
            case 1:
                if (AppUtil2.jyLink != null) {
                    AppUtil2.jyLink.shutdown(activity);
                    AppUtil2.jyLink = null;
                } else if (AppUtil2.hqLink != null) {
                    AppUtil2.hqLink.shutdown(activity);
                    AppUtil2.hqLink = null;
                }
                break;
        }
    }


    /**
     * Creates the jh link only when none exists, and always returns true.
     */
    public boolean openAddressConfigLink(int type) {
        if (AppUtil2.jhLink == null) {
            this.isInitDone = false;
            AppUtil2.jhLink = new NetworkLink(
                    activity, this.jhAddresses.getAddressList("GetAddressConfig()"), this.lastTabId);// 连接地址配置服务器
        }
        return true;
    }

	public int colorA;
	/**
	 * sessionId is the density dpi from initDisplay. lastTabId is passed to every NetworkLink and
	 * reported as the connection type. chartStart holds the stored login type.
	 */
	public int fontSizeA, fontSizeB, pageOffset, lastTabId, lineHeight, chartStart,sessionId,contentHeight;

	/**
	 * 地址 加载
	 **/
	public void loadAddressConfig() {
		try {
			if (brokerConfig.legacyMode && jhAddresses == null) { 
				// The older names used by the settings pages refer to the same holders.
				extraServer = jhAddresses = new ActionHandler(3);
				applyAddress(3,jhAddresses);
			}
			// 行情
			if (brokerConfig.isSupported() && hqAddresses == null) {
				quoteServer = hqAddresses = new ActionHandler(0);				
					applyAddress(0,hqAddresses);
			}
			// 交易
			if (brokerConfig.hasCompactFlag() && jyAddresses == null) {
				tradeServer = jyAddresses = new ActionHandler(1);
				applyAddress(1,jyAddresses);
			}
			if(brokerConfig.hasPanelFlag() && zxAddresses == null){
				infoServer = zxAddresses = new ActionHandler(2);
				applyAddress(2,zxAddresses);
			}
			LocalStore v_rs = new LocalStore(49, false);
			byte[] v_data = v_rs.read();
			v_rs.close();
			if (v_data != null && v_data.length > 0) {
				String v_type = new String(v_data);
				if (AppUtil2.isEmpty(v_type)) {					
					// A record holding only blank text returns here, before any link is created or
					// updated.
					return;
				}
				TztLog.errorWithTime("AddressConfig","========GetAddressConfig()" + "\r\n" + v_type);
				if (brokerConfig.isSupported()){
					hqAddresses.forcePort = isFlagEnabled(v_type, "forcehqaddressport");
				
					// Each address ends with "&", the separator the host lists use. Trade and info
					// fall back to the quote base when their key is missing.
					hqAddresses.address = getStringValue(v_type,"commhqaddress",hqAddresses.addressBase);					
					if (!hqAddresses.address.endsWith("&"))				
						hqAddresses.address += "&";
					hqAddresses.addressBase  = hqAddresses.address;
					
					TztLog.errorWithTime("RefreshAddress","Rc#AddressConfig:GetAddressConfig,HoleAddress="	+ hqAddresses.address);
					hqAddresses.qzAddress = getStringValue(v_type,"qzhqaddress","");
					hqAddresses.inputAddress = getStringValue(v_type,"inputhqaddress","");
					hqAddresses.customAddrs = getStringValue(v_type,"customhqaddress","");
					hqAddresses.apply();
				}
				if (brokerConfig.legacyMode){
					jhAddresses.forcePort = isFlagEnabled(v_type, "forcejhaddressport");
					jhAddresses.address = getStringValue(v_type,"commjhaddress",jhAddresses.address);					
					if (!jhAddresses.address.endsWith("&"))
						jhAddresses.address += "&";
					jhAddresses.addressBase=jhAddresses.address;					
					jhAddresses.qzAddress = getStringValue(v_type,"qzjhaddress","");
					jhAddresses.inputAddress = getStringValue(v_type,"inputjhaddress","");
					jhAddresses.apply();
				}
				if (brokerConfig.hasCompactFlag()){
					jyAddresses.forcePort = isFlagEnabled(v_type, "forcejyaddressport");
					jyAddresses.address = getStringValue(v_type,"commjyaddress",hqAddresses.addressBase);
					if (!jyAddresses.address.endsWith("&"))
						jyAddresses.address +="&";					
					jyAddresses.addressBase=jyAddresses.address;
					jyAddresses.qzAddress = getStringValue(v_type,"qzjyaddress","");
					jyAddresses.inputAddress = getStringValue(v_type,"inputjyaddress","");
					jyAddresses.customAddrs = getStringValue(v_type,"customjyaddress","");
					jyAddresses.apply();
				}
				if (brokerConfig.hasPanelFlag()){
					zxAddresses.forcePort = isFlagEnabled(v_type, "forcezxaddressport");
					zxAddresses.address = getStringValue(v_type,"commzxaddress",hqAddresses.addressBase);
					if (!zxAddresses.address.endsWith("&"))
						zxAddresses.address +="&";					
					zxAddresses.addressBase=zxAddresses.address;
					zxAddresses.qzAddress = getStringValue(v_type,"qzzxaddress","");
					zxAddresses.inputAddress = getStringValue(v_type,"inputzxaddress","");
					zxAddresses.customAddrs = getStringValue(v_type,"customzxaddress","");
					zxAddresses.apply();
				}
			} else {// 如果 是空 则，写默认 
				saveAddressConfig();			
			}			
		} catch (Exception e) {
		
		}
		if (brokerConfig.legacyMode) {
			if (AppUtil2.jhLink == null) {
				this.isInitDone = false;
				AppUtil2.jhLink = new NetworkLink(	activity, jhAddresses.getAddressList("GetAddressConfig()"),	lastTabId);
			} else {
				AppUtil2.jhLink.setAddresses(jhAddresses.getAddressList("GetAddressConfig()"));				
			}
			TztLog.errorWithTime("linkjh","GetAddressConfig()");
		}
		if (brokerConfig.isSupported()) {
			if (AppUtil2.hqLink == null) {
				AppUtil2.hqLink = new NetworkLink(activity, hqAddresses.getAddressList("GetAddressConfig()"),lastTabId);
			}else{
				AppUtil2.hqLink.setAddresses(hqAddresses.getAddressList("GetAddressConfig()"));				
			}
		}
		if (brokerConfig.hasCompactFlag()) {
			if (AppUtil2.jyLink == null) {
				AppUtil2.jyLink = new NetworkLink(activity,	jyAddresses.getAddressList("GetAddressConfig()"), lastTabId);
			} else {
				AppUtil2.jyLink.setAddresses(jyAddresses.getAddressList("GetAddressConfig()"));				
			}
		}
		if (brokerConfig.hasPanelFlag()) {
			if (AppUtil2.zxLink == null) {
				AppUtil2.zxLink = new NetworkLink(activity,	zxAddresses.getAddressList("GetAddressConfig()"), lastTabId);
			} else {
				AppUtil2.zxLink.setAddresses(zxAddresses.getAddressList("GetAddressConfig()"));				
			}
		}
		
	}

	/**
	 * 0 is quotes, 1 trade, 2 info and 3 jh; any other index only calls apply.
	 */
	public void applyAddress(int p_index,ActionHandler p_ah){
		switch(p_index){
			case 0:
				setHqAddress(p_ah);
				break;
			case 1:
				setJyAddress(p_ah);
				break;
			case 2:
				setZxAddress(p_ah);
				break;
			case 3:
				setJhAddress(p_ah);
				break;
		}
		p_ah.apply();
	}

	/*
	 * 读取配置中的 host:port 列表；为空时由 host 列表与端口拼出，端口无效时用 7778
	 */
	private void applyHostPort(ActionHandler p_ah, String p_hostPortKey, String p_hostKey, String p_portKey){
		// Host "a&b" with port text "8002" and no host:port list gives "a:8002&b:8002&". A
		// negative port number is replaced by 7778.
		BaseContext v_bc = AppManager.baseContext();
		String v_hp = v_bc.getValue(p_hostPortKey, 0);		
		String v_h = "";
		int v_p = 0;
		String v_textPost = v_bc.getValue(p_portKey, 0);
		v_p = AppUtil2.toInt(v_textPost);		
		if(AppUtil2.isEmpty(v_hp)){
			v_h = v_bc.getValue(p_hostKey, 0);
			if(!v_h.endsWith("&"))
				v_h += "&";
			String[] v_urls = BinaryCodec.splitString(v_h, '&');		
			if(v_urls.length > 0){
				for(int i=0; i<v_urls.length; i++)
					v_hp += v_urls[i] + ":" + v_p +"&";
			}
		}
		p_ah.addressBase = v_hp;
		if(!p_ah.addressBase.endsWith("&"))
			p_ah.addressBase += "&";
		p_ah.port = v_p;
		if(p_ah.port < 0) p_ah.port = 7778;
		p_ah.address = p_ah.addressBase;
	}
	
	public void setZxAddress(ActionHandler p_ah){
		applyHostPort(p_ah, "tztNewZxHostPort", "tztZxHost", "tztZxPort");
	}
	
	public void setJyAddress(ActionHandler p_ah){
		applyHostPort(p_ah, "tztNewJyHostPort", "tztJyHost", "tztJyPort");
	}
	
	public void setHqAddress(ActionHandler p_ah){
		applyHostPort(p_ah, "tztNewHqHostPort", "tztHqHost", "tztHqPort");
	}
	
	/*
	 * JH setAddress
	 */
	public void setJhAddress(ActionHandler p_ah) {
		applyHostPort(p_ah, "tztNewJHHostPort", "tztJhHost", "tztJhPort");
	}

	/**
	 * 地址 保存
	 **/
	public void saveAddressConfig() {

		// Builds one "key=value" line per field for each enabled family into record 49. The keys
		// match those loadAddressConfig reads, and the loop body runs once.
		try {
			String v_data = "";
			LocalStore v_file = new LocalStore(49, false);

			boolean v_reset = true;
			try {
				v_file.close();
				v_file = new LocalStore(49, v_reset);
			} catch (Exception ex) {
			}
			while (true) {

				if (brokerConfig.isSupported()) {
					v_data += "forcehqaddressport"
							+ "="
							+ (hqAddresses. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzhqaddress" + "="
							+ (hqAddresses.qzAddress) + "\r\n";
					v_data += "inputhqaddress" + "="
							+ hqAddresses.inputAddress + "\r\n";
					v_data += "commhqaddress" + "="
							+ (hqAddresses.address) + "\r\n";
					v_data += "customhqaddress" + "=" + hqAddresses.customAddrs + "\r\n";
				}

				if (brokerConfig.legacyMode) {
					v_data += "forcejhaddressport"
							+ "="
							+ (jhAddresses. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzjhaddress" + "="
							+ (jhAddresses.qzAddress) + "\r\n";
					v_data += "inputjhaddress" + "="
							+ jhAddresses.inputAddress + "\r\n";
					v_data += "commjhaddress" + "="
							+ (jhAddresses.address) + "\r\n";
				
				}

				if (brokerConfig.hasCompactFlag()) {
					v_data += "forcejyaddressport"
							+ "="
							+ (jyAddresses. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzjyaddress" + "="
							+ (jyAddresses. qzAddress) + "\r\n";
					v_data += "inputjyaddress" + "="
							+ jyAddresses. inputAddress + "\r\n";
					v_data += "commjyaddress" + "="
							+ (jyAddresses. address) + "\r\n";
					v_data += "customjyaddress" + "=" + jyAddresses.customAddrs + "\r\n";
				
				}
				if (brokerConfig.hasPanelFlag()) {
					v_data += "forcezxaddressport"
							+ "="
							+ (zxAddresses. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzzxaddress" + "="
							+ (zxAddresses. qzAddress) + "\r\n";
					v_data += "inputzxaddress" + "="
							+ zxAddresses. inputAddress + "\r\n";
					v_data += "commzxaddress" + "="
							+ (zxAddresses.address) + "\r\n";					
					v_data += "customzxaddress" + "=" + zxAddresses.customAddrs + "\r\n";
				}
				break;
			} // while end
			TztLog.errorWithTime("AddressConfig","========SaveAddressConfig()" + "\r\n" + v_data);
			v_file.write(v_data.getBytes());
			v_file.close();
			v_file = null;
		} catch (Exception e) {
			TztLog.errorWithTime("error",TztLog.stackTraceOf(e));
		}

	}
	
	public void saveMobilePass(Context p_context,boolean p_force)
	{
		try{			
			// Unless forced, nothing is written without a mobile code and either a check key or a
			// password.
			if (!p_force&&(AppUtil2.isEmpty(clientIp)||(AppUtil2.isEmpty(checkKey)&&AppUtil2.isEmpty(password))))
				return;											
			LocalStore v_file = new LocalStore(18,false);
			boolean v_reset = true;
			try
			{
				v_file.close();
				v_file = new LocalStore(18,v_reset);
			}catch(Exception e){}
			
			// Styles 2100 and 2101 without automatic login store an empty check key and clear the
			// one in memory.
			if(!autoLogin&&(brokerConfig.toolbarStyle==2100||brokerConfig.toolbarStyle==2101))
				checkKey="";
			String v_data = "";
			v_data += "mobilecode=" + clientIp + "\r\n";
			v_data += "checkkey=" + checkKey + "\r\n";
			v_data += "password="+password + "\r\n";
			// The login type is kept only for toolbar styles 1000 to 1099.
			if(brokerConfig.toolbarStyle>=1000&&brokerConfig.toolbarStyle<1100)
				v_data += "logintype="+chartStart + "\r\n";
			TztLog.errorWithTime("SaveMobilePass","mobilecode=" + clientIp + "\r\n");
			v_file.write(v_data.getBytes());
			v_file.close();
			v_file = null;
		}
		catch (Exception e){
			TztLog.errorWithTime("SaveMobilePass",TztLog.stackTraceOf(e));		
		}
	}
	public static void loadMobilePass(Context p_context)
	{
		// Styles 2600, 2701 and 2702 use the device id as mobile code and no check key. Others
		// read record 18 with getFirstValue, keeping the current value wherever the stored one is
		// empty.
		if(brokerConfig.toolbarStyle==2600
				||brokerConfig.toolbarStyle==2702||brokerConfig.toolbarStyle==2701)
		{
			clientIp=getDeviceId2();
			checkKey = "";
		}
		else
		{
			String v_type = "GetMobilePass()\r\n";
			
			try
			{
				LocalStore v_rs = new LocalStore(18,false);				
				byte[] v_data = v_rs.read();
				v_rs.close();
				v_rs = null;
				String v_text="";
				if (v_data != null && v_data.length > 0){
					v_text = new String(v_data);				
				}
				if (!v_text.equals(""))
				{
					String v_value = AppManager.getFirstValue(v_text,"mobilecode");
					if(!AppUtil2.isEmpty(v_value))clientIp = v_value;
					if(clientIp==null)clientIp = "";
					v_value= AppManager.getFirstValue(v_text,"checkkey");
					if(!AppUtil2.isEmpty(v_value))checkKey=v_value;
					if(checkKey==null) checkKey="";
					v_value = AppManager.getFirstValue(v_text,"password");
					if(!AppUtil2.isEmpty(v_value))password=v_value;
					if(password==null) password="";
					if(brokerConfig.toolbarStyle>=1000&&brokerConfig.toolbarStyle<1100)
					{
						v_value = AppManager.getFirstValue(v_text,"logintype");
						// Uses the singleton, so getInstance must have run. A non-numeric login
						// type throws and is logged.
						if(!AppUtil2.isEmpty(v_value))instance.chartStart=Integer.parseInt(v_value);
						// A negative login type becomes 0 when a check key exists, else 1.
						if(instance.chartStart<0)
						{
							if(!AppUtil2.isEmpty(checkKey))						
								instance.chartStart=0;
							else
								instance.chartStart=1;
						}
					}
				}
				v_type += "mobilecode=" + clientIp + "\r\n";
				AppManager.appendLog(v_type);
			}
			catch (Exception e)
			{
				AppManager.appendLog(v_type+TztLog.stackTraceOf(e));					
			}
		}
		updateMobileCodeReady();
	}
	
	/**
	 * Only sets closeAfterLogin for styles 1600, 1602 and 2000 with a known mobile code; it never
	 * clears it.
	 */
	public static void updateMobileCodeReady(){
		if((brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602||brokerConfig.toolbarStyle==2000)
			&& !AppUtil2.isEmpty(clientIp))
			closeAfterLogin=true;
	}
	// HQ 主页
	public static Vector<StockEntry> homeStocks = new Vector<StockEntry>(); 
	// 自选 
	/**
	 * prepareInfoString calls loadSellList when this is empty for codes 20610–20619. It is the home
	 * screen's pool from the start (as loadPoolFromHome joins them), which the community adds to first.
	 */
	public static Vector<StockEntry> hqSellList = HomeActivity.stockPool;
	// 沪深A
	public static Vector<StockEntry> hqCacheList = new Vector<StockEntry>(); 
	// 港股
	public static Vector<StockEntry> gangguStocks = new Vector<StockEntry>(); 
	// 美股
	public static Vector<StockEntry> hqSavedList = new Vector<StockEntry>(); 

	/**
	 * 序列化自选股至字符串
	 * @param lst
	 * 自选股列表
	 * @return
	 * 序列化后的字符串
	 */
	public String serializeStocks(Vector<StockEntry> lst){
		String res = ""; 
		if(lst != null){
			for (int i = 0; i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				if(stock != null ){
					if(stock.code.equals("--")){
						lst.remove(i);
						i--;
					}else
						res += stock.code + "|" + stock.type +",";
				}else{
					lst.remove(i);
					i--;
				}
			}
			if(res.startsWith(","))
				res = res.substring(1, res.length());
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}


	/**
	 * The limit is computed once, so after a removal the loop still stops at the original count.
	 */
	public String serializeStocksLimit(Vector<StockEntry> lst,int p_max){
		String res = "";
		if(lst != null){
			int v_num = Math.min(lst.size(), p_max);
			for (int i = 0; i < v_num && i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				if(stock != null ){
					if(stock.code.equals("--")){
						lst.remove(i);
						i--;
					}else
						res += stock.code + "|" + stock.type +",";
				}else{
					lst.remove(i);
					i--;
				}
			}
			if(res.startsWith(","))
				res = res.substring(1, res.length());
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}

	/**
	 * 序列化自选股至字符串，字符之间分割
	 * @param lst
	 * @return
	 */
	public String serializeStocksRaw(Vector<StockEntry> lst){
		String res = ""; 
		if(lst != null){
			for (int i = 0; i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				res += stock.code + "|" + stock.type +",";
			}
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}

	/**
	 * Gives "00" plus the code for each entry, separated by commas.
	 */
	public String serializeStocksWithPrefix(Vector<StockEntry> lst){
		String res = ""; 
		if(lst != null){
			for (int i = 0; i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				if(stock != null ){
					if(stock.code.equals("--")){
						lst.remove(i);
						i--;
					}else
						res += "00" + stock.code +",";
				}else{
					lst.remove(i);
					i--;
				}
			}
			if(res.startsWith(","))
				res = res.substring(1, res.length());
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}
	
	/**
	 * 保存 HQ 主页 至本地 
	 */
	public void fillHomeStocks(){
		// Record 0x18 holds the quote home list.
		saveStockList(this.homeStocks, 0x18, false);
	}
	/**
	 * 从本地，加载HQ主页
	 */
	public void restoreHomeStocks(){
		this.homeStocks = loadStockList(0x18);
	}
	
	/*
	 * 重置 HQ 主页列表
	 */
	public void resetHomeStocks(){
		homeStocks = new Vector<StockEntry>();
		// Forced, so the empty list is written even when the stored one had entries.
		saveStockList(this.homeStocks, 0x18, true);
	}

	/**
	 * 保存自选股 本地保存
	 */
	public void syncPoolStocks(){
		// Saves to record 0x19, then posts the list to the server.
		if(hqSellList != null){
			saveStockList(this.hqSellList, 0x19, false);
			postPoolStocks();
		}
	}
	//将股票数据传给服务器
	private void postPoolStocks() {
		// Temporary users are not posted. The body is JSON with "stockCodes" as
		// "type,code,exchange" joined by "|" (two entries give "1,A,X|2,B,Y") and "osType". The
		// stored cookie is sent as a header, and xUtils sends the POST asynchronously. An encoding
		// error leaves the body unset, but the request is still sent.
		if(PrefsHelper.isTempUser(MainApplication.getInstance()))return;
		//拼成需要的数据
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < hqSellList.size(); i++) {
			StockEntry entry = hqSellList.get(i);
			sb.append(entry.type).append(",");
			sb.append(entry.code).append(",");
			sb.append(entry.exchange);
			if(i != hqSellList.size()-1){
				sb.append("|");
			}
		}
		RequestParams params = new RequestParams();
		params.addHeader("Cookie",PrefsHelper.getStoredCookie(MainApplication.getInstance()));	
		params.addHeader("Content-Type", "application/json");
		try {
			JSONObject object = new JSONObject();
			object.put("stockCodes", sb.toString());
			Log.e("stockpool", "sb============================" + sb.toString());
			object.put("osType", "Android");
			params.setBodyEntity(new StringEntity(object.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new HttpUtils().send(HttpMethod.POST, "https://stockpool.example:18080/genius_api/m/gp/edit_pool.m", params, new RequestCallback(this));
	}
	//从主页的列表中加载数据到列表中
	public void loadPoolFromHome() {
		// Makes hqSellList the same Vector as HomeActivity.stockPool, so changes through either
		// name show in both.
		hqSellList = HomeActivity.stockPool;
	}
	public void clearPoolStocks(){
		// hqSellList becomes a new, separate Vector, and the home pool is also emptied.
		hqSellList = new Vector<StockEntry>();
		saveStockList(hqSellList,0x19,true);
		HomeActivity.stockPool.clear();		
	}

	 /**
	  * 加载默认深股 
	  */
	public void loadDefaultHushen(){
		// Loads only when the list is empty. The config value is normalised, commas become '|',
		// and rows of at least three fields become entries. Styles 1600 and 1602 remove an earlier
		// duplicate before adding.
		if(AppUtil2.isEmptyList(hqCacheList)){
			hqCacheList = new Vector<StockEntry>();
			String v_data = baseContext().getValue("defaulthushenstock",0);
			if(!AppUtil2.isEmpty(v_data)){
				v_data =AppUtil2.normalize(v_data);
				v_data =v_data.replace(",","|");
				int v_n = RequestPacket.countChar(v_data,13);
				String[][] listData = RequestPacket.parseGrid(v_data, v_n);
				for(int i = 0;i<listData.length;i++){
					if(listData[i]==null||listData[i].length<3)continue;
					StockEntry entry = new StockEntry(listData[i][0],listData[i][1],listData[i][2]);
					if(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602)
						entry.removeFrom(hqCacheList);
					hqCacheList.add(entry);
				}
			}
		}
	}
	
	 /**
	  * 加载默认美股
	  */
	public void loadDefaultUs(){
		// Same steps as the Shanghai/Shenzhen list, for "defaulusstock".
		if(AppUtil2.isEmptyList(hqSavedList)){
			hqSavedList = new Vector<StockEntry>();
			String v_data = baseContext().getValue("defaulusstock",0);
			if(!AppUtil2.isEmpty(v_data)){
				v_data =AppUtil2.normalize(v_data);
				v_data =v_data.replace(",","|");
				int v_n = RequestPacket.countChar(v_data,13);
				String[][] listData = RequestPacket.parseGrid(v_data, v_n);
				for(int i = 0;i<listData.length;i++){
					if(listData[i]==null||listData[i].length<3)continue;
					StockEntry entry = new StockEntry(listData[i][0],listData[i][1],listData[i][2]);
					if(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602)
						entry.removeFrom(hqSavedList);
					hqSavedList.add(entry);
				}
			}
		}
	}
	
	/**
	 * 加载默认港股 
	 */
	public void loadDefaultGangGu(){
		// Same steps as the Shanghai/Shenzhen list, for "defaulganggustock".
		if(AppUtil2.isEmptyList(gangguStocks)){
			gangguStocks = new Vector<StockEntry>();
			String v_data = baseContext().getValue("defaulganggustock",0);
			if(!AppUtil2.isEmpty(v_data)){
				v_data =AppUtil2.normalize(v_data);
				v_data =v_data.replace(",","|");
				int v_n = RequestPacket.countChar(v_data,13);
				String[][] listData = RequestPacket.parseGrid(v_data, v_n);
				for(int i = 0;i<listData.length;i++){
					if(listData[i]==null||listData[i].length<3)continue;
					StockEntry entry = new StockEntry(listData[i][0],listData[i][1],listData[i][2]);
					if(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602)
						entry.removeFrom(gangguStocks);
					gangguStocks.add(entry);
				}
			}
		}
	}	

	public static ToolItem currentItem;
	public static ToolItem previousItem;
	public static ToolItem defaultItem;
	public static ToolItem pendingItem;
	public static ToolItem selectedItem;
	public static ToolItem homeItem;
	public static boolean appStarted = false;
	public static Vector<ToolItem> toolItems = new Vector<ToolItem>();
	public static Vector<ToolItem> extraItems = new Vector<ToolItem>();
	public String startParam;
	public String[] tabNames;
	public int lastPageType;
	public boolean initDone = false;
	public int pageHome;
	public int pageQuote;
	public int pageTrade;
	public int pageNews;
	public int pageMore;
	public int historyIndex;
	public String serviceUrl;
	public String helpUrl;
	public String appPackage;
	public String appVersion;
	public String cacheTag;

	//保存自选股列表
	public void saveStockList(Vector<StockEntry> stocks, int slot, boolean force) {
		if (stocks != null) {
			try {
				// Each entry with a code becomes "exchange,code,type|"; entries without a code are
				// left out. Errors are logged and nothing is written.
				String text = "";
				for (int j = 0; j < stocks.size(); j++) {
					StockEntry entry = stocks.elementAt(j);
					if (AppUtil2.isNotEmpty(entry.code)) {
						text = (new StringBuilder(String.valueOf(text))).append(entry.exchange).append(",")
								.append(entry.code).append(",").append(entry.type).append("|").toString();
					}
				}
				// 内容为空且非强制时，仅在列表为空且已存列表不超过一项时才写入
				if (AppUtil2.isEmpty(text) && !force) {
					// With force false, a non-empty list whose entries all lack a code writes
					// nothing. An empty list clears the store only when the stored list holds at
					// most one entry. Pass force true to force the write.
					boolean empty = stocks.size() <= 0;
					Vector<StockEntry> stored = loadStockList(slot);
					if (!empty || stored.size() > 1) {
						return;
					}
				}
				LocalStore filemanager = new LocalStore(slot, true);
				filemanager.write(text.getBytes());
				filemanager.close();
				return;
			} catch (Exception ex) {
				TztLog.error("error", TztLog.stackTraceOf(ex));
			}
		}
	}

	//自选股列表
	public Vector<StockEntry> loadStockList(int slot) {
		// Handles two layouts. Text with '|' is the saveStockList format, parsed as rows of
		// exchange, code and type; rows without a code are skipped. Text without '|' is a comma
		// list of codes, each given an empty exchange and type 0, where a last code without a
		// trailing comma is dropped. Errors return what was read so far.
		Vector<StockEntry> stocks = new Vector<StockEntry>();
		try {
			LocalStore filemanager = new LocalStore(slot, false);
			byte bytes[] = filemanager.read();
			filemanager.close();
			if (bytes != null && bytes.length > 0) {
				String text = new String(bytes);
				TztLog.error("stockList", (new StringBuilder(String.valueOf(text))).append("====ReadStock()").toString());
				if (!AppUtil2.isEmpty(text)) {
					int bar = text.indexOf("|");
					boolean hasCells = false;
					if (bar >= 0)
						hasCells = true;
					if (hasCells) {
						text = AppUtil2.normalize(text);
						String gridText = text.replace(",", "|");
						String rows[][] = RequestPacket.parseGrid(gridText, RequestPacket.countChar(gridText, 13));
						for (int k = 0; k < rows.length; k++) {
							if (rows[k] != null && AppUtil2.isNotEmpty(rows[k][1])) {
								stocks.add(new StockEntry(rows[k][0], rows[k][1], rows[k][2]));
							}
						}
					} else {
						int end = -1;
						for (int start = 0; (end = text.indexOf(",", start)) >= 0; start = end + 1) {
							String code = text.substring(start, end);
							stocks.addElement(new StockEntry("", code.trim(), 0));
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return stocks;
	}

	//保存最近浏览的股票
	public void saveStockCache() {
		// The stored record 14 text is put before the current log prefix, the whole text is
		// written back, and the prefix is emptied only after a successful write.
		TztLog.prefix =  (new StringBuilder(String.valueOf(loadStockCache()))).append(TztLog.prefix).toString();
		try {
			LocalStore filemanager = new LocalStore(14, true);
			filemanager.write(TztLog.prefix.getBytes());
			filemanager.close();
			TztLog.prefix = "";
		} catch (Exception exception) {
			TztLog.error("error", TztLog.stackTraceOf(exception));
		}
	}
	public String loadStockCache() {
		try {
			LocalStore filemanager = new LocalStore(14, false);
			byte bytes[] = filemanager.read();
			filemanager.close();
			if (bytes != null && bytes.length > 0) {
				return new String(bytes);
			}
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		return "";
	}
	public void clearStockCache(){
		// Calls LocalStore.clearAll and empties the log prefix.
		LocalStore.clearAll();
		TztLog.prefix ="";
	}
	
	//保存默认菜单
	public void saveDefaultMenu(String menu){
		try {
			// An empty menu is not written, so the old record 37 stays.
			if(!AppUtil2.isEmpty(menu)){
				LocalStore filemanager = new LocalStore(37, true);
				filemanager.write(menu.getBytes());
				filemanager.close();
			}
		} catch (Exception exception) {
			TztLog.error("error", TztLog.stackTraceOf(exception));
		}
	}
	
	/**
	 * Returns null, not "", when record 37 is missing or unreadable.
	 */
	public String loadDefaultMenu(){
		try {
			LocalStore filemanager = new LocalStore(37, false);
			byte bytes[] = filemanager.read();
			filemanager.close();
			if (bytes != null && bytes.length > 0) {
				return new String(bytes);
			}
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		return null;
	}
	
	public void saveCustomMenu(String menu) {
		try {
			LocalStore filemanager = new LocalStore(11, true);
			filemanager.write(menu.getBytes());
			filemanager.close();
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
	}
	
	public String loadCustomMenu(){
		String menu = "";
		try {
			LocalStore filemanager = new LocalStore(11, false);
			byte bytes[] = filemanager.read();
			filemanager.close();
			if (bytes != null && bytes.length > 0) {
				menu = new String(bytes);
				// Text of 32 characters or fewer counts as no menu: record 11 is emptied and the
				// default menu from the assets is used.
				if (menu == null || menu.length() <= 32) {
					saveCustomMenu("");
					menu = "";
				} else {
					return menu;
				}
			}
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		if (AppUtil2.isEmpty(menu)) {
			menu = loadDefaultHqMenu();
		}
		return menu;
	}
	


	public static String loadDefaultHqMenu() {
		// The asset must exist, since new String(null) throws.
		byte[] bytes = readAssetBytes(getApplication(), "tzt_defaultHqMenu.ini");
		return new String(bytes);
	}

	
	public void showInfoPage(TradeViewHost tradeviewhost, int pageType, String title,
			boolean inNewPage) {
		String configKey = null;
		// Each code maps to a system settings key for its page. 1527, 1140 and 1154 open directly
		// only after closeAfterLogin and otherwise exit the app; that path needs the host's page
		// to be an InfoPage. 1622 maps to "" and returns without opening. Codes not listed open
		// with the given title.
		switch (pageType) {
		case 1030:
			configKey = "tztservercenterurl";
			break;

		case 1018:
			configKey = "tztmianzeinfo";
			break;

		case 1527:
			if (closeAfterLogin) {
				title = "预警设置";
				tradeviewhost.setInfoTitle(title);
				tradeviewhost.openInfo(pageType);
				return;
			}
			exitApp((BasePage) (InfoPage) tradeviewhost.page);
			return;

		case 1019:
			configKey = "banbeninfos";
			break;

		case 1534:
			configKey = "tztkefuonlineurl";
			break;

		case 1535:
			configKey = "tztkefumyurl";
			break;

		case 1140:
		case 1154:
			if (closeAfterLogin) {
				tradeviewhost.setInfoTitle(title);
				tradeviewhost.openInfo(pageType);
				return;
			}
			exitApp((BasePage) (InfoPage) tradeviewhost.page);
			return;

		case 1622:
			configKey = "";
			break;

		case 1951:
			configKey = "tztyywdurl";
			break;

		case 1013:
			configKey = "rechargeway";
			break;

		case 1544:
			configKey = "tztSdyj_Ylyc";
			break;

		case 1950:
			configKey = "tztfwtkurl";
			break;

		case 1966:
			configKey = "tztgerenzhongxinurl";
			break;

		case 1963:
			configKey = "tztchaogensetting";
			break;

		default:
			// Codes not listed open directly with the given title, without a config key.
			tradeviewhost.setInfoTitle(title);
			tradeviewhost.openInfo(pageType);
			return;
		}

		AppUtil2.getParam("PARAM_HTTPServer", true);
		if (AppUtil2.isEmpty(configKey)) {
			return;
		}
		tradeviewhost.setInfoTitle(title);
		// inNewPage true opens the key in a new page, false in the current one.
		if (inNewPage)
			tradeviewhost.openInNewPage(configKey, pageType);
		else
			tradeviewhost.openInPage(configKey, pageType, false);
		return;
	}

	public void applyPageState(int state, PageContainer container) {
		// A non-null container must be a TradeViewHost.
		if (container != null)
			((TradeViewHost) container).setPageState(state);
	}

	/**
	 * Loads the settings asset on first use; returns null when it cannot be read.
	 */
	public static BaseContext baseContext() {
		if (sharedBean == null) {
			loadSystemSettings();
		}
		return sharedBean;
	}
	
	/**
	 * Returns "" when the asset is missing or empty.
	 */
	public static String readAssetText(String name) {
		byte[] bytes = readAssetBytes(getApplication(), name);
		if (bytes != null && bytes.length > 0) {
			return new String(bytes);
		}
		return "";
	}
	
	public static boolean loadSystemSettings() {
		byte bytes[] = readAssetBytes(getApplication(),
				"tzt_SystermSetting.ini");
		if (bytes != null && bytes.length > 0) {
			// The ini is read as GBK text, and eleven named sections are copied into sharedBean. A
			// reload keeps the same object and overwrites its sections. Returns false when the
			// asset is missing or empty.
			IniReader ini = new IniReader(bytes, 0, bytes.length, "GBK");
			if (sharedBean == null) {
				sharedBean = new BaseContext();
			}
			sharedBean.systemSetting = ini.getSection("systemsetting");
			sharedBean.gridOrList = ini.getSection("sys_gridorlist");
			sharedBean.fundTradeMenu = ini.getSection("sys_toolbar_menu_fundtrade");
			sharedBean.otherMenu = ini.getSection("sys_toolbar_menu_other");
			sharedBean.moreMenu = ini.getSection("sys_toolbar_menu_more");
			sharedBean.rzrqTradeMenu = ini.getSection("sys_toolbar_menu_rzrqtrade");
			sharedBean.stockTradeMenu = ini.getSection("sys_toolbar_menu_stocktrade");
			sharedBean.ggqqTradeMenu = ini.getSection("sys_toolbar_menu_ggqqtrade");
			sharedBean.futuresMenu = ini.getSection("sys_toolbar_menu_futures");
			sharedBean.trendOrTech = ini.getSection("sys_trendortech");
			sharedBean.hrefUrl = ini.getSection("sys_hrefurl");
			return true;
		}
		return false;
	}

	/**
	 * Reads the whole asset in 4 KB chunks; returns null and logs on any error.
	 */
	public static byte[] readAssetBytes(Context context, String name) {
		try {
			InputStream inputStream = context.getAssets()
					.open(name);
			if (inputStream != null) {
				java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
				byte buffer[] = new byte[4096];
				int nRead;
				while ((nRead = inputStream.read(buffer)) != -1)
					bos.write(buffer, 0, nRead);
				inputStream.close();
				return bos.toByteArray();
			}
			TztLog.info("", "m_pActivity is null");
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		return null;
	}


	/**
	 * 获取网络类型，1:wap代理，2:wifi、飞行模式或无代理
	 */
	public static int getNetworkType() {
		int type = 0;
		Context context = getApplication();
		getInstance();
		boolean wifi = false;
		boolean onOff = false;
		boolean wapOn = false;

		// Checked in order: Wi-Fi switched on and connected gives 2; airplane mode gives 2;
		// otherwise a system proxy host and port give 1, and none gives 2. The result is therefore
		// always 1 or 2.
		int wifiOn = Settings.Secure.getInt(
				context.getContentResolver(),
				"wifi_on", 0);
		onOff = wifiOn == 1;
		if (onOff && isWifiConnected(context)) {
			type = 2;
			wifi = true;
		}
		if (!wifi) {
			int value = Settings.Secure.getInt(
					context.getContentResolver(),
					"airplane_mode_on", 0);
			onOff = value == 1;
			if (onOff) {
				type = 2;
				wifi = true;
			}
		}
		if (!wifi) {
			String value = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			wapOn = value != null && port != -1;
			if (!wapOn)
				type = 2;
			else
				type = 1;
		}
		return type;
	}

	public static boolean isWifiConnected(Context context) {
		// Type 1 is ConnectivityManager.TYPE_WIFI.
		final NetworkInfo.State state = getNetworkState(context, 1);
		return state == NetworkInfo.State.CONNECTED;
	}

	@SuppressWarnings("deprecation")
	private static NetworkInfo.State getNetworkState(Context context,
			int networkType) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo networkInfo = connectivityManager
				.getNetworkInfo(networkType);
		if (networkInfo == null)
			return null;
		return networkInfo.getState();
	}

	public void exitApp(BasePage page) {
		exitApp(page == null ? null : getPageFromView(page.getM_pView()));
	}

	//关闭应用程序
	public void exitApp(PageContainer pagecontainer) {
		// Everything is saved before closing, because closeApp can end the process: the watchlist
		// (record 0x19 plus the server post), the home list (0x18), the log cache (14) and the
		// unique id (45) when set.
		getInstance().refreshAtPage();
		getInstance().syncPoolStocks();
		getInstance().fillHomeStocks();
		getInstance().saveStockCache();
		if (!AppUtil2.isEmpty(pendingKey)) {
			saveUniqueId(pendingKey);
		}
		if (pagecontainer != null)
			closeApp(pagecontainer);
	}

	public void closeApp(PageContainer pagecontainer) {
		try {
			// Cancels the container's timer and hides the soft keyboard first; a failure there is
			// logged and closing goes on.
			pagecontainer.cancelTimer();
			InputMethodManager inputMethodManager = (InputMethodManager) getApplication()
					.getSystemService("input_method");
			if ((activity != null)
					&& (activity.getCurrentFocus() != null))
				inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			TztLog.error("error", TztLog.stackTraceOf(e));
		}
		// When blocked, tabEnabled or held by another app's activity (the home tabs), only the
		// activity finishes and the process lives on. Otherwise the account page is sent command
		// 1123 and the process is killed, so nothing after this runs. Both brokerConfig and
		// activity must be set.
		if ((isBlocked() == true)
				|| (brokerConfig.tabEnabled == true) || !(activity instanceof MainActivity)) {
			// The container gets a fresh Timer before the activity finishes.
			pagecontainer.timer = new Timer();
			activity.finish();
		} else {
			if (brokerConfig.getAccountPage() != null)
				brokerConfig.getAccountPage().createIntent(null,
						1123, null);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public void goHome() {
		// Finds the default home screen activity and starts it as a launcher intent in a new task;
		// a start failure is ignored.
		ResolveInfo resolveInfo = activity.getPackageManager()
				.resolveActivity(
						new Intent("android.intent.action.MAIN")
								.addCategory("android.intent.category.HOME"),
						0);
		ActivityInfo homeActivity = resolveInfo.activityInfo;
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setComponent(new ComponentName(homeActivity.packageName
				, homeActivity.name));
		startIntent(intent);
	}

	private void startIntent(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (Exception exception) {
		}
	}

	/**
	 * True only while a popup exists and is showing.
	 */
	public boolean isPopupShowing() {
		return ((this.popupWindow != null) && (this.popupWindow.isShowing()));
	}

	public String deviceId;

	public String imsi;

	public String phoneModel;

	public String osVersion;

	public String macAddress;

	public String ipAddress;

	/**
	 * Gives "imei=<id>#3imsi=<imsi>#3", with empty parts when a value is unavailable. Each call
	 * refreshes the two fields.
	 */
	public String getDeviceInfo() {
		TelephonyManager telephonyManager = null;
		try {
			telephonyManager = (TelephonyManager) activity
					.getSystemService("phone");
		} catch (Exception e) {
		}
		if (telephonyManager != null) {
			try {
				this.imsi = telephonyManager.getSubscriberId();
			} catch (Exception e) {
			}
			try {
				this.deviceId = telephonyManager.getDeviceId();
			} catch (Exception e) {
			}
		}
		return new StringBuilder("imei=").append(this.deviceId == null ? ""
				: this.deviceId).append("#3imsi=")
				.append(this.imsi == null ? "" : this.imsi)
				.append("#3").toString();
	}

	/**
	 * Builds a comma list of device id, subscriber id, model, OS version, local IP, MAC and
	 * lastTabId. When no telephony service is available, all of these fields keep values from
	 * earlier calls. Styles 1500 to 1502 end with "IP=" plus mobile code, local IP and MAC; others
	 * end with "IP:" and the mobile code.
	 */
	public String getFullDeviceInfo() {
		TelephonyManager telephonyManager = null;
		try {
			telephonyManager = (TelephonyManager) activity
					.getSystemService("phone");
		} catch (Exception e) {
		}
		if (telephonyManager != null) {
			try {
				this.imsi = telephonyManager.getSubscriberId();
			} catch (Exception e) {
			}
			try {
				this.deviceId = telephonyManager.getDeviceId();
			} catch (Exception e) {
			}
			try {
				this.phoneModel = Build.MODEL;
			} catch (Exception e) {
			}
			try {
				this.osVersion = Build.VERSION.RELEASE;
			} catch (Exception e) {
			}
			try {
				this.ipAddress = getLocalIpAddress();
			} catch (Exception e) {
			}
			try {
				this.macAddress = getMacAddress2();
			} catch (Exception e) {
			}
		}
		String str = new StringBuilder("mobilekind:android,imei:")
				.append(this.deviceId == null ? "" : this.deviceId)
				.append(",imsi:")
				.append(this.imsi == null ? "" : this.imsi)
				.append(",phonekind:")
				.append(this.phoneModel == null ? "" : this.phoneModel)
				.append(",phoneve:")
				.append(this.osVersion == null ? "" : this.osVersion)
				.append(",ipadd:")
				.append(this.ipAddress == null ? "" : this.ipAddress)
				.append(",phonemac:")
				.append(this.macAddress == null ? "" : this.macAddress)
				.append(",connectiontype:").append(this.lastTabId)
				.append(",").toString();
		if (brokerConfig.toolbarStyle != 1500 && brokerConfig.toolbarStyle != 1501
				&& brokerConfig.toolbarStyle != 1502) {
			return new StringBuilder(String.valueOf(str)).append("IP:")
					.append(clientIp).append(",").toString();
		}
		return new StringBuilder(String.valueOf(str)).append("IP=")
				.append(clientIp).append(",").append(this.ipAddress)
				.append(",").append(this.macAddress).toString();
	}

	/**
	 * Returns the first non-loopback address of any interface, which may be IPv6, or null when
	 * none is found.
	 */
	public String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface networkInterface = en
						.nextElement();
				Enumeration<InetAddress> enAddress = networkInterface
						.getInetAddresses();
				while (enAddress.hasMoreElements()) {
					InetAddress inetAddress = enAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			TztLog.error("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

	/**
	 * Returns null when Wi-Fi gives no address or the lookup throws.
	 */
	public String getMacAddress2() {
		String macAddress = null;
		try {
			WifiManager wifiManager = (WifiManager) activity
					.getSystemService("wifi");
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception exception) {
		}
		return macAddress;
	}

	/**
	 * -1 when the view, its container or the active page is missing.
	 */
	public int getCurrentPageType(View view) {
		return view != null && getPageFromView(view) != null
				&& getPageFromView(view).getActivePage((View) null) != null
				? getPageFromView(view).getActivePage((View) null).getPageType()
				: -1;
	}

	// 子视图 999 可见时返回 true
	public boolean isFloatViewShowing(View view) {
		boolean flag = false;
		// Always false when the config disables the floating view.
		if (!brokerConfig.floatDisabled) {
			PageContainer container = getPageFromView(view);
			if (container != null) {
				View child = container.findChildByTag(999);
				if (child != null && child.getVisibility() == View.VISIBLE) {
					flag = true;
				}
			}
		}
		return flag;
	}

	public boolean isKeyCode(int pageType) {
		return false;
	}

	/**
	 * True only for style 2100, page 4053 and a non-empty PARAM_INFOSTRING1.
	 */
	public boolean isInfoString(int pageType) {
		return brokerConfig.toolbarStyle == 2100
				&& pageType == 4053
				&& !AppUtil2.getParam("PARAM_INFOSTRING1", false).equals("");
	}

	public boolean isSpecialKey(int pageType) {

		switch (pageType) {
		case 4084:
			return true;
		}

		return false;
	}

	/**
	 * 1006, 1200 and 1030 always qualify. Other codes must appear surrounded by commas in the
	 * "gridsetting" or "gridkefu" value of section 2.
	 */
	public static boolean isGridOrKefuCode(int pageType) {
		boolean flag;
		flag = true;
		switch (pageType) {
		case 1006:
		case 1200:
		case 1030:
			break;
	
		default:
			if (baseContext().getValue("gridsetting",2).indexOf("," + pageType + ","
					) > 0||
			baseContext().getValue("gridkefu",2).indexOf("," + pageType + ",") > 0) {
				break;
			}
			flag = false;
			break;
		}
		return flag;
	}

	/**
	 * Returns a direction value and two list keys for the trade codes named here; any other code
	 * gives three empty strings.
	 */
	public String[] getTradeParams(int tradeCode) {
		String code = "";
		String position = "";
		String order = "";
		if (tradeCode == 2103 || tradeCode == 2151) {
			return new String[] { "0", "tztjymychicang", "tzttodayweituo" };
		}
		if (tradeCode == 2104 || tradeCode == 2152) {
			return new String[] { "1", "tztjymychicang", "tzttodayweituo" };
		}
		if (tradeCode == 4001) {
			return new String[] { "0", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4022) {
			return new String[] { "0", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4002) {
			return new String[] { "1", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4023) {
			return new String[] { "1", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4005) {
			return new String[] { "-1", "tztrzrqmaiquanhuanquan", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4006) {
			return new String[] { "2", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4003) {
			return new String[] { "3", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		if (tradeCode == 4004) {
			return new String[] { "4", "tztrzrqmychicang", "tztrzrqtodayweituo" };
		}
		return new String[] { code, position, order };
	}
	
	public static boolean isTradeCode(int tradeCode) {
		switch (tradeCode) {
		case 1064:
		case 1513:
		case 1012:
		case 1066:
		case 1067:
		case 1065:
		case 1214:
		case 1215:
		case 1216:
		case 1217:
		case 1218:
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * Null until init runs. init tests it so it runs only once, and most static helpers
	 * dereference it, so they throw before init.
	 */
	public static ConfigLoader brokerConfig;
	/** brokerConfig under the names other parts read it by. */
	public static ConfigLoader config, sysConfig, settings;
	public static boolean optionMarketAllowed;
	public static boolean thirdMarketAllowed;
	public int cursorPos;
	public String pageTitle;
	public int offsetX;
	public int offsetY;
	public int bottomHeight;
	public String buildTag;
	public String lastTitle;
	public String lastUrl;

	/*
	 * 是否是限制的功能菜单
	 */
	public static boolean isRestrictedCode(int pageType)
	{
		// True for the listed codes and for every code isWarningCode accepts.
		switch (pageType)
		{
		case 1002:
		case 1003:
		case 1020:
		case 1021:
		case 1024:
		case 1025:
		case 1107:
		case 1208:
		case 1243:
		case 1244:
		case 1245:
		case 1246:
		case 1247:
		case 1248:
		case 1249:
		case 1250:
		case 1251:
		case 1252:
		case 1253:
		case 1254:
		case 1255:
		case 1256:
		case 1257:
		case 1258:
		case 1505:
		case 1511:
		case 1518:
		case 1540:
		case 1541:
		case 1587:
		case 1588:
		case 1599:
		case 1600:
		case 1601:
		case 1602:
		case 1603:
		case 1604:
		case 1605:
		case 1606:
		case 1607:
		case 1621:
		case 1627:
		case 1637:
		case 1946:
		case 1995:
		case 2118:
		case 50523:
			return true;
		}
		return isWarningCode(pageType);
	}

	/**
	 * 是否是警告的功能菜单
	 */
	public static boolean isWarningCode(int pageType)
	{
		switch (pageType)
		{
		case 1001:
		case 1171:
		case 1172:
		case 1173:
		case 1174:
		case 1175:
		case 1176:
		case 1177:
		case 1178:
		case 1179:
		case 1180:
		case 1187:
		case 1188:
		case 1189:
		case 1190:
		case 1191:
		case 1193:
		case 1194:
		case 1195:
		case 1196:
		case 1197:
		case 1198:
		case 1199:
		case 1205:
		case 1206:
		case 1207:
		case 1516:
		case 50523:
			return true;
		}
		return false;
	}


	/**
	 * applyPageBackground leaves these codes, like network codes, without the nine-grid image.
	 */
	public boolean isCancelableCode(int pageType)
	{
		switch (pageType)
		{
		case 1001:
		case 1005:
		case 1008:
		case 1009:
		case 1027:
		case 1028:
		case 1029:
		case 1131:
		case 1177:
		case 1179:
		case 1181:
		case 1182:
		case 1208:
		case 1505:
		case 1516:
			return true;
		}
		return false;
	}

	public boolean isNetworkCode(int pageType)
	{
		switch (pageType)
		{
		case 145:
		case 1063:
		case 1064:
		case 1065:
		case 1066:
		case 1067:
		case 1071:
		case 2100:
		case 2105:
		case 2106:
		case 2107:
		case 2108:
		case 2109:
		case 2120:
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2126:
		case 2132:
		case 2137:
		case 2139:
		case 2141:
		case 2142:
		case 2146:
		case 2153:
		case 2154:
		case 2155:
		case 2515:
		case 2519:
		case 2520:
		case 2521:
		case 2522:
		case 2523:
		case 2524:
		case 2525:
		case 2526:
		case 2528:
		case 2529:
		case 2530:
		case 2533:
		case 2534:
		case 2535:
		case 2602:
		case 2603:
		case 2607:
		case 2612:
		case 2613:
		case 2614:
		case 2616:
		case 2617:
		case 2622:
		case 2623:
		case 2624:
		case 2625:
		case 2626:
		case 2654:
		case 2655:
		case 2656:
		case 2670:
		case 3001:
		case 3002:
		case 3004:
		case 3013:
		case 3502:
		case 3503:
		case 3504:
		case 3505:
		case 3507:
		case 3508:
		case 3509:
		case 3510:
		case 3511:
		case 3512:
		case 3516:
		case 3517:
		case 3518:
		case 3519:
		case 3520:
		case 3521:
		case 3522:
		case 3523:
		case 3524:
		case 4007:
		case 4008:
		case 4009:
		case 4010:
		case 4011:
		case 4012:
		case 4013:
		case 4014:
		case 4018:
		case 4028:
		case 4029:
		case 4030:
		case 4031:
		case 4032:
		case 4033:
		case 4034:
		case 4035:
		case 4036:
		case 4037:
		case 4038:
		case 4039:
		case 4040:
		case 4050:
		case 4051:
		case 4052:
		case 4053:
		case 4054:
		case 4055:
		case 4056:
		case 4057:
		case 4059:
		case 4061:
		case 4062:
		case 4063:
		case 4070:
		case 4071:
		case 4078:
		case 4079:
		case 4080:
		case 4081:
		case 4084:
		case 4085:
		case 4087:
		case 4088:
		case 4090:
		case 4092:
		case 4093:
		case 4094:
		case 4095:
		case 4096:
		case 4102:
		case 4106:
		case 4113:
		case 4117:
		case 4124:
		case 4125:
		case 4126:
		case 4127:
		case 4131:
		case 4132:
		case 4155:
		case 4156:
		case 4157:
		case 4158:
		case 4159:
		case 4162:
		case 4254:
		case 4255:
		case 4260:
		case 4262:
		case 4264:
		case 4267:
		case 4268:
		case 4269:
		case 4270:
		case 4351:
		case 4352:
		case 4353:
		case 4358:
		case 4361:
		case 4362:
		case 4363:
		case 4375:
		case 4383:
		case 4384:
		case 4616:
		case 4617:
		case 4618:
		case 4619:
		case 4620:
		case 4621:
		case 4622:
		case 4623:
		case 4624:
		case 4625:
		case 4638:
		case 4654:
		case 4655:
		case 4656:
		case 4674:
		case 4677:
		case 4678:
		case 4679:
		case 4694:
		case 4695:
		case 4696:
		case 4697:
		case 4698:
		case 4699:
		case 4704:
		case 12335:
		case 12336:
		case 12365:
		case 12366:
		case 12367:
		case 12384:
		case 12385:
		case 13450:
		case 13451:
		case 13452:
		case 13665:
		case 17620:
		case 17621:
		case 17622:
		case 17623:
		case 17624:
		case 17625:
		case 17626:
		case 17627:
		case 17650:
		case 17652:
		case 17653:
		case 17654:
		case 17655:
		case 17658:
		case 17659:
		case 17660:
		case 17661:
		case 17662:
		case 17663:
		case 17664:
		case 20013:
		case 20050:
		case 20051:
		case 20052:
		case 20053:
			return true;
		}
		return false;
	}

	/**
	 * 需要弹框的代码
	 */
	public static boolean isDialogCode(int pageType)
	{
		switch (pageType)
		{
		case 1017:
		case 1021:
		case 1030:
		case 1035:
		case 1037:
		case 1061:
		case 1070:
		case 1071:
		case 1072:
		case 1074:
		case 1287:
		case 1527:
		case 1533:
		case 1534:
		case 1535:
		case 1536:
		case 1564:
		case 1565:
		case 1566:
		case 1567:
		case 1608:
		case 1609:
		case 1610:
		case 1612:
		case 1614:
		case 1615:
		case 1616:
		case 1617:
		case 1618:
		case 1619:
		case 1620:
		case 1621:
		case 1624:
		case 1625:
		case 1630:
		case 1631:
		case 1632:
		case 1634:
		case 1635:
		case 1636:
		case 1903:
		case 1904:
		case 1908:
		case 1909:
		case 1910:
		case 1911:
		case 1912:
		case 1913:
		case 1914:
		case 1915:
		case 1962:
		case 1963:
		case 1964:
		case 1966:
		case 1969:
		case 2061:
		case 2149:
		case 2150:
		case 2162:
		case 4119:
		case 4351:
		case 4381:
		case 4382:
		case 4611:
		case 4614:
		case 4626:
		case 4639:
		case 4680:
		case 4681:
		case 4682:
		case 4683:
		case 10021:
		case 10061:
		case 10090:
		case 10600:
		case 10601:
		case 10602:
		case 10603:
		case 10604:
		case 12333:
		case 12334:
		case 12396:
		case 12847:
		case 15031:
		case 15032:
		case 20013:
		case 50501:
		case 50521:
			return true;
		}
		return false;
	}

	/**
	 * False whenever the config is in offline mode; otherwise the config decides per code.
	 */
	public static boolean isPromptRequired(int pageType)
	{
		return !brokerConfig.offlineMode && brokerConfig.needsPrompt(pageType);
	}

	public static boolean isLogoutCode(int pageType) 
	{
		return (pageType == 1588) || pageType == 1587;
	}

	public static boolean isSpecialMarket()
	{
		// True only for broker types 1600 and 1602.
		return (brokerConfig.brokerType == 1600) || (brokerConfig.brokerType == 1602);
	}

	public static boolean needsConfirm(int pageType, int confirmType)
	{
		// Returns true for codes in the trade ranges: 2101 to 3999, 4100 to 9999 except 4812, 4670
		// to 4689, and extended codes. With confirmType 0, a few broker-specific codes outside
		// those ranges are also true. For example 2103 gives true and 1500 gives false. With
		// confirmType 1, the home page, 2050, 4020 and codes with a grid name return true at once.
		boolean result = true;
		if (confirmType != 1
				|| pageType != PageNavigator.getHomePageType() && pageType != 2050 && pageType != 4020
				&& AppUtil2.isEmpty(com.zalravel.android.simple.layout.web.TradePage.gridNameFor(pageType, true)))
		{
			// In the special market, option codes are false for confirmType 0. Other codes outside
			// the trade ranges are false, and the extended codes 50502 and 50524 count as outside.
			if (isSpecialMarket())
			{
				if (isOptionCode(pageType))
				{
					if (confirmType != 1)
					{
						result = false;
					}
				}
				else if (((pageType <= 2100) || (pageType >= 4000))
						&& ((pageType <= 4100) || (pageType >= 4500))
						&& ((pageType < 4100) || (pageType >= 10000))
						&& (!isExtendedCode(pageType) || (pageType == 50502) || (pageType == 50524)))
				{
					result = false;
				}
			}
			else if (((pageType <= 2100) || (pageType >= 4000))
					&& ((pageType <= 4100) || (pageType >= 4500))
					&& ((pageType < 4100) || (pageType >= 10000) || pageType == 4812)
					&& ((pageType < 4670) || (pageType >= 4690))
					&& !isExtendedCode(pageType))
			{
				if (confirmType == 0)
				{
					if (brokerConfig.brokerType == 2700 || brokerConfig.brokerType == 2702)
					{
						switch (pageType)
						{
						case 1609:
						case 1612:
						case 1614:
						case 1616:
						case 1617:
						case 1618:
						case 1619:
							return true;
						}
					}
					else if (brokerConfig.brokerType == 2701 || brokerConfig.brokerType == 2302)
					{
						switch (pageType)
						{
						case 10601:
						case 10602:
							return true;
						}
					}
					else if (brokerConfig.brokerType == 1200 || brokerConfig.brokerType == 1201)
					{
						switch (pageType)
						{
						case 1063:
						case 1064:
						case 1065:
						case 1066:
						case 1067:
						case 1071:
						case 1072:
							return true;
						}
					}
					else if (brokerConfig.brokerType == 1100)
					{
						// Evaluated as (no mobile code and 1518) or 2118, so 2118 is always true
						// for broker 1100.
						if (clientIp.equals("") && pageType == 1518 || pageType == 2118)
						{
							return true;
						}
					}
					else if (brokerConfig.brokerType == 2303)
					{
						switch (pageType)
						{
						case 1962:
							return true;
						}
					}
					else if (brokerConfig.featureSwitch.isEnabled() && pageType == 1966)
					{
						return true;
					}
				}
				result = false;
			}
		}
		return result;
	}

	/**
	 * 是否是期权代码
	 */
	public static boolean isOptionCode(int pageType)
	{
		// 4000 to 4099 except 4020, plus 4812, 15031 and 15032.
		return ((pageType >= 4000) && (pageType < 4100) && pageType != 4020)
				|| (pageType == 4812) || pageType == 15031 || pageType == 15032;
	}

	public static boolean isFutureCode(int pageType)
	{
		// 17601 to 17997; the upper bound and the 17998 exclusion leave 17997 as the last code.
		return (pageType >= 17601) && (pageType < 17999)
				&& pageType != 17998;
	}

	public static boolean isThirdMarketCode(int pageType)
	{
		// 4690 to 4789.
		return (pageType >= 4690) && (pageType < 4790);
	}

	public static boolean isExtendedCode(int pageType)
	{
		// 12301 to 99999, except the futures block 17601 to 17998 and the codes 15031, 15032 and
		// 50501.
		return (pageType > 12300) && (pageType < 100000)
				&& ((pageType <= 17600) || (pageType >= 17999))
				&& pageType != 15031 && pageType != 50501
				&& pageType != 15032;
	}

	public static boolean isDateRestricted(int pageType)
	{
		// A date type of 1 or 2 makes every code date-restricted.
		String str = AppUtil2.getParam("PARAM_DATE_TYPR", false);
		int i = AppUtil2.toInt(str);
		if (i == 1)
			return true;
		if (i == 2)
			return true;
		switch (pageType)
		{
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2153:
		case 2154:
		case 2155:
		case 2520:
		case 2521:
		case 2623:
		case 2626:
		case 2655:
		case 3505:
		case 3506:
		case 4029:
		case 4030:
		case 4034:
		case 4039:
		case 4040:
		case 4055:
		case 4057:
		case 4079:
		case 4080:
		case 4081:
		case 4093:
		case 4094:
		case 4117:
		case 4157:
		case 4158:
		case 4620:
		case 4621:
		case 4699:
		case 12384:
		case 12385:
		case 17625:
		case 17626:
		case 17627:
		case 17655:
		case 17660:
			return true;
		case 4031:
			// 4031 needs a date unless the date mode is 0 or 1.
			return brokerConfig.dateMode != 0 && brokerConfig.dateMode != 1;
		}
		if (brokerConfig.dateMode == 2 && pageType == 2141)
		{
			return true;
		}
		return false;
	}

	public static boolean isOfflineMode()
	{
		return brokerConfig.offlineMode || brokerConfig.isRestricted();
	}

	public static boolean isQuickTradeBroker()
	{
		switch (brokerConfig.brokerType)
		{
		case 1202:
		case 1300:
		case 2103:
		case 2500:
		case 3300:
		case 3600:
		case 3700:
		case 4100:
		case 4200:
		case 4300:
			return true;
		}
		return false;
	}

	public static boolean hasMarginMenu()
	{
		// Outside guest mode there is never a margin menu; in guest mode the listed brokers have
		// it and others follow the feature switch.
		if (brokerConfig.guestMode)
		{
			switch (brokerConfig.brokerType)
			{
			case 1202:
			case 1300:
			case 1502:
			case 2000:
			case 2400:
			case 2500:
			case 2700:
			case 2701:
			case 2800:
			case 3100:
			case 3300:
			case 3400:
			case 3500:
			case 3600:
			case 3700:
			case 3800:
			case 4000:
			case 4300:
			case 4301:
				return true;
			default:
				return brokerConfig.featureSwitch.isEnabled();
			}
		}
		return false;
	}

	/**
	 * 返回进入该功能前需要先打开的页面代码，不需要时返回 -1
	 */
	public static int getRequiredLoginPage(int pageType)
	{
		// 2116 is the date selection popup that showPopup builds.
		int datePage = 2116;
		// The sessions are the flags the logins set: defaultBusy (stock, 2050), fundMarketAllowed
		// (margin, 4020), bondMarketAllowed (third market, 4691).
		// Guest mode or a login-free code needs no page. After that, the login check runs first,
		// then the market permission, then the date check. An unpermitted market is therefore
		// reported before a date restriction.
		if (!brokerConfig.guestMode && !isLoginFree(pageType))
		{
			if (!isLoggedIn())
			{
				return 2001;
			}
			// Codes matching no branch, such as 1500 or 4812, return -1 once logged in.
			// the collateral transfers 1989 and 4026 move the normal account's shares on its session
			// (EntrustFormView's 151/430 and 117 on token type 0): 4026 after the margin login
			if (pageType == 1989 || pageType == 4026 && fundMarketAllowed && !defaultBusy
					|| pageType >= 2100 && pageType < 4000 || pageType >= 4100 && pageType < 4690 || isExtendedCode(pageType))
			{
				if (!defaultBusy)
				{
					return 2050;
				}
				if (isDateRestricted(pageType))
				{
					return datePage;
				}
			}
			else if (pageType >= 4000 && pageType < 4100)
			{
				if (!fundMarketAllowed)
				{
					return 4020;
				}
				if (isDateRestricted(pageType))
				{
					return datePage;
				}
			}
			else if (pageType >= 4690 && pageType < 4790)
			{
				if (!bondMarketAllowed)
				{
					return 4691;
				}
				if (isDateRestricted(pageType))
				{
					return datePage;
				}
			}
		}
		// Reached in guest mode, for login-free codes, and for logged-in codes whose session and
		// date checks pass or that match no range. For example, 2103 without a stock session gives
		// 2050, and 2121 with one gives 2116.
		return -1;
	}

	public void prepareInfoString(int pageType, int row, String[][] data)
	{
		// Sets PARAM_INFOSTRING from column 4 of the row for 20191, 20192, 20196, 20197 and any
		// unlisted code, so data needs at least five columns there. 20193 uses a fixed value,
		// 20194 and 20198 empty it, 20195 leaves it, and 20610 to 20619 serialise the watchlist.
		switch (pageType)
		{
		case 20191:
		case 20192:
		case 20196:
		case 20197:
			AppUtil2.setParam("PARAM_INFOSTRING", data[row][4]);
			break;
		case 20193:
			AppUtil2.setParam("PARAM_INFOSTRING", "56");
			break;
		case 20194:
		case 20198:
			AppUtil2.setParam("PARAM_INFOSTRING", "");
			break;
		case 20195:
			break;
		default:
			if (pageType >= 20610 && pageType < 20620)
			{
				if (AppUtil2.isEmptyList(hqSellList))
				{
					loadSellList();
				}
				AppUtil2.setParam("PARAM_INFOSTRING", buildInfoString(hqSellList));
				break;
			}
			AppUtil2.setParam("PARAM_INFOSTRING", data[row][4]);
			break;
		}
	}

	public static boolean isInfoPageCode(int pageType)
	{
		// 20640 to 20643 inclusive.
		return pageType >= 20640 && pageType <= 20643;
	}

	public static void setStockCode(String code)
	{
		// A blank code changes nothing. A trimmed code found anywhere in the "cannottradecode"
		// text, even as part of a longer code, is stored as "".
		if (!AppUtil2.isEmpty(code))
		{
			String blockedCodes = baseContext().getValue("cannottradecode", 0);
			String trimmed = code.trim();
			AppUtil2.setParam("PARAM_STOCKCODE", !AppUtil2.isEmpty(blockedCodes) && blockedCodes.indexOf(trimmed) >= 0 ? "" : trimmed);
		}
	}

	public static boolean isCommonCode(int pageType)
	{
		// Always true outside guest mode. In guest mode, a code qualifies only with no prompt, no
		// extended range, no confirmation, no option range and no third market.
		return !brokerConfig.guestMode || !isPromptRequired(pageType) && !isExtendedCode(pageType)
				&& !needsConfirm(pageType, 0) && !isOptionCode(pageType) && !isThirdMarketCode(pageType);
	}

	public boolean isFundTransferCode(int pageType)
	{
		switch (pageType)
		{
		case 2105:
		case 2108:
		case 2109:
			return true;
		}
		return false;
	}

	public static boolean isLoginFree(int pageType)
	{
		// The built-in list is checked first; a code not on it asks the config.
		boolean free = isLoginFreeDefault(pageType);
		return !free ? brokerConfig.isLoginFree(pageType) : free;
	}

	public static boolean isLoginFreeDefault(int pageType)
	{
		// 1000 is free except for broker type 1002, and 1533 except for broker type 2100.
		switch (pageType)
		{
		case 1000:
			return brokerConfig.brokerType != 1002;
		case 1003:
		case 1004:
		case 1006:
		case 1010:
		case 1011:
		case 1015:
		case 1017:
		case 1018:
		case 1019:
		case 1026:
		case 1030:
		case 1035:
		case 1037:
		case 1098:
		case 1099:
		case 1107:
		case 1115:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1187:
		case 1188:
		case 1189:
		case 1190:
		case 1191:
		case 1192:
		case 1193:
		case 1194:
		case 1196:
		case 1197:
		case 1198:
		case 1199:
		case 1200:
		case 1201:
		case 1202:
		case 1203:
		case 1204:
		case 1205:
		case 1206:
		case 1207:
		case 1209:
		case 1214:
		case 1215:
		case 1216:
		case 1217:
		case 1219:
		case 1220:
		case 1221:
		case 1257:
		case 1258:
		case 1283:
		case 1285:
		case 1286:
		case 1288:
		case 1289:
		case 1501:
		case 1502:
		case 1503:
		case 1504:
		case 1507:
		case 1508:
		case 1511:
		case 1513:
		case 1523:
		case 1524:
		case 1525:
		case 1528:
		case 1529:
		case 1534:
		case 1535:
		case 1536:
		case 1537:
		case 1538:
		case 1539:
		case 1542:
		case 1543:
		case 1544:
		case 1549:
		case 1550:
		case 1551:
		case 1552:
		case 1553:
		case 1554:
		case 1555:
		case 1556:
		case 1557:
		case 1558:
		case 1559:
		case 1560:
		case 1561:
		case 1562:
		case 1563:
		case 1567:
		case 1587:
		case 1588:
		case 1603:
		case 1621:
		case 1622:
		case 1623:
		case 1624:
		case 1625:
		case 1626:
		case 1636:
		case 1947:
		case 1950:
		case 1951:
		case 1964:
		case 1968:
		case 1969:
		case 1970:
		case 1971:
		case 2000:
		case 2001:
		case 2004:
		case 2008:
		case 10061:
		case 50501:
		case 50521:
		case 50523:
			return true;
		case 1533:
			return brokerConfig.brokerType != 2100;
		}
		return false;
	}

	public boolean isStockOptionBroker()
	{
		switch (brokerConfig.brokerType)
		{
		case 2700:
			return true;
		}
		return false;
	}

	public boolean isSpecialStockType(int stockType)
	{
		switch (stockType)
		{
		case 20:
		case 23:
		case 36:
		case 39:
		case 4356:
		case 4612:
			return true;
		}
		return false;
	}

	public boolean isBondType(int stockType)
	{
		switch (stockType)
		{
		case 113:
		case 114:
		case 115:
		case 116:
		case 17921:
		case 17922:
		case 17923:
		case 17924:
			return true;
		}
		return false;
	}

	public boolean isLastBondType(int stockType)
	{
		switch (stockType)
		{
		case 116:
		case 17924:
			return true;
		}
		return false;
	}

	public boolean isFundType(int stockType)
	{
		// 4096 及以上的类型只比较高字节
		switch (stockType >= 4096 ? stockType & 0xff00 : stockType)
		{
		case 71:
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		case 16640:
		case 16896:
		case 17152:
		case 17664:
		case 17920:
		case 17968:
			return true;
		}
		return false;
	}

	public boolean isWarrantType(int stockType)
	{
		// 4096 及以上的类型只比较高字节
		if (stockType >= 4096)
		{
			// The same high-byte masking applies to warrant types.
			stockType &= 0xff00;
		}
		switch (stockType)
		{
		case 81:
		case 82:
		case 83:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		case 96:
		case 97:
		case 98:
		case 99:
		case 20736:
		case 20992:
		case 21248:
		case 21504:
		case 21760:
		case 22016:
		case 22272:
		case 22528:
		case 22784:
		case 23296:
		case 33024:
		case 33280:
		case 33536:
			return true;
		}
		return (stockType & 0xff00) == 20736;
	}


    public int maxRows;
    public boolean isPaused;
    public boolean isActive;

    /**
     * The market checks compare the type against fixed values. Some mask a value of 0x1000 or more
     * to its high byte first, and char literals compare as their character codes.
     */
    public boolean isMarketCodeG(int nMarket) {
        switch(nMarket) {
            case 32:
            case 16:
            case 4608:
            case 4352:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeH(int nMarket) {
        switch(nMarket) {
            case 16:
            case 4352:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeM(int nMarket) {
        // 0x5110 itself, or any type whose high byte is 0x51 to 0x58.
        if(nMarket == 0x5110) {
            return true;
        }
        switch(nMarket & 0xff00) {
            case 0x5100:
            case 0x5200:
            case 0x5300:
            case 0x5400:
            case 0x5500:
            case 0x5600:
            case 0x5700:
            case 0x5800:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeI(int nMarket) {
        switch(nMarket) {
            case 0x33:
            case 0x34:
            case 0x4661:
            case 0x4662:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeA(int nMarket) {
        int dat;
        // Values from 0x1000 up are compared by high byte, and smaller values as they are.
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        switch(dat) {
            case ((int)('Q')):
            case ((int)('R')):
            case ((int)('S')):
            case 0x8100:
            case 0x8200:
            case 0x8300:
                return true;                
            default: return false;
        }
    }
    public boolean isMarketCodeB(int nMarket) {
        switch(nMarket) {
            case 0x11:
            case 0x12:
            case 0x13:                
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x1A:
            case 0x1B:
            case 0x21:
            case 0x22:
            case 0X23:
            case 0x25:
            case 0x26:
            case 0x27:
            case 0x2A:
            case 0x2B:
            case 0x1101:
            case 0x1102:
            case 0x1103:
            case 0x1104:
            case 0x1105:
            case 0x1106:
            case 0x110A:
            case 0x110C:
            case 0x1201:
            case 0x1202:
            case 0x1203:
            case 0x1204:
            case 0x1205:
            case 0x1206:
            case 0x120A:
            case 0x120B:
            case 0x120C:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeC(int nMarket) {
        switch(nMarket) {
            case 0x1A:
            case 0x25:
            case 0x2A:
            case 0x1105:
            case 0x1205:
            case 0x120A:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeD(int nMarket) {
        switch(nMarket) {
            case 0x11:
            case  0x16:
            case  0x1A:
            case  0x1B:
            case  0x21:
            case  0x25:
            case  0x26:
            case  0x2A:
            case  0x2B:
            case  0x1101:
            case  0x1105:
            case  0x1106:
            case  0x110C:
            case  0x1201:
            case  0x1205:
            case  0x1206:
            case  0x120A:
            case  0x120B:
            case  0x120C:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeE(int nMarket) {
        switch(nMarket) {
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
            case 0x1B:
            case 0x21:
            case 0x22:
            case 0x23:
            case 0x25:
            case 0x26:
            case 0x27:
            case 0x28:
            case 0x29:
            case 0x2A:
            case 0x2B:
                return true;
            default: break;
        }
        // Besides the listed small codes, 0x1101 to 0x110F and 0x1201 to 0x120F count.
        if((nMarket >= 0x1101 && nMarket <= 0x110F) || (nMarket >= 0x1201 && nMarket <= 0x120F)) {
            return true;
        }
        return false;
    }
    public boolean isMarketCodeF(int nMarket) {
        switch(nMarket) {
            case 0x12:
            case 0x22:
            case 0x1102:
            case 0x1202:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeK(int nMarket) {
        int dat;
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        // Any masked type whose top four bits are 0x2 counts, before the listed values are
        // checked.
        if((dat & 0xf000) == 0x2000) {
            return true;
        }
        switch(dat) {
            case  ((int)('n')):
            case  ((int)('o')):
            case  ((int)('p')):
            case  0x2100:
            case  0x2200:
            case  0x2300:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeN(int nMarket) {
        switch(nMarket) {
            case 0X5F40:
            case 0X5F41:
            case 0X5F42:
            case 0X5F43:
            case 0X5F44: 
            case 0X5F45: 
            case 0X5F46: 
            case 0X5F47: 
            case 0X5F48: 
            case 0X5F49: 
            case 0X5F4A: 
            case 0X5F4B: 
            case 0X5F4C: 
            case 0X5F4D: 
            case 0X5F4E: 
            case 0X5F4F: 
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeO(int nMarket) {
        switch(nMarket) {
            case 0X6100:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeJ(int nMarket) {
        int dat;
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        // Exact values are checked first; then a type whose high byte is 0x51 counts.
        switch(nMarket) {
            case ((int)('Z')):  
            case ((int)('p')):  
            case  0x2300:
            case  0x2301:
            case  0x2302:
            case 0x5100:
                return true;
            default: break;
        }
        if((dat & 0xff00) == 0x5100) {
            return true;
        }
        return false;
    }
    public boolean isMarketCodeP(int nMarket) {
        switch(nMarket) {
            case 0x13:
            case 0x23:
            case 0x1103:
            case 0x1203:
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeL(int nMarket) {
        int dat;
        if(nMarket >= 0x1000) {
            dat = (nMarket & 0xff00);
        } else {
            dat = nMarket;
        }
        switch(dat) {
            case ((int)('p')):
            case  0x2300:    
                return true;
            default: return false;
        }
    }
    public boolean isMarketCodeQ(int nMarket) {
        switch(nMarket) {
            case 0x18:
            case 0x19:
            case 0x28: 
            case 0x29: 
            case 0x1109:
            case 0x110D: 
            case 0x1209:
            case 0x120D:
                return true;
            default: return false;
        }
    }
    public boolean isAnyMarketCode(int nMarket) {
        if(isMarketCodeJ(nMarket) || isMarketCodeL(nMarket) || isMarketCodeG(nMarket) || isMarketCodeI(nMarket) || isMarketCodeM(nMarket)) {
            return true;
        }
        return false;
    }
    public boolean isLandscapeLayout;
    public boolean expanded;

    public boolean rightsFlag;
    public String ggtRightsFlag;
    public void loadRights(RequestPacket pk) {
        // A null packet is ignored; missing values become "".
        if(pk == null) {
            return;
        }
        ggtRightsFlag = pk.values.getString("Ggt_Rights", "");
        ggtRightsEndDate = pk.values.getString("Ggt_RightsEndDate", "");
    }

    public String lastCode;
    public String accountNo;

    public synchronized boolean refresh(RequestPacket pk, int nStockType)
       throws Exception {
        // The parsed quote is kept as both currentStock and appConfig, so the next parse of the
        // same code reuses the object.
        currentStock = appConfig = this.parseStockData(pk, nStockType);
        return true;
    }

    //解析个股数据包：各段以分隔符隔开，数值段为Base64编码
    public synchronized StockData parseStockData(RequestPacket pk, int nStockType)
		throws Exception {
        int e, len;
        long[] pAnswer = null;
        // Drops the cached quote when the stock code has changed.
        updateSession(PageView.stockCode);
        StockData data = new StockData();
        data.setCode(PageView.stockCode);
        try {
            byte[] pBinData = pk.values.getBytes("WTAccount");
            // In blocked mode BinData is read when WTAccount is absent; with neither, only the
            // code is set.
            if(pBinData == null && isBlocked()) {
                pBinData = pk.values.getBytes("BinData");
            }
            len = (pBinData==null) ? -1 : pBinData.length;            
            if(len < 0) {
                return data;
            }
            int nPos0 = 0, nPos1 = 0;
            String value = null;
            // The first segment is skipped; the second is the stock name.
            e = RequestPacket.findSeparator(pBinData, nPos0) + 1;
            nPos1 = RequestPacket.findSeparator(pBinData, e);
            String name = new String(pBinData, e, nPos1 - e);
            // Full-width spaces (U+3000) are removed from the name.
            name = name.replace("\u3000", "");
            data.setStockName(name);
            // the header's + builds its watchlist entry from this (the entry's name, StockEntry.exchange)
            data.setExchange(name);
            TztLog.log("m_pStockData", "Action="+pk.action+";m_pStockData="+data.getName());
            e = nPos1 + 1;
            nPos1 = RequestPacket.findSeparator(pBinData, e);
            byte[] p1 = Base64.decode(pBinData, e, nPos1 - e, Base64.DEFAULT);
            //nPos为数据包中下一段的位置，nPos0为p1内的偏移
            int nPos = nPos1 + 1;
            // The market byte is signed, so values of 128 or more read as negative and are
            // replaced by the caller's type.
            int nM = p1[0];                
            if(nM <= 0) {
                nM = nStockType;
            }
            if(nStockType <= 0) {
                nStockType = nM;
            }
            value = pk.readString(p1, 1, 6, false);
            data.setCode(value);
            // When the code matches the cached quote, that object is filled again, so fields this
            // parse does not set keep their earlier values.
            if(appConfig != null && !AppUtil2.isEmpty(value) && value.equals(appConfig.getCode())) {
                data = appConfig;
                data.setStockName(name);
                data.setCode(value);
            }
            nPos0 = 7;
            // The layout branch below is chosen by the quoted stock's type (the caller's, else the
            // answer's market), and by the current page's only when neither is known.
            data.setType(nStockType > 0 ? nStockType : PageView.stockType);
            long[] pOut = null;
            byte[] pScan = null;
            byte d4;
            String shapeDesc;
            // Stocks decode into 47 values and market-G quotes into 32; fillStockData tells the
            // layouts apart by that length.
            if(!this.isMarketCodeG(data.getType())) {
                pOut = new long[47];
                // 27 four-byte fields from offset 7 fill slots 0 to 26 and end at 115. After 4
                // skipped bytes, slot 27 is at 119, the decimal count d4 at 123 and the text at
                // 124. Slots 34 to 36 follow at 126, 130 and 134, and slot 28 at 138.
                for(e = 0; e < 31 - 4; e++) {
                    if(e == 6) {
                        pOut[e] = pk.readUnsignedInt(p1, nPos0);
                    } else if(e == 5) {
                        pOut[e] = pk.toUnsignedLong(pk.readInt(p1, nPos0, 4));
                    } else {
                        pOut[e] = pk.toUnsignedLong(pk.readInt(p1, nPos0, 4));
                    }
                    nPos0 += 4;
                }
                nPos0 += 4;
                pOut[27] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                d4 = p1[nPos0++];
                shapeDesc = pk.readText(p1, nPos0);
                nPos0 += 2;
                pOut[34] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                pOut[35] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                pOut[36] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                if(pOut[5] != 0) {
                    pOut[28] = 100 * pOut[6] / pOut[5] * 10;
                }
                if(pOut[4]!= 0 && pOut[0] != 0) {
                    pOut[29] = pOut[4] - pOut[0];
                } else {
                    pOut[29] = 0;
                }
                if(pOut[1] != 0 && pOut[0] != 0) {
                    value = "" + 1000*(pOut[4] - pOut[0])*100/pOut[0];
                    pOut[30] = AppUtil2.toLong(value);
                    // The change rate per 100000 is rounded half up to per 10000: close 1000 and
                    // price 1050 give 5000, then 500.
                    pOut[30] = pOut[30] / 10 + ((pOut[30] % 10) >= 5 ? 1 : 0);
                }
                // The order imbalance compares the five bid volumes (slots 8, 10, 12, 20, 22)
                // against the five ask volumes (14, 16, 18, 24, 26). Slot 31 is the ratio per
                // 10000 and slot 32 the difference; bids 300 and asks 100 give 5000 and 200. A
                // later segment of at least 8 bytes replaces both.
                long stat0 = pOut[8] + pOut[10] + pOut[12] + pOut[20] + pOut[22];
                long stat1 = pOut[14] + pOut[16] + pOut[18] + pOut[24] + pOut[26];
                if(stat0 + stat1 != 0) {
                    if(Math.abs(stat0 - stat1) > 10000) {
                        pOut[31] = 100 * (stat0 - stat1) / ((stat0 + stat1)/100);
                    } else {
                        pOut[31] = 1000 * 10 * (stat0 - stat1) / (stat0 + stat1);
                    }
                }
                pOut[32] = stat0 - stat1;
                if(pOut[1] != 0 && pOut[0] != 0) {
                     pOut[33] = 1000 * 10 * (pOut[2] - pOut[3])/ pOut[0];
                }
                pOut[28] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;

                // The next segment carries four ints for slots 29, 30, 33 and 37.
                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                pOut[29] = pk.readInt(pScan, 0, 4);
                pOut[30] = pk.readInt(pScan, 4, 4);
                pOut[33] = pk.readInt(pScan, 8, 4);
                pOut[37] = pk.readInt(pScan, 12, 4);

                // The next two segments are the code text and the name text, as raw bytes.
                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setCodeText(value);
                nPos = e + 1;

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setNameText(value);
                nPos = e + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1; 
                if(pScan != null && pScan.length >= 4) {
                    pOut[38] = pk.readInt(pScan, 0, 4);
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                // This segment must hold 16 bytes; a shorter one throws and ends the parse with
                // the data so far.
                pOut[39] = pk.readInt(pScan, 0, 4);
                pOut[40] = pk.readInt(pScan, 4, 4);
                pOut[41] = pk.readInt(pScan, 8, 4);
                pOut[42] = pk.readInt(pScan, 12, 4);

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length > 0) {
                    pOut[43] = pk.readInt(pScan, 0, 4);
                    pOut[44] = pk.readInt(pScan, 4, 4);
                    pOut[45] = pk.readInt(pScan, 8, 4);
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                data.setNoticeText(pk.readString(pBinData, nPos, nPos1 - nPos, false));
                nPos = nPos1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length >= 8) {
                    pOut[31] = pk.readInt(pScan, 0, 4);
                    pOut[32] = pk.readInt(pScan, 4, 4);
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length == 4) {
                    pOut[46] = pk.readInt(pScan, 0, 4);
                }
            } else {
                pOut = new long[32];
                // Six unsigned fields fill slots 0 to 5. Slot 6 is the amount times 10, at offset
                // 31. The rising and falling counts are two-byte values at 35 and 37, and the
                // total count is at 65. After the skips, d4 lands at offset 123 as in the stock
                // layout.
                for(e = 0; e < 31 - 25; e++) {
                    pOut[e] = pk.toUnsignedLong(pk.readInt(p1, nPos0, 4));
                    nPos0 += 4;
                }
                pOut[6] = (pk.readUnsignedInt(p1, nPos0)) * 10L;
                nPos0 += 4;
                pOut[7] = pk.readInt(p1, nPos0, 2);
                nPos0 += 2;
                pOut[8] = pk.readInt(p1, nPos0, 2);
                nPos0 += 2;
                nPos0 += 2;
                pOut[9] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                pOut[10] = pk.readInt(p1, nPos0, 4);
                nPos0 += 4;
                nPos0 += 16;
                int max = pk.readInt(p1, nPos0, 2);
                nPos0 += 2;
                nPos0 += 56;
                d4 = p1[nPos0++];
                shapeDesc = pk.readText(p1, nPos0);
                nPos0 += 2;
                if(pOut[9] + pOut[10] != 0) {
                    // Slot 13 is the ratio per 10000 of slots 9 and 10, and slot 15 the unchanged
                    // count: 100 in total with 60 rising and 30 falling gives 10.
                    pOut[13] = (pOut[9] - pOut[10])*1000*10/(pOut[9] + pOut[10]);
                }
                pOut[14] = (pOut[9] - pOut[10]);
                pOut[15] = max - pOut[7] - pOut[8];
                pOut[29] = pOut[4] - pOut[0];
                if(pOut[1] != 0 && pOut[0] != 0) {
                    pOut[30] = 1000*10*(pOut[4] - pOut[0])/ pOut[0];
                }
                nPos0 += 16;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                pOut[29] = pk.readInt(pScan, 0, 4);
                pOut[30] = pk.readInt(pScan, 4, 4);
                // The extra value comes from bytes 12 to 15 of this segment.
                data.setExtraValue(AppUtil2.formatValue(pk.readInt(pScan, 12, 4), 2, 2));

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setCodeText(value);
                nPos = e + 1;

                e = RequestPacket.findSeparator(pBinData, nPos);
                value = new String(pBinData, nPos, e - nPos);
                data.setNameText(value);
                nPos = e + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length > 0) {
                }

                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                data.setNoticeText(pk.readString(pBinData, nPos, nPos1 - nPos, false));
                nPos = nPos1;
                
                nPos1 = RequestPacket.findSeparator(pBinData, nPos);
                pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
                nPos = nPos1 + 1;
                if(pScan != null && pScan.length >= 8) {
                    pOut[13] = pk.readInt(pScan, 0, 4);
                    pOut[14] = pk.readInt(pScan, 4, 4);
                }
            }
            nPos1 = RequestPacket.findSeparator(pBinData, nPos);
            pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
            int oper = -1;
            // The operation code is read only from a segment of exactly 20 bytes; otherwise it
            // stays -1.
            if(pScan != null && pScan.length == 20) {
                oper = pk.readInt(pScan, 0, 4);
            }
            nPos = nPos1 + 1;

            nPos1 = RequestPacket.findSeparator(pBinData, nPos);
            pScan = Base64.decode(pBinData, nPos, nPos1 - nPos, Base64.DEFAULT);
            nPos = nPos1 + 1;
            // Trade unit, rate, count and the two price limits come from another 20-byte segment;
            // any other length leaves them unset.
            if(pScan != null && pScan.length == 20) {
                data.setTradeUnit(AppUtil2.formatValue(pk.readInt(pScan, 0, 4), 4, d4));
                data.setTradeRate(AppUtil2.formatValue(pk.readInt(pScan, 4, 4), 3, d4));
                data.setTradeCount("" + pk.readInt(pScan, 8, 4));
                data.setHighLimit(AppUtil2.formatPrice(pk.readInt(pScan, 12, 4), false, true, d4, nM));
                data.setLowLimit(AppUtil2.formatPrice(pk.readInt(pScan, 16, 4), false, true, d4, nM));
            }            
            data.setShapeDesc(shapeDesc);

            // AnswerNo carries 27 more ints for levels 6 to 10 in the same slot layout. It needs
            // at least 108 bytes after decoding, or the read throws and the outer catch returns
            // before fillStockData runs.
            byte[] pAnswerNo = pk.values.getBytes("AnswerNo");
            if((len=(pAnswerNo==null)?-1:pAnswerNo.length) > 0) {
                nPos0 = 0;
                pAnswer = new long[31 - 4];
                data.setHasAnswer(true);
                pAnswerNo = Base64.decode(pAnswerNo, 0, len, Base64.DEFAULT);
                for(int i = 0; i < 31 - 4; i++) {
                    pAnswer[i] = pk.readInt(pAnswerNo, nPos0, 4);
                    nPos0 += 4;
                }
            }
            try {
                // A formatting error is printed and the partly filled data is returned.
                data = fillStockData(data, pOut, pAnswer, d4, oper, nM, nStockType);
            } catch(Exception e2) { e2.printStackTrace(); }
        } catch(Exception e3) {}
        return data;
    }

    /** Slots of bid levels 1-5 and ask levels 1-5 in a quote array: the price, its volume after it. */
    static final int[] BUY_SLOTS = { 7, 9, 11, 19, 21 }, SELL_SLOTS = { 13, 15, 17, 23, 25 };

    /**
     * Writes a parsed quote into data as the pages show it: prices with d4 decimals coloured against
     * the previous close (pOut[0]), the change and its rate (per 10000), volume and amount (in 万 or
     * 亿 once long, as the header's cells hold them). A stock
     * (47 fields) adds its five bid and ask levels, average price, outer and inner volume and the
     * order ratio and difference; AnswerNo (pAnswer, the same layout) carries levels 6 to 10. An
     * index adds its rising, falling and unchanged counts.
     */
    public StockData fillStockData(StockData data, long[] pOut, long[] pAnswer, byte d4, int oper, int nM,
            int nStockType) {
        long close = pOut[0];
        data.prevClose = AppUtil2.formatPrice(close, false, true, d4, nM);
        data.open = AppUtil2.formatPrice(pOut[1], false, true, d4, nM);
        data.high = AppUtil2.formatPrice(pOut[2], false, true, d4, nM);
        data.low = AppUtil2.formatPrice(pOut[3], false, true, d4, nM);
        data.price = AppUtil2.formatPrice(pOut[4], false, true, d4, nM);
        data.openColor = quoteColor(pOut[1], close);
        data.highColor = quoteColor(pOut[2], close);
        data.lowColor = quoteColor(pOut[3], close);
        data.priceColor = quoteColor(pOut[4], close);
        data.closeColor = data.neutralColor = AppUtil2.normalColor;
        data.totalVolume = AppUtil2.formatUnits(pOut[5]);
        data.amount = AppUtil2.formatUnits(pOut[6]);
        // The change and its rate show "--" while there is no current price.
        data.change = pOut[4] == 0 ? "--" : AppUtil2.formatPrice(pOut[29], false, false, d4, nM);
        data.changeRate = pOut[4] == 0 ? "--" : AppUtil2.formatPercent(pOut[30], 10000, false);
        data.changeColor = data.changeRateColor = data.percentColor = quoteColor(pOut[4], close);
        // Only the 47-value stock layout has order-book levels; the other layout is an index.
        if (pOut.length == 47) {
            for (int i = 0; i < 5; i++) {
                setLevel(data, i, pOut, close, d4, nM);
                if (pAnswer != null) {
                    setLevel(data, i + 5, pAnswer, close, d4, nM);
                }
            }
            data.tenLevel = pAnswer != null;
            data.average = AppUtil2.formatPrice(pOut[28], false, true, d4, nM);
            data.averageColor = quoteColor(pOut[28], close);
            data.outerVolume = AppUtil2.formatUnits(pOut[27]);
            // The inner volume is the total volume minus the outer volume.
            data.innerVolume = AppUtil2.formatUnits(pOut[5] - pOut[27]);
            data.orderRatio = AppUtil2.formatPercent(pOut[31], 10000, true);
            data.orderDiff = String.valueOf(pOut[32]);
            // Coloured by the sign of the difference, since it is compared against 0.
            data.orderRatioColor = data.orderDiffColor = AppUtil2.priceColor(pOut[32], 0);
        } else {
            data.risingCount = String.valueOf(pOut[7]);
            data.fallingCount = String.valueOf(pOut[8]);
            data.unchangedCount = String.valueOf(pOut[15]);
            data.risingCountColor = AppUtil2.riseColor;
            data.fallingCountColor = AppUtil2.fallColor;
            data.unchangedCountColor = AppUtil2.normalColor;
            data.orderRatio = AppUtil2.formatPercent(pOut[13], 10000, true);
            data.orderDiff = String.valueOf(pOut[14]);
            data.orderRatioColor = data.orderDiffColor = AppUtil2.priceColor(pOut[14], 0);
        }
        data.setHasData(true);
        return data;
    }

    /** Level (0 is level 1) from the bid and ask slots of values. */
    static void setLevel(StockData data, int level, long[] values, long close, byte d4, int nM) {
        // level % 5 picks the slot pair, so levels 5 to 9 read the same slots of pAnswer: level 7
        // uses slots 11 and 17, with volumes in 12 and 18.
        int b = BUY_SLOTS[level % 5], s = SELL_SLOTS[level % 5];
        data.buyColor[level] = quoteColor(values[b], close);
        data.sellColor[level] = quoteColor(values[s], close);
        data.buyPrice[level] = AppUtil2.formatPrice(values[b], false, true, d4, nM);
        data.buyVolume[level] = String.valueOf(values[b + 1]);
        data.sellPrice[level] = AppUtil2.formatPrice(values[s], false, true, d4, nM);
        data.sellVolume[level] = String.valueOf(values[s + 1]);
    }

    /** Rise, fall or flat colour of a price against the close; no price (0) is flat. */
    static int quoteColor(long value, long close) {
        return value == 0 ? AppUtil2.normalColor : AppUtil2.priceColor(value, close);
    }

	public boolean enabled;
	public boolean active;
	public String[] accountConfig;
	public int textColor;
	public int backColor;
	public String agentNo;
	public String clientProp;
	public String accountDate;
	/**
	 * baidu
	 */
	private LocationClient locationClient = null;

	LocationHelper locationHelper = null;

	/**
	 * Reads record 35. Missing keys give -1, 1, 0 and 0. Returns the raw text, or "" when there is
	 * none.
	 */
	public String readSettings() {
		String sourceSerial = "";
		try {
			LocalStore localstore = new LocalStore(35, false);
			byte[] localbyte = localstore.read();
			localstore.close();

			if ((localbyte == null) || (localbyte.length <= 0)) {
				return sourceSerial;
			}

			sourceSerial = new String(localbyte);
			pageStart = getIntValue(sourceSerial, "jiaoyishuoding", -1);
			accountProtection = getIntValue(sourceSerial, "zhanghaobaohu", 1);
			pageSize = getIntValue(sourceSerial, "baohutime", 0);
			fileDownloadCrc = getIntValue(sourceSerial, "filedownloadcrc", 0);
		} catch (Exception e) {
			TztLog.errorWithTime("error",
					TztLog.stackTraceOf(e));
		}

		return sourceSerial;
	}

	public void dispatchEvent(PageContainer evt) {
		// The container is always attached to ConnectionHolder, and queued only while the request
		// queue runs.
		ConnectionHolder.attach(evt);
		if (!RequestQueue.isStopped())
			RequestQueue.getInstance().add(evt);
	}

	// Splits the text into <GRIDn>...</GRIDn> blocks (rows keyed by tag name)
	// and key=value lines found outside those blocks.
	public static void parseGridSections(String textContent,
			Map<String, String[]> gridSections, Map<String, String> globalProperties) {

		String startTag = "<GRID";
		String endTag = ">";
		LinkedList nonGridSections = new LinkedList();
		int startIndex = 0;
		int endIndex = 0;
		int textLength = 0;
		int chunkIndex = 0;
		String gridTagName = "";
		String gridContent = "";
		String configKey = "";
		String configValue = "";

		if (gridSections != null) {
			// Both maps are cleared first; either may be null to skip it. Example:
			// "a=1\r\n<GRID0>x\r\ny</GRID0>\r\nb=2" gives the grid "grid0" with rows "x" and "y",
			// and the properties a=1 and b=2.
			gridSections.clear();
		}
		if (globalProperties != null) {
			globalProperties.clear();
		}

		textLength = textContent.length();
		startIndex = textContent.indexOf(startTag);

		while (chunkIndex < textLength) {
			if (startIndex >= 0) {
				endIndex = textContent.indexOf(endTag, startIndex);
			} else {
				endIndex = -1;
			}

			if (endIndex < chunkIndex) {
				nonGridSections.add(textContent.substring(chunkIndex));
				break;
			}

			if (endIndex > chunkIndex) {
				nonGridSections.add(textContent.substring(chunkIndex,
						startIndex));
			}

			// The tag name runs from after '<' up to '>', and the block ends at the matching
			// "</name>".
			gridTagName = textContent.substring(startIndex + 1, endIndex);
			endIndex = textContent
					.indexOf(("</" + gridTagName + ">"), endIndex);

			if (endIndex < chunkIndex) {
				nonGridSections.add(textContent.substring(chunkIndex));
				break;
			}

			if (gridSections != null) {
				gridContent = textContent.substring(startIndex
						+ gridTagName.length() + 2, endIndex);

				String[] gridRows = gridContent.split("\r\n");
				gridSections.put(gridTagName.toLowerCase(), gridRows);
			}

			// Resumes after the closing tag: its name plus the three characters of "</" and ">".
			chunkIndex = gridTagName.length() + endIndex + 3;
			startIndex = textContent.indexOf(startTag, chunkIndex);
		}

		if (globalProperties != null) {
			for (int i = 0; i < nonGridSections.size(); i++) {
				String nonGridText = (String) nonGridSections.get(i);
				String[] lines = AppUtil2.split(nonGridText, "\r\n");
				for (int j = 0; j < lines.length; j++) {
					configKey = lines[j];

					int equalIndex = configKey.indexOf("=");
					// Lines without "=", or starting with "=", are skipped. Keys are lowercased
					// and values kept as they are.
					if ((equalIndex <= 0) || (equalIndex >= configKey.length())) {
						continue;
					}

					configValue = configKey.substring(0, equalIndex)
							.toLowerCase();
					configKey = configKey.substring(equalIndex + 1);

					globalProperties.put(configValue, configKey);
				}
			}
		}
	}

	public static boolean checkFeatureAccess(int featureId,
			Object pageObject) {

		// Returns true when it showed the refusal message. It applies only to broker 1600 with
		// limited access.
		if ((pageObject == null) || (brokerConfig.brokerId != 1600)
				|| !brokerConfig.accessLimited) {
			return false;
		} else if ((pageObject instanceof BasePageLayout)) {
			// Pages are refused only for confirm codes or 1519 to 1521, and only when
			// JYACCOUNTKIND is present and not "2".
			if ((!needsConfirm(featureId, 1))
					&& (featureId != 1519)
					&& (featureId != 1520)
					&& (featureId != 1521)) {
				return false;
			} else {
				if ((paramMap != null)
						&& (!AppUtil2.isEmpty(paramMap.get("jyaccountkind"
								.toUpperCase())))
						&& (!paramMap.get("jyaccountkind".toUpperCase())
								.equals("2"))) {

					((BasePageLayout) pageObject)
							.startDialog(
									941,
									"",
									"很抱歉！该功能仅对示例用户提供,请退出程序重新登录。",
									3);

					return true;
				}

				return false;
			}
		} else if ((pageObject instanceof Activity)) {

			// An Activity always gets the alert, with cachedPassword as its title.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					(Activity) pageObject);
			builder.setTitle(AppManager.getInstance().cachedPassword);
			builder.setMessage("很抱歉！该功能仅对示例用户提供,请退出程序重新登录。");
			builder.setPositiveButton("确定", new NoOpClickListener());
			builder.setCancelable(false);
			builder.create();
			builder.show();

			return true;
		}
		return false;
	}

	public String getTodayDate() {

		Date date = new Date();
		// Today's local date as eight digits, year first.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String today = formatter.format(date);

		return today;
	}

	public String formatCount(int amount, int marketCode) {
	
		String hotCode = "";
		// For K and N markets, above 10,000,000 the count is shown in millions ("m") and above
		// 10,000 in thousands ("k"): 25,000,000 gives "25m" and 12,345 gives "12k". Other markets
		// divide by 100: 12345 gives "123".
		if (isMarketCodeK(marketCode) || isMarketCodeN(marketCode)) {

			int divisor = 1;
			String unit = "";

			if (amount > 10000000) {
				divisor = 1000000;
				unit = "m";
			} else if (amount > 10000) {
				divisor = 1000;
				unit = "k";
			}
			hotCode = new StringBuilder(String.valueOf((amount / divisor)))
					.append(unit).toString();
		} else {

			hotCode = new StringBuilder(String.valueOf((amount / 100)))
					.toString();
		}

		return hotCode;
	}

	public static String maskAccount(String acc) {

		// Brokers 2800 and 2801 with protection on keep the first and last two characters of
		// accounts longer than three: "123456" becomes "12**56".
		if ((brokerConfig.brokerId == 2800 || brokerConfig.brokerId == 2801)
				&& accountProtection == 1 && acc.length() > 3) {

			acc = new StringBuilder(String.valueOf(acc.substring(0, 2)))
					.append("**")
					.append(acc.substring(acc.length() - 2, acc.length()))
					.toString();
		}

		return acc;
	}

	public boolean isEnhancedBroker() {
		switch (brokerConfig.brokerId) {
		case 1400:
		case 1502:
		case 1600:
		case 1602:
		case 2000:
		case 2400:
		case 3100:
		case 3400:
		case 3500:
		case 4000:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Broker 1200 gets the alternate colour and every other broker the default; the argument is
	 * not read.
	 */
	public int getPrimaryColor(int dummyColor) {
		int primaryColor = AppUtil2.colorDefault;
		switch (brokerConfig.brokerId) {
		case 1200:
			primaryColor = AppUtil2.colorAlternate;
			break;
		case 1400:
		case 3100:
			primaryColor = AppUtil2.colorDefault;
			break;
		default:
			primaryColor = AppUtil2.colorDefault;
			break;
		}
		return primaryColor;
	}

	public static int getStatusBarHeight(Context context) {

		// Read from the system's own dimension, so it does not depend on the context passed in.
		Resources res = Resources.getSystem();
		int resourceId = Resources.getSystem().getIdentifier(
				"status_bar_height", "dimen", "android");
		int statusBarHeight = res.getDimensionPixelSize(resourceId);

		return statusBarHeight;
	}

	public int getSecondaryColor(int dummyColor) {
		int resultColor = AppUtil2.colorDefault;

		// The checks run in order: the settings switch, config option 0, an enhanced broker, then
		// the default.
		if (brokerConfig.settings.isEnabled()) {
			resultColor = AppUtil2.colorAlternate;
		} else if (brokerConfig.hasOption(0)) {
			resultColor = AppUtil2.colorAlternate;
		} else if (isEnhancedBroker()) {
			resultColor = AppUtil2.colorEnhanced;
		} else {
			resultColor = AppUtil2.colorDefault;
		}

		return resultColor;
	}

	public static String getNetworkType(Activity activity) {
		String result = "";

		// Uses the static activity when none is given. Returns "wifi", "net" for mobile type 0 or
		// APN cmnet, "wap" for cmwap, or "" without an active network.
		Activity context = activity == null ? AppManager.activity
				: activity;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		if (netInfo == null) {
			return result;
		}

		String networkTypeName = netInfo.getTypeName();
		String extraInfo = netInfo.getExtraInfo();
		int networkType = netInfo.getType();

		if (networkTypeName.equals("WIFI") || (networkType == 1)) {
			return "wifi";
		}

		if (networkTypeName.equals("MOBILE")) {
			if ((networkType == 0) || (extraInfo.equals("cmnet"))) {
				return "net";
			}

			if (extraInfo.equals("cmwap")) {
				return "wap";
			}

		}

		return result;
	}

	public static boolean isLocationEnabled(Context context) {

		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// True when either the GPS or the network location provider is on.
		boolean gpsProvider = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		boolean networkProvider = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (gpsProvider || networkProvider) {
			return true;
		}

		return false;
	}

	public static void sendSettingsBroadcast(Context context) {
		// Sends a one-shot broadcast to the settings widget provider with data "custom:3"; a
		// cancelled intent is only printed.
		Intent intent = new Intent();

		intent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");

		intent.addCategory("android.intent.category.ALTERNATIVE");

		intent.setData(Uri.parse("custom:3"));

		try {
			PendingIntent.getBroadcast(context, 0, intent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	public void startLocation(Activity activity) {

		Activity context = activity == null ? AppManager.activity
				: activity;
		// The helper is made once, with the first activity given.
		if (locationHelper == null) {
			locationHelper = new LocationHelper(
					context);
		}

		// Nothing is started when the helper has no client, or when a client from an earlier call
		// still reports isStarted() true. The helper is created once, with the first activity given.
		if (locationHelper.locationClient == null) {
			return;
		}
		if ((locationClient != null) && (locationClient.isStarted())) {
			return;
		}

		// Requests GPS, bd09ll coordinates, no cache, full address, a 3-second scan, priority 1
		// and up to 10 points of interest.
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);

		option.setCoorType("bd09ll");

		option.setServiceName("com.baidu.location.service_v2.9");

		option.disableCache(true);

		option.setAddrType("all");

		option.setScanSpan(3000);

		option.setPriority(1);

		option.setPoiNumber(10);

		option.setPoiExtraInfo(true);

		locationHelper.vibrator = (Vibrator) context.getApplication()
				.getSystemService("vibrator");
		locationClient = locationHelper.locationClient;
		if (locationClient != null) {

			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	public void stopLocation() {
		// Only a started client is stopped, and its reference is then dropped.
		if ((locationClient != null) && (locationClient.isStarted())) {
			locationClient.stop();
			locationClient = null;
		}
	}

	public static boolean isVersionChanged(String version) {
		boolean result = false;
		// Only brokers 1602, 2302 and 2700 compare with record 42; others always get false. A
		// missing or empty record counts as changed, and a read error as unchanged.
		if ((brokerConfig.brokerId == 1602) || (brokerConfig.brokerId == 2302)
				|| (brokerConfig.brokerId == 2700)) {
			try {
				LocalStore localstore = new LocalStore(42, false);
				byte[] localbyte = localstore.read();
				localstore.close();
				if ((localbyte == null) || (localbyte.length <= 0)) {
					result = true;
				} else {
					String serialNo = new String(localbyte);
					if ((serialNo == null) || (serialNo.length() <= 0)) {
						result = true;
					} else {
						if (!serialNo.equals(version)) {
							result = true;
						} else {
							result = false;
						}
					}
				}
			} catch (Exception e) {
				System.out.println(Log.getStackTraceString(e));
			}
		}
		return result;
	}

	public static void saveVersion(String version) {
		try {
			// Record 42 receives the version text.
			LocalStore localstore = new LocalStore(42, true);
			localstore.write(version);
			localstore.close();
		} catch (Exception e) {
			System.out.println(Log.getStackTraceString(e));
		}
	}

	public static void loadUniqueId() {
		try {
			// Record 45 fills pendingKey when it holds text.
			LocalStore localstore = new LocalStore(45, false);
			byte[] localbyte = localstore.read();
			localstore.close();
			if ((localbyte == null) || (localbyte.length <= 0)) {
				return;
			}
			String strId = new String(localbyte);
			if ((strId == null) || (strId.length() <= 0)) {
				return;
			}
			pendingKey = strId;
		} catch (Exception e) {

		}
		// Special brokers use the mobile code instead, loading record 18 first when it is empty.
		if (isSpecialBroker()) {
			pendingKey = clientIp;
			if (AppUtil2.isEmpty(clientIp)) {
				loadMobilePass(activity);
			}
			pendingKey = clientIp;
		}
	}

	public static void saveUniqueId(String uniqueId) {
		try {
			LocalStore localstore = new LocalStore(45, true);
			localstore.write(uniqueId);
			localstore.close();
		} catch (Exception e) {

		}
	}

	public static boolean isSpecialBroker() {
		// Special brokers are skipped by reportAccount and use the mobile code as their unique id.
		switch (brokerConfig.brokerId) {

		case 1000:
		case 1001:
		case 1002:
		case 1003:
		case 1700:
		case 2000:
		case 2300:
		case 2301:
		case 2400:
		case 2500:
			return true;
		}

		return false;
	}

	public static void reportAccount(String str) {
		// Sends request 44801 over the quote link with account, unique id, source type, version
		// and branch. cacheManager must be set, and the answer is ignored.
		if (!isSpecialBroker()) {
			NetRequest req = new NetRequest(AppUtil2.hqLink, 44801,
					new NoOpValueCallback());

			req.setString("account", str);
			req.setString("uniqueid", pendingKey);
			req.setString("tfrom", brokerConfig.getType());
			req.setString("version", getInstance().fromVersion);
			
			req.setString("khbranch", cacheManager.branch);
			req.send();
		}
	}

	public String[][] loadAccountList(BasePageLayout pageLayout, RequestPacket pack) {
		// Each row becomes "name(code)" from columns 1 and 0, and the choice is shown on the UI
		// thread. Returns the parsed rows, or null without an AccountList field.
		String accountsStr = pack.fields.getString("AccountList");
		if (accountsStr != null) {			
			String[][] result = RequestPacket.parseGrid(accountsStr,
					RequestPacket.countChar(accountsStr, 13));

			int i = 0;
			String[] items = new String[result.length];
			for (i = 0; i < result.length; i++) {
				items[i] = new StringBuilder(String.valueOf(result[i][1]))
						.append("(").append(result[i][0]).append(")")
						.toString();
			}
			activity.runOnUiThread(new StockSelectRunnable(this, pageLayout, items));
			return result;
		}
		return null;
	}

	// ---- Names the other parts use for the members above ----


	/** Text sizes (sp) and heights the pages use; syncFontSizes keeps them with the font settings. */
	public int quoteFontSize, labelTextSize, textSize, titleTextSize, subTitleTextSize, buttonTextSize,
			listFontSize, messageFontSize, tabFontSize, tabTextSize, baseFontSize, unitTextSize, detailTextSize,
			defaultTextSize, an, textHeight, indicatorHeight, itemHeight, baseRowHeight, buttonHeight, buttonSize;

	/**
	 * The font settings stand under two sets of names: fontSize, quoteFontSize and rowHeight (the
	 * settings page) and fontSizeA, fontSizeB and lineHeight (stored as mainfont, hqfont and
	 * lingheight). stored copies the stored set onto the other, else the other way; the derived
	 * sizes follow.
	 */
	public void syncFontSizes(boolean stored) {
		if (stored) {
			fontSize = fontSizeA;
			quoteFontSize = fontSizeB;
			rowHeight = lineHeight;
		} else {
			fontSizeA = fontSize;
			fontSizeB = quoteFontSize;
			lineHeight = rowHeight;
		}
		labelTextSize = textSize = listFontSize = messageFontSize = baseFontSize = unitTextSize = detailTextSize
				= defaultTextSize = fontSize;
		titleTextSize = fontSize + 2;
		subTitleTextSize = buttonTextSize = tabFontSize = tabTextSize = an = quoteFontSize;
		baseRowHeight = itemHeight = buttonHeight = buttonSize = lineHeight;
		// the dialogs' text size: InfoDialog's readers set their words' size with it
		textHeight = fontSize;
		// Converted to pixels, so the value is 0 until initDisplay sets sessionId: at 320 dpi, a
		// quote font of 14 gives 28.
		indicatorHeight = dpToPx(fontSizeB);
	}

	/** The container as the page host (tzt_main declares it a TradeViewHost). */
	public TradeViewHost getHost(View v) { return (TradeViewHost) getPageFromView(v); }

	/** The activity, under its other names. */
	public static Activity currentActivity, mainActivity;
	public static Context appContext;
	/**
	 * Unlike appContext, this reads the static activity and throws when it is unset.
	 */
	public static Context getAppContext() { return activity.getApplicationContext(); }

	/** The system settings, under the names the pages read them by. */
	public String getMenuValue(String key, int section) { return baseContext().getValue(key, section); }

	/** The pending page code (lastErrorCode), under its other names. */
	public static int getCurrentPageId() { return takePendingCode(0); }


	/** The soft keyboard of the current activity is hidden. */
	public void hideKeyboard() {
		// Hides the keyboard of the focused view; nothing happens without an activity or a focus.
		View focus = activity == null ? null : activity.getCurrentFocus();
		if (focus != null)
			((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	/** Screen and bar sizes. */
	public static int getLineHeight() { return getInstance().dpToPx(getInstance().lineHeight); }
	/**
	 * A quarter of the page width that getViewHeight returns.
	 */
	public static int getColumnWidth() { return getViewHeight() / 4; }
	/**
	 * True when the page is wider than it is tall, given how initDisplay fills the two values.
	 */
	public static boolean isWideScreen() { return getViewHeight() > getViewWidth(); }
	public static boolean isPadLayout() { return brokerConfig.isPad; }
	public static boolean isNoTitleBar() { return !brokerConfig.showTitle; }
	public static boolean isToolBarFixed() { return false; }
	public static boolean isCustomSkin() { return brokerConfig.customLayout; }
	public static int getEditTextColor(int mode) { return AppUtil2.editTextColor; }
	public boolean useCustomEditBg() { return false; }

	/** Stock and market types, under the names the pages ask by. */
	public boolean isHkStockMarket(int type) { return isMarketCodeK(type) && !isMarketCodeL(type); }
	public boolean isSettingCode(int type) { return false; }
	public boolean hasChart(int type) { return !isMarketCodeN(type); }
	/**
	 * A remark containing the character 融 marks a margin stock.
	 */
	public boolean isMarginStock(String remark) { return remark != null && remark.indexOf("融") >= 0; }
	public static boolean isSimpleMarket() { return brokerConfig.simpleMode; }
	public int formatVolume(String volume, int type) { return AppUtil2.toInt(volume); }

	/** Page codes. */
	public static boolean isBlocked() { return tradeModeEnabled; }
	public static boolean canQuote(int pageId) { return !isOfflineMode(); }
	/** The module's mobile login is made (ToolbarClickListener2 asks it before the trade login). */
	public static boolean isTradeEnabled() { return brokerConfig.hasCompactFlag(); }
	/** Logged in with a mobile number (the module's own login). */
	public static boolean isLoggedIn() { return !AppUtil2.isEmpty(clientIp); }
	public static boolean isDemoMode() { return brokerConfig.guestMode; }
	public static boolean isAnalyseAction(int code) { return code >= 20190 && code <= 20199; }
	public static boolean isHistoryCode(int code) { return code >= 20610 && code < 20620; }
	/**
	 * Groups are the thousands: 2103 belongs to group 2.
	 */
	public static boolean isPageOfGroup(int code, int group) { return code / 1000 == group; }
	public static boolean isMenuPage(int code) { return false; }
	public static boolean isInlinePage(int code) { return false; }
	public static boolean isPageEnabled(int code) { return brokerConfig.isPageEnabled(code); }
	public static boolean skipDateSelect() { return false; }
	/** Back on MainActivity's first page leaves it when another activity or app opened it on a page (the community's
	 *  NotifyDispatcher, a host's RequestDispatcher), not when it started as the module's own start (head page 2004). */
	public static boolean shouldFinishOnBack() { return activity instanceof MainActivity && ((MainActivity) activity).viewManager.actionCode != 2004; }
	public static boolean isStrictVerify() { return false; }
	public static int getFallbackPage() { return brokerConfig.defaultPageId; }
	public static int mapPageIndex(int index) { return index; }
	public static void markPageOpened(int code) { }
	public boolean isToolBarPage(int code) { return false; }
	public boolean keepsSelection(int code) { return false; }
	public boolean needsStockCodeInput(int code) { return false; }
	public boolean needsContractHint(int code) { return false; }
	public boolean isHqMenuPage(int code) { return isHistoryCode(code) || code == 20196; }
	public boolean isAutoRequest(int code) { return true; }
	public boolean isTitleEnabled(int code, Object page) { return brokerConfig.showTitle; }
	public String formatTitle(String title) { return title; }
	public boolean isKeyModeEnabled() { return false; }
	public boolean isPageVisible(View v) { return v != null && v.getVisibility() == View.VISIBLE; }
	public boolean isMainPage(View v) { return getPageFromView(v) != null && getPageFromView(v).currentView == v; }
	public boolean isLocked(View v) { return false; }
	public boolean isBusy(View v) { return false; }
	public int getViewFlag(View v) { return 0; }
	public View getViewInfo(View v) { return v; }
	/**
	 * A literal, first-occurrence replace: ("a-b-c", "-", "+") gives "a+b-c".
	 */
	public static String replaceFirst(String text, String what, String with) {
		int i = text.indexOf(what);
		return i < 0 ? text : text.substring(0, i) + with + text.substring(i + what.length());
	}
	/**
	 * Replaces every occurrence of the placeholder.
	 */
	public static String replaceAccountPlaceholder(String url, String code) { return url.replace("($tztstockcode)", code); }
	public static void parseKeyValues(String text, Map<String, String[]> grids, Map<String, String> keyValues) {
		parseGridSections(text, grids, keyValues);
	}

	/** The container's size once measured: the layout wait in PageHost ends when it is known. */
	public int x, y;

	/** Called once the first page is laid out: the stock list and the welcome image are loaded. */
	public void initAfterLayout() {
		// Loads the home stock list from record 0x18, then fetches the welcome image.
		restoreRecentStocks();
		loadWelcomeImage();
	}

	/** Opens the server links when they are not open yet. */
	public void createSession() {
		// loadAddressConfig creates missing holders and links and refreshes the address lists of
		// existing ones.
		loadAddressConfig();
	}
	/**
	 * -1 makes closeLinks fall through every case and close all links.
	 */
	public void closeConnections() { closeLinks(-1); }

	/** Opens a module page in the given container: a code showPopup shows opens over the page, any other as its page. */
	public void openModule(int code, View pageView, PageContext pageContext, PageContainer container) {
		// A code that tryOpenPage takes over for login stops here.
		if (container == null || tryOpenPage(code, false, container))
			return;
		showPopup(code, pageView, pageContext, container);
		// When showPopup built no popup for this code, the code opens as a page instead.
		if (popupWindow == null || lastPopupCode != code)
			container.changePage(code, true);
	}
	/** Opens the page in the host; data, when given, replaces the parameter the action's link set. */
	public void switchTradePage(TradeViewHost host, int code, String data, boolean save) {
		// The parameter is replaced only by non-empty data.
		if (!AppUtil2.isEmpty(data))
			AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", data);
		host.changePage(code, save);
	}
	/** 0 until the module's login has been made. */
	public int loginState;
	/**
	 * Opens the code with no page view or rectangle.
	 */
	public void openTradePage(int code, PageContainer container) { openModule(code, null, null, container); }
	public void setCurrentPage(int code) { currentPageNo = code; }
	public void startAction(int code, BasePage page, int action, boolean save) {
		// Only BasePageLayout pages handle the action.
		if (page instanceof BasePageLayout)
			((BasePageLayout) page).ChangePage(action, save);
	}
	public void showPageMenu(View pageView, int index) { openMenu(); }
	public void refreshPage(PageContainer container) { onRefresh(); }

	/** The refresh of the user stock pages (At), and the three others styles 1300 and 1202 keep. */
	public static void refreshAtPage() { getInstance().onRefresh(); }
	/**
	 * Loads homeStocks from record 0x18.
	 */
	public static void restoreRecentStocks() { getInstance().restoreHomeStocks(); }
	/** The watchlist stays the home's pool (loadPoolFromHome), which the saved list fills while it is empty. */
	public static void loadSellList() {
		getInstance().loadPoolFromHome();
		// Fills from record 0x19 only while the shared pool is empty; because hqSellList is the
		// pool, HomeActivity.stockPool fills too.
		if (hqSellList.isEmpty())
			hqSellList.addAll(getInstance().loadStockList(0x19));
	}
	/**
	 * Empties the shared pool and forces an empty record 0x19, without a server post.
	 */
	public void clearUserStock() { hqSellList.clear(); saveStockList(hqSellList, 0x19, true); }
	/**
	 * Saves the list without posting it to the server.
	 */
	public void onUserStockSynced() { saveStockList(hqSellList, 0x19, true); }
	public String getUserStocks() { return serializeStocks(hqSellList); }
	public void setUserStocks(String codes) { saveStockCache(); }
	/** The stock a title bar switched to, until its quote answer (refresh) replaces it. */
	public void setCurrentStock(StockEntry entry) {
		// The entry's exchange field holds the stock name, as parseStockData sets it.
		currentStock = new StockData();
		currentStock.setStockName(entry.exchange);
		currentStock.setCode(entry.code);
		currentStock.setType(entry.type);
	}
	public static String buildInfoString(Vector<StockEntry> list) { return getInstance().serializeStocksRaw(list); }

	/** Trade state. */
	public static boolean tradeReady, optionLoginFlag, useAltLoginPage, useDefaultAccount, newProtocol,
			autoReconnect, headPageInited, headRequested;
	/**
	 * Clears the stock session and the stock trade flag.
	 */
	public void quitTrade() { clearStockAccount(); defaultBusy = false; }
	public void resetState() { resetOnCode(0); }
	public int getAccountIndex() { return selectedBank; }
	public void beforeConfirm() { }
	public void prepareConfirm() { }
	public void beforeSubmit() { }
	/**
	 * Copies the stored font set back onto the settings-page names.
	 */
	public void applySettings() { syncFontSizes(true); }
	public static void restoreDefaults() { getInstance().clearStockCache(); }
	/** The quote menu: the rows 20190 answered (saveCustomMenu), else the default menu in assets. */
	public void resetMenu() { saveCustomMenu(""); }
	/**
	 * A copy of the watchlist, not the list itself.
	 */
	public void initMenuParam() { menuParam = new Vector<StockEntry>(hqSellList); }
	public void saveMenuSelection(int action, int index, int tabType) { lastSelection = String.valueOf(index); }
	public boolean loadCachedPage(int code, boolean lazy, PageContainer container) { return false; }
	public String[] getRecord(int index) { return null; }
	/**
	 * Counts loaded pages.
	 */
	public void onPageLoaded() { loadCount++; }
	public void updateBroadcast(String text) { lastMessage = text; }
	public void openLogcat() { }
	public void initMsgService() { }
	public void setServerIndex(int index) { serverIndex = index; }
	public void hideBusy() { }
	public boolean isForgeReqBusy() { return false; }
	public void cancelForgeReq() { }
	public int getItemStyle() { return listRowStyle; }
	public static Object getQuoteService() { return null; }

	/** The server address holders under the names the settings pages use (set with hqAddresses, jyAddresses, zxAddresses and jhAddresses). */
	public ActionHandler quoteServer, tradeServer, infoServer, extraServer;

	// Settings and state the pages keep on the manager.
	public String recordTitle = "温馨提示", dialogContext = "温馨提示", tipTitle = "温馨提示", appTitle = "", appName = "",
			mainTitle = "", stockTitle = "", title = "", chartLabel = "", lastTag = "", lastSelection = "", menuTextD = "",
			ggtRights = "", br = "", priceParam = "", defaultAccount = "",
			emptyItemFlag = "", zrtFlag = "", stockFlag = "", marginFlag = "", version = "", reqAction = "",
			bankGrid = "", productGrid = "";
	public String[] currencies, currencyCodes, bankNames, bankCodes, fundAccounts, passwordFlags;
	public String[][] stockList, financeText;
	/**
	 * Refresh period of the stock pages, in seconds.
	 */
	public int toolbarMode = -1, exRightsIndex, disclaimerShownCount, dutyShownCount, width, height,
			colorMode, marginPermission, listRowStyle, singleRowStyle, threeColumnStyle, titleSummaryStyle, loadCount,
			selectedCycle, selectedMainIndicator, selectedSubIndicator, selectedExtraIndicator, firstTechParam,
			secondTechParam, rzrqLevel, userStockReqType, periodIndex, rightsIndex, mainIndicatorIndex,
			subIndicatorIndex, actionCount, bottomInset, stockRefreshSeconds = 10;
	public boolean isMarginBlocked, isFuturesBlocked, showCancelOrders, panelExpanded,
			canEditUserStock = true, hasEmptyData = true, accountMode, logEnabled, needAutoLogin, loginChecked, isConnected,
			calcIndicatorsLocally, rememberLevel4020, rememberLevel, loginPending;
	public String rememberedLevel4020, rememberedLevel;
	public StockData currentStock;
	/** The stock search page's result rows. */
	public List<ListItem> widgetList;
	public static Vector<StockEntry> menuParam, selfStocks = new Vector<StockEntry>();
	public static String phoneNumber = "", mobileCode = "", terminalInfo = "";
	public static double gpsX, gpsY;
	public static int pageCounter;

	/** Stores the image as PNG in the numbered record store. */
	static void saveBitmap(int store, Bitmap bmp) throws Exception {
		// PNG is lossless, so the quality value 100 has no effect.
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		LocalStore file = new LocalStore(store, true);
		file.write(out.toByteArray());
		file.close();
	}

	/** Page helpers under the names the chart and table pages use. */
	public boolean isSimpleStyle(int style) { return style == 1; }
	public static final String[][] infoTable = AppUtil2.labelTable;
	public boolean isWideCode(int code) { return false; }
	/** Tells the main page host about a quote page (1600 refreshes the trade view). */
	public void notifyPage(int code) {
		// Only a MainActivity whose page view is a TradeViewHost gets the code, as a handler
		// message.
		if (activity instanceof MainActivity && ((MainActivity) activity).viewManager.pageView instanceof TradeViewHost)
			((TradeViewHost) ((MainActivity) activity).viewManager.pageView).handler.sendEmptyMessage(code);
	}
	public void openAction(View pageView, String title, String content, String button, BasePage page) {
		// The title goes in as a parameter, and page 1600 opens in the container.
		AppUtil2.setParam("PARAM_TITLE", title);
		getPageFromView(pageView).changePage(1600, true);
	}

	/** Opens an info page (1513 and others) for the item tag. */
	public void changeInfoPage(BasePageLayout page, View pageView, StockRequestParams params, PageContext rect,
			int code, String tag, boolean save, boolean request) {
		// The tag reaches the info page through PARAM_INFOSTRING.
		AppUtil2.setParam("PARAM_INFOSTRING", tag);
		getPageFromView(pageView).changePage(code, save);
	}

	/** A page asks for another page by code: it opens in the page's container. */
	public void requestPage(BasePage page, View pageView, StockRequestParams params, PageContext rect, int code,
			String request, boolean back, boolean save) {
		// Opens the code in the page's container.
		getPageFromView(pageView).changePage(code, save);
	}
	/** Opens a web page for url as the page with this code. */
	public void openUrl(View pageView, String url, String code, String arg, BasePage page) {
		// The URL reaches the web page through PARAM_HTTPServer; code must parse as a number.
		AppUtil2.setParam("PARAM_HTTPServer", url);
		getPageFromView(pageView).changePage(AppUtil2.toInt(code), true);
	}

	/** The custom keyboard is out of use for a page whose container has none. */
	public boolean isKeyboardDisabled(View pageView) {
		// A missing container also counts as having no keyboard.
		PageContainer container = getPageFromView(pageView);
		return container == null || container.keyBoard == null;
	}
	/** The sort flag the next sortable table starts with ("" once: its default lead), then "1". */
	public String sortLead = "";
	/** The size, in dp, of the sortable table's column marker. */
	public int pointIconSize = 6;
	/** A sector sub-menu's list action (2041x): the stock list under it is the action 10 above. */
	public static boolean isSubMenuAction(int action) { return action / 10 == 2041; }
	/** The watchlist (hqSellList) as the quote header's add button uses it: remove false adds it in front. */
	public boolean isUserStock(StockEntry entry) { return entry.containsIn(hqSellList); }
	public void updateUserStock(boolean remove, StockEntry entry) {
		// Same as addItemWithActivity: any match is removed, remove false puts the entry at the
		// front, and the list is saved and posted.
		entry.removeFrom(hqSellList);
		if (!remove)
			hqSellList.insertElementAt(entry, 0);
		syncPoolStocks();
	}
	/**
	 * The main font size in pixels.
	 */
	public int getFontSize() { return dpToPx(fontSize); }
	/** A quote's market flag: non-zero marks a margin-trading stock. */
	public boolean hasMarketFlag(int flag) { return flag != 0; }
	/** Set by the trade login: a stock or option session (hasTabBar), a margin session (rzrqLoginFlag), the option account's saved second field (lastName). */
	public boolean hasTabBar, rzrqLoginFlag;
	/**
	 * The option account's saved second field, set by the trade login.
	 */
	public String lastName;
}
