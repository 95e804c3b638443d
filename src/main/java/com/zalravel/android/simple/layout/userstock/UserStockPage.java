/*
 * Shows the locally kept list of favourite stocks and exchanges it with a server, with
 * AppManager.hqSellList as the shared list. createReq copies that list into pageParams.grid, picks
 * a request by pageParams.pageType and pendingAction, and sends it; setData fills the outgoing
 * packet by function id. getData parses the reply into pageParams and, for downloads and
 * overwrites, into hqSellList, after which doDealAfterGetData rebuilds the visible rows and saves
 * the list. DealDialogAction sets pendingAction from the pressed button before calling createReq,
 * and a list-row click removes that stock and sends a delete request.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class UserStockPage extends BasePageLayout {
    public static final int MODE_EDIT = 1;
    public static final int MODE_SORT = 2;
    /**
     * Set only by dialog button 3 and cleared before a delete; while true, uploads send 1000
     * instead of 0 to fillRequestParams, a function 55 reply is parsed into hqSellList, and the
     * shared list is rebuilt from scratch.
     */
    public boolean overwrite;
    int barHeight = record.dpToPx(80);
    int bottomBarHeight = (AppManager.getContentWidth() + m_nBorderPadding * 2);
    /**
     * Chosen in createReq for function 55: 1 with listMode 2, 2 with listMode 3, and 3 for
     * deleting the selected stock; setData and getData branch on it.
     */
    public int opType;
    /**
     * Picks the request the next createReq builds for page type 1518: 0 sends function 60, 1
     * function 56, and 2 to 4 function 55. createReq resets it to 0 once read, so each action is
     * sent once.
     */
    public int pendingAction = 0;
    PopupMenuView popupMenuView;
    /**
     * Passed to fillRequestParams by buildUploadRequest; createReq sets it to 0, 2 or 3 along with
     * pendingAction.
     */
    public int listMode = 0;
    /**
     * Code and market of the row last clicked or moved; setData joins them into the delete body,
     * so they must be set before createReq runs with opType 3.
     */
    public String selectedCode;
    public String selectedMarket;
    /**
     * Popup item listener that maps the upload, download and sync tags onto this page's confirm
     * methods.
     */
    PopupMenuView.OnItemClickListener actionListener = new ActionTagListener(this);
    PopupWindow popupWindow;

    /**
     * Records the page type in pageParams before onInit, which passes pageParams.pageType to the
     * list adapter; setTitle runs last.
     */
    public UserStockPage(Activity activity, View v, int type,PageContext context) {
        super(activity,v,context,type,true);
        pageParams.pageType=type;
        this.setPadding(0, this.record. dpToPx(1), 0, 0);
        this.setBackgroundColor(AppUtil2
                .getColor(this.getContext(), "tzt_Htsccft_SetLocalUserStock_bgcolor"));
        this.onInit();
        this.setTitle();
    }

    /**
     * Mirrors hqSellList into pageParams.grid as (exchange, code) pairs and into deviceTypes as
     * type strings. It then sends one request for page type 1001 or 1518; other page types only
     * refresh the grid. isLink becomes the packet's refresh flag.
     */
    @Override
    public void createReq(boolean isLink) {
        // An empty shared list is reloaded through the record first; if it is still empty, the
        // grid becomes zero rows rather than null, so later loops do nothing.
        if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
            record. refreshAtPage();
        }
        if (!AppUtil2.isEmptyList(AppManager.hqSellList)) {
            pageParams.grid = new String[AppManager.hqSellList.size()][2];
            pageParams.deviceTypes = new String[AppManager.hqSellList.size()];
            for (int i = 0; i < AppManager.hqSellList.size(); i++) {
                StockEntry element = AppManager.hqSellList.elementAt(i);
                pageParams.grid[i][0] = element.exchange;
                pageParams.grid[i][1] = element.code;
                pageParams.deviceTypes[i] = "" + element.type;
            }
        } else {
            pageParams.grid = new String[0][2];
            pageParams.deviceTypes = new String[0];
        }
        // Marks a request in flight; getData clears it, and SetReqErrorMsg resends while it is
        // still set.
        m_bHaveSending = true;
        RequestPacket packet = null;
        switch (pageParams.pageType) {
            case 1001:
                packet = new RequestPacket(89, 0, this);
                break;
            case 1518:
                // With no pending action, the current grid is shown at once through a throwaway
                // packet with function id 0, and the function 60 request is sent afterwards;
                // failures of that early draw are ignored.
                if (pendingAction == 0) {
                    listMode = 0;
                    packet = new RequestPacket(60, 0, this);
                    try {
                        dealAfterGetData(new RequestPacket(0, 0, this));
                    } catch (Exception ex) {
                    }
                } else if (pendingAction == 1) {
                    listMode = 0;
                    packet = new RequestPacket(56, record.colorMode, this);
                } else if (pendingAction == 2) /* 上传到服务器 */ {
                    listMode = 2;
                    opType = 1;
                    packet = new RequestPacket(55, record.colorMode, this);
                } else if (pendingAction == 3) {
                    listMode = 3;
                    opType = 2;
                    packet = new RequestPacket(55, record.colorMode, this);
                } else if (pendingAction == 4) /* 删除股票 */ {
                    listMode = 0;
                    opType = 3;
                    packet = new RequestPacket(55, record.colorMode, this);
                }
                // Consumed here, so a later createReq, for instance from createBackReq, falls back
                // to the function 60 path unless a new action is set.
                this.pendingAction = 0;
                break;
            default:
                break;
        }
        if (packet != null) {
            packet.refresh = isLink;
            packet.send();
        }
    }

    /**
     * Returns the request body for the packet's function id; ids other than 55, 56 and 60 give
     * null, as does an opType outside 1 to 3.
     */
    @Override
    public byte[] setData(RequestPacket packet) throws Exception {
        byte[] data = null;
        switch (packet.funcId) {
            case 55:
                if (this.opType == 1) /* 上传 */ {
                    data = buildUploadRequest(packet);
                } else if (this.opType == 3) /* 删除 */ {
                    // The delete body is the trimmed code, a bar, the market and a comma: code "
                    // X1 " with market "7" gives "X1|7,".
                    data = record.fillRequestParams(packet, this.selectedCode.trim() + "|" + this.selectedMarket + ",", MODE_EDIT, 0);
                } else if (this.opType == 2) {
                    data = buildUploadRequest(packet);
                }
                break;
            case 56:
                data = buildQueryStockRequest(packet);
                break;
            case 60:
                data = buildRecentStockRequest(packet);
                break;
        }
        return data;
    }

    /**
     * Synchronized on the page, so two replies never run this body at once. A function 55 reply
     * without overwrite and with opType 1 or 3 returns early; every other reply ends in
     * dealAfterGetData, a title update if the record allows it, and a repaint.
     */
    @Override
    public synchronized void getData(RequestPacket packet) throws Exception {
        m_bHaveSending = false;
        switch (packet.funcId) {
            case 55:
                // An overwrite reply carries the full list, which parseStockList loads into
                // hqSellList before the server message is shown.
                if (this.overwrite) {
                    parseStockList(packet);
                    m_bHaveSending = false;
                    startDialog(941, "", packet.message, 1);
                } else if (this.opType == 3) /* 删除 */ {
                    this.m_bHaveSending = false;
                    this.record.handleRequest(packet, this);
                    return;
                } else if (this.opType == 1) {
                    m_bHaveSending = false;
                    startDialog(941, "", packet.message, 1);
                    return;
                }
                break;
            case 56:
                parseDownloadResponse(packet);
                // The shared list is emptied after the download has been parsed into pageParams,
                // so doDealAfterGetData refills it only from the downloaded rows, with duplicates
                // removed.
                AppManager.hqSellList = new Vector<StockEntry>();
                if (!overwrite
                        && (packet.funcId == 89 || packet.funcId == 56)) {
                    startDialog(packet.funcId, "", "自选股下载成功.", 3);
                }
                break;
            case 60:
                parseSyncStockResponse(packet);
                break;
        }
        dealAfterGetData(packet);
        if (record.isPageAllowed(pageParams.pageType, packet)) {
            setTitle();
        }
        repaint();
    }

    /**
     * Sends the whole shared list as Grid with StartPos 0 and MaxCount equal to the list size, and
     * also resets pageParams.startPos. Parameters live on the packet, the returned body is null,
     * and errors while setting them are only logged.
     */
    private byte[] buildRecentStockRequest(RequestPacket packet) throws Exception {
        if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
            record. refreshAtPage();
        }
        String gridText = record.serializeStocks(AppManager.hqSellList);
        byte[] data = null;
        try {
            packet.clearParams();
            pageParams.startPos = 0;
            packet.setParam("StartPos", pageParams.startPos + "");
            packet.setParam("MaxCount", AppManager.hqSellList.size() + "");
            packet.setParam("Grid", gridText);
            packet.setParam("StockIndex", "1");
            packet.setParam("DeviceType", "1");
            packet.setParam("AccountIndex", "9");
            packet.setParam("Direction", "0");
            packet.setParam("NewMarketNo", "1");
            TztLog.errorWithTime("stockList", gridText + "====setRecentStock()");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return data;
    }

    /**
     * Asks for up to 1000 stocks from pageParams.startPos; the account id is added only for broker
     * types 1600 and 1602.
     */
    private byte[] buildQueryStockRequest(RequestPacket packet) throws Exception {
        byte[] data = null;
        try {
            packet.clearParams();
            packet.setParam("StartPos", pageParams.startPos + "");
            packet.setParam("MaxCount", 1000 + "");
            packet.setParam("ErrorNo", 0 + "");
            packet.setParam("AccountType", 10 + "");
            if (AppManager.brokerConfig.type == 1600
                    || AppManager.brokerConfig.type == 1602) {
                packet.setParam("Account", record.accountId);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return data;
    }

    /**
     * Puts the raw serialized shared list into Grid with ErrorNo 0; like the other builders, it
     * writes packet parameters and returns null.
     */
    public byte[] buildSaveStockRequest(RequestPacket packet) {
        byte[] data = null;
        try {
            packet.clearParams();
            packet.setParam("ErrorNo", 0 + "");
            String text = record.serializeStocksRaw(AppManager.hqSellList);
            packet.setParam("Grid", text);
            TztLog.errorWithTime("stockList", text + "====SetUserStock()");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return data;
    }

    /**
     * Serializes the shared list and lets the record fill the packet, with listMode as the mode
     * and a count of 1000 on overwrite, else 0; for pendingAction 3 that means mode 3 and 1000.
     */
    public byte[] buildUploadRequest(RequestPacket packet) {
        String elements = record.serializeStocks(AppManager.hqSellList);
        return record.fillRequestParams(packet, elements, listMode,
                overwrite ? 1000 : 0);
    }

    /**
     * Reads a function 60 reply into pageParams. When ErrorNo is positive and Grid is not empty,
     * it parses ErrorNo rows, takes types from DeviceType or NewMarketNo, and stores column 0 and
     * the last column of each row after the first.
     */
    protected boolean parseSyncStockResponse(RequestPacket packet) throws Exception {
        pageParams.maxCount = packet.response.getInt("MaxCount");
        pageParams.errorNo = packet.response.getInt("ErrorNo");
        String element = null;
        if (pageParams.errorNo > 0) {
            element = packet.response.getString("Grid");
            if (element != null && !element.equals("")) {
                String[][] elements = RequestPacket.parseGrid(element, pageParams.errorNo);

                String value = packet.response.getString("DeviceType");
                if (value != null && !value.equals("")) {
                    pageParams.deviceTypes = AppUtil2.split(value, '|');
                } else {
                    // Without a DeviceType field, each reported row gets type "0".
                    pageParams.deviceTypes = new String[pageParams.errorNo];
                    Arrays.fill(pageParams.deviceTypes, "0");
                }
                String newMarketNo = packet.response.getString("NewMarketNo");

                // A non-empty NewMarketNo replaces the types read from DeviceType.
                if (newMarketNo != null && !newMarketNo.equals("")) {
                    pageParams.deviceTypes = AppUtil2.split(newMarketNo, '|');
                }

                pageParams.grid = new String[pageParams.deviceTypes.length][2];
                // Row 0 of the parsed grid is skipped and each later row moves up by one, so
                // parsed row 1 lands in grid row 0. The types array must hold at least one entry
                // per remaining row, and any extra grid rows keep null strings.
                for (int i = 1; i < elements.length; i++) {
                    pageParams.grid[i - 1][0] = elements[i][0];
                    pageParams.grid[i - 1][1] = elements[i][elements[i].length - 1];
                }
            }
        }
        return true;
    }

    /**
     * Reads a function 56 reply: for each parsed row, columns 0 and 1 go into the grid and column
     * 2 into deviceTypes, so every non-null row needs three columns. Null rows leave null entries.
     */
    protected boolean parseDownloadResponse(RequestPacket packet) throws Exception {
        pageParams.maxCount = packet.response.getInt("MaxCount");
        pageParams.errorNo = packet.response.getInt("ErrorNo");
        String element = null;
        if (pageParams.errorNo > 0) {
            element = packet.response.getString("Grid");
            if (element != null && !element.equals("")) {
                String[][] elements = RequestPacket.parseGrid(element, pageParams.errorNo);
                if (elements != null) {
                    pageParams.grid = new String[elements.length][2];
                    pageParams.deviceTypes = new String[elements.length];
                    for (int i = 0; i < elements.length; i++) {
                        if (elements[i] != null) {
                            pageParams.grid[i][0] = elements[i][0];
                            pageParams.grid[i][1] = elements[i][1];
                            pageParams.deviceTypes[i] = elements[i][2];
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Loads an overwrite reply. The row count is recounted from the carriage returns (character
     * 13) in Grid, overriding ErrorNo, and each row's first three columns become a StockEntry,
     * with column 2 also kept as its type.
     */
    protected boolean parseStockList(RequestPacket packet) throws Exception {
        pageParams.maxCount = packet.response.getInt("MaxCount");
        pageParams.errorNo = packet.response.getInt("ErrorNo");
        String element = packet.response.getString("Grid");
        if (element != null && !element.equals("")) {
            pageParams.errorNo = RequestPacket.countChar(element, 13);
            pageParams.grid = RequestPacket.parseGrid(element, pageParams.errorNo);
            pageParams.deviceTypes = new String[pageParams.grid.length];
            Arrays.fill(pageParams.deviceTypes, "0");
            // hqSellList is cleared only if at least one row was parsed, so an empty Grid keeps
            // the old list; after refilling, the record syncs its pool.
            if (pageParams.grid.length > 0) {
                AppManager.hqSellList.clear();
                for (int i = 0; i < pageParams.grid.length; i++) {
                    StockEntry entry = new StockEntry(pageParams.grid[i][0],
                            pageParams.grid[i][1], pageParams.grid[i][2]);
                    pageParams.deviceTypes[i] = pageParams.grid[i][2];
                    AppManager.hqSellList.add(entry);
                }
                record.syncPoolStocks();
                return true;
            }
        }
        return true;
    }

    /**
     * Rebuilds the visible rows from pageParams.grid and, for function 56 replies and overwrites,
     * rebuilds hqSellList from the same rows and saves it.
     */
    @Override
    public void doDealAfterGetData(RequestPacket packet) {
        // Function 89 replies and overwrites start from an empty shared list.
        if (packet.funcId == 89
                || overwrite
                ) {
            AppManager.hqSellList = new Vector<StockEntry>();
        }
        if (pageParams.grid != null) {
            mList = new ArrayList<ListItem>();
            // Column widths are fixed shares of the body width: at 1000 px, column 1 gets 200 and
            // column 2 gets 300.
            int col1Width = GetBodyWidth() * 2 / 10;
            int col2Width = GetBodyWidth() * 3 / 10;
            for (int i = 0; i < pageParams.grid.length; i++) {
                ListItem item = new ListItem();
                String elmt = pageParams.grid[i][0].replace("　", "");
                if (packet.funcId == 60) {
                    // Function 60 titles lose everything up to the first dot, so "AB.123" becomes
                    // "123"; with no dot, indexOf gives -1 and the title stays whole.
                    elmt = elmt.substring(elmt.indexOf(".") + 1, elmt.length());
                }
                item.title = elmt;
                item.col2Width = col2Width;
                // The subtitle is the last column, judged by the width of row 0; on overwrite it
                // is column 1 instead, since parseStockList keeps all parsed columns.
                String subtitle = pageParams.grid[i][pageParams.grid[0].length - 1];
                if (overwrite) {
                    subtitle = pageParams.grid[i][1];
                }
                item.subtitle = subtitle;
                item.col2Width = col2Width;
                item.textSize = record.fontSizeA;
                item.col1Width = col1Width;
                item.rowHeight = record.dpToPx(record.lineHeight + 6);
                item.extra = pageParams.deviceTypes[overwrite ? i : i - (0)];
                // Removing an equal entry before adding keeps one entry per stock, with the later
                // row placed at the end.
                if (packet.funcId == 56 || overwrite) {
                    StockEntry entry = new StockEntry(item.title, item.subtitle, item.extra);
                    entry.removeFrom(AppManager.hqSellList);// 去重
                    AppManager.hqSellList.add(entry);
                }
                if (AppManager.brokerConfig.type == 2000
                        || AppManager.brokerConfig.type == 1400) {
                    item.bgColor = AppUtil2.getColor(
                            getContext(), "tzt_Htsccft_SetLocalUserStock_bgcolor");
                }
                mList.add(item);
            }
            if (packet.funcId == 56 || overwrite) {
                record.saveStockList(AppManager.hqSellList, 0x19, false);
            }
            notifyListViewDataSetChanged();
            this.RefreshLayout();
        }
    }

    /**
     * A row click deletes that stock: it is removed from the shared list, which is then saved, and
     * from the visible list, and a delete request follows if the row had a code.
     */
    @Override
    public void dealListViewClick(ListItem item) {
        if (mList != null) {
            this.selectedCode = item.subtitle;
            this.selectedMarket = item.extra;
            StockEntry element = new StockEntry(item.title, this.selectedCode,
                    this.selectedMarket);
            element.removeFrom(AppManager.hqSellList);
            record.saveStockList(AppManager.hqSellList, 0x19, false);
            mList.remove(item);
            this.mDragAdapter.notifyDataSetChanged();
            // pendingAction 4 with overwrite cleared makes createReq build function 55 with opType
            // 3; setData builds its body from selectedCode and selectedMarket set above.
            if (!AppUtil2.isEmpty(this.selectedCode)) {
                this.pendingAction = 4;
                this.overwrite = false;
                this.createReq(true);
            }
        }
    }

    /**
     * After the base class handling, the page requests again through createReq, which with no
     * pending action redraws from hqSellList and sends function 60.
     */
    @Override
    public void createBackReq(boolean isLink) {
        super.createBackReq(isLink);
        this.createReq(isLink);
    }

    /**
     * Rebuilds every child view: a top bar with the add and menu buttons, the stock list over
     * mList, and a bottom bar with the home-page toggle. resetStockList calls it again after
     * clearing.
     */
    @Override
    public void onInit() {
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(
                AppUtil2.getLayoutId(this.getContext(),
                        "tzt_tomanageuserstock_htsccft"),
                null
        );
        linearlayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.barHeight));

        linearlayout.findViewById(AppUtil2.getViewId(this.getContext(),
                "tzt_add_userstock_icon")).setOnClickListener(new AddStockClickListener(this));

        linearlayout.findViewById(AppUtil2.getViewId(this.getContext(),
                "tzt_sync_userstock_icon")).setOnClickListener(new ShowMenuClickListener(this));
        this.addView(linearlayout);
        // The list area gets the body height left after the top and bottom bars.
        this.m_pBodyRect = new PageContext(this.m_pBodyRect.left, 0, this.m_pBodyRect.width, this.m_pBodyRect.height() - this.barHeight
                - this.bottomBarHeight
        );
        this.m_ListView = new StockListView(AppManager.activity, this);
        LayoutParams layoutparams = new LinearLayout.LayoutParams(GetBodyWidth(), this.m_pBodyRect.height());
        this.m_ListView.setLayoutParams(layoutparams);
        this.m_ListView.setHandler(handler);
        // An existing mList is kept so that rebuilding the views does not drop loaded rows; the
        // adapter is always recreated over it.
        if (this.mList == null) {
            this.mList = new ArrayList<ListItem>();
        }
        this.mDragAdapter = new StockListAdapter(AppManager.activity, this.m_ListView, this.mList, pageParams.pageType);
        this.m_ListView.setAdapter(this.mDragAdapter);

        this.m_ListView.setVerticalFadingEdgeEnabled(false);
        this.addView(this.m_ListView);
        LinearLayout.LayoutParams barParams = null;

        LinearLayout bottomBar = new LinearLayout(this.getContext());
        bottomBar.setBackgroundColor(AppUtil2.getColor(
                this.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_bgcolor"));
        barParams = new LinearLayout.LayoutParams(GetBodyWidth(), this.bottomBarHeight);
        bottomBar.setLayoutParams(barParams);
        bottomBar.setPadding(0, this.record. dpToPx(1), 0, 0);

        LinearLayout homeSettingRow = new LinearLayout(this.getContext());
        homeSettingRow.setBackgroundColor(AppUtil2.getColor(
                this.getContext(), "tzt_Htsccft_SetLocalUserStock_bgcolor"));
        barParams = new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
        homeSettingRow.setLayoutParams(barParams);
        homeSettingRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        homeSettingRow.setOrientation(LinearLayout.HORIZONTAL);
        homeSettingRow.setPadding(this.m_nBorderPadding * 3, 0, 0, 0);

        TextView tv = new TextView(this.getContext());
        tv.setText(" 将自选股设为首页");
        // A stored value of 2 shows the toggle as selected; HomeSettingClickListener receives the
        // button and the label.
        if (this.getDefaultShowRootType() == 2) {
            tv.setTextColor(AppUtil2.getColor(
                    this.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_select_color"));
        } else {
            tv.setTextColor(AppUtil2.getColor(
                    this.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_color"));
        }
        tv.setTextSize(this.record. fontSizeA + 2);
        final Button chk = new Button(this.getContext());
        chk.setLayoutParams(new LinearLayout.LayoutParams(this.record. dpToPx(30), this.record. dpToPx(30)));
        if (this.getDefaultShowRootType() == 2) {
            chk.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
                    "tzt_htsc_setuserstockindex_selected"));
        } else {
            chk.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
                    "tzt_htsc_setuserstockindex_default"));
        }
        homeSettingRow.setOnClickListener(new HomeSettingClickListener(this, chk, tv));
        homeSettingRow.addView(chk);
        homeSettingRow.addView(tv);
        // The home-page row is left out for broker type 1400, which leaves the bottom bar empty.
        if (AppManager.brokerConfig.type != 1400) {
            bottomBar.addView(homeSettingRow);

        }
        this.addView(bottomBar);
    }

    /**
     * Always true, so each confirm method goes on to its dialog unless the record opens a page
     * instead.
     */
    public boolean isConfirmable(int btnNo) {
        return true;

    }

    /**
     * Only dialog type 23 acts: button 1 queues function 56, button 2 queues function 55 in list
     * mode 2, and button 3 queues function 55 in list mode 3 with overwrite, each sent at once.
     * Any other dialog type cancels the pending action, and other buttons do nothing.
     */
    @Override
    public void DealDialogAction(int btnIndex, int dialogType, String returnCode) {
        if (dialogType == 23) {
            switch (btnIndex) {
                case 1: {
                    this.pendingAction = 1;
                    this.createReq(false);
                    break;
                }
                case 2: {
                    this.pendingAction = 2;
                    this.createReq(false);
                    break;
                }
                case 3: {
                    this.pendingAction = 3;
                    this.overwrite = true;
                    this.createReq(false);
                    break;
                }
            }
        } else {
            this.pendingAction = 0;
            return;
        }
    }

    /**
     * Asks for confirmation unless tryOpenPage handles the page type first, in which case no
     * dialog appears; confirmUpload and confirmSync follow the same pattern with dialogs 2 and 3.
     */
    void confirmDownload(int btnNo) {
        if (this.isConfirmable(btnNo)) {
            if (this.record.tryOpenPage(
                    pageParams.pageType,
                    false,
                    record.getPageFromView(this.m_pView)
            )) {
                return;
            }
            startDialog(1, "",
                    "确定要将服务器自选股列表下载至本地且覆盖本地自选股?",
                    0);
        }
    }

    void confirmUpload(int btnNo) {
        if (this.isConfirmable(btnNo)) {
            if (this.record.tryOpenPage(
                    pageParams.pageType,
                    false,
                    record.getPageFromView(this.m_pView)
            )) {
                return;
            }
            startDialog(2, "",
                    "确定要将本地自选股列表上传至服务器且覆盖服务器原有列表?",
                    0);
        }
    }

    void confirmSync(int btnNo) {
        if (this.isConfirmable(btnNo)) {
            if (this.record.tryOpenPage(
                    pageParams.pageType,
                    false,
                    record.getPageFromView(this.m_pView)
            )) {
                return;
            }
            startDialog(3, "",
                    "确定要将此账户在其他客户端上的自选股进行同步?",
                    0);
        }
    }

    /**
     * Clears the record's pool and the visible rows, then rebuilds the views so that the adapter
     * wraps the new empty list.
     */
    private void resetStockList() {
        record.clearPoolStocks();
        this.mList = new ArrayList<ListItem>();
        this.onInit();
    }

    /**
     * A request still marked in flight is sent again. Unless nCode is -1 or the text is empty, the
     * message is then shown as a dialog for a negative packet error code, or as an error message
     * otherwise.
     */
    @Override
    public void SetReqErrorMsg(String strMsg, int nCode, RequestPacket packet) {
        if (m_bHaveSending) {
            sendData(false, true, 100);
        }
        if (nCode != -1 && !AppUtil2.isEmpty(strMsg)) {
            if (packet.errorCode < 0) {
                startDialog(pageParams.pageType, "", strMsg,
                        3);
            } else {
                showErrorMessage(strMsg, nCode);
            }
        }
    }

    /**
     * The title is set only when the broker config enables it.
     */
    @Override
    public void setTitle() {
        if (AppManager.brokerConfig.showTitle) {
            this.pageParams. title = "自选股";
            this.updateTitle();
        }
    }

    public void updateTitle() {
        this.setTitle(pageParams. title, "", "");
    }

    /**
     * 1517 clears the list, and 1519 to 1521 lead to the upload, download and sync confirmations,
     * the same numbers ActionTagListener passes; other ids go to the base class.
     */
    @Override
    public void onbtnClicked(ButtonEvent event) {
        switch (event.id) {
            case 1517:
                resetStockList();
                break;
            case 1519:
                confirmUpload(event.id);
                break;
            case 1520:
                confirmDownload(event.id);
                break;
            case 1521:
                confirmSync(event.id);
                break;
            default:
                super.onbtnClicked(event);
                break;
        }
    }

    /**
     * Stores the home-page choice as decimal text in store 0x2C, which getDefaultShowRootType
     * reads; failures are dropped without notice.
     */
    final void setRootSet(int isrootset) {
        try {
            LocalStore store = new LocalStore(0x2C, true);
            store.write("" + isrootset);
            store.save();
        } catch (Exception e) {
        }
    }

    /**
     * Reads that value back; any exception or a negative parsed value gives 0.
     */
    final int getDefaultShowRootType() {
        int defaultShowRootType = 0;
        try {
            LocalStore lst = new LocalStore(0x2C, false);
            byte[] data = lst.read();
            int defaultRoot = AppUtil2.toInt(new String(data));
            if (defaultRoot >= 0) {
                defaultShowRootType = defaultRoot;
            }
        } catch (Exception e) {
        }
        return defaultShowRootType;
    }

    /**
     * Moves the item at pos to the top of both the shared list and the visible list, then saves.
     * Both lists must hold the same stocks in the same order, since pos indexes each; with pos 3,
     * rows 0 to 2 shift down to 1 to 3.
     */
    public void moveToTop(ListItem itemdata, int pos) {
        // 上移
        if (this.mList != null && AppManager.hqSellList != null && this.mList.size() > pos) {
            selectedCode = itemdata.subtitle;
            selectedMarket = itemdata.extra;
            StockEntry element = new StockEntry(itemdata.title, selectedCode, selectedMarket);
            AppManager.hqSellList.remove(pos);
            AppManager.hqSellList.add(0, element);
            record.saveStockList(AppManager.hqSellList, 0x19, false);
            mList.remove(pos);
            mList.add(0, itemdata);
            this.mDragAdapter.notifyDataSetChanged();
        }
    }
}
