package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.ActionHandler;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.TztLog;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

// Gong gao and feature-tip persistence, the stock lists and address table
// handling, display setup, and the text-value lookups used by the app.
public class AppManager
{

    
    public int hqMode;
    public boolean isOffline;
    public String futuresSessionId;
    public int authLevel;
    public String cachedUser;
    public String cachedVersion;
    public String cachedPassword;
    public ArrayList<String> historyList;

    public static ConfigLoader brokerConfig;

    public String gongGaoText;
    public String label;
    public static Activity activity;
    public Bitmap logoBitmap;
    public StockData appConfig;
    public boolean hidden = false;
    public int maxPopupHeight;
    public int quoteLevel;
    public int fontSizeA;
    public int fontSizeB;
    public int largeTextSize;
    public int marginIndex;
    public float density;
    public int sessionId;
    public int contentWidth;
    public int contentHeight;
    public int lastResultCode;
    public int accountType2;
    public boolean isReadOnly = false;
    public boolean gongGaoShown;//显示
    public boolean gongGaoEnabled;//是否显示
    public String code2;
    public boolean ready;
    public boolean autoRefreshAddress;
    public boolean enabled2 = false;
    public Toast toast;
    public boolean[] chartFlags;
    public int heightE;
    /**
     * Newest first; addRecent keeps at most 20 entries.
     */
    public static Vector<StockEntry> recentStocks = new Vector<StockEntry>();
    public static Vector<StockEntry> homeStocks = new Vector<StockEntry>();
    public static StockRecord appManager;
    public static int selectedIndex = -1;
    public ActionHandler buttonD;
    public ActionHandler buttonE;
    public ActionHandler buttonF;
    public ActionHandler buttonG;
    public int lastIndex;
    public String accountName3;
    /**
     * Rows built by mergeAddressTable have four columns: code, name, market and index flag. The
     * two setters build three.
     */
    public String[][] addressList;
    public String[] headers;
    public String[][] dataTable;
    public int pageIndex;
    public int bottomOffset;

    
    public void drawNavIcons(int pos, PageContext[] aryContext,
            View container)
    {
        // Draws only for a page whose tip flag is set, and never for toolbar style 1602.
        if (chartFlags[pos] && brokerConfig.toolbarStyle != 1602)
        {
            try
            {
                // The overlay is page width by page height, since initDisplay stores the width in
                // quoteLevel and the height in maxPopupHeight.
                this.logoBitmap = Bitmap.createBitmap(quoteLevel,
                        maxPopupHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(logoBitmap);
                Bitmap localBitmap1 = new BitmapHolder(activity, "tzt_dh_gl").bitmap;
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);
                // Moves the caller's PageContext tops in place, below the container's top view. A
                // second call shifts them again.
                for (int j = 0; j < aryContext.length; j++)
                    aryContext[j].top += ((PageContainer) container).topView
                            .getBottom();
                Bitmap b1, b2, b3, b4, b5;
                // Page 0 reads three contexts and page 1 reads four. Fewer throws, and the
                // exception is swallowed with nothing drawn after it.
                switch (pos)
                {
                case 0:
                    b1 = new BitmapHolder(activity, "tzt_dh_sy_hd").bitmap;
                    // Page 0 also pushes every target down by the header image height before
                    // drawing.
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
                    canvas.drawBitmap(localBitmap1, aryContext[2].left,
                            aryContext[2].top, paint);
                    b5 = new BitmapHolder(activity, "tzt_dh_sy_top").bitmap;
                    canvas.drawBitmap(b5, aryContext[2].left
                            + localBitmap1.getWidth() / 2, aryContext[2].top
                            - localBitmap1.getHeight(), paint);
                    break;
                case 1:

                    canvas.drawBitmap(localBitmap1, aryContext[0].left,
                            aryContext[0].top, paint);
                    b1 = new BitmapHolder(activity, "tzt_dh_fs_topl").bitmap;
                    canvas.drawBitmap(b1, aryContext[0].left
                            + localBitmap1.getWidth() / 2, aryContext[0].top
                            + localBitmap1.getHeight(), paint);

                    canvas.drawBitmap(localBitmap1, aryContext[1].left,
                            aryContext[1].top, paint);
                    b4 = new BitmapHolder(activity, "tzt_dh_fs_topr").bitmap;
                    canvas.drawBitmap(b4, aryContext[1].left, aryContext[1].top
                            + localBitmap1.getHeight(), paint);
                    b2 = new BitmapHolder(activity, "tzt_dh_fs_wz").bitmap;
                    canvas.drawBitmap(b2, aryContext[2].left, aryContext[2].top,
                            paint);
                    b3 = new BitmapHolder(activity, "tzt_dh_fs_hd").bitmap;
                    canvas.drawBitmap(b3, aryContext[3].left, aryContext[3].top,
                            paint);
                    break;
                default:
                }

                canvas.save(31);
                canvas.restore();
            } catch (Exception e)
            {
            }
        }
        
    }

    public void loadGongGao()
    {
        try
        {
            LocalStore localFileUtil = new LocalStore(34,
                    false);
            byte[] arrayOfBytes = localFileUtil.read();
            localFileUtil.close();
            if (arrayOfBytes != null && arrayOfBytes.length > 0)
            {
                String gongGao = new String(arrayOfBytes);
                if (!AppUtil2.isEmptyString(gongGao))
                {
                    TztLog.info("getGongGao", gongGao);
                    // The stored form is "flag,text,day". The text must hold no comma, because the
                    // split is on ','.
                    String[] arrayOfStrings = gongGao.split(",");
                    this.gongGaoEnabled = arrayOfStrings[0].equals("1");
                    this.gongGaoText = arrayOfStrings[1];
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
                        // The key joins year, zero-based month and day without padding, so month
                        // index 2 and day 7 append "27". saveGongGao writes the same form, so both
                        // must change together.
                        String saveDate = gYear + "" + gMonth + "" + gDate;
                        // A notice turned off on an earlier day is turned back on and saved as
                        // enabled.
                        if (!saveDate.equals(arrayOfStrings[2]))
                        {
                            this.gongGaoEnabled = true;
                            this.gongGaoShown = true;
                            saveGongGao();
                        }

                    }
                }
            }
        } catch (Exception localIOException)
        {
            // Any read or parse failure, such as a record with fewer fields, rewrites the record
            // from the current fields.
            saveGongGao();
        }
    }

    public void saveGongGao()
    {
        LocalStore localFileUtil = null;
        try
        {
            localFileUtil = new LocalStore(34, true);
        } catch (Exception e1)
        {
        }
        try
        {
            Calendar gCalendar = Calendar.getInstance();
            int gYear = gCalendar.get(Calendar.YEAR);
            int gMonth = gCalendar.get(Calendar.MONTH);
            int gDate = gCalendar.get(Calendar.DATE);
            String str = this.gongGaoEnabled ? "1" : "0";
            // The left operand is already a String, so the date parts are concatenated, not added.
            String localStringBuffer = str
                    + ","
                    + this.gongGaoText
                    + ","
                    + gYear + gMonth + gDate;
            TztLog.info("saveGongGao", localStringBuffer);
            // If the store could not be opened, localFileUtil is null here and the resulting
            // exception is logged.
            localFileUtil.write(localStringBuffer.getBytes());
            localFileUtil.close();
        } catch (Exception e)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
    }

    public void saveFeaturesTips()
    {
        LocalStore localFileUtil = null;
        try
        {
            localFileUtil = new LocalStore(31, true);
        } catch (Exception e1)
        {
        }
            try
            {
                String str = "";
                for (int i = 0; i < this.chartFlags.length; i++)
                    str = str + i + "," + (this.chartFlags[i] ? "1" : "0")
                            + (i < -1 + this.chartFlags.length ? "|" : "");
                TztLog.info("saveFeaturesTips", str);
                localFileUtil.write(str.getBytes());
                localFileUtil.close();
            } catch (Exception e)
            {
                TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            }
    }

    private void loadFeaturesTips()
    {
        String str1 = baseContext().getString(
                "FeaturesTips", 0);
        if (str1.length() == 0)
            return;
        if (str1.endsWith("\r\n"))
            str1 = str1.substring(0, str1.length() - 2);
        String[] arrayOfStrings1 = str1.split("\\|");
        // Config entries "0" and "1" only switch on chartFlags[0] or [1], and other entries are
        // ignored. The saved state read next overrides these defaults.
        for (int i = 0; i < arrayOfStrings1.length; i++)
            if (arrayOfStrings1[i].equals("0"))
                this.chartFlags[0] = true;
            else if (arrayOfStrings1[i].equals("1"))
                this.chartFlags[1] = true;
        try
        {
            LocalStore localFileUtil = new LocalStore(31,
                    false);

            byte[] arrayOfBytes = localFileUtil.read();
            localFileUtil.close();

            if (arrayOfBytes != null && arrayOfBytes.length > 0)
            {
                String str2 = new String(arrayOfBytes);
                if (AppUtil2.isEmptyString(str2))
                    return;
                String[] arrayOfStrings2 = str2.split("\\|");
                for (int j = 0; j < arrayOfStrings2.length; j++)
                {
                    String[] arrayOfStrings3 = arrayOfStrings2[j].split("\\,");
                    // Each saved index must lie within chartFlags. An out-of-range or malformed
                    // entry throws, and the entries after it are skipped.
                    this.chartFlags[AppUtil2
                            .parseIntSafe(arrayOfStrings3[0])] = arrayOfStrings3[1]
                            .equals("1");
                }
            }
        } catch (Exception localIOException)
        {
        }
    }


    public boolean containsDefaultItem()
    {
        return containsItem(new StockEntry(PageView.stockCode, PageView.stockType));
    }

    public boolean containsItem(StockEntry entry)
    {
        // False for a null entry or an empty home list.
        if ((entry != null) && (!AppUtil2.isEmptyList(homeStocks)))
        {
            return entry.containsIn(homeStocks);
        }
        return false;
    }

    public void refreshPool()
    {
        loadPoolFromHome();
    }
    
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
    
    public void addItem(boolean removeRedundent,StockEntry stockEntry)
    {
        addItemWithActivity(removeRedundent, stockEntry, activity);
    }
    
    public void addItemWithActivity(boolean removeRedundent,
            StockEntry stockEntry, Activity activity)
    {
        stockEntry.removeFrom(homeStocks);
        if (!removeRedundent)
        {
            // removeRedundent true makes this a plain removal. False moves the entry to the front
            // without leaving a second copy.
            homeStocks.insertElementAt(stockEntry, 0);
        }
        
        getInstance().syncPoolStocks();
    }

    public void insertItem(boolean RemoveDomestic,StockEntry stockEntry)
    {
        // Without RemoveDomestic, an entry already in the list stays and another copy is added at
        // the front.
        if (RemoveDomestic)
        {
            stockEntry.removeFrom(homeStocks);
        }
        
        homeStocks.insertElementAt(stockEntry, 0);
        getInstance().syncPoolStocks();
    }
    
    public void showToast(String string)
    {
        // Shown only for non-empty text while enabled2 is set and hidden is clear. One Toast is
        // reused and gets a fresh view each time.
        if (!AppUtil2.isEmptyString(string) && enabled2 && !hidden)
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
    
    public void updateSession(String string)
    {
        // appConfig is replaced only when it already has a non-empty address that differs. With no
        // current address, the new one is not stored. The replacement is a fresh StockData, so
        // other settings in appConfig are dropped.
        if (!AppUtil2.isEmptyString(appConfig.getIpAddress())
                && !appConfig.getIpAddress().equals(string))
        {
            appConfig = new StockData ();
            appConfig.setIpAddress(string);
        }
    }
    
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
                // When isMergeToTable is true, new rows are written from index 0 of the new table.
                // Otherwise they go after the existing rows.
                originalTableCount = isMergeToTable ? 0
                        : addressList.length;
            }
            // Row 0 of array is a header, so it contributes array.length - 1 rows. Each row gets
            // code, name, market and index-flag columns.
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
                    // The code comes from the last column, using the header row's width.
                    String code = array[i][array[0].length - 1].trim();
                    if (AppUtil2.isEmptyString(code))
                    {
                        continue;
                    }
                    boolean contains = false;
                    // Codes already present in addressList are not written again.
                    for (int j = 0; j < addressList.length; j++)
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
                    newTable[i - 1 + originalTableCount][0] = code;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                int beginIndex = array[i][0].indexOf(".");
                if (beginIndex >= 0)
                {
                    // Drops everything up to and including the first '.', so "ab.cd" becomes "cd".
                    // This writes back into the caller's array.
                    array[i][0] = array[i][0].substring(beginIndex + 1,
                            array[i][0].length());
                }
                
                newTable[i - 1 + originalTableCount][1] = array[i][0];
                String marketName = "0";
                try
                {
                    // marketNames runs parallel to the data rows at index i - 1. A short or null
                    // array yields "0".
                    marketName = marketNames[i - 1];
                } catch (Exception e)
                {
                }
                newTable[i - 1 + originalTableCount][2] = marketName;
                newTable[i - 1 + originalTableCount][3] = (isIndexList ? "1" : "0");
            }
     
            // Rows with an empty or null code are dropped, and the rest are packed in order into
            // an exact-size table.
            int count = 0;
            for (int k = 0; k < newTable.length; k++)
            {
                if (!AppUtil2.isEmptyString(newTable[k][0]))
                {
                    count++;
                }
            }
            addressList = (String[][]) Array.newInstance(String.class,
                    new int[] { count, 4 });
            int j = 0;
            for (int k = 0; k < newTable.length; k++)
            {
                if (!AppUtil2.isEmptyString(newTable[k][0]))
                {
                    addressList[j] = newTable[k];
                    j++;
                }
            }
            
        }
    }
    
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
                    // Column 2 keeps the given text only when it parses to a positive number,
                    // otherwise "0". A row with fewer than three columns leaves it null.
                    addressTable[i][2] = AppUtil2.parseIntSafe(array[i][2]) > 0 ?
                            array[i][2] : "0";
                }
                catch (Exception e)
                {
                    
                }
            }
            addressList = addressTable;
        }
    }
    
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
    
    public void addRecent(StockEntry stockEntry)
    {
        if (recentStocks != null)
        {
            stockEntry.removeFrom(recentStocks);
        }
        else {
            recentStocks = new Vector<StockEntry>();
            // A null list is rebuilt from storage first, and only then does the new entry go in
            // front.
            restoreRecentStocks();
        }
        // An entry with an empty code is only removed, never added.
        if (!AppUtil2.isEmptyString(stockEntry.code))
        {
            recentStocks.insertElementAt(stockEntry, 0);
            // keep at most 20 recent entries
            if (recentStocks.size() > 20)
            {
                recentStocks.removeElementAt(recentStocks.size() - 1);
            }
        }
        
    }
    public static String getDeviceId2()
    {
        String deviceId = null;
        // Fallback order is telephony device id, then ANDROID_ID, then Wi-Fi MAC. The result is ""
        // rather than null, including when no activity is set.
        if (AppManager.activity != null)
        {
            // getDeviceId requires the READ_PHONE_STATE permission.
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

    public String getClientType()
    {
        return this.isOffline?"2":"0";
    }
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
    public void initDisplay(Activity activity,
            PageContext localPage)
    {
        DisplayMetrics outMetrics = activity.getApplicationContext().getResources()
                .getDisplayMetrics();
        // sessionId holds densityDpi. dpToPx reads it, so the conversions below must follow this
        // line.
        this.sessionId = outMetrics.densityDpi;
        this.density = outMetrics.density;
        TztLog.errorWithTime("densityDpi", "densityDpi = " + sessionId);
        TztLog.errorWithTime("densityDpi", "density = " + density);
        this.authLevel = outMetrics.heightPixels;
        this.maxPopupHeight = localPage.getHeight();
        this.quoteLevel = localPage.getWidth();
        // A negative top offset counts up from the bottom of the page, so -50 with a page height
        // of 800 gives 750.
        if (this.lastResultCode < 0)
            this.lastResultCode += this.maxPopupHeight;
        // With tabs enabled the content size is zero. Otherwise sizeMode and colorMode are dp
        // values converted to pixels.
        if (this.brokerConfig.tabEnabled)
        {
            this.contentWidth = 0;
            this.contentHeight = 0;
        }
        else
        {
            this.contentWidth = this.brokerConfig.sizeMode;
            this.contentHeight = this.brokerConfig.colorMode;
            this.contentWidth = dpToPx (contentWidth);
            this.contentHeight = dpToPx (contentHeight);
        }
        
    }
    
    public int getTextSize()
    {
        return dpToPx (fontSizeA);
    }
    
    public int getSmallTextSize()
    {
        return dpToPx (fontSizeB);
    }
    
    public int getLargeTextSize()
    {
        return dpToPx (largeTextSize);
    }
    
    public int getStrokeWidth()
    {
        // Keeps strokes at least 1 px where conversion rounds down, as with 120 dpi: 120 / 160 =
        // 0.
        return Math.max(1, dpToPx (1));
    }
    
    public int dpToPx(int dp)
    {
        // Integer math truncates, so 240 dpi and 14 dp give 3360 / 160 = 21 px. Before
        // initDisplay, sessionId is 0 and every size comes out 0.
        return (int) (this.sessionId * dp / 160);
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
        // Reads the singleton's field, not this instance's.
        return getInstance().accountType2;
    }
    
    public int getTopOffset()
    {
        return getInstance().lastResultCode;
    }
    
    public static int getViewHeight()
    {
        // Returns quoteLevel, which initDisplay sets from the page width.
        return getInstance().quoteLevel;
    }

    public static int getViewWidth()
    {
        // Returns maxPopupHeight, which initDisplay sets from the page height.
        return getInstance().maxPopupHeight;
    }
    
    public void loadSettings()
    {
        hqMode = brokerConfig.pageFactory.getMode();
        // isOffline comes from the "shownewhq" setting and picks getClientType's result: "2" when
        // set, "0" otherwise.
        isOffline = this.baseContext()
                .getString("shownewhq", "0", 8).equals("1");
        autoRefreshAddress = this
                .baseContext().getString("autorefreshaddress", "1", 0)
                .equals("1");
    }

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
        // Exits even when the view intent could not be started, since launch errors are ignored.
        if (exitNeeded)
        {
            exitApp(pageContainer);
        }
    }
    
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
            // Any listed code clears the selection, history and account name. Other codes leave
            // state alone.
            selectedIndex = -1;
            historyList = null;
            accountName3 = "";
            break;
        }

        }
    }

    // Returns the text between "=" and the line end after the first occurrence
    // of key that is not preceded by ';'.
    public static String getFirstValue(String content, String key)
    {
        // This content is not lowercased, so the match here is case-sensitive.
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
                    // An occurrence preceded by ';' is treated as commented out and the search
                    // restarts after it. So ";b=0\r\nb=2" with key "b" yields "2".
                    if (lowerCaseContent.substring(firstIndex - 1, firstIndex).equals(";"))
                    {
                        lowerCaseContent = lowerCaseContent.substring(firstIndex
                                + key.length(), lowerCaseContent.length());
                        continue;
                    }
                }
                String value = lowerCaseContent.substring(firstIndex
                        + key.length(), lowerCaseContent.length());
                // Without '=', indexOf gives -1, so equalIndex is 0 and the value starts right
                // after the key.
                int equalIndex = 1 + value.indexOf("=");
                // The appended terminator lets the last line, which has no "\r\n", still be found
                // below. A value ending in "\r" only needs the "\n".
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

    public int getIntValue(String str, String key, int defVal)
    {
        String value = findValueByKey(str, key, true);
        // "-1" is the not-found marker, so a stored value of "-1" also returns defVal.
        return value.equals("-1") ? defVal : AppUtil2
                .parseIntSafe(value);
    }
    
    public String getStringValue(String str, String key, String defVal)
    {
        String value = findValueByKey(str, key, true);
        return value.equals("-1") ? defVal : value;
    }
    
    public boolean isFlagEnabled(String str, String key)
    {
        return findValueByKey(str, key, true)
                .endsWith("1");
    }
    
    public boolean getBooleanValue(String str, String key, boolean defVal)
    {
        // defVal is used only when the key is present with an empty value.
        return AppUtil2.isEmptyString(findValueByKey(str, key,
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
        // Only the content is lowercased, not the key, so a key with any capital letter never
        // matches. The value is cut from the original input and keeps its case.
        String content = input.toLowerCase();
        keyStartIdx = content.indexOf(key, startIdx = 0);
        while ((key.length() + startIdx) < content.length())
        {
            keyStartIdx = content.indexOf(key, startIdx);
            startIdx = startIdx + key.length() + keyStartIdx;
            // A match counts only at the very start or right after a "\r\n", and only when '='
            // follows the key directly. So "port" does not match inside "report=1" or in "port
            // =1".
            if ((keyStartIdx == 0) || keyStartIdx >= 2 && content.substring(keyStartIdx - 2, keyStartIdx).equals("\r\n"))
            {
                if (content.substring(keyStartIdx + key.length(), key.length() + keyStartIdx + 1).equals("="))
                {
                    if (keyStartIdx >= 0)
                    {
                        stopIdx = content.indexOf("\r\n", keyStartIdx);
                        if (stopIdx < 0)
                            stopIdx = content.length();
                        if (stopIdx > 0)
                        {
                            try
                            {
                                // The value runs from after '=' to the next "\r\n", or to the end
                                // on the last line. For "Port=80\r\nhost=a", key "port" gives "80"
                                // and key "host" gives "a".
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
}
