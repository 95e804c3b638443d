/*
 * Lets the user edit the locally held stock list kept in AppManager.hqSellList, mirroring it into
 * pageParams.stockData and marketInfo and showing it as ListItem rows in a draggable list. Rows
 * can be pinned, selected and removed, and the whole list can be downloaded, uploaded or merged
 * with a server. Buttons and dialog confirmations set pendingAction and mergeMode. createReq then
 * turns pendingAction into a request action (89, 56 or 55) and sets requestType and syncStep.
 * setData reads those fields to fill the packet, and getData reads them again to interpret the
 * reply, so they act as shared state between sending and reply. Replies are parsed back into
 * hqSellList and pageParams, after which doDealAfterGetData rebuilds mList and saves the list.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import config.ConfigStatus;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * 自选股编辑页面 - 自选股列表管理
 * 支持拖拽排序、选中和删除
 */
public class UserStockEditPage extends BasePageLayout {

    /**
     * 下载自选股
     */
    public static final int MODE_DOWNLOAD = 1;

    /**
     * 上传自选股
     */
    public static final int MODE_UPLOAD = 2;

    /**
     * 当前选中的股票代码
     */
    public String selectedCode;

    /**
     * 当前选中的市场编号
     */
    public String selectedMarket;

    /**
     * 请求 55 的组包方式：1、2-按本地列表组包, 3-按当前选中股票组包
     */
    public int syncStep;

    /**
     * 待执行的操作标识：0-刷新本地列表, 1-下载,
     * 2-上传, 3-同步, 4-列表点击后提交当前股票
     */
    public int pendingAction = 0;

    /**
     * 当前请求里的动作标识
     * 0-下载及其他操作, 2-上传操作, 3-同步操作
     */
    public int requestType = 0;

    /** 是否为同步(合并)操作 */
    public boolean mergeMode;

    /**
     * Height of the plain list header, written only by createListHeader from
     * AppManager.getContentWidth().
     */
    private int titleBarHeight = 0;

    public UserStockEditPage(Activity context, View pView, int subType,
                             PageContext pContext) {
        // Order matters here. initData fills pageParams from the local list before any view
        // exists, and setToolBar fills m_arrButton before onInit builds the views and button bars.
        super(context, pView, pContext, subType, true);
        pageParams.pageType = subType;
        m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
        // The title bar is also dropped when the host activity is not MainActivity and
        // AppManager.isBlocked() reports true.
        if (!(AppManager.activity instanceof MainActivity) && AppManager.isBlocked()) {
            m_pBodyRect = setHaveNotTitleBar(m_pBodyRect);
        }
        this.setBackgroundColor(AppUtil2.bgColor);
        initData();

        setToolBar();

        this.onInit();

        setTitle();
    }

    @Override
    public void initData() {
        if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
            record.loadSellList();
        }
        if (!AppUtil2.isEmptyList(AppManager.hqSellList)) {
            // Two extra entries are appended before filtering, and they go through the same
            // isValidCode check as every other entry.
            AppManager.hqSellList.add(new StockEntry("1", "=s", ""));
            AppManager.hqSellList.add(new StockEntry("2", "=t", ""));
            int size = AppManager.hqSellList.size();
            String[][] arrStockExInfo = new String[size][2];
            String[] instockCodeMarketInfo = new String[size];
            StockEntry stock;
            // j is both the read and the write index. A kept entry advances j; a rejected one is
            // removed at j, so the next entry slides into slot j. The loop still runs once per
            // original entry. Example: [A, bad, B] keeps A (j=1), removes bad so B moves to slot
            // 1, then keeps B (j=2).
            int j = 0;
            for (int i = 0; i < size; i++) {
                stock = AppManager.hqSellList.elementAt(j);
                if (AppUtil2.isValidCode(stock.code)) {
                    arrStockExInfo[j][0] = stock.exchange;
                    arrStockExInfo[j][1] = stock.code;
                    instockCodeMarketInfo[j] = stock.type + "";
                    j += 1;
                } else {
                    AppManager.hqSellList.remove(j);
                }
            }
            // The arrays are trimmed to the j kept rows. When j is 0 they are empty and the copies
            // are skipped.
            pageParams.stockData = new String[j][2];
            pageParams.marketInfo = new String[j];

            if (j > 0) {
                System.arraycopy(arrStockExInfo, 0, pageParams.stockData, 0, j);
                System.arraycopy(instockCodeMarketInfo, 0, pageParams.marketInfo, 0, j);
            }

        }
    }

    @Override
    public void createReq(boolean isSyn) {
        // Marks a request as in flight. getData clears the mark, and SetReqErrorMsg checks it to
        // decide whether to resend. It is set even on paths that send no packet.
        m_bHaveSending = true;
        RequestPacket packet = null;
        switch (pageParams.pageType) {
            case 1001:
                packet = new RequestPacket(89, 0, this);
                break;
            case 1518:
            case 2118:
                if (pendingAction == 0) {
                    requestType = 0;
                    try {
                        // An exception from the local refresh is dropped, so pendingAction is
                        // still reset below.
                        dealAfterGetData(new RequestPacket(0, 0, this));
                    } catch (Exception e) {
                    }
                } else if (pendingAction == 1) {
                    requestType = 0;
                    packet = new RequestPacket(56, record.colorMode, this);
                    // The showdialog flag is what makes getData show a result dialog for this
                    // reply.
                    packet.flag = "showdialog";
                } else if (pendingAction == 2) {
                    requestType = MODE_UPLOAD;
                    syncStep = 1;
                    packet = new RequestPacket(55, record.colorMode, this);
                    packet.flag = "showdialog";
                } else if (pendingAction == 3) {
                    requestType = 3;
                    syncStep = 2;
                    packet = new RequestPacket(55, record.colorMode, this);
                    packet.flag = "showdialog";
                } else if (pendingAction == 4) {
                    requestType = 0;
                    syncStep = 3;
                    packet = new RequestPacket(55, record.colorMode, this);
                    packet.flag = "showdialog";
                }
                // Every branch consumes the pending action, so the next call without a new action
                // defaults to a local refresh.
                pendingAction = 0;
                break;
            default:
                break;
        }
        // packet stays null for a local refresh, for an unknown pendingAction and for other page
        // types. In those cases nothing is sent.
        if (packet != null) {
            packet.sync = isSyn;
            packet.send();
        }
    }

    /**
     * 组装请求包数据
     */
    @Override
    public byte[] setData(RequestPacket requestPacket) throws Exception {
        // Actions 60 and 56 put their content into named params on the packet and return null.
        // Action 55 chooses its payload by syncStep. Steps 1 and 2 serialize the whole hqSellList
        // through buildSyncRequest. Step 3 sends only the selected stock as code|market followed
        // by a comma; for example, code " 600000 " with market "1" becomes "600000|1,". Any other
        // action or step returns null.
        byte[] req = null;
        switch (requestPacket.action) {
            case 60:
                req = buildRecentStockRequest(requestPacket);
                break;
            case 56:
                req = buildFundAccountRequest(requestPacket);
                break;
            case 55:
                if (syncStep == 1) {
                    req = buildSyncRequest(requestPacket);
                } else if (syncStep == 3) {
                    // selectedCode must be non-null here. dealListViewClick sets it before it sets
                    // pendingAction to 4.
                    req = record.fillRequestParams(requestPacket, selectedCode.trim() + "|" + selectedMarket + ",", 1, 0);
                } else if (syncStep == 2) {
                    req = buildSyncRequest(requestPacket);
                }
                break;
            default:
                break;
        }
        return req;
    }

    /**
     * 回包返回后的具体处理
     */
    @Override
    public synchronized void getData(RequestPacket requestPacket)
            throws Exception {
        // The in-flight mark is cleared before parsing, so a parse exception does not leave it
        // set.
        m_bHaveSending = false;

        switch (requestPacket.action) {
            case 60:
                parseServerStockList(requestPacket);
                break;
            case 56:
                // Replaces hqSellList with the server list.
                parseUserStockList(requestPacket);
                // Inside this case the action is always 56, so the dialog depends only on
                // mergeMode being off and the showdialog flag.
                if (!mergeMode && ((requestPacket.action == 89)
                        || (requestPacket.action == 56))) {
                    if ("showdialog".equals(requestPacket.flag)) {
                        startDialog(requestPacket.action, "", "自选股下载成功.", 3);
                    }
                }
                break;
            case 55:
                // A merge reply (from dialog 3, which sets mergeMode) rewrites the list through
                // parseRecentStockList, then falls through to the shared refresh below.
                if (mergeMode) {
                    parseRecentStockList(requestPacket);
                    m_bHaveSending = false;
                    if ("showdialog".equals(requestPacket.flag)) {
                        startDialog(941, "", requestPacket.message, 1);
                    }
                } else if (syncStep == 3) {
                    m_bHaveSending = false;
                    return;
                } else if (syncStep == 1) {
                    m_bHaveSending = false;
                    if ("showdialog".equals(requestPacket.flag)) {
                        startDialog(941, "", requestPacket.message, 1);
                    }
                    return;
                }
                break;
            default:
                break;
        }
        // Cases that did not return hand the packet on to be turned into rows. The title is
        // refreshed only when record.isPageAllowed approves, and the page repaints in every case.
        dealAfterGetData(requestPacket);

        if (record
                .isPageAllowed(pageParams.pageType, requestPacket)) {
            setTitle();
        }
        repaint();
    }

    /**
     * 组包： 获取近期浏览股票
     */
    private byte[] buildRecentStockRequest(RequestPacket requestPacket)
            throws Exception {
        // Parameters for action 60. StartPos is sent as 1 while pageParams.startPos is reset to 0,
        // and MaxCount is the current list size. The method always returns null, and exceptions
        // while setting params are only logged.
        if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
            record.loadSellList();
        }
        String grid = record.serializeStocks(AppManager.hqSellList);
        try {
            requestPacket.clearParams();
            pageParams.startPos = 0;
            requestPacket.setParam("StartPos", "1");
            requestPacket.setParam("MaxCount", AppManager.hqSellList.size() + "");
            requestPacket.setParam("Grid", grid);
            requestPacket.setParam("StockIndex", "1");
            requestPacket.setParam("DeviceType", "1");
            requestPacket.setParam("AccountIndex", "9");
            requestPacket.setParam("Direction", "0");
            requestPacket.setParam("NewMarketNo", "1");
            TztLog.log("stockList", grid + "====setRecentStock()");
        } catch (Exception e) {
            TztLog.log("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    /**
     * 组包： 获取自选股列表
     */
    private byte[] buildFundAccountRequest(RequestPacket requestPacket)
            throws Exception {
        // Parameters for action 56. Account comes from the dialog helper's fund_account when it is
        // non-empty; otherwise it is record.defaultAccount when AppManager.useDefaultAccount is
        // set; otherwise it is empty. price uses record.priceParam when non-empty, otherwise the
        // helper's pid, or empty when there is no helper.
        try {
            requestPacket.clearParams();
            requestPacket.setParam("StartPos", pageParams.startPos + "");
            requestPacket.setParam("MaxCount", "1000");
            requestPacket.setParam("ErrorNo", "0");
            requestPacket.setParam("AccountType", "10");
            String tmpAccountString = "";
            if (record.dialogHelper != null) {
                if (!AppUtil2.isEmpty(record.dialogHelper.getField("fund_account")))
                    tmpAccountString = record.dialogHelper
                            .getField("fund_account");
            }

            if (AppUtil2.isEmpty(tmpAccountString)) {
                if (AppManager.useDefaultAccount) {
                    tmpAccountString = record.defaultAccount;
                }
            }
            requestPacket.setParam("Account", tmpAccountString);
            requestPacket.setParam("price", AppUtil2.isEmpty(record.priceParam)
                    ? (record.dialogHelper != null ? record.dialogHelper.getField("pid") : "")
                    : record.priceParam);
            requestPacket.setParam("Title", "QBA");
        } catch (Exception e) {
            TztLog.log("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    /**
     * 组包： 保存自选股列表
     */
    public byte[] buildSaveUserStockRequest(RequestPacket requestPacket) {
        // Sends the serialized hqSellList as Grid and returns null, logging any exception instead
        // of throwing it.
        try {
            requestPacket.clearParams();
            requestPacket.setParam("ErrorNo", "0");
            String grid = record
                    .serializeStocks(AppManager.hqSellList);
            requestPacket.setParam("Grid", grid);
            TztLog.log("stockList", grid + "====SetUserStock()");
        } catch (Exception e) {
            TztLog.log("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    /**
     * 组包： 根据请求类型的不同，会有不同的组包操作
     */
    public byte[] buildSyncRequest(RequestPacket requestPacket) {
        // requestType is 2 for an upload and 3 for a merge, as set by createReq or moveToTop. The
        // last argument is 1000 only in merge mode and 0 otherwise.
        String grid = record
                .serializeStocks(AppManager.hqSellList);
        return record
                .fillRequestParams(requestPacket, grid, requestType, mergeMode ? 1000 : 0);
    }

    /**
     * 解析回包： 从服务器更新自选股列表
     */
    protected boolean parseServerStockList(RequestPacket requestPacket) throws Exception {
        // The ErrorNo field is used as the row count. Nothing changes unless it is positive and
        // Grid is non-empty. Row 0 of the parsed grid is skipped, so the list gets strings.length
        // - 1 entries. Each entry takes column 0 and the last column of its row.
        pageParams.maxCount = requestPacket.response.getInt("MaxCount");
        pageParams.count = requestPacket.response.getInt("ErrorNo");
        if (pageParams.count > 0) {
            String grid = requestPacket.response.getString("Grid");
            if (grid != null) {
                if (!grid.equals("")) {
                    String[][] strings = RequestPacket.parseGrid(grid, pageParams.count);
                    String type = requestPacket.response.getString("DeviceType");
                    String newMarketNo = requestPacket.response.getString("NewMarketNo");
                    String[] instockCodeMarketInfo;
                    // Market numbers come from DeviceType split on '|', or default to "0" for
                    // every row. A non-empty NewMarketNo replaces either source. Data row i reads
                    // marketInfo[i-1], so that array needs an entry for each data row.
                    if (type != null && !type.equals(""))
                        instockCodeMarketInfo = AppUtil2.split(type, '|');
                    else {
                        instockCodeMarketInfo = new String[pageParams.count];
                        Arrays.fill(instockCodeMarketInfo, "0");
                    }
                    if (newMarketNo != null && !newMarketNo.equals(""))
                        instockCodeMarketInfo = AppUtil2.split(newMarketNo, '|');
                    // The shared list is emptied in place and refilled, so other holders of the
                    // same Vector see the new rows.
                    AppManager.hqSellList.removeAllElements();
                    pageParams.stockData = new String[strings.length - 1][2];
                    pageParams.marketInfo = instockCodeMarketInfo;
                    StockEntry stock;
                    for (int i = 1; i < strings.length; i++) {
                        pageParams.stockData[i - 1][0] = strings[i][0];
                        pageParams.stockData[i - 1][1] = strings[i][strings[i].length - 1];
                        stock = new StockEntry(pageParams.stockData[i - 1][0], pageParams.stockData[i - 1][1], pageParams.marketInfo[i - 1]);
                        AppManager.hqSellList.add(stock);
                    }
                }
            }
        }
        return true;
    }

    /**
     * 解析回包： 获取自选股列表
     */
    protected boolean parseUserStockList(RequestPacket requestPacket) throws Exception {
        // Unlike parseServerStockList, this keeps row 0 and reads three columns per row (name,
        // code, market). hqSellList becomes a new Vector, so references to the old object keep the
        // old entries. Null rows are skipped, which leaves null slots at those indexes in
        // stockData. The method returns true on every path.
        pageParams.maxCount = requestPacket.response.getInt("MaxCount");
        pageParams.count = requestPacket.response.getInt("ErrorNo");
        if (pageParams.count > 0) {
            String grid = requestPacket.response.getString("Grid");
            if (grid != null) {
                if (!grid.equals("")) {
                    String[][] strings = RequestPacket.parseGrid(grid, pageParams.count);

                    AppManager.hqSellList = new Vector<StockEntry>();

                    if (strings != null) {
                        pageParams.stockData = new String[strings.length][2];
                        pageParams.marketInfo = new String[strings.length];

                        StockEntry stock;
                        for (int i = 0; i < strings.length; i++) {
                            if (strings[i] == null) continue;
                            pageParams.stockData[i][0] = strings[i][0];
                            pageParams.stockData[i][1] = strings[i][1];
                            pageParams.marketInfo[i] = strings[i][2];
                            stock = new StockEntry(pageParams.stockData[i][0], pageParams.stockData[i][1], pageParams.marketInfo[i]);
                            AppManager.hqSellList.add(stock);
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 解析回包： 同步(合并)后的自选股列表
     */
    protected boolean parseRecentStockList(RequestPacket requestPacket)
            throws Exception {

        // Used for merge replies. The row count is recounted as the number of character 13 in Grid
        // rather than taken from ErrorNo. stockData becomes the parsed rows themselves, keeping
        // every column, and column 2 supplies each market. With an empty Grid,
        // pageParams.stockData and the list are left as they were.
        pageParams.maxCount = requestPacket.response.getInt("MaxCount");
        pageParams.count = requestPacket.response.getInt("ErrorNo");
        String grid = requestPacket.response.getString("Grid");
        if (grid != null) {
            if (!grid.equals("")) {
                pageParams.count = RequestPacket.countChar(grid, 13);
                pageParams.stockData = RequestPacket.parseGrid(grid, pageParams.count);

                pageParams.marketInfo = new String[pageParams.stockData.length];
                Arrays.fill(pageParams.marketInfo, "0");

                if (pageParams.stockData.length > 0) {
                    // The list is cleared in place only when at least one row parsed, and
                    // record.onUserStockSynced runs only after it is refilled.
                    AppManager.hqSellList.clear();
                    StockEntry stock;
                    for (int i = 0; i < pageParams.stockData.length; i++) {
                        stock = new StockEntry(pageParams.stockData[i][0], pageParams.stockData[i][1], pageParams.stockData[i][2]);
                        pageParams.marketInfo[i] = pageParams.stockData[i][2];
                        AppManager.hqSellList.add(stock);
                    }

                    record.onUserStockSynced();
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 具体处理函数： 处理回包中的数据，转成 ListItem 以供显示
     * 1 - 解析回包中的数据，转成 ListItem 以供显示
     * 2 - 当包为 89 或处于同步(合并)时，将 hqSellList 更新为最新数据列表
     * 3 - 刷新列表
     */
    @Override
    public void doDealAfterGetData(RequestPacket requestPacket) {
        // Builds one ListItem per stockData row into a fresh mList. For action 89 or in merge
        // mode, hqSellList is also rebuilt from the same rows. Nothing happens while stockData is
        // null.
        if (pageParams.stockData != null) {
            boolean bUpdateStockList = requestPacket.action == 89;
            bUpdateStockList = bUpdateStockList || mergeMode;

            if (bUpdateStockList) {
                AppManager.hqSellList = new Vector<StockEntry>();
            }

            ListItem item = null;
            mList = new ArrayList<ListItem>();
            // Column widths are 2/10 and 3/10 of the body width. For a 720-pixel body that gives
            // 144 and 216.
            int priceWidth = GetBodyWidth() * 2 / 10;
            int itemWidth = GetBodyWidth() * 3 / 10;

            for (int i = 0; i < pageParams.stockData.length; ++i) {
                item = new ListItem();
                String stockName = pageParams.stockData[i][0];
                // Action 60 names drop everything up to the first dot, so "SH.ABC" becomes "ABC".
                // A name without a dot gives indexOf -1, so the substring starts at 0 and the name
                // is kept whole.
                if (requestPacket.action == 60) {
                    stockName = stockName.substring(stockName.indexOf(".")+1, stockName.length());
                }

                item.name = stockName;
                item.width = itemWidth;

                // The code column is the last column of row 0, applied to every row; two-column
                // rows give column 1. Merge rows keep all parsed columns, so merge mode reads
                // column 1 directly instead.
                String code = pageParams.stockData[i][pageParams.stockData[0].length - 1];
                if(mergeMode) {
                    code = pageParams.stockData[i][1];
                }
                item.code = code;
                item.width = itemWidth;
                item.textSize = record.fontSize;
                item.sideWidth = priceWidth;
                item.style = record
                        .getItemStyle();
                item.nameColor = AppUtil2.defaultColor;
                item.codeColor = AppUtil2.defaultColor;
                item.selected = false;
                // marketFlag is the numeric form of the same marketInfo entry that becomes
                // item.market.
                item.marketFlag = AppUtil2.toInt(pageParams.marketInfo[i]);
                item.bgColor = AppUtil2.listColor;
                item.market = pageParams.marketInfo[mergeMode ? i : i-0];
                // the list adapter draws a row from its text and width fields
                item.text1 = item.name;
                item.text2 = item.code;
                item.width3 = itemWidth;
                item.color1 = item.nameColor;
                mList.add(item);

                if (bUpdateStockList)
                    AppManager.hqSellList.add(new StockEntry(item.name, item.code, item.market));
            }
            // The rebuilt list is saved after a download or a merge. Action 89 replies rebuild the
            // list but do not save it here.
            if ((requestPacket.action == 56 || mergeMode)) {
                record.saveStockList(AppManager.hqSellList, 25, false);
            }

            notifyListViewDataSetChanged();

            setToolBar();
            RefreshLayout();
        }
    }

    /**
     * 置顶当前项并提交
     */
    public void moveToTop(ListItem item, int position) {
        // position must index the same stock in both mList and hqSellList. The stock moves to the
        // front of both, the list is saved and the adapter notified. Then, if the code is
        // non-empty, the whole reordered list is uploaded synchronously as step 1.
        if (mList != null && AppManager.hqSellList != null) {
            if (mList.size() > position) {
                selectedCode = item.code;
                selectedMarket = item.market;
                StockEntry stock = new StockEntry(item.name, selectedCode, selectedMarket);
                AppManager.hqSellList.remove(position);
                AppManager.hqSellList.add(0, stock);
                record.saveStockList(AppManager.hqSellList, 25, false);
                mList.remove(position);
                mList.add(0, item);
                mDragAdapter.notifyDataSetChanged();
                if (!AppUtil2.isEmpty(selectedCode)) {
                    pendingAction = 0;
                    mergeMode = false;
                    requestType = MODE_UPLOAD;
                    syncStep = 1;
                    RequestPacket packet = new RequestPacket(55, record.colorMode, this);
                    if (packet != null) {
                        packet.sync = true;
                        packet.send();
                    }
                }
            }
        }
    }

    /**
     * 设置是否选择点击.
     */
    public void toggleSelected(ListItem item, int position) {
        // Flips the selected flag of the row at position. Positions outside mList are ignored.
        if (mList != null && AppManager.hqSellList != null) {
            if (mList.size() > position) {
                mList.get(position).selected = !mList.get(position).selected;
            }
        }
    }

    /**
     * 删除
     */
    public void deleteSelected() {
        // Works on the adapter's current items, which reflect any drag reordering, and adopts them
        // as mList.
        if (mDragAdapter == null || mDragAdapter.getItems() == null) return;
        mList = mDragAdapter.getItems();
        boolean bFlag = false;
        // bFlag becomes true at the first selected row and stays true, so it ends true when any
        // row is selected.
        for (int i = mList.size() - 1; i >= 0; --i) {
            bFlag = mList.get(i).selected ? true : bFlag;
        }
        // With at least one selected row, the upload confirmation (id 1519) is shown. Otherwise
        // the user is asked to select a stock first.
        if (bFlag) {
            confirmUpload(1519);
        } else {
            startDialog(941, "", "请选择要删除的自选股!", 2);
        }
    }

    /**
     * 列表点击：删除当前项，已登录时提交当前股票
     */
    @Override
    public void dealListViewClick(ListItem item) {
        // A click removes the row locally first. When the user is logged in and the row has a
        // code, that single stock is then submitted synchronously as step 3, with mergeMode
        // cleared so getData takes the step-3 branch.
        if (mList != null) {
            selectedCode = item.code;
            selectedMarket = item.market;
            removeItem(item);
            if (AppManager.isLoggedIn() && !AppUtil2.isEmpty(selectedCode)) {
                pendingAction = 4;
                mergeMode = false;
                createReq(true);
            }
        }
    }

    /**
     * 删除当前项
     */
    public void removeItem(ListItem item) {
        // Removes the matching entry from hqSellList and saves the list. It then rebuilds
        // stockData and marketInfo from what remains, so a later local refresh (pendingAction 0)
        // shows the same rows. Finally it drops the row from mList and tells the adapter.
        if (mList != null) {
            selectedCode = item.code;
            selectedMarket = item.market;

            StockEntry stock = new StockEntry(item.name, selectedCode, selectedMarket);
            stock.removeFrom(AppManager.hqSellList);
            record.saveStockList(AppManager.hqSellList, 25, false);
            pageParams.stockData = new String[AppManager.hqSellList.size()][2];
            pageParams.marketInfo = new String[AppManager.hqSellList.size()];
            for (int i = 0; i < AppManager.hqSellList.size(); i++) {
                StockEntry s = AppManager.hqSellList.elementAt(i);
                pageParams.stockData[i][0] = s.exchange;
                pageParams.stockData[i][1] = s.code;
                pageParams.marketInfo[i] = s.type + "";
            }
            mList.remove(item);
            mDragAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建回退请求包
     */
    @Override
    public void createBackReq(boolean bHandTrade) {
        // Re-runs createReq with the same flag after the base handling, so whatever pendingAction
        // holds (usually 0, a local refresh) is carried out.
        super.createBackReq(bHandTrade);
        createReq(bHandTrade);
    }

    /**
     * 初始化
     */
    @Override
    public void onInit() {
        // Removes all views and rebuilds them. Each header or button row shrinks m_pBodyRect so
        // the list fills only what remains.
        removeAllViews();
        if (!AppManager.brokerConfig.fullScreen) {
            // Outside full-screen mode the body loses two content widths and one content height.
            // Example: bottom 1000, width 60 and height 40 give 1000 - 120 - 40 = 840.
            m_pBodyRect = new PageContext(m_pBodyRect.left,
                    m_pBodyRect.top, m_pBodyRect.right,
                    m_pBodyRect.bottom - AppManager.getContentWidth() * 2 - AppManager.getContentHeight());
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), AppManager.getContentWidth()));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(0, m_nBorderPadding, 0, 0);
            int btnWidth = GetBodyWidth() - m_nBorderPadding * 2;

            m_PopWindowTitleTextView = newTextView("编辑自选", Color.WHITE, record.fontSize, btnWidth, 3);
            m_PopWindowTitleTextView.setTextColor(Color.YELLOW);
            m_PopWindowTitleTextView.setTextSize(22);
            m_PopWindowTitleTextView.setGravity(Gravity.CENTER);
            layout.addView(m_PopWindowTitleTextView);
            addView(layout);

            PopTitleSplitLayout = newPopTitleSplit();
            PopTitleSplitLayout.setPadding(0, m_nBorderPadding, 0, m_nBorderPadding);
            if (PopTitleSplitLayout != null) {
                addView(PopTitleSplitLayout);
            }
        } else {
            setOrientation(VERTICAL);
            // Full-screen mode picks a header by company code: the listed codes get the header
            // with pin and drag columns, and others get the theme's inflated title bar or the
            // plain header. Every choice takes two content widths from the body.
            switch (AppManager.brokerConfig.companyCode) {
                case 1202:
                case 1300:
                case 2103:
                case 2500:
                case 3300:
                case 3600:
                case 3700:
                case 3800:
                    addView(createPinnableListHeader());
                    m_pBodyRect = new PageContext(m_pBodyRect.left,
                            m_pBodyRect.top, m_pBodyRect.right,
                            m_pBodyRect.bottom - AppManager.getContentWidth() - AppManager.getContentWidth());
                    break;
                default:
                    if (AppManager.brokerConfig.theme.hasStockTitleBar()) {
                        LinearLayout Layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_userstock_listview_titlebar"), null);
                        Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppManager.getContentWidth()));
                        addView(Layout);
                        m_pBodyRect = new PageContext(m_pBodyRect.left,
                                m_pBodyRect.top, m_pBodyRect.right,
                                m_pBodyRect.bottom - AppManager.getContentWidth() - AppManager.getContentWidth());

                    } else {
                        addView(createListHeader());
                        m_pBodyRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
                                m_pBodyRect.right, m_pBodyRect.bottom - AppManager.getContentWidth() - AppManager.getContentWidth());
                    }
                    break;
            }
        }

        m_ListView = new StockListView(AppManager.activity,
                this, ConfigStatus.getMode() == 0);
        m_ListView.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height()));
        m_ListView.setHandler(handler);
        // An existing mList is kept, so rows survive a rebuild. resetUserStockList empties it
        // before calling here.
        if (mList == null) mList = new ArrayList<ListItem>();
        mDragAdapter = new StockListAdapter(AppManager.activity, m_ListView, mList, pageParams.pageType);
        m_ListView.setAdapter(mDragAdapter);
        m_ListView.setVerticalFadingEdgeEnabled(false);
        m_ListView
                .setAnimation(null);
        addView(m_ListView);

        // The progress bar is added hidden, and only when the list is empty, the page is not full
        // screen and a host exists.
        if (mList.size() <= 0 && !AppManager.brokerConfig.fullScreen) {
            if (record.getHost(m_pView) != null) {
                ProgressLayout = newLinearLayout(-1, 0);
                ProgressBar progressBar = new ProgressBar(getContext());
                progressBar.setMinimumWidth(record.getPageFromView(m_pView).progressSize);
                progressBar.setMinimumHeight(record.getPageFromView(m_pView).progressSize);
                ProgressLayout.addView(progressBar);
                addView(ProgressLayout);
                ProgressLayout.setVisibility(View.GONE);
            }
        }
        if (AppManager.brokerConfig.fullScreen) {
            addBotomBtnBar(AppUtil2.getColor(getContext(), "tzt_SetLocalUserStock_3toolbar_bgcolor"), 0);
        }

        // The Download, Upload and Merge row is built only outside full-screen mode and not for
        // company code 1501.
        if ((!AppManager.brokerConfig.fullScreen) && (AppManager.brokerConfig.companyCode != 1501)) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), AppManager.getContentWidth() + m_nBorderPadding * 2));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(0, m_nBorderPadding * 2, 0, 0);

            m_btnBack = new Button(getContext());
            // Three buttons share the body width minus six paddings, so a 720-pixel body with
            // padding 10 gives 220 each.
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams((GetBodyWidth() - m_nBorderPadding * 3 * 2) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            m_btnBack.setLayoutParams(btnParams);
            m_btnBack.setGravity(Gravity.CENTER);
            m_btnBack.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_buttondownbg"));
            m_btnBack.setTextSize(record.fontSize + 2);
            m_btnBack.setText("下载");
            m_btnBack.setTextColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trade_normal_color"));
            m_btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // For company code 1100 with an empty account number, the button opens page
                    // 2050 instead of acting. onbtnClicked applies the same guard.
                    if (AppManager.brokerConfig.companyCode == 1100 && record.accountNo.equals("")) {
                        ChangePage(2050, false);
                        return;
                    }
                    // Clearing mergeMode makes the reply to this download take the plain path in
                    // getData.
                    mergeMode = false;
                    confirmDownload(1520);
                }
            });

            m_btnConfim = new Button(getContext());
            m_btnConfim.setLayoutParams(btnParams);
            m_btnConfim.setGravity(Gravity.CENTER);
            m_btnConfim.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_buttondownbg"));
            m_btnConfim.setTextSize(record.fontSize + 2);
            m_btnConfim.setText("上传");
            m_btnConfim.setTextColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trade_normal_color"));
            m_btnConfim.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (AppManager.brokerConfig.companyCode == 1100 && record.accountNo.equals("")) {
                        ChangePage(2050, false);
                        return;
                    }
                    mergeMode = false;
                    confirmUpload(1519);
                }
            });


            Button b = new Button(getContext());
            b.setLayoutParams(btnParams);
            b.setGravity(Gravity.CENTER);
            b.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_buttondownbg"));
            b.setTextSize(record.fontSize + 2);
            b.setText("合并");
            b.setTextColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trade_normal_color"));

            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (AppManager.brokerConfig.companyCode == 1100 && record.accountNo.equals("")) {
                        ChangePage(2050, false);
                        return;
                    }
                    // Merge leaves mergeMode alone. DealDialogAction sets it only after the user
                    // confirms dialog 3.
                    confirmSyncOther(1521);
                }
            });

            // The split line is added before the button row, so it sits between the list and the
            // buttons.
            LinearLayout splitLayout = newPopTitleSplit();
            splitLayout.setPadding(0, m_nBorderPadding, 0, m_nBorderPadding);
            if (splitLayout != null) {
                addView(splitLayout);
            }

            layout.addView(m_btnBack);
            layout.addView(m_btnConfim);

            // 页面 2001 与 2502 不显示合并按钮
            if (!(AppManager.brokerConfig.companyCode == 2001)
                    && (!(AppManager.brokerConfig.companyCode == 2502)))
                layout.addView(b);
            addView(layout);
        }
    }

    /**
     * 检查能否执行操作，未通过时跳转到相应页面
     */
    public boolean canRunAction(int action) {
        // Returns true only when AppManager.checkFeatureAccess returns false and the user is
        // logged in. When the user is not logged in, the page type is stored as pending and a
        // login page opens: 2050 or 2001 depending on AppManager.useAltLoginPage, as a page change
        // in full-screen mode or as a module otherwise. The method then returns false.
        boolean bPass = false;
        if (!AppManager.checkFeatureAccess(action, this)) {
            if (!AppManager.isLoggedIn()) {
                AppManager.setPendingCode(pageParams.pageType);
                if (AppManager.brokerConfig.fullScreen) {
                    if (AppManager.useAltLoginPage) {
                        ChangePage(2050, true);
                    } else {
                        ChangePage(2001, true);
                    }
                } else {
                    if (AppManager.useAltLoginPage) {
                        record.openModule(2050, null, null,
                                record.getHost(m_pView));
                    } else {
                        record.openModule(2001, null, null,
                                record.getHost(m_pView));
                    }
                }
            } else {
                bPass = true;
            }
        }
        return bPass;
    }

    /**
     * 自定义对话框
     *
     * @param nAction    对话框动作ID
     * @param nErrorDGID 按钮标识，23 为确认
     * @param sText      文本
     */
    @Override
    public void DealDialogAction(int nAction, int nErrorDGID, String sText) {
        // Any button other than 23 cancels and clears pendingAction. Confirmed dialogs 1, 2 and 3,
        // raised by confirmDownload, confirmUpload and confirmSyncOther, become pendingAction 1, 2
        // and 3 and are sent asynchronously. Other action ids do nothing.
        if (nErrorDGID != 23) {
            pendingAction = 0;
            return;
        }
        switch (nAction) {
            case 1:
                pendingAction = 1;
                createReq(false);
                break;
            case 2:
                pendingAction = 2;
                createReq(false);
                break;
            case 3:
                pendingAction = 3;
                // Merge mode must be on before the request goes out, because getData and
                // buildSyncRequest both read it.
                mergeMode = true;
                createReq(false);
                break;
            case 2050:
                ChangePage(nAction, false);
                break;
        }
    }

    /**
     * 下载服务器自选股
     */
    public void confirmDownload(int actionId) {
        // The confirmation dialog appears only when canRunAction passes and record.tryOpenPage
        // returns false. actionId is used only for the access check.
        if (canRunAction(actionId)) {
            if (!record.tryOpenPage(pageParams.pageType, false, record.getPageFromView(m_pView)))
                startDialog(1, "", "确定要将服务器自选股列表下载至本地且覆盖本地自选股?", 0);
        }
    }

    /**
     * 上传本地自选股
     */
    public void confirmUpload(int actionId) {
        if (canRunAction(actionId)) {
            if (!record.tryOpenPage(pageParams.pageType, false, record.getPageFromView(m_pView)))
                startDialog(2, "", "确定要将本地自选股列表上传至服务器且覆盖服务器原有列表?", 0);
        }
    }

    /**
     * 与其他客户端同步
     */
    public void confirmSyncOther(int actionId) {
        if (canRunAction(actionId)) {
            if (!record.tryOpenPage(pageParams.pageType, false, record.getPageFromView(m_pView)))
                startDialog(3, "", "确定要将此账户在其他客户端上的自选股进行同步?", 0);
        }
    }

    /**
     * 重置自选股列表
     */
    private void resetUserStockList() {
        // Clears the stored list and the rows, then rebuilds the views. pageParams.stockData is
        // left as it was.
        record.clearUserStock();
        mList = new ArrayList<ListItem>();
        onInit();
    }

    /**
     * 错误处理
     */
    @Override
    public void SetReqErrorMsg(String sError, int errorno, RequestPacket mRequestPacket) {

        // If no reply reached getData, the request is sent again through sendData with 100 as its
        // last argument.
        if (m_bHaveSending) {
            sendData(false, true, 100);
        }
        // Error number -1 and empty text show nothing. Otherwise a negative packet errorCode shows
        // a dialog under the page type, and any other value uses showErrorMessage.
        if (errorno != -1) {
            if (!AppUtil2.isEmpty(sError)) {
                if (mRequestPacket.errorCode < 0) {
                    startDialog(pageParams.pageType, "", sError, 3);
                } else {
                    showErrorMessage(sError, errorno);
                }
            }
        }
    }


    /**
     * 设置页面标题
     */
    @Override
    public void setTitle() {

        // Only full-screen mode sets a title here. Otherwise the title is the text view that
        // onInit adds.
        if (AppManager.brokerConfig.fullScreen) {
            pageParams.title = "编辑自选";
            applyEditTitle();
        }
    }

    /**
     * 创建列表标题栏
     */
    private LinearLayout createListHeader() {
        // Four columns split the body 2:3:3:2 tenths: a blank column, name, code and drag. For a
        // 720-pixel body that is 144 + 216 + 216 + 144 = 720.
        int priceWidth = GetBodyWidth() * 2 / 10;
        int itemWidth = GetBodyWidth() * 3 / 10;

        titleBarHeight = AppManager.getContentWidth();
        LinearLayout mTitleBarLayout = new LinearLayout(getContext());

        mTitleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, titleBarHeight));

        mTitleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTitleBarLayout.setPadding(record.dpToPx(8), record.dpToPx(5), record
                .dpToPx(8), record.dpToPx(5));
        mTitleBarLayout.setGravity(Gravity.CENTER);

        TextView textView = null;
        textView = newTextView(
                "", -1,
                record.fontSize,
                priceWidth, 0, AppUtil2.defaultColor);

        mTitleBarLayout.addView(textView);
        textView = newTextView("名称", -1,
                record.fontSize,
                itemWidth, 0, AppUtil2.defaultColor);
        textView.setGravity(Gravity.LEFT
                | Gravity.CENTER);
        mTitleBarLayout.addView(textView);
        textView = newTextView("代码", -1,
                record.fontSize,
                itemWidth, 0, AppUtil2.defaultColor);
        textView.setGravity(Gravity.LEFT
                | Gravity.CENTER);
        mTitleBarLayout.addView(textView);
        textView = newTextView("拖动", -1,
                record.fontSize,
                priceWidth, 0, AppUtil2.defaultColor);
        textView
                .setGravity(Gravity.LEFT
                        | Gravity.CENTER);
        mTitleBarLayout.addView(textView);
        return mTitleBarLayout;
    }

    /**
     * Builds the header used by the company codes that show a pin column. It is a background strip
     * holding one 40 dp row padded 32 dp on the left, with a blank cell, a name/code cell
     * (indented a further 30 dp), a pin cell and a drag cell.
     */
    private LinearLayout createPinnableListHeader() {
        LinearLayout mTitleBarLayout = new LinearLayout(getContext());

        mTitleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppManager.getContentWidth()));

        // The four header columns split by weight 1:3:1:1.
        mTitleBarLayout.setOrientation(LinearLayout.VERTICAL);
        mTitleBarLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tableheadbg"));
        LinearLayout headerRow = new LinearLayout(getContext());
        headerRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, record.dpToPx(40)));
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setPadding(record.dpToPx(32), 0, 0, 0);
        headerRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.weight = 1.0F;
        TextView textView = newTextView("", -1, record.fontSize, 0, 0, AppUtil2.defaultColor);
        textView.setLayoutParams(p);

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.weight = 3.0F;
        TextView nameHeader = newTextView("名称代码", -1, record.fontSize, 0, 0, AppUtil2.defaultColor);
        nameHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        nameHeader.setLayoutParams(nameParams);
        nameHeader.setPadding(record.dpToPx(30), 0, 0, 0);

        LinearLayout.LayoutParams pinParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        pinParams.weight = 1.0F;
        TextView pinHeader = newTextView("置顶", -1, record.fontSize, 0, 0, AppUtil2.defaultColor);
        pinHeader.setGravity(Gravity.CENTER);
        pinHeader.setLayoutParams(pinParams);

        LinearLayout.LayoutParams dragParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        dragParams.weight = 1.0F;
        TextView dragHeader = newTextView("拖动", -1, record.fontSize, 0, 0, AppUtil2.defaultColor);
        dragHeader.setGravity(Gravity.CENTER);
        dragHeader.setLayoutParams(dragParams);

        headerRow.addView(textView);
        headerRow.addView(nameHeader);
        headerRow.addView(pinHeader);
        headerRow.addView(dragHeader);

        mTitleBarLayout.addView(headerRow);

        return mTitleBarLayout;
    }

    /**
     * 应用标题栏
     */
    public void applyEditTitle() {
        setTitle(pageParams.title, "", "");
    }

    /**
     * 按钮事件监听: 获取顶部按钮操作事件（重置、上传、下载、同步）
     */
    @Override
    public void onbtnClicked(ButtonEvent event) {

        // The company-1100 account guard runs before any button, including those passed to the
        // base class.
        if (AppManager.brokerConfig.companyCode == 1100 && record.accountNo.equals("")) {
            ChangePage(2050, false);
            return;
        }
        // Ids 1517, 1519, 1520 and 1521 match the reset, upload, download and merge actions, and
        // the bottom button row uses the same ids. Upload and download clear mergeMode before
        // confirming, while merge leaves it for the dialog to set.
        switch (event.id) {
            case 1517:
                resetUserStockList();
                break;
            case 1519:
                mergeMode = false;
                confirmUpload(event.id);
                break;
            case 1520:
                mergeMode = false;
                confirmDownload(event.id);
                break;
            case 1521:
                confirmSyncOther(event.id);
                break;
            default:
                super.onbtnClicked(event);
                break;
        }
    }

    @Override
    public void setToolBar() {
        // Reads the editselfstockbar entry from the base context and parses it into m_arrButton.
        // This runs at construction and after every list rebuild in doDealAfterGetData.
        String toolbar = AppManager.baseContext().getValue(
                "editselfstockbar", 3);
        m_arrButton = AppUtil2.parseTable(toolbar);
    }

}
