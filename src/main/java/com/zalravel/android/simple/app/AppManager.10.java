package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.PopupWindow;
import android.widget.Toast;
import app.link.NetRequest;
import com.baidu.location.d;
import com.baidu.location.f;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.RequestQueue;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.LocationHelper;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.TztLog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

public class AppManager {

	public static boolean debugMode = false;

	public static Vector<StockEntry> homeStocks = new Vector();

	public static Vector<StockEntry> hqSellList = new Vector();

	public boolean ready;
	public boolean enabled;
	public String accountNo;
	public boolean active;
	public String[] accountConfig;
	public int viewHeight;
	public PopupWindow popupWindow;
	public Toast toast;
	public int status;
	public boolean autoLogin = false;
	public boolean autoSelect = false;
	public final int textColor;
	public final int backColor;
	public String accountCode;
	public boolean autoStart;
	public String agentNo;
	public String clientProp;
	public String accountName;
	public String accountDate;
	public String accountLevel;
	public String accountTag;
	public String accountKind;

	public static Activity activity = null;

	public static ConfigLoader brokerConfig = null;
	public static Map<String, String> paramMap = null;
	public static StockRecord cacheManager = null;
	public static String clientIp = "";
	public static int pageStart = 0;
	public static int accountProtection = 1;
	public static int fileDownloadCrc = 0;
	public static String pendingKey = "";

	public static int pageSize = 20;
	/**
	 * baidu
	 */
	private d locationClient = null;

	LocationHelper locationHelper = null;

	public String readSettings() {
		String sourceSerial = "";
		try {
			LocalStore localstore = new LocalStore(35, false);
			byte[] localbyte = localstore.readBytes();
			localstore.close();

			// Nothing stored in slot 35 returns an empty string and leaves the static settings as
			// they were.
			if ((localbyte == null) || (localbyte.length <= 0)) {
				return sourceSerial;
			}

			sourceSerial = new String(localbyte);
			// The third argument is the fallback passed to getIntValue. Values parsed before an
			// exception keep their new settings.
			pageStart = getIntValue(sourceSerial, "jiaoyishuoding", -1);
			accountProtection = getIntValue(sourceSerial, "zhanghaobaohu", 1);
			pageSize = getIntValue(sourceSerial, "baohutime", 0);
			fileDownloadCrc = getIntValue(sourceSerial, "filedownloadcrc", 0);
		} catch (Exception localException) {
			TztLog.errorWithTime("error",
					TztLog.stackTraceOf(localException));
		}

		return sourceSerial;
	}

	public void dispatchEvent(PageContainer evt) {
		ConnectionHolder.attach(evt);
		// The event is always attached, but it is only queued while the queue is not stopped.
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

			// No further "<GRID" tag, or no ">" after it, so the rest of the text is plain
			// key=value text.
			if (endIndex < chunkIndex) {
				nonGridSections.add(textContent.substring(chunkIndex));
				break;
			}

			// Text in front of a grid block is kept for the key=value pass.
			if (endIndex > chunkIndex) {
				nonGridSections.add(textContent.substring(chunkIndex,
						startIndex));
			}

			gridTagName = textContent.substring(startIndex + 1, endIndex);
			endIndex = textContent
					.indexOf(("</" + gridTagName + ">"), endIndex);

			// With no matching closing tag, everything from chunkIndex on, including the open tag,
			// is kept as plain text.
			if (endIndex < chunkIndex) {
				nonGridSections.add(textContent.substring(chunkIndex));
				break;
			}

			if (gridSections != null) {
				// Content starts after "<" + name + ">", which is name length + 2 past startIndex.
				// In the example that is substring(7, 11), giving "a\r\nb".
				gridContent = textContent.substring(startIndex
						+ gridTagName.length() + 2, endIndex);

				String[] gridRows = gridContent.split("\r\n");
				// Rows are split on CRLF and keyed by the lower-cased tag name, such as "grid1";
				// String.split drops trailing empty rows.
				gridSections.put(gridTagName.toLowerCase(), gridRows);
			}

			// Move past the closing tag, which is the tag name plus three characters. For
			// "<GRID1>a\r\nb</GRID1>x=1", the close is found at 11, so 5 + 11 + 3 = 19 lands on
			// "x".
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
					// Lines with no "=" or starting with "=" are skipped. "a=" still stores an
					// empty value, and a later duplicate key overwrites an earlier one.
					if ((equalIndex <= 0) || (equalIndex >= configKey.length())) {
						continue;
					}

					// Here configValue holds the lower-cased key and configKey holds the value.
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

		// Access is only restricted for broker 1600 with accessLimited set. A true result means
		// the feature was blocked and a message shown.
		if ((pageObject == null) || (brokerConfig.brokerId != 1600)
				|| !brokerConfig.accessLimited) {
			return false;
		} else if ((pageObject instanceof BasePageLayout)) {
			// Layouts are blocked only for features that needConfirm(featureId, 1) reports, or for
			// 1519 to 1521. They are blocked only when the upper-cased JYACCOUNTKIND parameter is
			// set and not "2".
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

			// A plain Activity is always blocked, with no account-kind check.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					(Activity) (Activity) pageObject);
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
		// Eight digits, year-month-day in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String today = formatter.format(date);

		return today;
	}

	public String formatCount(int amount, int marketCode) {
	
		String hotCode = "";
		if (isMarketCodeK(marketCode) || isMarketCodeN(marketCode)) {

			int divisor = 1;
			String unit = "";

			// Both limits are strict. 25,000,000 gives "25m", 12,345 gives "12k", and 10,000 stays
			// "10000".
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

			// Other markets divide by 100 with integer truncation, so 12,345 gives "123".
			hotCode = new StringBuilder(String.valueOf((amount / 100)))
					.toString();
		}

		return hotCode;
	}

	public static String maskAccount(String acc) {

		if ((brokerConfig.brokerId == 2800 || brokerConfig.brokerId == 2801)
				&& accountProtection == 1 && acc.length() > 3) {

			// Keeps the first two and last two characters, so "12345678" gives "12**78". A
			// four-character account "1234" becomes "12**34".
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

	public int getPrimaryColor(int dummyColor) {
		int primaryColor = AppUtil2.colorDefault;
		// Only broker 1200 gets the alternate color, and the argument is not used.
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

		Resources res = Resources.getSystem();
		// The lookup uses system resources and ignores context. A missing id of 0 makes
		// getDimensionPixelSize throw Resources.NotFoundException.
		int resourceId = Resources.getSystem().getIdentifier(
				"status_bar_height", "dimen", "android");
		int statusBarHeight = res.getDimensionPixelSize(resourceId);

		return statusBarHeight;
	}

	public int getSecondaryColor(int dummyColor) {
		int resultColor = AppUtil2.colorDefault;

		// Checks run in order: settings enabled, then option 0, then the enhanced broker list.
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

		Activity context = activity == null ? AppManager.activity
				: activity;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		// No active network gives an empty string.
		if (netInfo == null) {
			return result;
		}

		String networkTypeName = netInfo.getTypeName();
		String extraInfo = netInfo.getExtraInfo();
		int networkType = netInfo.getType();

		// Type 1 is ConnectivityManager.TYPE_WIFI, and type 0 below is TYPE_MOBILE.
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
		if (locationHelper == null) {
			locationHelper = new LocationHelper(
					(Activity) context);
		}

		// Nothing is started when the helper has no client, or when a client from an earlier call
		// still reports f() true. The helper is created once, with the first activity given.
		if (locationHelper.locationClient == null) {
			return;
		}
		if ((locationClient != null) && (locationClient.f())) {
			return;
		}

		f option = new f();

		option.a(true);

		option.a("bd09ll");

		option.d("com.baidu.location.service_v2.9");

		option.c(true);

		option.b("all");

		option.a(3000);

		option.c(1);

		option.d(10);

		option.d(true);

		locationHelper.vibrator = (Vibrator) context.getApplication()
				.getSystemService("vibrator");
		locationClient = locationHelper.locationClient;
		if (locationClient != null) {

			locationClient.a(option);
			locationClient.i();
		}
	}

	public void stopLocation() {
		if ((locationClient != null) && (locationClient.f())) {
			locationClient.j();
			// Clearing the reference lets the next startLocation configure the client again.
			locationClient = null;
		}
	}

	public static boolean isVersionChanged(String version) {
		boolean result = false;
		// Only brokers 1602, 2302 and 2700 compare versions; every other broker always gets false.
		// A missing or empty value in store 42 counts as changed.
		if ((brokerConfig.brokerId == 1602) || (brokerConfig.brokerId == 2302)
				|| (brokerConfig.brokerId == 2700)) {
			try {
				LocalStore localstore = new LocalStore(42, false);
				byte[] localbyte = localstore.readBytes();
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
				// A read failure leaves the result false.
				System.out.println(Log.getStackTraceString(e));
			}
		}
		return result;
	}

	public static void saveVersion(String version) {
		try {
			LocalStore localstore = new LocalStore(42, true);
			localstore.write(version);
			localstore.close();
		} catch (Exception e) {
			System.out.println(Log.getStackTraceString(e));
		}
	}

	public static void loadUniqueId() {
		try {
			LocalStore localstore = new LocalStore(45, false);
			byte[] localbyte = localstore.readBytes();
			localstore.close();
			// An empty or missing stored id returns here, before the special-broker step, so
			// pendingKey is left unchanged.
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
		// For these brokers clientIp replaces the stored id, and loadMobilePass runs first when
		// clientIp is empty.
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
		// Only brokers outside isSpecialBroker report, and uniqueid is whatever loadUniqueId left
		// in pendingKey.
		if (!isSpecialBroker()) {
			NetRequest req = new NetRequest(AppUtil2.requestTarget, 44801,
					new NoOpValueCallback());

			req.setString("account", str);
			req.setString("uniqueid", pendingKey);
			req.setString("tfrom", brokerConfig.getTerminalFrom());
			req.setString("version", getInstance().fromVersion);
			
			req.setString("khbranch", cacheManager.branch);
			req.send();
		}
	}

	public String[][] loadAccountList(BasePageLayout pageLayout, RequestPacket pack) {
		String accountsStr = pack.fields.get("AccountList");
		if (accountsStr != null) {			
			// Rows are counted by carriage returns (char 13), and each row needs at least two
			// columns. The row {"A001", "Main"} is listed as "Main(A001)".
			String[][] result = RequestPacket.splitTable(accountsStr,
					RequestPacket.countChar(accountsStr, 13));

			int i = 0;
			String[] items = new String[result.length];
			for (i = 0; i < result.length; i++) {
				items[i] = new StringBuilder(String.valueOf(result[i][1]))
						.append("(").append(result[i][0]).append(")")
						.toString();
			}
			// The selection is shown on the UI thread, and the table is returned before the user
			// picks.
			activity.runOnUiThread(new StockSelectRunnable(this, pageLayout, items));
			return result;
		}
		// No AccountList field gives null and shows nothing.
		return null;
	}

}
