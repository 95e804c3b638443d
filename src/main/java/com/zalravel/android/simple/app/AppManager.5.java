package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Holds the app's session and settings state, and reads and writes it to numbered LocalStore
 * records: 8 for settings, 22 for the welcome image version, 23 for the welcome bitmap, 26 for
 * push settings, 27 for alert lines, 28 for the remind list, 29 for history, 30 for indexed
 * sections and 32 for the market menu.
 */
public class AppManager {

    public static com.zalravel.android.simple.tool.StockRecord appManager;
    public static com.zalravel.android.simple.tool.StockRecord cacheManager;
    public static ConfigLoader brokerConfig;
    public static boolean defaultBusy = false;
    public boolean enabled2 = false;
    public static Activity activity;
    public static Intent intent;

    public com.zalravel.android.simple.download.FileActionListener dialogHelper;
    public String accountId;
    public String accountName; // 融资融券
    public int lastTabId;
    public String lastKeyword;
    public String currentPageType;
    public boolean savePassword; // 记住密码
    public String lastTradeAcompw;
    public String areaIndex; // 保存用户选择的地区
    public String departIndex; // 保存用户选择的营业部
    public String accountKind;
    public String accountLevel;
    public String accountTag;
    public boolean isMenuShown;
    public boolean isSearchEnabled;
    public boolean isRefreshing;
    public boolean isTimerPaused;
    public boolean caogenShare;
    public boolean isLoaded;
    public boolean isLoggedOut;
    public String futuresPageText;

    public String activeSmsInfo;
    public boolean isReadOnly;
    public String inputAjaxUrl;
    public String chartText;
    public String hqMenuVersion;
    public String presaveVersion;

    public boolean showFlag;

    public boolean hasLoginTip; // WIFI环境下推送
    public boolean autoPushMsg; // 自动推送消息
    public boolean isChartShown; // 推送声音
    public boolean hasCustomKey; // 提示震动
    public int customKeyIndex;
    public String customKeyName;
    public String customKeyValue;

    public boolean autoRefreshAddress; // 设置界面自动刷新地址
    public boolean autoLogin; // 设置界面自动登陆
    public boolean autoLogin2; // 设置界面自动刷新行情

    public boolean doAutoLoginTime;// 是否执行自动登陆的时候定时的时间交易
    public String autoLoginTime;// 自动登陆的时候定时的时间交易的时间
    public boolean doRzrqAutoLoginTime;// 是否执行自动登陆的时候定时的时间融资融券交易
    public String autoRzrqLoginTime;

    public boolean dirty;
    public int status;
    public int hqRefreshTime; // 设置界面变换刷新频率
    public int klineFuquan;
    public int pageType;
    public int pageIndex;


    public int fontSizeA;
    public int fontSizeB;
    public int largeTextSize;

    public boolean autoStart; // 保存上次，设置界面开机自启动
    public boolean autoSelect; // 保存上次，设置界面开机进入自选股
    public int hqMenuCount;

    public int keyIndex; // 运行次数
    public String defaultPage;

    public String defaultMode;
    boolean isInitDone;
    public int modeIndex; // 消息盒子未读消息条数
    public int gridRows;

    /**
     * Returns true only when record 8 holds bytes that AppUtil2.isEmpty treats as empty. No
     * record, no bytes, or an exception all give false.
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

    public void updateStockFlag() {
        // isRefreshing is cleared only for the toolbar styles listed here. Any other style sets
        // it.
        if (brokerConfig.toolbarStyle != 1600
                && brokerConfig.toolbarStyle != 1601
                && brokerConfig.toolbarStyle != 1602
                && brokerConfig.toolbarStyle != 1300
                && brokerConfig.toolbarStyle != 3600
                && brokerConfig.toolbarStyle != 1202
                && brokerConfig.toolbarStyle != 2103) {
            this.isRefreshing = true;
        } else {
            this.isRefreshing = false;
        }
    }

    /**
     * Fills the fields from record 8. The caller gets no result; on an exception only isRefreshing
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
                // the skin nor isRefreshing.
                if (!AppUtil2.isEmpty(str)) {
                    String use = getStringValue(str, "USE", "");
                    // A record whose USE value is set and is not "-1" is deleted and none of its
                    // values are loaded.
                    if (!use.equals("") && !use.equals("-1")) {
                        td.delete(); // 使用完毕删除记录
                    } else {
                        TztLog.info("getconfig", str);
                        keyIndex = getIntValue(str, "runcount", keyIndex);
                        autoLogin = isFlagEnabled(str, "autologin");
                        autoRefreshAddress = isFlagEnabled(str,
                                "autorefreshaddress");
                        accountId = getStringValue(str, "lasttradeaccount", "");
                        accountName = getStringValue(str, "lasttraderzrqaccount", "");
                        accountTag = getStringValue(str, "lasttradefuturesaccount", "");
                        isLoggedOut = getBooleanValue(str,
                                "istradelogout", true);
                        futuresPageText = getStringValue(str,
                                "lasttradeggqqaccount", "");
                        futuresPageText = getStringValue(str,
                                "lasttradeggqqaccount", "");
                        isMenuShown = isFlagEnabled(str,
                                "savetraderzrqaccount");
                        isReadOnly = isFlagEnabled(str, "savetradeaccount");
                        savePassword = isFlagEnabled(str, "savecompw");
                        lastTradeAcompw = getStringValue(str,
                                "lasttradeacompw", "");
                        areaIndex = getStringValue(str, "areaindex", "");
                        departIndex = getStringValue(str, "departindex", "");
                        accountKind = getStringValue(str,
                                "jiaoyizhanghaoaccout", "");
                        accountLevel = getStringValue(str,
                                "jiaoyizhanghaorzrqaccout", "");

                        autoPushMsg = isFlagEnabled(str, "autopushmsg");
                        autoLogin2 = isFlagEnabled(str, "hqrefresh");
                        dirty = isFlagEnabled(str, "issmall");
                        hqRefreshTime = getIntValue(str, "hqrefreshtime",
                                this.hqRefreshTime);
                        klineFuquan = getIntValue(str, "klinefuquan",
                                this.klineFuquan);

                        String mm = getStringValue(str, "techsetindicate", "");// 技术
                        String def = baseContext().getConfigValue("techsetindicate", 8);
                        // A stored indicator list replaces the default only if its table length
                        // matches the default's. This keeps dataGrid the same size as the
                        // configured default.
                        if (mm == null || mm.length() == 0 || mm.equals("-1")
                                || AppUtil2.toStringTable(mm).length != AppUtil2
                                .toStringTable(def).length)
                            mm = def;
                        dataGrid = AppUtil2.toStringTable(mm);
                        fontSizeA = getIntValue(str, "mainfont", fontSizeA);
                        fontSizeB = getIntValue(str, "hqfont", fontSizeB);
                        largeTextSize = getIntValue(str, "lingheight",
                                largeTextSize);
                        // zxid defaults to -1, which becomes "-1" and is then forced to "1".
                        // defaultMode therefore always ends up as "1" or a higher number.
                        this.defaultMode = (new StringBuilder()).append(
                                getIntValue(str, "zxid", -1)).toString();
                        if (defaultMode == null || defaultMode.length() < 1
                                || AppUtil2.toInt(defaultMode) < 1)
                            defaultMode = "1";

                        modeIndex = getIntValue(str, "noreadmsgcount", 0); // 消息盒子未读消息条数
                        hqMenuVersion = getStringValue(str, "hqmenuversion", "");
                        chartText = getStringValue(str, "hqmenucrc", "");
                        hqMenuCount = getIntValue(str, "hqmenucount", 0);
                        activeSmsInfo = getStringValue(str, "activesmsinfo", "");
                        customKeyHint = getStringValue(str, "xcscindexcrc", "");
                        this.tabCount = AppUtil2.toInt(getStringValue(str, "xcscindexwidth", ""));
                        this.tabIndex = AppUtil2.toInt(getStringValue(str, "xcscindexheight", ""));

                        autoStart = isFlagEnabled(str, "autostart");
                        autoSelect = isFlagEnabled(str, "autoselect");

                        caogenShare = isFlagEnabled(str, "caogenshare");
                        isTimerPaused = isFlagEnabled(str, "showcaogenchedankline");

                        inputAjaxUrl = getStringValue(str, "inputajaxurl", "");
                        this.presaveVersion = getStringValue(str, "presaveversion",
                                "");

                        isSearchEnabled = isFlagEnabled(str,
                                "topsplittrendvisable");
                        isRefreshing = isFlagEnabled(str, "userstocksyn");
                        isLoaded = isFlagEnabled(str, "showtradestock");
                        lastKeyword = getStringValue(str, "pid", "");
                        this.doAutoLoginTime = isFlagEnabled(str,
                                "doautologintime");// 自动登陆的时候定时的时间交易
                        this.autoLoginTime = getStringValue(str,
                                "autologintime", "");
                        this.doRzrqAutoLoginTime = isFlagEnabled(str,
                                "dorzrqautologintime");
                        this.autoRzrqLoginTime = getStringValue(str,
                                "autorzrqlogintime", "");

                        TztLog.errorWithTime("pid", "getconfig:"
                                + this.lastKeyword);
                        // A stored skin type of 0 or more wins. Otherwise the simple-market build
                        // falls back to skin 1, and any other build keeps its current skin.
                        int skinTypemm = getIntValue(str, "skintype", -1);
                        if (skinTypemm >= 0)
                            AppConfig.ConfigStatus.setSkinType(skinTypemm);
                        else if (isSimpleMarket()) // 简单版
                            AppConfig.ConfigStatus.setSkinType(1);

                    }
                }
            } else {

                // There is no saved record, so no stored value is known and isRefreshing comes
                // from the toolbar style instead.
                updateStockFlag();
                if (isSimpleMarket()) // 简单版
                    AppConfig.ConfigStatus.setSkinType(1);
            }
        } catch (Exception ee) {
            updateStockFlag();
        }
    }


    /**
     * Writes one key=value line per setting, each ending in CRLF, with booleans as "1" or "0". The
     * keys must match the ones read back in loadPushSettings.
     */
    public void savePushSettings() {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    26, false);

            try {
                // If opening with true throws, the write still goes through the instance opened
                // with false.
                td = new com.zalravel.android.simple.base.LocalStore(26, true);
            } catch (Exception ee) {
            }

            String temp = "";
            temp = temp + "autopushmsg=" + (autoPushMsg ? "1" : "0") + "\r\n";
            temp = temp + "pushonlywify=" + (hasLoginTip ? "1" : "0") + "\r\n";
            temp = temp + "noticewithsound=" + (isChartShown ? "1" : "0") + "\r\n";
            temp = temp + "noticewithshake=" + (hasCustomKey ? "1" : "0") + "\r\n";
            temp = temp + "pushtimespan=" + customKeyIndex + "\r\n";
            temp = temp + "pushbegindate=" + customKeyName + "\r\n";
            temp = temp + "pushenddate=" + customKeyValue + "\r\n";
            td.write(temp.getBytes());
            td.close(); // 关闭
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
    }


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
                    hasLoginTip = isFlagEnabled(str, "pushonlywify");
                    isChartShown = isFlagEnabled(str, "noticewithsound");
                    hasCustomKey = isFlagEnabled(str, "noticewithshake");
                    // The push time span falls back to 5 when the key is missing.
                    customKeyIndex = getIntValue(str, "pushtimespan", 5);
                    customKeyName = getStringValue(str, "pushbegindate", "");
                    customKeyValue = getStringValue(str, "pushenddate", "");
                }
            }
        } catch (Exception ee) {
        }
    }


    /**
     * Adds abc in front of the stored alert lines and keeps at most 49 older lines behind it.
     * Synchronized so that two writers do not both read the old list and lose one update.
     */
    public synchronized void saveAlertLines(String abc, boolean isClear) {
        try {
            // A trailing blank line is cut down to a single CRLF. Without this the new entry would
            // leave an empty line between itself and the older lines.
            if (abc.endsWith("\r\n\r\n"))
                abc = abc.substring(0, abc.length() - 2);
            // Input that is only a line break is stored as nothing.
            if (abc.equals("\r\n"))
                abc = "";

            String du = "";
            // When isClear is set the old lines are not loaded, so the record is overwritten with
            // abc alone. clearAlertLines passes "" and so empties the record.
            if (!isClear)
                du = loadAlertLines();
            // 最多保留49条旧记录，新记录放在最前面
            if (com.zalravel.android.simple.base.RequestPacket.countChar(du, 13) >= 50) {
                // Reached when the old text holds 50 or more CR characters. Only the first 49
                // CRLF-terminated lines are kept, so 60 old lines become 49, and with one new line
                // the record holds 50.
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
            // The newest entry goes first, which is why the trim above keeps the head of the list.
            du = abc + du;
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    27, false);
            try {
                td = new com.zalravel.android.simple.base.LocalStore(27, true);
            } catch (Exception ee) {
            }
            td.write(du.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
    }


    /**
     * Returns the alert lines with CRLF added after each row, or "" when there is no record or
     * reading fails.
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
                        // Rows with exactly six '|' separators get "||" appended so they have
                        // eight, the same as full rows. Rows with any other count are left as they
                        // are.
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

    public void clearAlertLines() {
        saveAlertLines("", true);
    }

    public void notifyNoReadMsgCount() {
        if (brokerConfig != null) {
            if (brokerConfig.getAccountPage() != null) {
                brokerConfig.getAccountPage().handleMessage(null,
                        2009, "NoReadMsgCount=" + this.modeIndex);
            }
        }
    }

    public void saveRemindList(String str) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    28, false);
            try {
                td = new com.zalravel.android.simple.base.LocalStore(28, true);
            } catch (Exception ee) {
            }
            td.write(str.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
    }

    /**
     * Reads record 28 with the same row padding as loadAlertLines.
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
     * Adds str to the front of the history unless a row with the same first field already exists.
     * In that case nothing is written.
     */
    public void addHistoryItem(String str) {
        try {
            String du = loadHistoryItems();
            String[][] currency = com.zalravel.android.simple.base.RequestPacket
                    .splitRows(du, com.zalravel.android.simple.base.RequestPacket.countChar(du, 13));
            if (currency != null) {
                for (int i = 0; i < currency.length; i++) {
                    if (currency[i][0].equals(str))
                        return;
                }
            }
            // Each row is "value|time in milliseconds|" followed by CRLF, newest first.
            du = str + "|" + System.currentTimeMillis() + "|" + "\r\n"
                    + du;
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(
                    29, false);
            try {
                td = new com.zalravel.android.simple.base.LocalStore(29, true);
            } catch (Exception ee) {
            }
            td.write(du.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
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
     * Stores abc between "start=[idx]" plus CRLF and "end=[idx]" markers in record 30, replacing
     * any earlier section with the same idx. The brackets keep idx 1 from matching idx 10.
     */
    public void saveSection(String abc, int idx) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(30, false);
            // The old contents are read before the store is reopened for writing, because the
            // write replaces the whole record with du.
            byte[] ab = td.read();
            try {
                td = new com.zalravel.android.simple.base.LocalStore(30, true);
            } catch (Exception ee) {
            }
            String du = "";
            String key = "start=[" + idx + "]" + "\r\n";
            String end = "end=[" + idx + "]";
            if (ab != null) {
                du = new String(ab);
                int ss = du.indexOf(key);
                if (ss >= 0) { // 删除原有的值，替换
                    int se = du.indexOf(end);
                    if (se >= 0) {
                        // The old section is cut out and the new one is added at the end, so
                        // sections are not kept in idx order.
                        du = du.substring(0, ss)
                                + du.substring(se + end.length(), du.length());
                    } else {
                        // With a start marker but no end marker, everything from the start marker
                        // onward is dropped.
                        du = du.substring(0, ss);
                    }
                }
            }
            du += key + abc + end;
            td.write(du.getBytes());
            td.close();
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
    }


    /**
     * Returns the text between the markers of section idx. It returns "" when either marker is
     * missing.
     */
    public String loadSection(int idx) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(30,
                    false);
            byte[] ab = td.read();
            td.close();
            if (ab != null && ab.length > 0) {
                String du = new String(ab);
                String mm = "";
                String key = "start=[" + idx + "]" + "\r\n";
                String end = "end=[" + idx + "]";
                int ss = du.indexOf(key);
                if (ss >= 0) {
                    int se = du.indexOf(end);
                    if (se >= 0) {
                        mm = du.substring(ss + key.length(), se);
                        return mm;
                    }
                }
            }
        } catch (Exception ee) {
        }
        return "";
    }


    /**
     * Checks the configured URL for a newer welcome image and saves it to record 23 when the
     * version it reports differs from the one stored in record 22.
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
        // The width in pixels picks the URL key. In full screen it uses 533 or more, 480 or more,
        // and otherwise smaller; in other modes it uses up to 600, up to 1024, and otherwise
        // larger.
        int ww = dpToPx(this.gridRows);
        String MM = "";
        if (brokerConfig.fullScreen) { // 全屏
            if (ww >= 533)
                MM = baseContext().getConfigValue("tztwelcomeurl800", 1);
            else if (ww >= 480)
                MM = baseContext().getConfigValue("tztwelcomeurl480", 1);
            else
                MM = baseContext().getConfigValue("tztwelcomeurl320", 1);
        } else {
            if (ww <= 600)
                MM = baseContext().getConfigValue("tztwelcomeurl600", 1);
            else if (ww <= 1024)
                MM = baseContext().getConfigValue("tztwelcomeurl1024", 1);
            else
                MM = baseContext().getConfigValue("tztwelcomeurl1280", 1);
        }
        if (!AppUtil2.isEmpty(MM)) {
            // With no stored version the request asks with version "0", so the first reply always
            // counts as new.
            if (version.equals("")) {
                MM = MM + "0";
            } else {
                MM = MM + version;
            }
            MM = AppUtil2.loadUrlText(MM);
            if (!MM.equals("")) {
                // The reply is expected as "image URL|version". A reply with fewer than two parts
                // is ignored.
                String[] val = MM.split("\\|");
                if (val != null && val.length > 1) {
                    if (!val[1].equals(version)) // 版本不一样，修改
                    {
                        // The new version is written only after the bitmap has loaded. A failed
                        // download leaves the old version, so the next call tries again.
                        Bitmap bmp = AppUtil2.loadBitmap(val[0]);
                        if (bmp != null) {
                            try {
                                AppUtil2.saveBitmap(23, bmp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                td.writeString(val[1]);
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
     * Overwrites record type with abc. The method is shared by all callers that use their own
     * record numbers.
     */
    public void saveStoreData(int type, String abc) {
        try {
            com.zalravel.android.simple.base.LocalStore td = new com.zalravel.android.simple.base.LocalStore(type,
                    false);
            try {
                td = new com.zalravel.android.simple.base.LocalStore(type, true);
            } catch (Exception ee) {
            }
            td.write(abc.getBytes());
            td.close();

        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
    }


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
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
    }


    /**
     * Fills request for a list query. It always returns null; the result is the filled request.
     */
    public byte[] fillRequestParams(com.zalravel.android.simple.base.RequestPacket request, String grid, int direction,
                                    int count) {
        try {
            // A negative count is sent as MaxCount 0.
            if (count < 0)
                count = 0;
            request.clear();
            request.setValue("StartPos", "0");
            request.setValue("MaxCount", count + "");
            request.setValue("ErrorNo", "0");
            request.setValue("Grid", grid);
            request.setValue("Direction", direction + "");
            // Volume is set only for direction 0.
            if (direction == 0)
                request.setValue("Volume", "1");
            request.setValue("AccountType", "10");
            String ab = "";
            if (this.dialogHelper != null)
                if (!AppUtil2.isEmpty(this.dialogHelper
                        .getField("fund_account")))
                    ab = this.dialogHelper.getField("fund_account");
            // The account comes from appManager when defaultBusy is set, else from the
            // fund_account field of dialogHelper, and falls back to accountId when that is empty.
            if (defaultBusy)
                ab = appManager.account;
            request.setValue("Account",
                    AppUtil2.isEmpty(ab) ? accountId
                            : ab);
            // When lastKeyword is empty, dialogHelper must be set, or the call throws and the
            // exception is only logged.
            request.setValue("price",
                    AppUtil2.isEmpty(lastKeyword) ? this.dialogHelper.getField("pid")
                            : lastKeyword);
            request.setValue("Title", "QBA");
        } catch (Exception ee) {
            TztLog.errorWithTime("error", TztLog.getStackText(ee));
        }
        return null;
    }

    public synchronized void handleRequest(com.zalravel.android.simple.base.RequestPacket packet,
                                           com.zalravel.android.simple.base.BasePage obj) throws Exception {


    }


    /**
     * Type -1 closes every link. It matches no case, so it enters default and falls through cases
     * 3, 2 and 1. Any other unmatched type closes only mainLink.
     */
    public void closeLinks(int type) {
        switch (type) {
            default:
                if (AppUtil2.mainLink != null) {
                    AppUtil2.mainLink.close(activity);
                    AppUtil2.mainLink = null;
                }
                // -1 时继续关闭其余所有连接
                if (type != -1)
                    break;
            case 3:
                try {
                    // isInitDone makes the close run once per opened address link.
                    // openAddressConfigLink clears it when a new link is made.
                    if (AppUtil2.addressLink != null && !this.isInitDone) {
                        this.isInitDone = true;
                        AppUtil2.addressLink.close(activity);
                        AppUtil2.addressLink = null;
                        TztLog.errorWithTime("linkjh", "CloseLinkThread()");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The address link is dropped even when close throws.
                    AppUtil2.addressLink = null;
                }
                if (type != -1)
                    break;
            case 2:
                // Cases 2 and 1 close mainLink instead when their own link is null.
                if (AppUtil2.secondLink != null) {
                    AppUtil2.secondLink.close(activity);
                    AppUtil2.secondLink = null;
                } else if (AppUtil2.mainLink != null) {
                    AppUtil2.mainLink.close(activity);
                    AppUtil2.mainLink = null;
                }
                if (type != -1)
                    break;
            case 1:
                if (AppUtil2.firstLink != null) {
                    AppUtil2.firstLink.close(activity);
                    AppUtil2.firstLink = null;
                } else if (AppUtil2.mainLink != null) {
                    AppUtil2.mainLink.close(activity);
                    AppUtil2.mainLink = null;
                }
                break;
        }
    }


    /**
     * Makes the address config link only when none exists and always returns true. The type
     * argument is not used.
     */
    public boolean openAddressConfigLink(int type) {
        if (AppUtil2.addressLink == null) {
            this.isInitDone = false;
            AppUtil2.addressLink = new LinkThreads.NetworkLink(
                    activity, this.buttonD.evaluate("GetAddressConfig()"), this.lastTabId);// 连接地址配置服务器
        }
        return true;
    }

    public String customKeyHint;
    public int tabCount, tabIndex;
    public com.zalravel.android.simple.tool.ActionHandler buttonD;
    public String[][] dataGrid;
}
