package com.zalravel.android.simple.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Size;
import app.link.NetworkLink;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.web.TztDealSystemView;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The module's utility class (loaded by name as app.Pub): resource lookups by name, the page
 * parameters handed from page to page, number parsing and formatting, config table parsing, the
 * server links and the colours of the quote screens. Several names stand for one thing: each is
 * written once and the others call it.
 */
public class AppUtil2 {

	// Colours of the quote screens (dark background): rise red, fall green, flat grey.
	static final int RISE = 0xFFE84545, FALL = 0xFF2DB350, FLAT = 0xFFC8C8C8, TEXT = 0xFFFFFFFF,
			LABEL = 0xFF9A9A9A, VOLUME = 0xFFFFCC33, ACCENT = 0xFF3C8CE6, BG = 0xFF000000,
			ROW_ALT = 0xFF141414, PANEL = 0xFF1E1E1E, LINE = 0xFF3A3A3A, SELECTED = 0xFF263850;
	public static int riseColor = RISE, upColor = RISE, colorRise = RISE, UP_COLOR = RISE, COLOR_UP = RISE,
			colorUp = RISE, upTextColor = RISE, COLOR_BUY = RISE;
	public static int fallColor = FALL, downColor = FALL, colorFall = FALL, DOWN_COLOR = FALL, COLOR_DOWN = FALL,
			colorDown = FALL, downTextColor = FALL, COLOR_SELL = FALL;
	public static int COLOR_NORMAL = FLAT, normalColor = FLAT, flatColor = FLAT, FLAT_COLOR = FLAT, colorFlat = FLAT,
			colorNeutral = FLAT, neutralColor = FLAT, colorNormal = FLAT, colorDefault = FLAT, defaultColor = FLAT,
			DEFAULT_COLOR = FLAT;
	public static int textColor = TEXT, defaultTextColor = TEXT, colorText = TEXT, COLOR_TEXT = TEXT,
			TEXT_COLOR = TEXT, mainFontColor = TEXT, titleFontColor = TEXT, defaultFontColor = TEXT,
			WHITE_COLOR = TEXT, themeTextColor = TEXT, buttonTextColor = TEXT, listTextColor = TEXT,
			tableTextColor = TEXT, nameTextColor = TEXT, popupTextColor = TEXT, valueColor = TEXT,
			indexTextColor = TEXT, editTextColor = TEXT, customEditTextColor = TEXT, highlightTextColor = TEXT,
			dateTextColor = TEXT, countdownTextColor = TEXT, colorButton = TEXT, G = TEXT;
	public static int colorTextAlt = 0xFF333333;
	public static int colorLabel = LABEL, labelColor = LABEL, labelTextColor = LABEL, customLabelColor = LABEL,
			hintTextColor = LABEL, colorAlternate = LABEL, secondaryColor = LABEL;
	public static int volumeColor = VOLUME, colorVolume = VOLUME, colorAmount = VOLUME;
	public static int highlightColor = ACCENT, accentColor = ACCENT, mainColor = ACCENT, colorMain = ACCENT,
			colorEnhanced = ACCENT, primaryColor = ACCENT, SECONDARY_COLOR = ACCENT, buttonColor = ACCENT, triangleBarColor = ACCENT;
	public static int backgroundColor = BG, bgColor = BG, BACKGROUND_COLOR = BG, BG_COLOR = BG,
			COLOR_BACKGROUND = BG, colorBackground = BG, pageBgColor = BG, pageBackgroundColor = BG,
			windowBackgroundColor = BG, bodyBackgroundColor = BG, bodyBgColor = BG, viewBackgroundColor = BG,
			defaultBgColor = BG, listBgColor = BG, listBackgroundColor = BG, listColor = BG, tableBgColor = BG,
			webBgColor = BG, T = BG, Y = BG, DARK_BACKGROUND_COLOR = BG, BASE_COLOR = BG, FRAME_BACK_COLOR = BG,
			rowBgColor = BG, evenRowColor = BG, rowColorEven = BG, tableRowBgColor0 = BG, hideDivider = BG;
	public static int altRowBgColor = ROW_ALT, oddRowColor = ROW_ALT, rowColorOdd = ROW_ALT,
			tableRowBgColor1 = ROW_ALT, listBgColorAlt = ROW_ALT;
	public static int panelBgColor = PANEL, childBackgroundColor = PANEL, tabBarBgColor = PANEL,
			toolbarBgColor = PANEL, barBackgroundColor = PANEL, popupFillColor = PANEL, lightBackgroundColor = PANEL;
	public static int lineColor = LINE, LINE_COLOR = LINE, gridColor = LINE, gridLineColor = LINE, frameColor = LINE,
			frameBorderColor = LINE, fixedLineColor = LINE, tableBaselineColor = LINE, showDivider = LINE;
	public static int selectedItemBgColor = SELECTED, selectedRowColor = SELECTED;
	/** A cell colour that means "none": the neutral colour is drawn instead. */
	public static int colorNone = 0;

	// Backgrounds and images set up by AppManager and the skin.
	public static Drawable spinnerDrawable1,
			spinnerDrawable2, spinnerDrawable3, spinnerDrawable4, firstSpinnerBg, secondSpinnerBg, thirdSpinnerBg,
			fourthSpinnerBg, spinnerBackground, spinnerBackgroundAlt, accountSpinnerBg, normalAccountSpinnerBg,
			directionSpinnerBg, operationSpinnerBg, priceTypeSpinnerBg, currencySpinnerBackground, pickerBg,
			pickerBackground, inputBackground, valueBackground, buttonBackground, stockCodeBackground,
			topCellBackground, centerCellBackground, fontValueBackground, quoteFontValueBackground,
			defaultBackground;
	public static BitmapHolder logoImage, titleBarImage, toolBarImage, questionMarkImage, logoutIconImage,
			loginIconImage, sysInfoIconImage, bottomBitmap, bgTile;
	public static Size iconSize = new Size(24, 24);
	public static int smallFont = 12, defaultFontSize = 16;

	// The server links: quotes, trade, info, and the address (load balance) link.
	public static NetworkLink hqLink, jyLink, zxLink, jhLink;

	// Page ids.
	public static int mainPageId = 1516, startPageId = 1516, HOME_PAGE_ID = 1516, pageId = 1516,
			PAGE_AFTER_GUIDE = 1516, defaultPageId = 1516, defaultPage = 1516, returnPageId = 1000,
			pendingPageId = 0, nextPageId = 0, pageCode = 0, backPageCode = 1000, indexPageType = 1000,
			defaultItemType = 0;

	/** Powers of ten by decimal count. */
	public static final long[] decimalScales = { 1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L, 10000000L,
			100000000L, 1000000000L, 10000000000L }, digitScale = decimalScales, scaleFactors = decimalScales;
	public static final int invalidValue = Integer.MIN_VALUE, INVALID_VALUE = invalidValue;
	/**
	 * Order book labels: [0] five levels sell 5..1 then buy 1..5, [6] ten levels, [7] best sell and buy;
	 * [1]-[5] the figures of the quote panel without an order book (TrendPkSdLayout): US and options,
	 * indexes, other markets, A shares, HK stocks.
	 */
	public static final String[][] labelTable = {
			{ "卖五", "卖四", "卖三", "卖二", "卖一", "买一", "买二", "买三", "买四", "买五" },
			{ "最新", "涨跌", "总量", "涨幅", "现量", "流通值", "市净率", "日增仓", "量比", "均价", "换手", "市盈率", "总市值" },
			{ "昨收", "今开", "成交额", "总量", "均价", "换手", "上涨", "平盘", "下跌", "委比", "委差" },
			{ "昨收", "今开", "最高", "最低", "成交额", "卖一", "买一" },
			{ "昨收", "今开", "最高", "最低", "均价", "换手", "卖一", "买一", "总量", "涨跌", "内盘", "外盘", "市盈率", "总市值" },
			{ "最新", "涨跌", "总量", "量比", "均价", "换手" },
			{ "卖十", "卖九", "卖八", "卖七", "卖六", "卖五", "卖四", "卖三", "卖二", "卖一",
					"买一", "买二", "买三", "买四", "买五", "买六", "买七", "买八", "买九", "买十" },
			{ "卖一", "买一" } }, Is = labelTable, quoteLabels = labelTable, quoteFields = labelTable;
	public static final String[][] MIME_TYPES = { { ".apk", "application/vnd.android.package-archive" },
			{ ".doc", "application/msword" }, { ".gif", "image/gif" }, { ".htm", "text/html" },
			{ ".html", "text/html" }, { ".jpeg", "image/jpeg" }, { ".jpg", "image/jpeg" }, { ".mp3", "audio/x-mpeg" },
			{ ".mp4", "video/mp4" }, { ".pdf", "application/pdf" }, { ".png", "image/png" },
			{ ".txt", "text/plain" }, { ".xls", "application/vnd.ms-excel" }, { ".zip", "application/zip" },
			{ "", "*/*" } };

	/** Parameters one page leaves for the next (PARAM_STOCKCODE, PARAM_TITLE ...). */
	private static final Map<String, String> params = new HashMap<String, String>();

	// ---- resources by name ----

	public static int getIdentifier(Context context, String name, String type) {
		return context == null || name == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getViewId(Context c, String name) { return getIdentifier(c, name, "id"); }

	public static int getDrawableId(Context c, String name) { return getIdentifier(c, name, "drawable"); }
	/** A drawable's id, else a layout's: the spinner pages name their item layout through this too. */
	public static int getResourceId(Context c, String name) {
		int id = getDrawableId(c, name);
		return id != 0 ? id : getLayoutId(c, name);
	}


	public static int getLayoutId(Context c, String name) { return getIdentifier(c, name, "layout"); }

	/** The colour value of the colour resource with this name. */
	public static int getColor(Context c, String name) {
		return c.getResources().getColor(getIdentifier(c, name, "color"));
	}

	public static int getStringResId(Context c, String name) { return getIdentifier(c, name, "string"); }
	public static int getStyleId(Context c, String name) { return getIdentifier(c, name, "style"); }
	public static int getRawResourceId(Context c, String name) { return getIdentifier(c, name, "raw"); }

	/** The package the module's classes live under ("com.zalravel"). */
	public static String getPackageRoot() {
		String name = AppUtil2.class.getName();
		return name.substring(0, name.indexOf(".android.simple."));
	}

	/** The application's package (its data folder name). */
	public static String getPackageName() {
		return com.cynoria.genius.mobile.R.class.getPackage().getName();
	}

	// ---- page parameters ----

	public static void setParam(String key, String value) {
		synchronized (params) {
			params.put(key, value);
		}
	}

	/** The parameter's value, "" when unset; remove takes it out so the next page does not see it again. */
	public static String getParam(String key, boolean remove) {
		synchronized (params) {
			String value = remove ? params.remove(key) : params.get(key);
			return value == null ? "" : value;
		}
	}

	public static void resetParams() {
		synchronized (params) {
			params.clear();
		}
	}

	// ---- emptiness ----

	public static boolean isEmpty(String s) { return s == null || s.length() == 0; }
	public static boolean isBlank(String s) { return isEmpty(s) || s.trim().length() == 0; }
	public static boolean isNotEmpty(String s) { return !isEmpty(s); }
	public static boolean isNotBlank(String s) { return !isBlank(s); }

	public static boolean isEmptyList(Collection<?> list) { return list == null || list.isEmpty(); }
	public static boolean hasItems(Collection<?> list) { return !isEmptyList(list); }

	public static boolean isEnabled(boolean flag) { return flag; }

	// ---- numbers ----

	/** The integer in s, 0 when s holds none. */
	public static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	/** The number in s, def when s holds none. */
	public static double toDouble(String s, double def) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
	public static double parseDouble(String s) { return toDouble(s, 0.0D); }
	public static float toFloat(String s, float def) { return (float) toDouble(s, def); }
	public static float toFloat(String s) { return toFloat(s, 0.0F); }

	public static boolean isNumber(String s) { return !isEmpty(s) && s.matches("[0-9]+"); }
	public static boolean isDecimal(String s) { return !isEmpty(s) && s.matches("[0-9]*\\.?[0-9]*"); }

	/** A number (decimal point allowed); nonZero also refuses zero. */
	public static boolean isValidNumber(String s, boolean nonZero) {
		return isDecimal(s) && !s.equals(".") && (!nonZero || toDouble(s, 0.0D) > 0.0D);
	}
	/** A whole count; nonZero also refuses zero. */
	public static boolean isValidCount(String s, boolean nonZero) {
		return isNumber(s) && (!nonZero || toLong(s) > 0L);
	}

	public static boolean isValidPhone(String s) { return isNumber(s) && s.length() == 11 && s.startsWith("1"); }

	/** A stock code: letters and digits (an HK stock's five, an index's 2A01, HSI); the callers that need six check the length. */
	public static boolean isValidCode(String code) { return code != null && code.trim().matches("[0-9A-Za-z]+"); }
	/** A stock code: five (HK) or more letters and digits. */
	public static boolean isValidStockCode(String code) { return code != null && code.trim().matches("[0-9A-Za-z]{5,}"); }
	/** A product code: six letters and digits; allowEmpty lets "" pass. */
	public static boolean isValidCode(String code, boolean allowEmpty) {
		return allowEmpty && isEmpty(code) || code != null && code.trim().matches("[0-9A-Za-z]{6}");
	}

	/** The product pages (subscribe, purchase, redeem) whose code field takes a product code (the dividend setting 4360 has none). */
	public static boolean isWealthProductPage(int pageType) {
		return pageType >= 4355 && pageType <= 4357;
	}

	/** The order lists (cancel, today's orders and fills) that fetch all rows at once. */
	public static boolean isPagedCode(int pageId) { return pageId == 2105 || pageId == 2108 || pageId == 2109; }
	public static int resolveActionCode(int actionCode) { return actionCode; }

	/** Whether a grid cell counts: realMatched counts cells holding a value, otherwise empty ones. */
	public static boolean matchesValue(String cell, boolean realMatched) { return isEmpty(cell) != realMatched; }

	/** Decimal places written in a number text. */
	public static int getDecimalDigits(String s) {
		int dot = s == null ? -1 : s.indexOf('.');
		return dot < 0 ? 0 : s.length() - dot - 1;
	}
	/** The price unit (10 to the decimals) the text needs, at least unit. */
	public static int getPriceUnit(String s, int unit) { return Math.max((int) decimalScales[getDecimalDigits(s)], unit); }

	// ---- formatting ----

	/** value / 10^exp written with digits decimal places. */
	public static String formatValue(long value, int exp, int digits) {
		return String.format("%." + Math.max(digits, 0) + "f", value / (double) decimalScales[Math.max(exp, 0)]);
	}

	/**
	 * A price held as an integer with decimals places: plus writes a "+" before a rise, zeroDash
	 * writes "--" for no price.
	 */
	public static String formatPrice(long value, boolean plus, boolean zeroDash, int decimals, int market) {
		if (zeroDash && value == 0L)
			return "--";
		String s = formatValue(value, decimals, decimals);
		return plus && value > 0L ? "+" + s : s;
	}

	/** A rate held as value / scale written as a percentage with two decimals; plus writes "+" before a rise. */
	public static String formatPercent(long value, int scale, boolean plus) {
		String s = String.format("%.2f%%", value * 100.0D / scale);
		return plus && value > 0L ? "+" + s : s;
	}

	/** A volume or an amount short enough for a quote cell: in 万 from 100000, in 亿 from 100000000, with two decimals. */
	public static String formatUnits(long value) {
		if (value >= 100000000L)
			return formatValue(value / 1000000L, 2, 2) + "亿";
		return value >= 100000L ? formatValue(value / 100L, 2, 2) + "万" : String.valueOf(value);
	}

	/** Rise, fall or flat colour of value against base. */
	public static int priceColor(long value, long base) {
		return value > base ? riseColor : value < base ? fallColor : normalColor;
	}

	// ---- splitting and config tables ----

	/** text cut at each sep; empty pieces stay except a trailing one; null for empty text. */
	public static String[] split(String text, String sep) { return TztDealSystemView.split(text, sep); }
	public static String[] split(String text, char sep) { return split(text, String.valueOf(sep)); }
	public static void splitToList(String text, String sep, ArrayList<String> list) { TztDealSystemView.split(text, sep, list); }

	/** Reads "key=value" pieces cut at sep into keyValues and GRIDn blocks into grids. */
	public static void parseParams(String text, Map<String, String[]> grids, Map<String, String> keyValues, String sep, boolean upper) {
		TztDealSystemView.GetMapValue(text, grids, keyValues, sep, upper);
	}
	public static void parseParams(String text, Map<String, String[]> grids, Map<String, String> keyValues) {
		TztDealSystemView.GetMapValue(text, grids, keyValues);
	}
	public static void splitParams(String text, Map<String, String[]> grids, Map<String, String> keyValues, String sep, boolean upper) {
		parseParams(text, grids, keyValues, sep, upper);
	}
	public static void parseKeyValues(String text, Map<String, String[]> grids, Map<String, String> keyValues, String sep, boolean upper) {
		parseParams(text, grids, keyValues, sep, upper);
	}

	/** A config list "a,b|c,d|" as grid text, one row a line: "a,b|\r\nc,d|\r\n". */
	public static String normalize(String text) { return text.replace("|", "|\r\n"); }

	/** A config table "label,id|label,id|" as rows of fields; no rows for empty text. */
	public static String[][] parseTable(String text) {
		String[] rows = split(text, "|");
		if (rows == null)
			return new String[0][];
		ArrayList<String[]> table = new ArrayList<String[]>();
		for (String row : rows)
			if (row.length() > 0)
				table.add(split(row, ","));
		return table.toArray(new String[table.size()][]);
	}

	// ---- URLs ----

	/** The action scheme a URL starts with ("http://action:" or "http://tradeaction:"), else "". */
	public static String getUrlHead(String url) {
		for (String head : new String[] { "http://action:", "http://tradeaction:" })
			if (url != null && url.startsWith(head))
				return head;
		return "";
	}

	/** The text at url, "" when it cannot be had. */
	public static String loadUrlText(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				return out.toString("UTF-8").trim();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return "";
		}
	}

	/** The image at url, null when it cannot be had. */
	public static Bitmap loadBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}

}
