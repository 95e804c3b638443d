/*
 * A stock search page: typed text goes to createReq, which asks the record's navigator for matches
 * and, when none come back, leaves a server query (request 32) to a DelayedRequestTask that runs
 * 500 ms later. With an empty field it shows stored history on the history tab, or a list fetched
 * with request 20191 on the hot tab. Replies arrive in getData, which parses them into results or
 * localStocks and redraws the list through doDealAfterGetData and a StockListAdapter. Opening a
 * row publishes the stock to PageView and puts it at the front of the stored history; the
 * favorites column updates the record's list and, with sync on, sends request 55. createReq
 * reloads the empty-field list only while localStocks is empty, which is why TabClickListener4
 * clears it first.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Timer;
import java.util.Vector;

public class StockSearchPage extends com.zalravel.android.simple.layout.stocksearch.StockSearchPage {
    /**
     * These are the values sent as favoriteFlag in request 55: 1 when the clicked stock was
     * already in the record's list before the click, 0 when it was not.
     */
    private static final int FAVORITE_FLAG_ADD = 1;
    private static final int FAVORITE_FLAG_QUERY = 0;
    /**
     * hotTab (tabIndex 0) leads to the request-20191 list and historyTab (tabIndex 1) to the
     * stored history; the active tab is white and underlined.
     */
    TextView hotTab;
    private TextView historyTab;
    private LinearLayout tabLayout;
    /** The rows shown; an empty list until an answer fills it, so a key typed first clears it. */
    LinkedList<ListItem> results = new LinkedList<ListItem>();
    /**
     * Created in onInit, which the constructor runs; doDealAfterGetData reads its adapter, so it
     * must exist before any reply is handled.
     */
    StockListView resultList = null;
    /**
     * Rows for the empty-field view, filled from the history store on tabIndex 1 or from the
     * request-20191 reply; createReq fetches them again only while this list is empty.
     */
    LinkedList<StockEntry> localStocks = new LinkedList<StockEntry>();

    /**
     * Set in onStockFavoriteClick just before request 55 goes out; setData reads it when building
     * that request.
     */
    private int favoriteFlag;
    /**
     * A single timer for the page; every keyword with no local match schedules another
     * DelayedRequestTask on it, and nothing here cancels the earlier ones.
     */
    private Timer searchTimer = new Timer();
    /**
     * Set when record.isViewAllowed refuses the page view; the next doDealAfterGetData clears it
     * and posts a ReloadRunnable on the UI thread.
     */
    boolean pendingUiUpdate;

    public StockSearchPage(Activity activity, View parentView, int i,
            PageContext pageContext) {
        super(activity, parentView, i, pageContext);
        // Page type 10063 makes onStockItemClick hand the chosen stock back to the previous page
        // instead of opening its detail page.
        this.pageState.pageType = i;

        // The body rect is shrunk for no tool bar and no title bar before onInit lays out the
        // views.
        this.m_pBodyRect = setHaveNotToolBar(true, this.m_pBodyRect);
        this.m_pBodyRect = setHaveNotTtitleBar(this.m_pBodyRect);
        onInit();
        setTitle();
    }

    @Override
    public void SetReqErrorMsg(String msg, int reqType,
            RequestPacket reqPacket) {
        if (this.m_bHaveSending) {
            sendData(false, true, 100);
        }
        // With brokerConfig enabled, a failure rebuilds the list instead of showing a dialog:
        // results goes null, and doDealAfterGetData puts an empty list in its place.
        if (AppManager.brokerConfig.enabled) {
            results = null;
            try {
                dealAfterGetData(reqPacket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqPacket.resultCode < 0) {
            startDialog(this.pageState.pageType, "", msg, 3);
            if (!this.record.isPopupShowing()) {
                this.record.showPopup(this.pageState.pageType, null, null,
                        this.record.getPageFromView(this.m_pView));
            }
        }
    }

    @Override
    public void createReq(boolean bSilent) {
        // Marks a request as in flight; of the replies, only request 55 clears it in getData.
        this.m_bHaveSending = true;
        if (!AppUtil2.isEmpty(this.searchKeyword)) {
            if (!AppUtil2.isEmpty(this.searchKeyword)
                    && this.record.navigator != null) {
                // The navigator's local lookup (passed a limit of 100) replaces results; the
                // server is asked only when it yields nothing.
                results = this.record.navigator.queryStocks(this.searchKeyword, 100);
            } else {
                // Reached only when the navigator is missing, since the keyword is already known
                // to be non-empty here.
                results.clear();
            }

            if (results != null && results.size() > 0) {
                try {
                    // Local matches are drawn at once through dealAfterGetData with a bare code-0
                    // packet; no request goes out.
                    this.dealAfterGetData(new RequestPacket(0, 0, null));
                } catch (Exception e) {
                    TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
                }
            } else {
                // When there is no local match, request 32 is left to DelayedRequestTask, which
                // sends it after 500 ms and only if typing has paused by then.
                searchTimer.schedule(
                        new DelayedRequestTask(this, bSilent), 500);
                return;
            }
        } else {
            // With an empty field nothing is fetched while localStocks still holds rows, so the
            // list on screen stays.
            if (localStocks == null || localStocks.size() <= 0) {
                // History tab: rows come from the local store and are drawn without any network
                // request.
                if (this.tabIndex == 1) {
                    localStocks = loadLocalStocks();
                    try {
                        this.dealAfterGetData(new RequestPacket(0, 0, this));
                    } catch (Exception e) {
                    }
                    return;
                }
                // Hot tab: request 20191, whose reply getData parses into localStocks.
                RequestPacket packet = new RequestPacket(20191, 0, this);
                if (packet != null) {
                    packet.silent = bSilent;
                    packet.send();
                }
            }
        }
    }

    @Override
    public void createBackReq(boolean bSilent) {
        // On return to the page the base refresh runs first, then the list is fetched again for
        // the current keyword and tab.
        super.createBackReq(bSilent);
        createReq(bSilent);
    }

    @Override
    public void DealDialogAction(int dialogId, int buttonId, String data) {
        // Any dialog button only hides the busy indicator, and only while AppManager.defaultBusy
        // is set; dialogId, buttonId and data are not read.
        if (AppManager.defaultBusy) {
            this.record.hideBusy();
        }
    }

    @Override
    public byte[] setData(RequestPacket reqPacket) throws Exception {
        // Builds each outgoing request by its code; codes other than 32, 55 and 20191 get null.
        switch (reqPacket.requestCode) {
        case 32:
            return buildRequestParams(reqPacket);
        case 55:
            // Request 55 carries "code|market" of the current stock together with favoriteFlag.
            return this.record.fillRequestParams(reqPacket,
                    this.stockCode.trim() + "|" + this.marketType,
                    this.favoriteFlag, 0);
        case 20191:
            return buildHotStockPacket(reqPacket);
        }

        return null;
    }

    @Override
    public synchronized void getData(RequestPacket reqPacket) throws Exception {
        switch (reqPacket.requestCode) {
        case 32:
            parseStockListResponse(reqPacket);
            // record.widgetList now refers to the same list object as results.
            this.record.widgetList = results;
            break;
        case 20191:
            // Hot-list reply: fills localStocks, which doDealAfterGetData turns into rows when the
            // field is empty.
            parseLocalStocks(reqPacket);
            break;
        case 55:
            // Favorite sync reply: clears the in-flight flag and goes to record.handleRequest; the
            // list is not redrawn.
            this.m_bHaveSending = false;
            this.record.handleRequest(reqPacket, this);
            return;
        }
        // Codes not handled above also fall through to here, so any other reply redraws the list
        // as well.
        dealAfterGetData(reqPacket);
        try {
            initData();
        } catch (Exception e) {
            TztLog.info("", "initData Error");
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        repaint();
    }

    @Override
    public void doDealAfterGetData(RequestPacket reqPacket) {
        int reqCode = reqPacket.requestCode;

        // SetReqErrorMsg and TabClickListener4 leave results null, and a fresh empty list takes
        // its place.
        if (results == null) {
            results = new LinkedList<ListItem>();
            results.clear();
        }

        // An empty list is filled in one of two ways: with a keyword, a single placeholder row;
        // without one, rows built from localStocks. With neither, it stays empty.
        if (results.size() <= 0) {
            if (this.searchKeyword != null && this.searchKeyword.length() > 0) {
                results = new LinkedList<ListItem>();
                results.clear();
                ListItem listItem = new ListItem();
                // The placeholder text sits in the code. onStockItemClick compares against this
                // exact text to refuse opening it.
                listItem.code = "股票代码不存在";
                listItem.name = "";
                listItem.marketType = "";
                listItem.iconResource = 0;
                results.add(listItem);
            } else if ((this.searchKeyword == null || this.searchKeyword
                    .length() <= 0) && localStocks != null
                    && localStocks.size() > 0) {
                results = new LinkedList<ListItem>();
                results.clear();
                for (int i = 0; i < localStocks.size(); i++) {
                    StockEntry stock = localStocks.get(i);
                    if (stock != null) {
                        ListItem listItem = new ListItem();
                        listItem.code = AppUtil2.isEmpty(stock.code) ? ""
                                : stock.code;
                        // The row's name is taken from the entry's exchange field, the same field
                        // that saveLocalStock writes first on each stored line.
                        listItem.name = AppUtil2
                                .isEmpty(stock.exchange) ? ""
                                : stock.exchange;
                        // marketType is kept as text; openStockDetail turns it back into an int
                        // with AppUtil2.toInt.
                        listItem.marketType = "" + stock.type;
                        listItem.iconResource = getFavoriteIconRes(stock);
                        listItem.itemType = AppUtil2.defaultItemType;
                        results.add(listItem);
                    }
                }
            }
        }

        // Reuses the list's StockListAdapter when it has one, so only the items change; a missing
        // adapter or one of another type is replaced.
        if (this.results != null) {
            ListAdapter adapterLV = this.resultList.getAdapter();
            StockListAdapter adapter = null;
            if (adapterLV != null && (adapterLV instanceof StockListAdapter)) {
                adapter = (StockListAdapter) adapterLV;
            }
            if (adapter == null) {
                adapter = new StockListAdapter(getContext(),
                        this.resultList, this.results, this.pageState.pageType);
                this.resultList.setAdapter(adapter);
            } else {
                adapter.setItems(this.results);
                adapter.notifyDataSetChanged();
            }
        }

        // A refresh deferred while the page view was not allowed runs once here, on the UI thread.
        if (pendingUiUpdate) {
            pendingUiUpdate = false;
            AppManager.activity
                    .runOnUiThread(new ReloadRunnable(this));
        }
    }

    @Override
    public void onStockItemClick(View view, ListItem listItem, int i) {
        if (view != null) {
            // stockCode is cleared first, so a row that can't be found leaves it empty and the
            // length check below skips opening.
            this.stockCode = "";
            if (listItem == null) {
                if (this.results != null && i >= 0 && i < this.results.size()) {
                    this.stockCode = results.get(i).code;
                }
                // With no item given, the row is taken by index; -1 makes selectStockAt open the
                // first row or run the search again instead.
                selectStockAt(i);
            } else {
                this.stockCode = listItem.code;
                this.stockName = listItem.name;
                this.marketType = listItem.marketType;
            }

            // Page type 10063 returns the chosen name and code to the previous page as
            // PARAM_ACTIONPAGETYPE_PARAM instead of opening the detail page.
            if (this.pageState.pageType == 10063) {
                AppUtil2.setParam("PARAM_ACTIONPAGETYPE_PARAM",
                        "stockname=" + this.stockName + "&stockcode="
                                + this.stockCode);
                BackPage();
            } else {
                this.record.hideKeyboard();
                // The placeholder row and codes of two characters or fewer are not opened.
                if (this.stockCode.length() > 2
                        && !this.stockCode.equals("股票代码不存在")) {
                    openStockDetail();
                }
            }

        }
    }

    @Override
    public void onStockFavoriteClick(View view, ListItem listItem, int i) {
        // Only views that carry a tag react; the row's stock comes from listItem or, without one,
        // from results by index.
        if (view != null && view.getTag() != null) {
            if (listItem != null) {
                this.stockCode = listItem.code;
                this.stockName = listItem.name;
                this.marketType = listItem.marketType;
            } else {
                selectStockAt(i);
            }

            // When AppManager.hqSellList has items, the record's current page is refreshed first.
            if (AppUtil2.hasItems(AppManager.hqSellList)) {
                this.record.refreshAtPage();
            }

            // Only the favorites column changes the list; other tagged views stop after the steps
            // above.
            if (view.getId() == AppUtil2.getViewId(AppManager.activity,
                    "tzt_querystock_list_col3")) {
                StockEntry e = new StockEntry(this.stockName,
                        this.stockCode, this.marketType);
                // exists is read before addItem, while getFavoriteIconRes checks the record again
                // afterwards, so the new icon reflects the list after addItem.
                boolean exists = this.record.containsItem(e);
                this.record.addItem(exists, e);
                ((ImageView) view).setImageResource(getFavoriteIconRes(e));
                if (this.record.userStockSync) {
                    // Example: a stock already in the list sends flag 1 and a new one sends 0; the
                    // request goes out silently, owned by m_pLayoutBase.
                    this.favoriteFlag = exists ? FAVORITE_FLAG_ADD : FAVORITE_FLAG_QUERY;
                    RequestPacket reqPacket = new RequestPacket(
                            55,
                            this.record.colorMode, this.m_pLayoutBase);
                    if (reqPacket != null) {
                        reqPacket.silent = true;
                        reqPacket.send();
                    }
                }
            }

        }
    }

    @Override
    public void selectStockAt(int i) {
        // -1 means no row was picked: with rows shown and more than two characters typed, the
        // first row is opened; otherwise the typed text is searched again.
        if (i == -1) {
            if (this.results != null && this.results.size() > 0
                    && this.searchEdit.getText().toString().length() > 2) {
                if (this.results != null && 0 < this.results.size()) {
                    this.stockCode = this.results.get(0).code;
                    this.stockName = this.results.get(0).name;
                    this.marketType = this.results.get(0).marketType;
                    openStockDetail();
                }
            } else {
                handleSearchInput(this.searchEdit, true);
            }
        } else if (this.results != null && i >= 0 && i < this.results.size()) {
            this.stockCode = results.get(i).code;
            this.stockName = results.get(i).name;
            this.marketType = results.get(i).marketType;
        }
    }

    @Override
    public int getFavoriteIconRes(StockEntry stock) {
        if (stock != null) {
            boolean exists = this.record.containsItem(stock);
            // Codes of two characters or fewer get no icon (0). Example: "60" gives 0, while a
            // six-digit code gives the delete icon if the record holds it and the add icon
            // otherwise.
            if (stock.code.length() > 2) {
                return exists ? AppUtil2.getDrawableId(getContext(),
                        "tzt_padquerydelstock") : AppUtil2.getDrawableId(
                        getContext(), "tzt_padqueryaddstock");
            }
        }

        return 0;
    }

    private byte[] buildRequestParams(RequestPacket reqPacket)
            throws Exception {
        try {
            // Previous parameters on the packet are cleared first; buildHotStockPacket does not
            // clear them.
            reqPacket.clearParams();

            reqPacket.setParam("StockCode", this.searchKeyword);
            reqPacket.setParam("Account", "1");
            reqPacket.setParam("NewMarketNo", "0");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }

        // Returns null even on success, and setData passes that null on for request 32.
        return null;
    }

    private byte[] buildHotStockPacket(RequestPacket reqPacket)
            throws Exception {
        try {
            reqPacket.setParam("AccountIndex", "0");
            reqPacket.setParam("Direction", "1");
            reqPacket.setParam("Lead", "1");
            // Every value is fixed, so each hot-list request is the same; nothing from the page's
            // state is sent.
            reqPacket.setParam("MaxCount", "10");
            reqPacket.setParam("StartPos", "1");
            reqPacket.setParam("StockCode", "1101,1201,1206,120B");
            reqPacket.setParam("DeviceType", "0");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    private void parseLocalStocks(RequestPacket reqPacket) throws Exception {
        // ErrorNo is used here as the row count passed to parseGrid; zero or a negative value
        // leaves localStocks as it was.
        int errorNo = reqPacket.response.getInt("ErrorNo");
        if (errorNo > 0) {
            String data = reqPacket.response.getString("Grid");
            if (data == null || data.equals("")) {
                return;
            }

            String[][] array = RequestPacket.parseGrid(data, errorNo);
            String deviceType = reqPacket.response.getString("DeviceType");
            String[] deviceTypeArray = null;
            // Without DeviceType every row gets type "0"; a non-empty NewMarketNo then replaces
            // whichever list was chosen.
            if (deviceType == null || deviceType.equals("")) {
                deviceTypeArray = new String[errorNo];
                Arrays.fill(deviceTypeArray, "0");
            } else {
                deviceTypeArray = AppUtil2.split(deviceType, '|');
            }

            String newMarketNo = reqPacket.response.getString("NewMarketNo");
            if (newMarketNo != null && !newMarketNo.equals(""))
                deviceTypeArray = AppUtil2.split(newMarketNo, '|');

            if (array != null && array.length > 0) {
                // Grid row 0 is skipped, so there must be exactly one type per remaining row; on
                // any mismatch localStocks stays unchanged. Example: 4 grid rows with NewMarketNo
                // "1|1|2" give three entries, of types 1, 1 and 2.
                if (deviceTypeArray.length == array.length - 1) {
                    localStocks.clear();
                    for (int i = 1; i < array.length; i++) {
                        // The name comes from the first column and the code from the last,
                        // whatever the column count.
                        String code = array[i][array[i].length - 1];
                        String name = array[i][0];
                        int type = AppUtil2
                                .toInt(deviceTypeArray[i - 1]);
                        StockEntry e = new StockEntry(name, code, type);
                        localStocks.add(e);
                    }
                }
            }
        }
    }

    @Override
    protected String parseStockListResponse(RequestPacket reqPacket)
            throws Exception {
        String[] deviceTypeArray = null;
        String lastStockName = "";
        String deviceType = reqPacket.response.getString("DeviceType");
        // Market types come from DeviceType, or from NewMarketNo when DeviceType is empty; their
        // count sets how many rows are read.
        if (AppUtil2.isEmpty(deviceType)) {
            deviceType = reqPacket.response.getString("NewMarketNo");
        }
        if (!AppUtil2.isEmpty(deviceType)) {
            deviceTypeArray = AppUtil2.split(deviceType, "|");
        }
        byte[] binData = reqPacket.response.getBytes("BinData");

        // Without BinData (-1), results is left untouched and an empty name is returned.
        int totalRecords = binData == null ? -1 : binData.length;
        if (totalRecords >= 0) {
            int pos = 0;
            // Without a type list exactly one row is read, typed by the reply's "stocktype"
            // integer. Example: DeviceType "1|2" reads two code/name pairs from BinData, typed "1"
            // and "2".
            int rowCount = deviceTypeArray == null ? 1 : deviceTypeArray.length;
            results = new LinkedList<ListItem>();
            results.clear();
            for (int jj = 0; jj < rowCount; jj++) {
                int iPos = 0;
                int fieldCount = 3;
                String[] fieldLine = new String[fieldCount];
                ListItem listItem = new ListItem();
                // findSeparator's result is used as the index of the separator ending the field:
                // the code is the bytes before it, and pos moves one past it.
                iPos = RequestPacket.findSeparator(binData, pos);
                fieldLine[0] = new String(binData, pos, iPos - pos);
                listItem.code = fieldLine[0];
                pos = iPos + 1;

                iPos = RequestPacket.findSeparator(binData, pos);
                // Names are trimmed; codes are not.
                fieldLine[1] = new String(binData, pos, iPos - pos).trim();
                lastStockName = fieldLine[1];
                pos = iPos + 1;
                listItem.name = fieldLine[1];
                listItem.itemType = AppUtil2.defaultItemType;

                fieldLine[2] = deviceTypeArray == null ? ""
                        + reqPacket.response.getInt("stocktype")
                        : deviceTypeArray[jj];
                listItem.marketType = fieldLine[2];
                // Rows with an empty market type get no favorite icon set.
                if (!AppUtil2.isEmpty(fieldLine[2])) {
                    StockEntry stockEntry = new StockEntry(fieldLine[1],
                            fieldLine[0], fieldLine[2]);
                    listItem.iconResource = getFavoriteIconRes(stockEntry);
                }
                results.add(listItem);
            }
        }

        // The name of the last row read, or "" when no row was read.
        return lastStockName;
    }

    @Override
    public void onInit() {
        // Rebuilds the whole page: the header row, then the tabs, then the list, added in that
        // order.
        removeAllViews();
        this.setBackgroundColor(AppUtil2.getColor(getContext(),
                "tzt_htscStyleHq_searchstock_bgcolor"));
        LinearLayout stLayout = new LinearLayout(getContext());
        // At least the room the list leaves for it (gapHeigh below), also where the container has
        // no title bar (the home tabs), and as tall as its search field needs (the weighted list
        // gives up the rest): a field squeezed into that room clips its text at the top.
        stLayout.setLayoutParams(new LinearLayout.LayoutParams(this
                .GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        stLayout.setMinimumHeight(AppManager.getContentWidth());
        stLayout.setOrientation(LinearLayout.HORIZONTAL);
        stLayout.setGravity(Gravity.CENTER);
        stLayout.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
                "tzt_titlebarbg"));
        ImageView backBtn = new ImageView(getContext());
        backBtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        backBtn.setImageResource(AppUtil2.getDrawableId(getContext(),
                "tzt_navbarbackbg"));
        backBtn.setOnClickListener(new SaveAndBackListener(this));
        stLayout.addView(backBtn);

        searchEdit = newEditText("请输入股票代码或拼音",
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Input is capped at 8 characters.
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(
                8) };
        searchEdit.setFilters(filters);
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the field take the header width left over by the back and search buttons.
        etParams.weight = 1;
        etParams.gravity = Gravity.CENTER;
        etParams.setMargins(record.dpToPx(6), record.dpToPx(4),
                record.dpToPx(3), record.dpToPx(3));
        searchEdit.setLayoutParams(etParams);
        stLayout.addView(searchEdit);

        TextView refreshBtn = newTextView("搜索", 0,
                record.fontSizeA, record.dpToPx(60), 0);
        refreshBtn.setTextColor(Color.WHITE);
        refreshBtn.setGravity(Gravity.CENTER);
        refreshBtn.setOnClickListener(new RefreshClickListener(this));
        stLayout.addView(refreshBtn);

        addView(stLayout);

        // Stored history decides the opening tab: history (tabIndex 1) when any entry exists, hot
        // otherwise. localStocks itself stays empty until createReq loads it.
        LinkedList<StockEntry> localList = loadLocalStocks();
        boolean hasLocal = localList != null && localList.size() > 0;

        bindSearchEdit();
        // Text changes go to SearchTextWatcher; the field is also added to the shared
        // AppManager.editTexts list, which is created here if missing.
        SetTextChanged(searchEdit);
        if (AppManager.editTexts == null) {
            AppManager.editTexts = new Vector<View>();
        }
        AppManager.editTexts.add(searchEdit);

        int tabHeigh = record.dpToPx(45);

        tabLayout = new LinearLayout(getContext());
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(
                GetBodyWidth(), tabHeigh));
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tabHeigh);
        tabParams.weight = 1;
        hotTab = new TextView(getContext());
        hotTab.setLayoutParams(tabParams);
        hotTab.setText("热门搜索");
        hotTab.setTextColor(AppUtil2.getColor(getContext(),
                "tzt_htscStyleHq_searchstock_tab_color"));
        if (!hasLocal) {
            // The active tab is white with an underline; the other keeps the tab background color.
            hotTab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        hotTab.setGravity(Gravity.CENTER);
        hotTab.setBackgroundColor(hasLocal ? AppUtil2.getColor(getContext(),
                "tzt_htscStyleHq_searchstock_tab_bgcolor") : Color.WHITE);
        hotTab.setOnClickListener(tabClickListener);

        historyTab = new TextView(getContext());
        historyTab.setLayoutParams(tabParams);
        historyTab.setText("历史搜索");
        historyTab.setTextColor(AppUtil2.getColor(getContext(),
                "tzt_htscStyleHq_searchstock_tab_color"));
        historyTab.setGravity(Gravity.CENTER);
        if (hasLocal) {
            historyTab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        historyTab
                .setBackgroundColor(hasLocal ? Color.WHITE : AppUtil2.getColor(
                        getContext(),
                        "tzt_htscStyleHq_searchstock_tab_bgcolor"));
        historyTab.setOnClickListener(tabClickListener);
        tabLayout.addView(hotTab);
        tabLayout.addView(historyTab);
        // If the record does not allow the page view, the first data refresh also posts a
        // ReloadRunnable.
        if (!this.record.isViewAllowed(m_pView)) {
            this.pendingUiUpdate = true;
        }
        tabIndex = hasLocal ? 1 : 0;
        addView(tabLayout);

        int headerHeigh = tabHeigh;
        int gapHeigh = AppManager.getContentWidth();

        // List height is the body minus the 45 dp tabs and a gap of AppManager.getContentWidth(),
        // the header's minimum height; weight 1 then gives it any space left.
        resultList = new StockListView(getContext(), this, true);
        LinearLayout.LayoutParams resultList_params = new LinearLayout.LayoutParams(
                GetBodyWidth(), GetBodyHeight() - headerHeigh - gapHeigh);
        resultList_params.weight = 1;
        resultList.setLayoutParams(resultList_params);
        resultList.setHandler(handler);
        resultList.setVerticalFadingEdgeEnabled(false);
        addView(resultList);
    }

    /**
     * 0 for the hot tab, 1 for history; createReq reads it only when the field is empty.
     */
    int tabIndex = 0;
    private OnClickListener tabClickListener = new TabClickListener4(this);

    @Override
    public void SetTextChanged(tztEditText e) {
        // Each call adds another SearchTextWatcher; onInit calls this once.
        e.addTextChangedListener(new SearchTextWatcher(this));
    }

    final void handleSearchInput(tztEditText e, boolean bSilent) {
        String word = e.getText().toString();
        // searchKeyword is reset before the checks, so any non-empty text sets it and calls
        // createReq, while empty text leaves it "" with no request and the shown rows stay.
        this.searchKeyword = "";
        if (word.length() > 0 && word.length() < 3) {
            this.searchKeyword = word;
            if (word.length() >= 6) {
                this.record.hideKeyboard();
            }
            createReq(false);
        } else if (word.length() >= 3 && !word.equals(this.searchKeyword)) {
            this.searchKeyword = word;
            // Given the 8-character input cap, the keyboard is hidden at 6 to 8 characters.
            if (word.length() >= 6) {
                this.record.hideKeyboard();
            }
            createReq(false);
        }
    }

    @Override
    public void openStockDetail() {
        // Codes under 3 characters are ignored.
        if (this.stockCode.length() >= 3) {
            // The stock is published both to PageView's static fields and to AppUtil2 parameters
            // for the next page.
            PageView.stockCode = this.stockCode;
            PageView.stockName = this.stockName;
            PageView.stockType = AppUtil2.toInt(this.marketType);
            AppUtil2.setParam("PARAM_STOCKCODE", this.stockCode);
            AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
            AppUtil2.setParam("PARAM_STOCKTYPE", String.valueOf(PageView.stockType));
            StockEntry stockEntry = new StockEntry(PageView.stockName,
                    PageView.stockCode, PageView.stockType);
            // It is also added to the record's recent list and moved to the front of the stored
            // history.
            this.record.addRecent(stockEntry);
            saveLocalStock(stockEntry);
            // Target page: 1946 when PARAM_PAGETYPE_WST says so, otherwise 1601 for codes that
            // record.isMarketCodeJ accepts and 1600 for the rest.
            if (AppUtil2.getParam("PARAM_PAGETYPE_WST", true).equals("1946")) {
                ChangePage(1946, true);
            } else if (this.record.isMarketCodeJ(PageView.stockType)) {
                ChangePage(1601, false);
            } else {
                ChangePage(1600, false);
            }
        }
    }

    @Override
    public void setTitle() {
        this.pageState.pageTitle = "个股查询";
        refreshTitle();
    }

    @Override
    public void refreshTitle() {
        setTitle(this.pageState.pageTitle, "", "");
    }

    /** Shows tab as the active one; unlike onTabClick, the keyword and the box stay. */
    public void updateTab(TextView tab) {
        TextView other = tab == historyTab ? hotTab : historyTab;
        this.tabIndex = tab == historyTab ? 1 : 0;
        tab.setBackgroundColor(Color.WHITE);
        // Paint.setFlags replaces the whole flag set, so the active tab keeps only the underline
        // and the other gets kerning and anti-aliasing without an underline.
        tab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        other.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_searchstock_tab_bgcolor"));
        other.getPaint().setFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Unlike updateTab, this empties the keyword and the field; it doesn't reload the list, which
     * TabClickListener4 does afterwards through createReq. Views other than the two tabs are
     * ignored.
     */
    public void onTabClick(View btn) {
        if (btn != null) {
            if (btn == historyTab) {
                this.searchKeyword = "";
                this.searchEdit.setText(this.searchKeyword);
                this.tabIndex = 1;
                historyTab.setBackgroundColor(Color.WHITE);
                historyTab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                hotTab.setBackgroundColor(AppUtil2.getColor(getContext(),
                        "tzt_htscStyleHq_searchstock_tab_bgcolor"));
                hotTab.getPaint().setFlags(
                        Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else if (btn == hotTab) {
                this.searchKeyword = "";
                this.searchEdit.setText(this.searchKeyword);
                this.tabIndex = 0;
                hotTab.setBackgroundColor(Color.WHITE);
                hotTab.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                historyTab.setBackgroundColor(AppUtil2.getColor(getContext(),
                        "tzt_htscStyleHq_searchstock_tab_bgcolor"));
                historyTab.getPaint().setFlags(
                        Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    private void saveLocalStock(StockEntry entry) {
        LinkedList<StockEntry> list = loadLocalStocks();
        if (list == null) {
            list = new LinkedList<StockEntry>();
            list.clear();
        }
        // An entry already stored is moved, not duplicated. Example: history [A, B, C] and opening
        // B gives [B, A, C]; no cap on the length is applied.
        int idx = entry.indexIn(list);
        if (idx >= 0) {
            list.remove(idx);
        }
        list.addFirst(entry);

        try {
            // Store 43 is opened for writing and the whole list is rewritten, one
            // "exchange|code|type|" line per entry ending in CRLF; any error is dropped.
            LocalStore ls = new LocalStore(43, true);
            String data = "";
            for (int i = 0; i < list.size(); i++) {
                StockEntry stock = list.get(i);
                if (stock == null)
                    continue;
                data += stock.exchange + "|" + stock.code + "|" + stock.type + "|\r\n";
            }
            ls.write(data);
            ls.close();
        } catch (Exception e2) {
        }
    }

    private LinkedList<StockEntry> loadLocalStocks() {
        // Always returns a list, empty when store 43 is missing, empty or unreadable.
        LinkedList<StockEntry> stocks = new LinkedList<StockEntry>();
        stocks.clear();

        try {
            LocalStore ls = new LocalStore(43, false);
            byte[] localData = ls.read();
            ls.close();
            if (localData != null && localData.length > 0) {
                String datas = new String(localData);
                if (datas != null && datas.length() > 0) {
                    // Lines with fewer than three fields are skipped; the third field becomes the
                    // int type.
                    String[][] models = RequestPacket.parseGrid(datas, 0);
                    if (models != null && models.length > 0) {
                        for (int i = 0; i < models.length; i++) {
                            String[] modelLine = models[i];
                            if (modelLine != null && modelLine.length >= 3) {
                                StockEntry e = new StockEntry(modelLine[0],
                                        modelLine[1],
                                        AppUtil2.toInt(modelLine[2]));
                                stocks.add(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {

        }

        return stocks;
    }
}
