package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalravel.android.simple.base.BaseContext;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.IniReader;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.frame.InfoPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.ToolItem;
import com.zalravel.android.simple.tool.TztLog;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

/**
 * Holds app-wide state in static fields, plus instance helpers that persist stock lists, menus and
 * the stock cache in numbered LocalStore slots.
 */
public class AppManager {
	public static ToolItem currentItem;
	public static ToolItem previousItem;
	public static ToolItem defaultItem;
	public static ToolItem pendingItem;
	public static ToolItem selectedItem;
	public static ToolItem homeItem;
	public static BrokerConfig brokerConfig;
	public static Activity activity;
	public static boolean appStarted = false;
	public static Vector<ToolItem> toolItems = new Vector<ToolItem>();
	public static Vector<ToolItem> extraItems = new Vector<ToolItem>();
	public static String clientIp = "";
	public static boolean closeAfterLogin = false;
	public static String pendingKey = "";
	public String startParam;
	public String[] tabNames;
	public int currentIndex;
	public PopupWindow popupWindow;
	public Toast toast;
	public int lastPageType;
	public boolean initDone = false;
	public boolean refreshing = false;
	public final int pageHome;
	public final int pageQuote;
	public final int pageTrade;
	public final int pageNews;
	public final int pageMore;
	public String loginAccount;
	public Vector<String> historyList;
	public int historyIndex;
	public String serviceUrl;
	public String helpUrl;
	public final String appPackage;
	public final String appVersion;
	public String cacheTag;

	//保存自选股列表
	public void saveStockList(Vector<StockEntry> vector, int i, boolean flag) {
		if (vector != null) {
			try {
				String s = "";
				for (int j = 0; j < vector.size(); j++) {
					StockEntry entry = vector.elementAt(j);
					// Each entry with a code becomes "name,code,type|", so two entries give
					// "N1,600001,1|N2,000002,2|". Entries without a code are dropped.
					if (AppUtil2.isNotEmpty(entry.code)) {
						s = (new StringBuilder(String.valueOf(s))).append(entry.name).append(",")
								.append(entry.code).append(",").append(entry.type).append("|").toString();
					}
				}
				// 内容为空且非强制时，仅在列表为空且已存列表不超过一项时才写入
				if (AppUtil2.isEmpty(s) && !flag) {
					// With flag false, a non-empty list whose entries all lack a code writes
					// nothing. An empty list clears the store only when the stored list holds at
					// most one entry. Pass flag true to force the write.
					boolean empty = vector.size() <= 0;
					Vector<StockEntry> stored = loadStockList(i);
					if (!empty || stored.size() > 1) {
						return;
					}
				}
				LocalStore filemanager = new LocalStore(i, true);
				filemanager.write(s.getBytes());
				filemanager.close();
				return;
			} catch (Exception ex) {
				TztLog.error("error", TztLog.stackTraceOf(ex));
			}
		}
	}

	//自选股列表
	public Vector<StockEntry> loadStockList(int i) {
		Vector<StockEntry> vector = new Vector<StockEntry>();
		try {
			LocalStore filemanager = new LocalStore(i, false);
			byte abyte0[] = filemanager.read();
			filemanager.close();
			if (abyte0 != null && abyte0.length > 0) {
				String s = new String(abyte0);
				TztLog.error("stockList", (new StringBuilder(String.valueOf(s))).append("====ReadStock()").toString());
				if (!AppUtil2.isEmpty(s)) {
					int j = s.indexOf("|");
					boolean flag5 = false;
					if (j >= 0)
						flag5 = true;
					// Text containing "|" is read as name, code and type cells, because commas
					// become "|". Columns 0, 1 and 2 of each row come back in the order
					// saveStockList wrote them, and rows with an empty code are skipped.
					if (flag5) {
						s = AppUtil2.normalize(s);
						String s2 = s.replace(",", "|");
						String as[][] = RequestPacket.splitRows(s2, RequestPacket.countRows(s2, 13));
						for (int k = 0; k < as.length; k++) {
							if (as[k] != null && AppUtil2.isNotEmpty(as[k][1])) {
								vector.add(new StockEntry(as[k][0], as[k][1], as[k][2]));
							}
						}
					} else {
						// Text without "|" is a bare comma list of codes, each trimmed, with an
						// empty name and type 0. Anything after the last comma is dropped, so
						// "600001,000002" yields only 600001.
						int l = -1;
						for (int i1 = 0; (l = s.indexOf(",", i1)) >= 0; i1 = l + 1) {
							String s1 = s.substring(i1, l);
							vector.addElement(new StockEntry("", s1.trim(), 0));
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		// On a read or parse error the entries parsed so far are returned; the result is never
		// null.
		return vector;
	}

	//保存最近浏览的股票
	public void saveStockCache() {
		// Stored history is placed in front of the pending text in TztLog.prefix, and the merged
		// text rewrites slot 14. The prefix is emptied only after a successful write, so the same
		// text is not appended twice.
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
			byte abyte0[] = filemanager.read();
			filemanager.close();
			if (abyte0 != null && abyte0.length > 0) {
				return new String(abyte0);
			}
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		return "";
	}
	public void clearStockCache(){
		LocalStore.clearAll();
		TztLog.prefix ="";
	}
	
	//保存默认菜单
	public void saveDefaultMenu(String s){
		try {
			// An empty menu string is ignored, keeping the stored default.
			if(!AppUtil2.isEmpty(s)){
				LocalStore filemanager = new LocalStore(37, true);
				filemanager.write(s.getBytes());
				filemanager.close();
			}
		} catch (Exception exception) {
			TztLog.error("error", TztLog.stackTraceOf(exception));
		}
	}
	
	public String loadDefaultMenu(){
		try {
			LocalStore filemanager = new LocalStore(37, false);
			byte abyte0[] = filemanager.read();
			filemanager.close();
			if (abyte0 != null && abyte0.length > 0) {
				return new String(abyte0);
			}
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		// Returns null, not "", when nothing is stored or reading fails.
		return null;
	}
	
	public void saveCustomMenu(String s) {
		try {
			LocalStore filemanager = new LocalStore(11, true);
			filemanager.write(s.getBytes());
			filemanager.close();
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
	}
	
	public String loadCustomMenu(){
		String s = "";
		try {
			LocalStore filemanager = new LocalStore(11, false);
			byte abyte0[] = filemanager.read();
			filemanager.close();
			if (abyte0 != null && abyte0.length > 0) {
				s = new String(abyte0);
				// Stored text of 32 characters or fewer is treated as unusable: the slot is reset
				// to empty and the default quote menu from assets is returned instead. The same
				// fallback applies when nothing is stored or reading fails.
				if (s == null || s.length() <= 32) {
					saveCustomMenu("");
					s = "";
				} else {
					return s;
				}
			}
		} catch (Exception ex) {
			TztLog.error("error", TztLog.stackTraceOf(ex));
		}
		if (AppUtil2.isEmpty(s)) {
			s = loadDefaultHqMenu();
		}
		return s;
	}
	


	public static String loadDefaultHqMenu() {
		// Precondition: the asset must be readable, as its bytes go straight into a String.
		byte[] bytes = readAssetBytes(getApplication(), "tzt_defaultHqMenu.ini");
		return new String(bytes);
	}

	
	public void showInfoPage(TradeViewHost tradeviewhost, int i, String s,
			boolean flag) {
		String paramKey = null;
		switch (i) {
		case 1030:
			paramKey = "tztservercenterurl";
			break;

		case 1018:
			paramKey = "tztmianzeinfo";
			break;

		case 1527:
			// Codes 1527, 1140 and 1154 open only when closeAfterLogin is set. Otherwise the app
			// exits, which needs the host's page to be an InfoPage.
			if (closeAfterLogin) {
				s = "预警设置";
				tradeviewhost.setInfoTitle(s);
				tradeviewhost.openInfo(i);
				return;
			}
			exitApp((BasePage) (InfoPage) tradeviewhost.page);
			return;

		case 1019:
			paramKey = "banbeninfos";
			break;

		case 1534:
			paramKey = "tztkefuonlineurl";
			break;

		case 1535:
			paramKey = "tztkefumyurl";
			break;

		case 1140:
		case 1154:
			if (closeAfterLogin) {
				tradeviewhost.setInfoTitle(s);
				tradeviewhost.openInfo(i);
				return;
			}
			exitApp((BasePage) (InfoPage) tradeviewhost.page);
			return;

		case 1622:
			// Code 1622 maps to an empty key, so it sets no title and opens nothing.
			paramKey = "";
			break;

		case 1951:
			paramKey = "tztyywdurl";
			break;

		case 1013:
			paramKey = "rechargeway";
			break;

		case 1544:
			paramKey = "tztSdyj_Ylyc";
			break;

		case 1950:
			paramKey = "tztfwtkurl";
			break;

		case 1966:
			paramKey = "tztgerenzhongxinurl";
			break;

		case 1963:
			paramKey = "tztchaogensetting";
			break;

		default:
			// Codes not listed open directly with title s, without a config key.
			tradeviewhost.setInfoTitle(s);
			tradeviewhost.openInfo(i);
			return;
		}

		AppUtil2.getParam("PARAM_HTTPServer", true);
		if (AppUtil2.isEmpty(paramKey)) {
			return;
		}
		tradeviewhost.setInfoTitle(s);
		// flag true opens the key in a new page, false in the current one.
		if (flag)
			tradeviewhost.openInNewPage(paramKey, i);
		else
			tradeviewhost.openInPage(paramKey, i, false);
		return;
	}

	public void applyPageState(int paramInt, PageContainer paramPageContainer) {
		// The container must be a TradeViewHost; a null container is ignored.
		if (paramPageContainer != null)
			((TradeViewHost) paramPageContainer).setPageState(paramInt);
	}

	private static BaseContext sharedBean = null;

	public static BaseContext baseContext() {
		// Returns null while the settings asset cannot be read, and each later call tries loading
		// again.
		if (sharedBean == null) {
			loadSystemSettings();
		}
		return sharedBean;
	}
	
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
			// The ini asset is decoded as GBK. An existing BaseContext is reused, so a reload
			// overwrites these sections in place.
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

	public static byte[] readAssetBytes(Context context, String name) {
		try {
			// Returns null when the asset cannot be opened or read, so callers must handle null.
			InputStream inputStream = context.getAssets()
					.open(name);
			if (inputStream != null) {
				byte abyte0[] = new byte[inputStream.available()];
				inputStream.read(abyte0);
				inputStream.close();
				return abyte0;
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
		// The result always ends as 1 or 2: the initial 0 is overwritten by the proxy check
		// whenever neither Wi-Fi nor airplane mode set it. Result 1 needs both a default proxy
		// host and a port other than -1.
		int type = 0;
		Context context = getApplication();
		getInstance();
		boolean wifi = false;
		boolean onOff = false;
		boolean wapOn = false;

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

	public static boolean isWifiConnected(Context paramContext) {
		// A null state, when no network info exists for this type, counts as not connected.
		final NetworkInfo.State state = getNetworkState(paramContext, 1);
		return state == NetworkInfo.State.CONNECTED;
	}

	@SuppressWarnings("deprecation")
	private static NetworkInfo.State getNetworkState(Context paramContext,
			int paramInt) {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService("connectivity");
		NetworkInfo localNetworkInfo = localConnectivityManager
				.getNetworkInfo(paramInt);
		if (localNetworkInfo == null)
			return null;
		return localNetworkInfo.getState();
	}

	//关闭应用程序
	public void exitApp(PageContainer pagecontainer) {
		// Stock lists, the cache and the pending key are saved before closeApp, because closeApp
		// can end the process. With a null container everything is saved but the app stays open.
		getInstance().refreshState();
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
			pagecontainer.cancelTimer();
			InputMethodManager localInputMethodManager = (InputMethodManager) getApplication()
					.getSystemService("input_method");
			if ((activity != null)
					&& (activity.getCurrentFocus() != null))
				localInputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(), 2);
		} catch (Exception localException) {
			TztLog.error("error", TztLog.stackTraceOf(localException));
		}
		// When blocked or tabEnabled, only the activity finishes and the process lives on.
		// Otherwise the account page is sent command 1123 and the process is killed, so nothing
		// after this runs. Both brokerConfig and activity must be set.
		if ((isBlocked() == true)
				|| (brokerConfig.tabEnabled == true)) {
			pagecontainer.timer = new Timer();
			activity.finish();
		} else {
			if (brokerConfig.getAccountPage() != null)
				brokerConfig.getAccountPage().sendCommand(null,
						1123, null);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public void goHome() {
		// Resolves the current home-screen activity and launches it as a launcher intent. A failed
		// start is ignored in startIntent.
		ResolveInfo localResolveInfo = activity.getPackageManager()
				.resolveActivity(
						new Intent("android.intent.action.MAIN")
								.addCategory("android.intent.category.HOME"),
						0);
		ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
		Intent localIntent = new Intent("android.intent.action.MAIN");
		localIntent.addCategory("android.intent.category.LAUNCHER");
		localIntent.setComponent(new ComponentName(localActivityInfo.packageName
				, localActivityInfo.name));
		startIntent(localIntent);
	}

	private void startIntent(Intent paramIntent) {
		paramIntent.addFlags(268435456);
		try {
			activity.startActivity(paramIntent);
		} catch (Exception exception) {
		}
	}

	public boolean isPopupShowing() {
		return ((this.popupWindow != null) && (this.popupWindow.isShowing()));
	}

	public String deviceId;

	public String orderType;

	public String fundSessionId;

	public String etfSessionId;

	public String extraSessionId;

	public String ipAddress;

	public String getDeviceInfo() {
		TelephonyManager localTelephonyManager = null;
		try {
			localTelephonyManager = (TelephonyManager) activity
					.getSystemService("phone");
		} catch (Exception localException1) {
		}
		if (localTelephonyManager != null) {
			try {
				this.orderType = localTelephonyManager.getSubscriberId();
			} catch (Exception localException3) {
			}
			try {
				this.deviceId = localTelephonyManager.getDeviceId();
			} catch (Exception localException4) {
			}
		}
		// Format is "imei=<id>#3imsi=<id>#3", and an unknown value becomes empty, giving
		// "imei=#3imsi=#3". A getter that throws leaves the field's previous value.
		return new StringBuilder("imei=").append(this.deviceId == null ? ""
				: this.deviceId).append("#3imsi=")
				.append(this.orderType == null ? "" : this.orderType)
				.append("#3").toString();
	}

	public int lastTabId;

	public String getFullDeviceInfo() {
		TelephonyManager localTelephonyManager = null;
		try {
			localTelephonyManager = (TelephonyManager) activity
					.getSystemService("phone");
		} catch (Exception localException1) {
		}
		// Without a TelephonyManager none of these fields is refreshed, so values from an earlier
		// call are reported.
		if (localTelephonyManager != null) {
			try {
				this.orderType = localTelephonyManager.getSubscriberId();
			} catch (Exception localException3) {
			}
			try {
				this.deviceId = localTelephonyManager.getDeviceId();
			} catch (Exception localException4) {
			}
			try {
				this.fundSessionId = Build.MODEL;
			} catch (Exception localException5) {
			}
			try {
				this.etfSessionId = Build.VERSION.RELEASE;
			} catch (Exception localException6) {
			}
			try {
				this.ipAddress = getLocalIpAddress();
			} catch (Exception localException7) {
			}
			try {
				this.extraSessionId = getMacAddress2();
			} catch (Exception localException8) {
			}
		}
		String str = new StringBuilder("mobilekind:android,imei:")
				.append(this.deviceId == null ? "" : this.deviceId)
				.append(",imsi:")
				.append(this.orderType == null ? "" : this.orderType)
				.append(",phonekind:")
				.append(this.fundSessionId == null ? "" : this.fundSessionId)
				.append(",phoneve:")
				.append(this.etfSessionId == null ? "" : this.etfSessionId)
				.append(",ipadd:")
				.append(this.ipAddress == null ? "" : this.ipAddress)
				.append(",phonemac:")
				.append(this.extraSessionId == null ? "" : this.extraSessionId)
				.append(",connectiontype:").append(this.lastTabId)
				.append(",").toString();
		// Styles 1500 to 1502 end with "IP=" plus the client IP, local address and MAC, with no
		// trailing comma. Here a null address or MAC is written as the text "null". Other styles
		// end with "IP:<clientIp>,".
		if (brokerConfig.toolbarStyle != 1500 && brokerConfig.toolbarStyle != 1501
				&& brokerConfig.toolbarStyle != 1502) {
			return new StringBuilder(String.valueOf(str)).append("IP:")
					.append(clientIp).append(",").toString();
		}
		return new StringBuilder(String.valueOf(str)).append("IP=")
				.append(clientIp).append(",").append(this.ipAddress)
				.append(",").append(this.extraSessionId).toString();
	}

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
					// Returns the first non-loopback address in interface order, which may be IPv4
					// or IPv6. Returns null when none is found or enumeration fails.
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

	public String getMacAddress2() {
		String s = null;
		try {
			// Any failure, including a missing Wi-Fi service, yields null.
			WifiManager wifiManager = (WifiManager) activity
					.getSystemService("wifi");
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			s = wifiInfo.getMacAddress();
		} catch (Exception exception) {
		}
		return s;
	}

	public int getCurrentPageType(View view) {
		// Returns -1 when the view is null, has no container, or the container has no active page.
		return view != null && getPageContainer(view) != null
				&& getPageContainer(view).getActivePage((View) null) != null
				? getPageContainer(view).getActivePage((View) null).getPageType()
				: -1;
	}

	// 子视图 999 可见时返回 true
	public boolean isFloatViewShowing(View view) {
		boolean flag = false;
		// Always false when floating views are disabled in brokerConfig.
		if (!brokerConfig.floatDisabled) {
			PageContainer container = getPageContainer(view);
			if (container != null) {
				View child = container.findChildView(999);
				if (child != null && child.getVisibility() == View.VISIBLE) {
					flag = true;
				}
			}
		}
		return flag;
	}

	public boolean isKeyCode(int i) {
		return false;
	}

	public boolean isInfoString(int i) {
		// True only for toolbar style 2100, code 4053 and a non-empty PARAM_INFOSTRING1 setting.
		return brokerConfig.toolbarStyle == 2100
				&& i == 4053
				&& !AppUtil2.getParam("PARAM_INFOSTRING1", false).equals("");
	}

	public boolean isSpecialKey(int i) {

		switch (i) {
		case 4084:
			return true;
		}

		return false;
	}

	public static boolean isGridOrKefuCode(int i) {
		boolean flag;
		flag = true;
		switch (i) {
		// These three codes count without checking the settings.
		case 1006:
		case 1200:
		case 1030:
			break;
	
		default:
			// The code is wrapped in commas so 100 cannot match inside 1001, and only a match past
			// index 0 counts. In "x,1001,1002," the code 1002 is found at index 6, but a list that
			// starts with ",1001," never matches 1001.
			if (baseContext().getSetting("gridsetting",2).indexOf("," + i + ","
					) > 0||
			baseContext().getSetting("gridkefu",2).indexOf("," + i + ",") > 0) {
				break;
			}
			flag = false;
			break;
		}
		return flag;
	}

	public String[] getTradeParams(int tradeCode) {
		String code = "";
		String position = "";
		String order = "";
		// Codes come in pairs sharing one result (2103/2151, 2104/2152, 4001/4022, 4002/4023). An
		// unknown code returns three empty strings, never null.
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
}
