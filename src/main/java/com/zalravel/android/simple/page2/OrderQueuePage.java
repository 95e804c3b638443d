/*
 * Displays one of several market screens for the current stock, chosen by config.pageId, and keeps
 * it refreshed. createReq picks the request function id from the page (20115, 43, 20119 or 20130),
 * setData or BasePage fills its parameters, and getData parses the reply into cellTexts,
 * gridTexts, the two order queues, quoteData/depthValues or config.level2Rows, then recomputes
 * column widths. onInit must build a placeholder table first; setScrollRect sizes the scroll area
 * and onDraw calls the page's draw routine. Drawing records upperRect and lowerRect, which
 * onTouchEvent tests for double taps, and the left and right keys shift the visible column range.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Arrays;
import java.util.Vector;

/**
 * Shows one of several market screens chosen by config.pageId. 1250 sets the title suffix
 * "-买卖队列", 1251 "-十档报价" and 1252 "-大单监控", and 1258 draws a five-row breakdown chart. For 1251 with
 * useNewLayout false, drawing, scrolling, keys and initData fall through to BasePage.
 */
public class OrderQueuePage extends BasePage {
    /**
     * Wrapped text lines that wrapLines builds from buyQueue and sellQueue. Each line holds as
     * many space-separated entries as fit in getAvailableWidth() less a 6-pixel margin; buildTable
     * and onInit rebuild them whenever the queues change.
     */
    protected Vector<String> buyLines;
    protected Vector<String> sellLines;
    /**
     * Lots of each order queued at buy 1 and sell 1, copied from rows 1 and 2 of the 20115 grid
     * without their leading price cell. onInit seeds each with one empty string, so the wrapping
     * and drawing code has an array to work on before the first reply.
     */
    private String[] buyQueue;
    private String[] sellQueue;
    protected long[] tickValues;
    protected long[] tickVolumes;
    private int priceDecimals;
    /**
     * Four slot widths for rows 23 onward of the order table, which drawPriceRows lays out as two
     * label/value pairs per line. Slots 0 and 2 hold labels and slots 1 and 3 values, for odd and
     * even rows in turn. buildOrderTable sets them only when brokerConfig is disabled.
     */
    private int[] columnWidths;
    /**
     * Set when the four slot widths do not fit in getAvailableWidth() less 18 pixels.
     * drawPriceRows then draws every row in its three-column loop and skips the paired layout.
     */
    private boolean tooNarrow;
    /**
     * Text of the current table, shaped by the page: a 5×4 summary for 1250, the 19×5 template or
     * buildOrderTable's 37×3 table for 1251, and the two halves of the 20119 grid side by side for
     * 1252.
     */
    private String[][] cellTexts;
    /**
     * Colours for the 1250 summary cells, indexed like cellTexts and refilled by buildTable. The
     * other pages colour their cells through gridColors.
     */
    private int[][] cellColors;
    /**
     * Widest text plus 6 pixels for every column of cellTexts, from computeColumnWidths. The
     * visible array holds only the columns from firstVisibleColumn to lastVisibleColumn, each
     * widened by an equal share of the spare width.
     */
    private int[] fullColumnWidths;
    private int[] visibleColumnWidths;
    /**
     * Down time of the previous tap inside upperRect or lowerRect. A value of 0 means no earlier
     * tap, so a first tap can never count as a double tap.
     */
    private long lastTapTime = 0;
    private long downTime = 0;
    /**
     * Range of table columns currently shown. The left and right keys move the first index, and
     * computeVisibleWidths derives the last index from it.
     */
    private int firstVisibleColumn = 0;
    private int lastVisibleColumn = 0;
    /**
     * Set by computeVisibleWidths when every column from firstVisibleColumn on fits. While it is
     * set, the right key does nothing.
     */
    private boolean allColumnsVisible = false;

    public OrderQueuePage(Activity context, View view, int pageId,
            PageContext pageContext) {
        super(context, view, pageId, pageContext);

        // pageId has to be stored before onInit, which switches on config.pageId to pick the
        // table template.
        config.pageId = pageId;

        // onInit switches on config.pageId, so it must come after the assignment above. It leaves
        // a template table in place that the first reply and the first draw can use.
        onInit();

        // The timer starts only when refreshTask is still null and AppManager.canQuote allows this
        // page. The same guard appears in createBackReq and getData.
        if ((refreshTask == null) && AppManager.canQuote(config.pageId)) {
            StartRefreshTimer(this, app.hqRefreshTime);
        }
    }

    // 设置请求错误信息
    @Override
    public void SetReqErrorMsg(String reqErrorMsg, int errorNo, RequestPacket reqData) {
        // When a request was in flight, sendData(false, true, 100) runs first, before any of the
        // checks below. This includes the silent errorNo -1 return.
        if (this.isSending)
        	sendData(false, true, 100);

        // Error number -1 ends handling here, so nothing is shown to the user.
        if (errorNo == -1) {
            return;
        }
        // A failed 20119 request still reads AccountIndex from its response. When the app is
        // offline and the index is positive, app.refresh receives the request and marketNo. The
        // empty catch ignores a missing or unreadable field.
        if (reqData.functionId == 20119) {
            try {
                int accountIndex = reqData.response.getInt("AccountIndex");
                if (this.app.isOffline && (accountIndex > 0)) {
                    this.app.refresh(reqData, this.marketNo);
                }
            } catch (Exception e) {
            }
        }
        // A message appears only when it is non-empty and the request is not silent. A negative
        // errorLevel opens dialog type 3 through startDialog; any other level goes to
        // showErrorMessage with the error number.
        if (!AppUtil2.isEmpty(reqErrorMsg) && !reqData.silent) {
        	if (reqData.errorLevel<0)
        		startDialog(config.pageId, "",reqErrorMsg,3);
        	else
        		showErrorMessage(reqErrorMsg, errorNo);
        }
    }

    @Override
    public void setScrollRect() {
        // height starts at 1, so 1258 and any page without a case fall back to the screen height
        // through the clamp below.
        int height = 1;
        int screenHeight = this.viewBounds.height();
        switch (this.config.pageId) {
            case 1250:
                // Before the first reply the colour and width arrays are null. The break then
                // leaves height at 1 and the area ends up equal to the screen.
                if ((this.gridColors == null) || (this.fullColumnWidths == null)
                        || (this.visibleColumnWidths == null)) {
                    break;
                }
                if (AppManager.brokerConfig.enabled) {
                    this.setupTextPaint();
                    // The broker layout drawn by drawQueuePage always uses 20 rows, each
                    // lineHeight + 3 pixels tall.
                    height = 20 * (this.getTrendStringLineHeight() + 3);
                } else {
                    // The non-broker height covers the taller queue plus two header rows. Example:
                    // available width 480 and "88888" measuring 40 give 6 entries per row. A buy
                    // queue of 20 entries needs 3 rows and a sell queue of 5 needs max(0, 1) = 1,
                    // so with lineHeight 30 the height is (3 + 2) × 30 + 3 = 153.
                    int w = (int) this.measureText("88888");
                    int columns = this.getAvailableWidth() / (w * 2);
                    height = (Math.max((this.buyQueue == null) ? 1 : Math.max(
                            this.buyQueue.length / columns, 1), (this.sellQueue == null) ? 1 : Math
                            .max(this.sellQueue.length / columns, 1)) + 2)
                            * this.getTrendStringLineHeight() + 3;
                }
            break;
            case 1251:
                if (this.useNewLayout) {
                    // Each row takes lineHeight plus 6 pixels of padding. With lineHeight 30, the
                    // 31 non-broker rows need 31 × 30 + 31 × 6 = 1116 pixels and the 21 broker
                    // rows 756.
                    int rows = (AppManager.brokerConfig.enabled) ? 21 : 31;
                    height = this.getTrendStringLineHeight();
                    height *= rows;
                    height += rows * 6;
                } else {
                    // The legacy 1251 layout leaves the whole calculation to BasePage and returns
                    // before the clamp and before scrollBounds is replaced.
                    super.setScrollRect();
                    return;
                }
                break;
            case 1252:
                // The 1252 height is 13 rows of (lineHeight + 6); lineHeight 30 gives 13 × 36 =
                // 468.
                int rows = 13;
                height = this.getTrendStringLineHeight();
                height += 6;
                height *= rows;
                break;
        }
        // The scroll area is never shorter than the view, so short content still fills the screen.
        if (height < screenHeight) {
            height = screenHeight;
        }
        // scrollBounds keeps the view's left, top and right edges and extends the bottom by the
        // content height. contentBounds is assigned the same viewBounds object.
        this.scrollBounds = new PageContext(this.viewBounds.left, this.viewBounds.top,
                this.viewBounds.right, height + this.viewBounds.top);
        this.contentBounds = this.viewBounds;
        postUpdate();
    }

    @Override
    public void setTitle() {
        // Titles change only when brokerConfig is enabled. Otherwise the current title stays and
        // refreshHeader is not called from here.
        if (AppManager.brokerConfig.enabled) {
            switch (this.config.pageId) {
                case 1250:
                    this.config.title = this.stockName + "-买卖队列";
                    break;
                case 1251:
                    this.config.title = this.stockName + "-十档报价";
                    break;
                case 1252:
                    this.config.title = this.stockName + "-大单监控";
                    break;
                default:
                    super.setTitle();
                    break;
            }
            refreshHeader();
        }
    }

    @Override
    public void refreshHeader() {
        // The header text comes from buildStockTitle(1) on the container holding this view, and
        // the two other header texts are set to empty strings.
        setHeaderText(this.app.getPageFromView(this.pageView).buildStockTitle(1), "", "");
    }

    @Override
    public void ResizePage(PageContext rect, String text) {
        // A null rect keeps the previous viewBounds. The stock code is synced with
        // PageView.stockCode before onInitPage, and setScrollRect runs last so the scroll area is
        // sized from the new bounds.
        if (rect != null)
            this.viewBounds = rect;
        if (AppUtil2.isEmpty(this.currentCode)
                || (!this.currentCode.equals(PageView.stockCode))) {
            this.currentCode = PageView.stockCode;
        }
        onInitPage();
        setScrollRect();
    }

    @Override
    public void createReq(boolean silent) {
        // When tryOpenPage returns true for this page, no request is built here.
        if (this.app.tryOpenPage(this.config.pageId, silent,
                    this.app.getPageFromView(this.pageView)))
            return;
        RequestPacket reqData = null;
        // A changed stock code leads to onInitPage and an early return, so this call sends nothing
        // for the new code.
        if (AppUtil2.isEmpty(this.currentCode)
                || (!this.currentCode.equals(PageView.stockCode))) {
            this.currentCode = PageView.stockCode;
            onInitPage();
            return;
        }
        // isSending is set before the switch, even for ids that send nothing. initData clears it,
        // and SetReqErrorMsg checks it.
        this.isSending = true;
        switch (this.config.pageId) {
            case 1250:
                reqData = new RequestPacket(20115, 0, this);
                break;
            case 1251:
                reqData = new RequestPacket(43, 0, this);
                break;
            case 1252:
                reqData = new RequestPacket(20119, 0, this);
                break;
            case 1258:
                reqData = new RequestPacket(20130, 0, this);
                break;
            // Page 1253 sends no request; it cancels the refresh timer and calls reloadData.
            case 1253:
                CancelRefreshTimer();
                reloadData();
                return;
        }
        // Page ids without a case leave reqData null, so nothing is sent.
        if (reqData != null) {
            reqData.silent = silent;
            reqData.send();
        }
    }

    @Override
    public void createBackReq(boolean silent) {
        // Restarts the refresh timer when none exists, lets BasePage handle the return, then
        // requests fresh data for the current page.
        if ((this.refreshTask == null) && AppManager.canQuote(this.config.pageId)) {
            StartRefreshTimer(this, app.hqRefreshTime);
        }
        super.createBackReq(silent);
        createReq(silent);
    }

    private boolean parseGridHeader(RequestPacket reqData) throws Exception {
        int len = -1;
        // A fresh zero-filled array of 27 is made on every call. Without protocol2013 the method
        // returns true and leaves every depth value at 0.
        this.depthValues = new long[27];
        if (AppManager.protocol2013) {
            byte[] bytes = reqData.response.getBytes("AccountIndex");
            if (bytes != null) {
                bytes = Base64.decode(bytes, 0, bytes.length, Base64.DEFAULT);
            }
            // A missing AccountIndex field gives length -1 and a false result, which makes getData
            // call onLoadFailed.
            len = (bytes == null) ? -1 : bytes.length;
            if (len < 0)
                return false;
            if (this.useNewLayout) {
                int pointer = 0;
                // The new layout needs exactly 108 bytes, that is 27 four-byte integers. Any other
                // length turns useNewLayout off for later replies and returns false.
                if (len != 108) {
                    this.useNewLayout = false;
                    return false;
                } else {
                    // Each pass reads two values because i also advances inside the body. Passes
                    // start at 0, 2, …, 24, and the pass starting at 24 also reads slot 26, so 27
                    // × 4 = 108 bytes are consumed in order.
                    for (int i = 0; i < this.depthValues.length; i++) {
                        this.depthValues[i] = reqData.readInt(bytes, pointer, 4);
                        pointer += 4;
                        this.depthValues[++i] = reqData.readInt(bytes, pointer, 4);
                        pointer += 4;
                        if (i == 25) {
                            this.depthValues[++i] = reqData.readInt(bytes, pointer, 4);
                            pointer += 4;
                        }
                    }
                }
            }
        }
        return true;
    }

    protected void buildTable() {
        // The colour array is reallocated only when it is missing or its row count differs from
        // cellTexts. Either way every cell is reset to defaultTextColor first, so no colour from
        // the previous reply survives.
        if ((this.cellColors == null)
                || (this.cellColors.length != this.cellTexts.length)) {
            this.cellColors = new int[this.cellTexts.length][this.cellTexts[0].length];
        }
        for (int i = 0; i < this.cellColors.length; i++) {
            for (int j = 0; j < this.cellColors[i].length; j++) {
                this.cellColors[i][j] = this.defaultTextColor;
            }
        }
        // Values divided by 100 turn volume into lots, so 123456 shows as "1234". The slots follow
        // parseQueues: 6 and 7 hold total buy and its average price, 8 and 9 total sell and its
        // average.
        this.cellTexts[0][1] = Long.toString((this.quoteData[6]) / 100L);
        this.cellColors[0][1] = AppUtil2.upColor;
        this.cellTexts[0][3] = AppUtil2.formatPrice(this.quoteData[7], false, true,
                this.precision, this.marketNo);
        this.cellColors[0][3] = AppUtil2.priceColor(this.quoteData[7], this.priceDecimals);
        // Row 1 shows total sell minus total buy (slot 8 minus slot 6) in lots, coloured by its
        // sign against 0. For example, 500000 − 300000 shows as "2000".
        this.cellTexts[1][1]
                = Long.toString((this.quoteData[8] - this.quoteData[6]) / 100L);
        this.cellColors[1][1] = AppUtil2.priceColor(this.quoteData[8]
                - this.quoteData[6], 0L);
        this.cellTexts[2][1] = Long.toString((this.quoteData[8]) / 100L);
        this.cellColors[2][1] = AppUtil2.downColor;
        this.cellTexts[2][3] = AppUtil2.formatPrice(this.quoteData[9], false, true,
                this.precision, this.marketNo);
        this.cellColors[2][3] = AppUtil2.priceColor(this.quoteData[9], this.priceDecimals);
        // Rows 3 and 4 hold buy 1 and sell 1: price from slot 0 or 3, volume in lots with the 手
        // suffix from slot 2 or 5, and order count with the 笔 suffix from slot 1 or 4.
        this.cellTexts[3][1] = AppUtil2.formatPrice(this.quoteData[0], false, true,
                this.precision, this.marketNo);
        this.cellColors[3][1] = AppUtil2.priceColor(this.quoteData[0], this.priceDecimals);
        this.cellTexts[3][2] = Long.toString((this.quoteData[2]) / 100L) + "手";
        this.cellColors[3][2] = 0xffffaa00;
        this.cellTexts[3][3] = Long.toString((this.quoteData[1])) + "笔";
        this.cellColors[3][3] = 0xffffaa00;
        this.cellTexts[4][1] = AppUtil2.formatPrice(this.quoteData[3], false, true,
                this.precision, this.marketNo);
        this.cellColors[4][1] = AppUtil2.priceColor(this.quoteData[3], this.priceDecimals);
        this.cellTexts[4][2] = Long.toString((this.quoteData[5]) / 100L) + "手";
        this.cellColors[4][2] = 0xffffaa00;
        this.cellTexts[4][3] = Long.toString((this.quoteData[4])) + "笔";
        this.cellColors[4][3] = 0xffffaa00;
        // Both queues are rewrapped because parseQueues has just replaced them.
        this.buyLines = wrapLines(this.buyQueue);
        this.sellLines = wrapLines(this.sellQueue);
    }

    private boolean parseOrderBook(RequestPacket reqData) throws Exception {
        // ErrorNo carries the grid's row count for parseGrid rather than an error code. The top
        // half and bottom half of the grid end up side by side: a 12-row, 3-column grid becomes 6
        // rows of 6, and row i is grid row i followed by grid row 6 + i.
        this.config.errorNo = reqData.response.getInt("ErrorNo");

        String grid = reqData.response.getString("Grid");
        String[][] name = RequestPacket.parseGrid(grid, this.config.errorNo);

        try {
            this.cellTexts = new String[name.length / 2][name[0].length * 2];
        } catch (Exception e) {
        }

        this.gridColors = new int[name.length / 2][name[0].length * 2];
        // Both halves of a row share one colour per column: defaultTextColor for column 0 of the
        // data rows, and 0xffffaa00 for header row 0 and every value column.
        for (int i = 0; i < (name.length / 2); i++) {
            for (int j = 0; j < name[i].length; j++) {
                this.cellTexts[i][j] = name[i][j];
                this.cellTexts[i][name[i].length + j]
                    = name[name.length / 2 + i][j];
                this.gridColors[i][j] = this.gridColors[i][j + name[i].length]
                        = (((j == 0) && (i != 0)) ? this.defaultTextColor
                        : 0xffffaa00);
            }
        }
        this.config.errorNo = (this.config.errorNo / (2));

        // MaxCount is both the row count passed to parseGrid for Level2Bin and the amount added to
        // config.totalCount on each reply. A zero or negative count leaves level2Rows and the
        // colour map as they were.
        int rows = reqData.response.getInt("MaxCount");
        if (rows > 0) {
            this.config.totalCount += rows;
            grid = reqData.response.getString("Level2Bin");
            this.config.level2Rows = RequestPacket.parseGrid(grid, rows);
            // Every row first gets defaultTextColor, and no colour map is set when BinData is
            // absent or empty.
            int[] colorMap = new int[this.config.level2Rows.length];
            for (int i = 0; i < colorMap.length; i++) {
                colorMap[i] = this.defaultTextColor;
            }
            byte[] bytes = reqData.response.getBytes("BinData");
            if (bytes != null) {
                bytes = Base64.decode(bytes, 0, bytes.length, Base64.DEFAULT);
            }
            int bytesLen = (bytes == null) ? -1 : bytes.length;
            if (bytesLen > 0) {
                // BinData, once base64-decoded, begins with two one-byte values, combined here as
                // first × 100 + second. Then comes one byte per Level2Bin row from offset 2; it
                // becomes that row's colour, so with 3 rows bytes 2, 3 and 4 colour rows 0, 1 and
                // 2.
                int cmp = reqData.readInt(bytes, 0, 1) * 100 + reqData.readInt(bytes, 1, 1);
                int index = 2;
                for (int i = 0; i < colorMap.length; i++) {
                    colorMap[i] = reqData.readInt(bytes, index, 1);
                    index++;
                }
                setColorMap(colorMap);
            }
        }

        // Same offline refresh rule as in SetReqErrorMsg, applied on success.
        int accountIndex = reqData.response.getInt("AccountIndex");
        if (this.app.isOffline && (accountIndex > 0)) {
            this.app.refresh(reqData, this.marketNo);
        }

        return true;
    }

    private boolean parseQueueReply(
            RequestPacket reqData) throws Exception {
        // The 20130 grid is parsed with ErrorNo as its row count into config.level2Rows, which
        // drawBreakdownChart draws only when it has 5 rows of 4. NewMarketNo replaces marketNo
        // before the offline check, so app.refresh receives the new market number.
        this.config.errorNo = reqData.response.getInt("ErrorNo");

        String grid = reqData.response.getString("Grid");

        this.config.level2Rows = RequestPacket.parseGrid(grid, this.config.errorNo);

        this.marketNo = reqData.response.getInt("NewMarketNo");
        int accountIndex = reqData.response.getInt("AccountIndex");
        if (this.app.isOffline && (accountIndex > 0)) {
            this.app.refresh(reqData, this.marketNo);
        }

        return true;
    }

    /**
     * Reads the 20115 answer's Grid: row 0 the figures buildTable shows, in quoteData's slots 0 to 9
     * (buy 1 price, orders and volume, sell 1 the same, total buy and its average price, total
     * sell and its average price); rows 1 and 2 the price of buy 1 and sell 1, then the lots of
     * each order queued there; rows 3 to 22 price|lots of sell 10 to 1 and buy 1 to 10.
     */
    private void parseQueues(RequestPacket reqData) throws Exception {
        String[][] rows = RequestPacket.parseGrid(reqData.response.getString("Grid"),
                reqData.response.getInt("ErrorNo"));
        // Row 0 must hold at least ten numeric cells. Long.parseLong throws otherwise, and the
        // exception leaves getData before the widths are recomputed.
        for (int i = 0; i < 10; i++) {
            this.quoteData[i] = Long.parseLong(rows[0][i]);
        }
        // Cell 0 of rows 1 and 2 is the price, so copying from index 1 keeps only the lots of each
        // order.
        this.buyQueue = Arrays.copyOfRange(rows[1], 1, rows[1].length);
        this.sellQueue = Arrays.copyOfRange(rows[2], 1, rows[2].length);
        // gridTexts always gets 20 entries, sell 10 first. copyOfRange fills any row missing from
        // the reply with null.
        this.gridTexts = Arrays.copyOfRange(rows, 3, 23);
        // Each level has three colours: label, price and lots. The first ten rows are the sell
        // levels and get downColor for the price; the buy levels get upColor.
        this.gridColors = new int[20][];
        for (int j = 0; j < 20; j++) {
            this.gridColors[j] = new int[]{this.defaultTextColor,
                    j < 10 ? AppUtil2.downColor : AppUtil2.upColor, this.defaultTextColor};
        }
    }

    @Override
    public synchronized void getData(RequestPacket reqData) throws Exception {
        // A locked page drops the reply entirely, including the refresh-timer check and
        // onRequestReceived.
        if (isLocked())
            return;
        // The labelled block lets a failed 43 parse jump past the width recomputation while still
        // reaching the timer check and onRequestReceived.
        parsed: {
            switch (reqData.functionId) {
                case 43:
                    // The three checks run in order and stop at the first false. parseGridHeader
                    // may also turn useNewLayout off. In broker mode BasePage.initData builds the
                    // table; otherwise buildOrderTable fills the 37-row cellTexts that
                    // drawPriceRows draws.
                    if (parseQuoteBlock(reqData) && this.useNewLayout && parseGridHeader(reqData)) {
                        if (AppManager.brokerConfig.enabled) {
                            super.initData();
                        } else {
                            buildOrderTable();
                        }
                        break;
                    }
                    onLoadFailed();
                    // 加载失败时不重新计算列宽
                    break parsed;
                case 20115:
                    parseQueues(reqData);
                    buildTable();
                    break;
                case 20119:
                    // The 20119 and 20130 replies only store data; drawPieChart and
                    // drawBreakdownChart read it on the next onDraw.
                    parseOrderBook(reqData);
                    break;
                case 20130:
                    parseQueueReply(reqData);
                    break;
            }
            // Widths are recomputed from cellTexts after each successful reply, whichever page it
            // is for. The visible widths depend on the full widths and on the current
            // firstVisibleColumn, so this order is required.
            if (this.cellTexts != null) {
                this.fullColumnWidths = computeColumnWidths(this.cellTexts);
            }

            if (this.fullColumnWidths != null) {
                this.visibleColumnWidths = computeVisibleWidths(this.fullColumnWidths);
            }
        }

        // Outside broker mode, a reply also starts the refresh timer when none is running.
        if (this.refreshTask == null && !AppManager.brokerConfig.enabled) {
            if (AppManager.canQuote(this.config.pageId)) {
                StartRefreshTimer(this, app.hqRefreshTime);
            }
        }

        onRequestReceived(reqData);
    }

    private Vector<String> wrapLines(String[] elements) {
        Vector<String> lines;
        // Null or empty input gives an empty vector.
        if ((elements == null) || (elements.length == 0)) {
            lines = new Vector<>();
            return lines;
        }
        lines = new Vector<>();

        String line = "";
        for (int i = 0; i < elements.length; i++) {
            // Lines are packed greedily: each entry is appended with a trailing space until it
            // plus a 6-pixel margin would pass getAvailableWidth(). Example: width 100 and entries
            // measuring 30 with their space. Three fit (90 + 6 = 96), and the fourth (120 + 6)
            // starts a new line. If the very first entry is too wide, an empty line is added ahead
            // of it.
            if (((this.measureText(line + elements[i] + " ") + (6)) > this.getAvailableWidth())) {
                lines.addElement(line);
                line = "";
            }
            line += (elements[i] + " ");
        }
        // The last partial line is kept. A queue holding one empty string still yields one line
        // made of a single space.
        if (!line.equals("")) {
            lines.addElement(line);
        }
        return lines;
    }

    private int[] computeVisibleWidths(int[] array) {
        // 2.首先要根据设定的首个显示的列的下标来计算出最后一个显示的列的下标
        this.allColumnsVisible = true;
        int lineWidth = 0;
        // Example: widths [60, 80, 80, 100], first column 0, available width 250. The running sum
        // goes 60, 140, 220, then 320 > 250, so the last visible column is 2 and lineWidth falls
        // back to 220.
        for (int col = this.firstVisibleColumn; col < array.length; col++) {
            lineWidth += array[col];
            if (lineWidth > this.getAvailableWidth()) {
                lastVisibleColumn = col - (1);
                lineWidth -= array[col];
                this.allColumnsVisible = false;
                break;
            }
        }
        // 如果剩余的列都能显示,最后一个显示的列为数组的最大下标
        if (this.allColumnsVisible) {
            lastVisibleColumn = array.length - (1);
        }
        // 3.根据首个和最后一个显示的列的下标计算各显示列的宽度,剩余宽度平均分配给各列
        int[] visibleWidths = new int[(lastVisibleColumn
                - firstVisibleColumn + 1)];
        // Continuing the example, the spare (250 − 220) / 3 = 10 less 3 gives 7, so the visible
        // widths are [67, 87, 87]. The 3 pixels taken from each share keep the total below the
        // available width.
        int distance = ((this.getAvailableWidth() - lineWidth) / visibleWidths.length) - 3;
        for (int i = 0; i < visibleWidths.length; i++) {
            visibleWidths[i] = array[this.firstVisibleColumn + i] + distance;
        }
        return visibleWidths;
    }

    private int[] computeColumnWidths(String[][] array) {
        if (array != null) {
            // The column count comes from row 0, so every row must be at least that long. A null
            // cell counts as 0, and any other cell as its measured width plus 6. The widest cell
            // sets the column width.
            int[] widths = new int[array[0].length];
            for (int col = 0; col < widths.length; col++) {
                widths[col] = 0;
                for (int row = 0; row < array.length; row++) {
                    int width = array[row][col] == null ? 0 : (int) this
                            .measureText(array[row][col])+ (6);
                    if (width > widths[col]) {
                        widths[col] = width;
                    }
                }
            }
            return widths;
        } else {
            return null;
        }
    }

    @Override
    public byte[] setData(RequestPacket reqData) throws Exception {
        byte[] packet = null;
        // Request 43 is encoded by BasePage. The other three only set parameters on reqData and
        // return null as their packet, as do unknown ids.
        switch (reqData.functionId) {
            case 43:
                packet = super.setData(reqData);
                break;
            case 20115:
                packet = fillQuoteRequest(reqData);
                break;
            case 20119:
                packet = fillLevel2Request(reqData);
                break;
            case 20130:
                packet = fillTickRequest(reqData);
                break;
        }
        return packet;
    }

    private byte[] fillQuoteRequest(RequestPacket reqData)
            throws Exception {
        // Parameters for 20115: the stock code, an empty Level, the client type as AccountIndex
        // and PageView.stockType as NewMarketNo. An exception while setting them is logged with
        // its stack trace and swallowed.
        try {
            reqData.clearParams();
            reqData.setParam("StockCode", this.currentCode);
            reqData.setParam("Level", "");
            reqData.setParam("AccountIndex", this.app.getClientType());
            // NewMarketNo is the current stock type (PageView), not this page's marketNo.
            reqData.setParam("NewMarketNo", PageView.stockType + "");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    private byte[] fillLevel2Request(
            RequestPacket reqData) throws Exception {
        // Parameters for 20119 are the 20115 set with MaxCount from getMaxCount() and DeviceType
        // "0" in place of Level. The reply's MaxCount later sizes the Level2Bin grid.
        try {
            reqData.clearParams();
            reqData.setParam("StockCode", this.currentCode);
            reqData.setParam("MaxCount", getMaxCount() + "");
            reqData.setParam("DeviceType", "0");
            reqData.setParam("AccountIndex", this.app.getClientType());
            reqData.setParam("NewMarketNo", PageView.stockType + "");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    private byte[] fillTickRequest(RequestPacket reqData)
            throws Exception {
        // Parameters for 20130 are the 20119 set without MaxCount.
        try {
            reqData.clearParams();
            reqData.setParam("StockCode", currentCode);
            reqData.setParam("DeviceType", "0");
            reqData.setParam("AccountIndex", app.getClientType());
            reqData.setParam("NewMarketNo", PageView.stockType + "");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    private void buildOrderTable() {
        // Builds the 37×3 table that drawPriceRows draws for 1251 outside broker mode. It uses
        // quoteData from parseQuoteBlock and the 27 depthValues from parseGridHeader, so both must
        // have run. Every cell starts empty with defaultTextColor, so row 36 and column 1 of rows
        // 20–35 stay blank.
        this.cellTexts = new String[37][3];
        this.gridColors = new int[this.cellTexts.length][this.cellTexts[0].length];
        for (int i = 0; i < this.gridColors.length; i++) {
            for (int j = 0; j < this.gridColors[i].length; j++) {
                this.gridColors[i][j] = this.defaultTextColor;
                this.cellTexts[i][j] = "";
            }
        }
        // The previous close in slot 0 is the reference that every price colour below is compared
        // against.
        long prevClose = this.quoteData[0];
        this.cellTexts[0][0] = "卖十";
        this.cellTexts[1][0] = "卖九";
        this.cellTexts[2][0] = "卖八";
        this.cellTexts[3][0] = "卖七";
        this.cellTexts[4][0] = "卖六";
        this.cellTexts[5][0] = "卖五";
        this.cellTexts[6][0] = "卖四";
        this.cellTexts[7][0] = "卖三";
        this.cellTexts[8][0] = "卖二";
        this.cellTexts[9][0] = "卖一";
        this.cellTexts[19][0] = "买十";
        this.cellTexts[18][0] = "买九";
        this.cellTexts[17][0] = "买八";
        this.cellTexts[16][0] = "买七";
        this.cellTexts[15][0] = "买六";
        this.cellTexts[14][0] = "买五";
        this.cellTexts[13][0] = "买四";
        this.cellTexts[12][0] = "买三";
        this.cellTexts[11][0] = "买二";
        this.cellTexts[10][0] = "买一";
        // depthValues holds price/volume pairs. Pairs starting at 0–8 fill rows 15–19 (buy 6 to
        // 10), and pairs starting at 10–18 fill rows 4 down to 0 (sell 6 to 10). The first loop's
        // condition tests j while i counts rows.
        int j = 0;
        for (int i = 15; j < 10; i++) {
            this.cellTexts[i][1] = AppUtil2.formatPrice(this.depthValues[j],
                    false, true, this.precision, this.marketNo);
            this.gridColors[i][1] = AppUtil2.priceColor(
                    this.depthValues[j], prevClose);
            this.cellTexts[i][2] = Long
                    .toString(this.depthValues[j + 1] / 100L);
            this.gridColors[i][2] = 0xffffaa00;
            j += 2;
        }
        int i = 4;
        for (j = 10; j < 20; j += 2) {
            this.cellTexts[i][1] = AppUtil2.formatPrice(this.depthValues[j],
                    false, true, this.precision, this.marketNo);
            this.gridColors[i][1] = AppUtil2.priceColor(
                    this.depthValues[j], prevClose);
            this.cellTexts[i][2] = Long
                    .toString(this.depthValues[j + 1] / 100L);
            this.gridColors[i][2] = 0xffffaa00;
            i--;
        }
        // Rows 5–14, sell 5 through buy 5, come from quoteData pairs rather than depthValues. For
        // example, sell 1 in row 9 uses slots 13 and 14, and buy 1 in row 10 uses slots 7 and 8.
        this.cellTexts[5][1] = AppUtil2.formatPrice(this.quoteData[25], false, true,
                this.precision, this.marketNo);
        this.gridColors[5][1] = AppUtil2.priceColor(this.quoteData[25], prevClose);
        this.cellTexts[5][2] = Long.toString(this.quoteData[26] / 100L);
        this.gridColors[5][2] = 0xffffaa00;
        this.cellTexts[6][1] = AppUtil2.formatPrice(this.quoteData[23], false, true,
                this.precision, this.marketNo);
        this.gridColors[6][1] = AppUtil2.priceColor(this.quoteData[23], prevClose);
        this.cellTexts[6][2] = Long.toString(this.quoteData[24] / 100L);
        this.gridColors[6][2] = 0xffffaa00;
        this.cellTexts[7][1] = AppUtil2.formatPrice(this.quoteData[17], false, true,
                this.precision, this.marketNo);
        this.gridColors[7][1] = AppUtil2.priceColor(this.quoteData[17], prevClose);
        this.cellTexts[7][2] = Long.toString(this.quoteData[18] / 100L);
        this.gridColors[7][2] = 0xffffaa00;
        this.cellTexts[8][1] = AppUtil2.formatPrice(this.quoteData[15], false, true,
                this.precision, this.marketNo);
        this.gridColors[8][1] = AppUtil2.priceColor(this.quoteData[15], prevClose);
        this.cellTexts[8][2] = Long.toString(this.quoteData[16] / 100L);
        this.gridColors[8][2] = 0xffffaa00;
        this.cellTexts[9][1] = AppUtil2.formatPrice(this.quoteData[13], false, true,
                this.precision, this.marketNo);
        this.gridColors[9][1] = AppUtil2.priceColor(this.quoteData[13], prevClose);
        this.cellTexts[9][2] = Long.toString(this.quoteData[14] / 100L);
        this.gridColors[9][2] = 0xffffaa00;
        this.cellTexts[10][1] = AppUtil2.formatPrice(this.quoteData[7], false, true,
                this.precision, this.marketNo);
        this.gridColors[10][1] = AppUtil2.priceColor(this.quoteData[7], prevClose);
        this.cellTexts[10][2] = Long.toString(this.quoteData[8] / 100L);
        this.gridColors[10][2] = 0xffffaa00;
        this.cellTexts[11][1] = AppUtil2.formatPrice(this.quoteData[9], false, true,
                this.precision, this.marketNo);
        this.gridColors[11][1] = AppUtil2.priceColor(this.quoteData[9], prevClose);
        this.cellTexts[11][2] = Long.toString(this.quoteData[10] / 100L);
        this.gridColors[11][2] = 0xffffaa00;
        this.cellTexts[12][1] = AppUtil2.formatPrice(this.quoteData[11], false, true,
                this.precision, this.marketNo);
        this.gridColors[12][1] = AppUtil2.priceColor(this.quoteData[11], prevClose);
        this.cellTexts[12][2] = Long.toString(this.quoteData[12] / 100L);
        this.gridColors[12][2] = 0xffffaa00;
        this.cellTexts[13][1] = AppUtil2.formatPrice(this.quoteData[19], false, true,
                this.precision, this.marketNo);
        this.gridColors[13][1] = AppUtil2.priceColor(this.quoteData[19], prevClose);
        this.cellTexts[13][2] = Long.toString(this.quoteData[20] / 100L);
        this.gridColors[13][2] = 0xffffaa00;
        this.cellTexts[14][1] = AppUtil2.formatPrice(this.quoteData[21], false, true,
                this.precision, this.marketNo);
        this.gridColors[14][1] = AppUtil2.priceColor(this.quoteData[21], prevClose);
        this.cellTexts[14][2] = Long.toString(this.quoteData[22] / 100L);
        this.gridColors[14][2] = 0xffffaa00;

        this.cellTexts[20][0] = "最新";
        this.gridColors[20][0] = this.defaultTextColor;
        this.cellTexts[20][2] = AppUtil2.formatPrice(this.quoteData[4], false, true,
                this.precision, this.marketNo);
        this.gridColors[20][2] = AppUtil2.priceColor(this.quoteData[4], prevClose);
        this.cellTexts[21][0] = "涨跌";
        this.gridColors[21][0] = this.defaultTextColor;
        this.cellTexts[21][2] = AppUtil2.formatPrice(this.quoteData[29], false, false,
                this.precision, this.marketNo);
        this.gridColors[21][2] = AppUtil2.priceColor(this.quoteData[29], 0L);
        this.cellTexts[22][0] = "幅度";
        this.gridColors[22][0] = this.defaultTextColor;
        this.cellTexts[22][2] = AppUtil2.formatPercent(this.quoteData[30], 10000, false);
        // Column 1 of row 22 was never set, so this copies defaultTextColor.
        this.gridColors[22][2] = this.gridColors[22][1];
        this.cellTexts[23][0] = "换手";
        this.gridColors[23][0] = this.defaultTextColor;
        this.cellTexts[23][2] = AppUtil2.formatPercent(this.quoteData[34], 10000, false);
        this.gridColors[23][2] = 0xffffaa00;
        this.cellTexts[24][0] = "现手";
        this.gridColors[24][0] = this.defaultTextColor;
        this.cellTexts[24][2] = Long.toString(this.quoteData[27] / 100L);
        this.gridColors[24][2] = 0xffffaa00;
        this.cellTexts[25][0] = "总手";
        this.gridColors[25][0] = this.defaultTextColor;
        this.cellTexts[25][2] = Long.toString(this.quoteData[5] / 100L);
        this.gridColors[25][2] = 0xffffaa00;
        this.cellTexts[26][0] = "总额";
        this.gridColors[26][0] = this.defaultTextColor;
        this.cellTexts[26][2] = AppUtil2.formatPrice(this.quoteData[6] / 10L,
                false, true, this.precision, this.marketNo);
        this.gridColors[26][2] = 0xff11ffff;

        this.cellTexts[27][0] = "均价";
        this.gridColors[27][0] = this.defaultTextColor;
        this.cellTexts[27][2] = AppUtil2.formatPrice(this.quoteData[28], false, true,
                this.precision, this.marketNo);
        this.gridColors[27][2] = AppUtil2.priceColor(this.quoteData[28],
                prevClose);
        this.cellTexts[28][0] = "开盘";
        this.gridColors[28][0] = this.defaultTextColor;
        this.cellTexts[28][2] = AppUtil2.formatPrice(this.quoteData[1], false, true,
                this.precision, this.marketNo);
        this.gridColors[28][2] = AppUtil2.priceColor(this.quoteData[1],
                prevClose);
        this.cellTexts[29][0] = "昨收";
        this.gridColors[29][0] = this.defaultTextColor;
        this.cellTexts[29][2] = AppUtil2.formatPrice(this.quoteData[0], false, true,
                this.precision, this.marketNo);
        this.gridColors[29][2] = AppUtil2.priceColor(this.quoteData[0],
                prevClose);

        this.cellTexts[30][0] = "最高";
        this.gridColors[30][0] = this.defaultTextColor;
        this.cellTexts[30][2] = AppUtil2.formatPrice(this.quoteData[2], false, true,
                this.precision, this.marketNo);
        this.gridColors[30][2] = AppUtil2.priceColor(this.quoteData[2],
                prevClose);
        this.cellTexts[31][0] = "最低";
        this.gridColors[31][0] = this.defaultTextColor;
        this.cellTexts[31][2] = AppUtil2.formatPrice(this.quoteData[3], false, true,
                this.precision, this.marketNo);
        this.gridColors[31][2] = AppUtil2.priceColor(this.quoteData[3],
                prevClose);

        // sumB adds the ten buy volumes: buy 1–5 from quoteData and buy 6–10 from the odd
        // depthValues slots 1–9. sumS adds the ten sell volumes the same way, using slots 11–19.
        long sumB = this.quoteData[8] + this.quoteData[10]
                + this.quoteData[12] + this.quoteData[20] + this.quoteData[22]
                + this.depthValues[1] + this.depthValues[3] + this.depthValues[5]
                + this.depthValues[7] + this.depthValues[9];
        long sumS = this.quoteData[14] + this.quoteData[16]
                + this.quoteData[18] + this.quoteData[24] + this.quoteData[26]
                + this.depthValues[11] + this.depthValues[13] + this.depthValues[15]
                + this.depthValues[17] + this.depthValues[19];
        // Slot 31 holds (sumB − sumS) / (sumB + sumS) scaled by 10000 for formatPercent. Large
        // differences divide the sum by 100 first: 30000 and 10000 give 20000 × 100 / 400 = 5000.
        // Small ones scale directly: 600 and 400 give 200 × 10000 / 1000 = 2000. Slot 31 keeps its
        // old value when both sums are 0.
        if (sumB + sumS != 0) {
            if (Math.abs(sumB - sumS) > 10000) {
                this.quoteData[31] = (((sumB - sumS) * 100 / ((sumB + sumS) / 100)));
            } else {
                this.quoteData[31] = (((sumB - sumS) * 1000 * 10 / ((sumB + sumS))));
            }
        }
        this.quoteData[32] = (sumB - sumS);

        // Slot 33 becomes (high − low) × 10000 / previous close and is skipped when the close is
        // 0. High 1100, low 1000 and close 1000 give 1000. This table does not show it.
        if (this.quoteData[0] != 0) {
            this.quoteData[33] = (((this.quoteData[2] - this.quoteData[3]) * 1000 * 10)
                    / (this.quoteData[0]));
        }
        this.cellTexts[32][0] = "委比";
        this.gridColors[32][0] = this.defaultTextColor;
        this.cellTexts[32][2] = AppUtil2.formatPercent(this.quoteData[31], 10000, false);
        this.gridColors[32][2] = AppUtil2.priceColor(this.quoteData[31], 0L);

        this.cellTexts[33][0] = "委差";
        this.gridColors[33][0] = this.defaultTextColor;
        this.cellTexts[33][2] = Long.toString(this.quoteData[32] / 100L);
        // Row 34 column 1 is never set, so this copies defaultTextColor.
        this.gridColors[33][2] = this.gridColors[34][1];

        this.cellTexts[34][0] = "内盘";
        this.gridColors[34][0] = this.defaultTextColor;
        this.cellTexts[34][2] = Long.toString(this.quoteData[35] / 100L);
        this.gridColors[34][2] = AppUtil2.downColor;
        this.cellTexts[35][0] = "外盘";
        this.gridColors[35][0] = this.defaultTextColor;
        this.cellTexts[35][2] = Long.toString(this.quoteData[36] / 100L);
        this.gridColors[35][2] = AppUtil2.upColor;
        // All four slots start at the width of the 外盘 label. Odd rows 23–35 widen slot 1 and even
        // rows widen slot 3 to their widest value. The width left after 18 pixels of margin is
        // split four ways: width 400, label 40 and values 80 and 100 give (382 − 260) / 4 = 30 per
        // slot. A negative share sets tooNarrow and leaves the slots unpadded.
        if (!(AppManager.brokerConfig.enabled)) {
            this.columnWidths = new int[4];
            Arrays.fill(this.columnWidths, this.painter.measureTextWidth(this.cellTexts[35][0]));
            int sum1 = this.columnWidths[0] * 2;
            for (int row = 23; row < this.cellTexts.length; row++) {
                int width = this.painter
                        .measureTextWidth(this.cellTexts[row][2]);
                if ((row % 2 == 0) && (width > this.columnWidths[3])) {
                    this.columnWidths[3] = width;
                } else if ((row % 2 > 0) && (width > this.columnWidths[1])) {
                    this.columnWidths[1] = width;
                }
            }
            sum1 += this.columnWidths[1] + this.columnWidths[3];
            sum1 = ((this.getAvailableWidth() - (18)) - sum1) / 4;
            this.tooNarrow = (sum1 < 0);
            if (!this.tooNarrow) {
                for (int idx = 0; idx < this.columnWidths.length; idx++) {
                    this.columnWidths[idx] += sum1;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Canvas, paint and background are set up for every page, including legacy 1251, which
        // then hands all drawing to BasePage.
        this.painter.setCanvas(canvas);
        this.setupPaint();
        this.drawBackground(true);
        if (!this.useNewLayout && (this.config.pageId == 1251)) {
            super.onDraw(canvas);
            return;
        }
        // Any exception from a drawing routine is caught below and ends the frame without output
        // for the rest of it.
        try {
            switch (this.config.pageId) {
                case 1250:
                    // Pages 1250–1252 draw nothing until a reply has produced gridColors and both
                    // width arrays. Page 1258 checks its own data inside drawBreakdownChart.
                    if ((this.gridColors == null)
                            || (this.fullColumnWidths == null)
                            || (this.visibleColumnWidths == null)) {
                        break;
                    }
                    if (AppManager.brokerConfig.enabled) {
                        this.drawQueuePage(this.painter);
                    } else {
                        drawTrendQueues(this.painter);
                    }
                    break;
                case 1251:
                    if ((this.gridColors == null)
                            || (this.fullColumnWidths == null)
                            || (this.visibleColumnWidths == null)) {
                        break;
                    }
                    if (!(AppManager.brokerConfig.enabled)) {
                        this.drawBackground(true);
                    }
                    // The tap rectangles are cleared every frame. drawDepthTable or drawPriceRows
                    // set them again on reaching rows 9 and 19, so taps only hit rows from the
                    // latest drawing.
                    this.detailRect = this.upperRect = this.lowerRect = null;
                    if (AppManager.brokerConfig.enabled) {
                        this.drawDepthTable(this.painter);
                    } else {
                        this.drawPriceRows(this.painter, 0, 0, this.cellTexts.length, this.cellTexts);
                    }
                    break;
                case 1252:
                    if ((this.gridColors == null)
                            || (this.fullColumnWidths == null)
                            || (this.visibleColumnWidths == null)) {
                        break;
                    }
                    drawPieChart(this.painter);
                    break;
                case 1258:
                    drawBreakdownChart(this.painter);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onbtnClicked(ButtonEvent e) {
        // Buttons 1100 and 1101 act as the up and down arrow through onKeyUp. Buttons 1002 and
        // 1021 change page using the button id as the target.
        switch (e.buttonId) {
            case 1002:
            case 1021:
                ChangePage(e.buttonId, false);
                break;
            case 1100:
                onKeyUp(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case 1101:
                onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            default:
                super.onbtnClicked(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // BasePage gets the event first. When it returns false the event is reported unhandled and
        // no tap handling runs.
        if (!super.onTouchEvent(event)) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isVerticalSwipe()) {
                    this.isDragging = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // On release the scroll deltas are reset and the gesture's down time stored. A
                // release counts as a tap only when the move events did not mark a vertical swipe.
                this.scrollDeltaX = this.scrollDeltaY = 0;
                this.downTime = event.getDownTime();
                if (!this.isDragging) {
                    // A tap in detailRect passes containsItem's answer and a new entry for this
                    // stock to addItem. It then notifies onFavoritesChanged and repaints.
                    if ((this.detailRect != null) && this.detailRect.contains((int) event.getX(), (int) event.getY())) {
                        StockEntry item = new StockEntry(this.stockName, this.stockCode,
                                this.marketNo);
                        boolean contains = this.app.containsItem(item);
                        this.app.addItem(contains, item);
                        onFavoritesChanged();
                        repaint();
                    } else if ((this.upperRect != null) && this.upperRect.contains((int) event.getX(), (int) event.getY())) {
                        // 双击进入买入
                        if ((lastTapTime != 0) && (lastTapTime != downTime) && ((event.getDownTime() - lastTapTime) < 500)) {
                            // Reached when the previous tap in either rectangle went down under
                            // 500 ms earlier and in a different gesture. Taps going down at 10000
                            // and 10300 ms qualify; 10000 and 10600 ms do not. lastTapTime is
                            // shared by both rectangles, so one tap in each within 500 ms also
                            // counts.
                            PageContainer container = this.app.getPageFromView(this.pageView);
                            if (container instanceof TradeViewHost) {
                                ((TradeViewHost) container).openTrade();
                            } else {
                                ChangePage(2103, false);
                            }
                        }
                        // lastTapTime is updated after every tap in the rectangle, so a third
                        // quick tap right after a double tap triggers again.
                        lastTapTime = this.downTime;
                    } else if ((this.lowerRect != null) && this.lowerRect.contains((int) event.getX(), (int) event.getY())) {
                        // 双击进入卖出
                        if ((lastTapTime != 0) && (lastTapTime != downTime) && ((event.getDownTime() - lastTapTime) < 500)) {
                            // A double tap on the lower block opens openStockList on a
                            // TradeViewHost container, or page 2104 in any other container.
                            PageContainer container = this.app.getPageFromView(this.pageView);
                            if (container instanceof TradeViewHost) {
                                ((TradeViewHost) container).openStockList();
                            } else {
                                ChangePage(2104, false);
                            }
                        }
                        lastTapTime = this.downTime;
                    }
                }
                // isDragging is cleared on every release so the next gesture starts as a tap.
                this.isDragging = false;
                break;
        }

        return true;
    }

    @Override
    public void onScroll(int dx, int dy) {
        // Only the legacy 1251 layout scrolls through BasePage; the other pages ignore scroll
        // deltas here.
        if (!this.useNewLayout && (this.config.pageId == 1251)) {
            super.onScroll(dx, dy);
        }
    }

    @Override
    public void onKeyPressed(int keyCode) {
        if (!this.useNewLayout && (this.config.pageId == 1251)) {
            super.onKeyPressed(keyCode);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    BackPage();
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down cycle config.pageIndex through 0 … pageCount − 1 with
                    // wrap-around: up from 0 goes to pageCount − 1, and down from the last goes to
                    // 0.
                    this.config.pageIndex--;
                    if (this.config.pageIndex < (0)) {
                        this.config.pageIndex
                                = (this.config.pageCount - 1);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.config.pageIndex++;
                    if (this.config.pageIndex
                            >= this.config.pageCount) {
                        this.config.pageIndex = (0);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left stops at column 0 and always recomputes the visible widths, so
                    // lastVisibleColumn and allColumnsVisible follow the new start.
                    this.firstVisibleColumn--;
                    if (this.firstVisibleColumn < (0))
                        this.firstVisibleColumn = (0);
                    this.visibleColumnWidths
                            = computeVisibleWidths(this.fullColumnWidths);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right moves only while some columns are hidden. The start goes back to
                    // column 0 when the previous last column was the final one or the new start
                    // passes the column count.
                    if (!this.allColumnsVisible) {
                        this.firstVisibleColumn++;
                        if (this.lastVisibleColumn == this.fullColumnWidths.length - (1) || this.firstVisibleColumn >= this.fullColumnWidths.length) {
                            this.firstVisibleColumn = (0);
                        }
                        this.visibleColumnWidths = computeVisibleWidths(this.fullColumnWidths);
                    }
                    break;
            }
        }
    }

    @Override
    public void onInit() {
        // Builds a placeholder table so width calculation and drawing work before data arrives.
        // Page 1258 and unknown ids leave cellTexts untouched.
        switch (this.config.pageId) {
            case 1250:
                // Rows 0–2 hold the totals and the difference with empty values, and rows 3 and 4
                // hold sell 1 and buy 1 with their suffixes. buildTable fills the values and
                // drawing places rows 3 and 4 above their queues.
                this.cellTexts = new String[5][4];

                this.cellTexts[0][0] = "总买:";
                this.cellTexts[0][1] = "";

                this.cellTexts[0][2] = "均价:";
                this.cellTexts[0][3] = "";

                this.cellTexts[1][0] = "单差:";
                this.cellTexts[1][1] = "";

                this.cellTexts[1][2] = "";
                this.cellTexts[1][3] = "";

                this.cellTexts[2][0] = "总卖:";
                this.cellTexts[2][1] = "";

                this.cellTexts[2][2] = "均价:";
                this.cellTexts[2][3] = "";

                this.cellTexts[3][0] = "买一";
                this.cellTexts[3][1] = "";
                this.cellTexts[3][2] = "手";
                this.cellTexts[3][3] = "笔";

                this.cellTexts[4][0] = "卖一";
                this.cellTexts[4][1] = "";
                this.cellTexts[4][2] = "手";
                this.cellTexts[4][3] = "笔";

                // A one-entry queue with an empty string wraps into a single one-space line, so
                // the line vectors are never null after onInit.
                this.buyQueue = new String[1];
                this.buyQueue[0] = "";
                this.buyLines = wrapLines(this.buyQueue);
                this.sellQueue = new String[1];
                this.sellQueue[0] = "";
                this.sellLines = wrapLines(this.sellQueue);
                break;

            case 1251:
                // The 1251 template has 19 rows of 5: buy and sell side by side for levels one to
                // ten, then label/value pairs. Outside broker mode buildOrderTable replaces it
                // once a 43 reply parses.
                this.cellTexts = new String[][]{
                    {"", "买盘", "", "卖盘", ""}, {"-.-", "--", "一", "-.-", "--"},
                    {"-.-", "--", "二", "-.-", "--"}, {"-.-", "--", "三", "-.-", "--"},
                    {"-.-", "--", "四", "-.-", "--"}, {"-.-", "--", "五", "-.-", "--"},
                    {"-.-", "--", "六", "-.-", "--"}, {"-.-", "--", "七", "-.-", "--"},
                    {"-.-", "--", "八", "-.-", "--"}, {"-.-", "--", "九", "-.-", "--"},
                    {"-.-", "--", "十", "-.-", "--"}, {"最新", "--", "", "现手", "--"},
                    {"均价", "--", "", "总手", "--"}, {"涨跌", "--", "", "总额", "--"},
                    {"幅度", "--", "", "换手", "--"}, {"开盘", "--", "", "昨收", "-.-"},
                    {"最高", "--", "", "最低", "-.-"}, {"委比", "--", "", "委差", "--"},
                    {"内盘", "--", "", "外盘", "--"}};
                break;

            case 1252:
                // The 1252 template has 18 rows of 6, with buy figures in columns 0–2 and sell
                // figures in 3–5. A 20119 reply replaces it through parseOrderBook.
                this.cellTexts = new String[][]{
                    {"", "总买", "", "", "总卖", ""}, {"共", "--", "--%", "共", "--", "--%"},
                    {"特大", "--", "--%", "特大", "--", "--%"}, {"大单", "--", "--%", "大单", "--", "--%"},
                    {"中单", "--", "--%", "中单", "--", "--%"}, {"小单", "--", "--%", "小单", "--", "--%"}, {"大笔买入", "0", "", "", "特大被动买", "405手"}, {"大笔卖出", "0", "", "", "特大主动买", "405手"}, {"急速拉升", "0", "", "", "特大被动买", "405手"}, {"猛烈打压", "0", "", "", "特大主动卖", "405手"},
                    {"特大主动买", "0", "1553手", "", "特大被动买", "405手"}, {"特大主动卖", "0", "", "", "特大被动买", "405手"}, {"特大被动买", "0", "", "", "特大被动买", "405手"}, {"特大被动卖", "0", "", "", "特大被动卖", "405手"}, {"特大挂买", "0", "", "", "特大被动买", "405手"}, {"特大挂卖", "0", "", "", "特大挂卖", "405手"}, {"拖拉机挂买", "0", "", "", "特大挂卖", "405手"}, {"拖拉机挂卖", "0", "", "", "拖拉机挂卖", "405手"}
                };
                break;
        }
    }

    @Override
    public void initData() {
        if (!this.useNewLayout && (this.config.pageId == 1251)) {
            super.initData();
        } else {
            // isSending is cleared here, and the scroll area is recomputed for the current table.
            // The title is set only when checkFeatureAccess allows this page with requestCode.
            this.isSending = false;
            setScrollRect();
            if (AppManager.checkFeatureAccess(this.config.pageId, this.requestCode)) {
                setTitle();
            }
        }
    }

    public synchronized void drawDepthTable(CanvasDrawer painter) {
        // Broker-mode drawing for 1251 from gridTexts and gridColors, whose rows 0–2 hold one
        // field per column. Nothing is drawn unless row 0 has at least 37 columns.
        if ((this.gridTexts == null) || (this.gridTexts[0] == null))
            return;

        int top, right, width, height, bottom;
        int rowStart, rowEnd, columns;
        top = 0 - this.getScrollOffset();
        // X positions are fractions of the available width. right holds one fifth, bottom two
        // fifths and height three fifths, all used left-aligned, and width holds the right edge
        // less 6, used right-aligned. The left-hand texts start at x 3.
        right = this.getAvailableWidth() / 5;
        bottom = right * 2;
        width = this.getAvailableWidth() - 6;
        height = right * 3;
        rowStart = this.screenRows * (this.screenIndex - 1) + 2;
        rowEnd = this.gridTexts.length - 1;
        if (this.screenIndex == 3 && rowStart > rowEnd) {
        }
        columns = this.gridTexts[0] != null ? this.gridTexts[0].length : 0;
        this.setupTextPaint();
        // Each row is the line height plus 6 pixels, and each row also adds rowPadding, summed in
        // cellHeight. Row i therefore sits at (i + 1) × pitch + i × rowPadding below top.
        int cellWidth = this.getTrendStringLineHeight() + 6;
        int cellHeight = 0;
        int offset = 0;
        // Up to 100 rows are tried, but rows past 19 draw nothing. Any exception ends the loop.
        for (int i = 0; i < 100; i++) {
            try {
                int y = (i + 1) * cellWidth + top + cellHeight;
                if (columns >= 37) {
                    if (i == 0) {
                        drawRepeatedBackground(painter, y, top, bottom, cellWidth);
                        setupTextPaint();
                        int tempY = top + cellWidth;
                        // The right-hand block shows columns 27–31 on rows 0–4, columns 17–26 (i +
                        // 12) on rows 5–14, and columns 36 down to 32 on rows 15–19.
                        painter.setColor(this.gridColors[0][i + 27]);
                        painter.drawTextAligned(this.gridTexts[0][i + 27], bottom, tempY, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 27]);
                        painter.drawTextAligned(this.gridTexts[1][i + 27], height, tempY, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 27]);
                        painter.drawTextAligned(this.gridTexts[2][i + 27], width, tempY, Align.RIGHT);
                    } else if (i == 1) {
                        painter.setColor(this.gridColors[0][i + 27]);
                        painter.drawTextAligned(this.gridTexts[0][i + 27], bottom, y, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 27]);
                        painter.drawTextAligned(this.gridTexts[1][i + 27], height, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 27]);
                        painter.drawTextAligned(this.gridTexts[2][i + 27], width, y, Align.RIGHT);
                    } else if (i == 2) {
                        // Row 2 is the first with a left-hand entry, taken from columns 2 and 3 of
                        // gridTexts row 2. Later rows use column i + 1 of rows 0 and 2, up to
                        // column 16.
                        painter.setColor(this.gridColors[2][2]);
                        painter.drawTextAligned(this.gridTexts[2][2], 3, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][3]);
                        painter.drawTextAligned(this.gridTexts[2][3], right, y, Align.LEFT);
                        painter.setColor(this.gridColors[0][i + 27]);
                        painter.drawTextAligned(this.gridTexts[0][i + 27], bottom, y, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 27]);
                        painter.drawTextAligned(this.gridTexts[1][i + 27], height, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 27]);
                        painter.drawTextAligned(this.gridTexts[2][i + 27], width, y, Align.RIGHT);
                    } else if (i < 5) {
                        if (i + 1 < 17) {
                            painter.setColor(this.gridColors[0][i + 1]);
                            painter.drawTextAligned(this.gridTexts[0][i + 1], 3, y, Align.LEFT);
                            painter.setColor(this.gridColors[2][i + 1]);
                            painter.drawTextAligned(this.gridTexts[2][i + 1], right, y, Align.LEFT);
                        }
                        painter.setColor(this.gridColors[0][i + 27]);
                        painter.drawTextAligned(this.gridTexts[0][i + 27], bottom, y, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 27]);
                        painter.drawTextAligned(this.gridTexts[1][i + 27], height, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 27]);
                        painter.drawTextAligned(this.gridTexts[2][i + 27], width, y, Align.RIGHT);
                    } else if (i < 10) {
                        if (i + 1 < 17) {
                            painter.setColor(this.gridColors[0][i + 1]);
                            painter.drawTextAligned(this.gridTexts[0][i + 1], 3, y, Align.LEFT);
                            painter.setColor(this.gridColors[2][i + 1]);
                            painter.drawTextAligned(this.gridTexts[2][i + 1], right, y, Align.LEFT);
                        }
                        painter.setColor(this.gridColors[0][i + 17 - 5]);
                        painter.drawTextAligned(this.gridTexts[0][i + 17 - 5], bottom, y, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 17 - 5]);
                        painter.drawTextAligned(this.gridTexts[1][i + 17 - 5], height, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 17 - 5]);
                        painter.drawTextAligned(this.gridTexts[2][i + 17 - 5], width, y, Align.RIGHT);
                        if (i == 9) {
                            // upperRect spans the right block from the top to row 9 and gets a
                            // separator just below it; a double tap there opens the buy side.
                            this.upperRect = new PageContext(
                                    bottom,
                                    0 - this.getScrollOffset(),
                                    this.getAvailableWidth(),
                                    y);
                            painter.setColor(0xff2b2b2b);
                            painter.drawSegment(bottom, y + 6, this.getAvailableWidth() - 3, y + 6);
                        }
                    } else if (i < 15) {
                        if (i + 1 < 17) {
                            painter.setColor(this.gridColors[0][i + 1]);
                            painter.drawTextAligned(this.gridTexts[0][i + 1], 3, y, Align.LEFT);
                            painter.setColor(this.gridColors[2][i + 1]);
                            painter.drawTextAligned(this.gridTexts[2][i + 1], right, y, Align.LEFT);
                        }
                        painter.setColor(this.gridColors[0][i + 17 - 5]);
                        painter.drawTextAligned(this.gridTexts[0][i + 17 - 5], bottom, y, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 17 - 5]);
                        painter.drawTextAligned(this.gridTexts[1][i + 17 - 5], height, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 17 - 5]);
                        painter.drawTextAligned(this.gridTexts[2][i + 17 - 5], width, y, Align.RIGHT);
                    } else if (i < 20) {
                        if (i == 15) {
                            // offset starts at 15 and grows by 2 per row, so i + 36 − offset gives
                            // 36, 35, 34, 33 and 32 for rows 15–19.
                            offset = i;
                        }
                        if (i + 1 < 17) {
                            painter.setColor(this.gridColors[0][i + 1]);
                            painter.drawTextAligned(this.gridTexts[0][i + 1], 3, y, Align.LEFT);
                            painter.setColor(this.gridColors[2][i + 1]);
                            painter.drawTextAligned(this.gridTexts[2][i + 1], right, y, Align.LEFT);
                        }
                        painter.setColor(this.gridColors[0][i + 36 - offset]);
                        painter.drawTextAligned(this.gridTexts[0][i + 36 - offset], bottom, y, Align.LEFT);
                        painter.setColor(this.gridColors[1][i + 36 - offset]);
                        painter.drawTextAligned(this.gridTexts[1][i + 36 - offset], height, y, Align.LEFT);
                        painter.setColor(this.gridColors[2][i + 36 - offset]);
                        painter.drawTextAligned(this.gridTexts[2][i + 36 - offset], width, y, Align.RIGHT);
                        offset += 2;
                        if (i == 19) {
                            // lowerRect starts where upperRect ends, so row 9 must have been drawn
                            // earlier in this pass.
                            this.lowerRect = new PageContext(bottom, this.upperRect.bottom, this.getAvailableWidth(), y);
                        }
                    } else {
                        if (i + 1 < 17) {
                            painter.setColor(this.gridColors[0][i + 1]);
                            painter.drawTextAligned(this.gridTexts[0][i + 1], 3, y, Align.LEFT);
                            painter.setColor(this.gridColors[2][i + 1]);
                            painter.drawTextAligned(this.gridTexts[2][i + 1], right, y, Align.LEFT);
                        }
                    }
                }
                cellHeight = this.rowPadding + cellHeight;
            } catch (Exception e) {
                break;
            }
        }
    }


    private synchronized int drawPriceRows(CanvasDrawer painter,int left, int top, int rows, String[][] data) {
        // Draws buildOrderTable's output and returns the y below the last row. Column 0 is
        // left-aligned at x 6, column 1 right-aligned at three fifths of the width and column 2
        // right-aligned at the width less 6. In broker mode all three x values stay 0.
        int cellLeft = 0;
        int startX = 0;
        int cellRight = 0;
        if (!AppManager.brokerConfig.enabled) {
            cellLeft = 6;
            startX = this.getAvailableWidth() * 3 / 5;
            cellRight = this.getAvailableWidth() - 6;
        }
        int summaryTop = left + (0 - this.getScrollOffset() + 0);
        if (!AppManager.brokerConfig.enabled){
            this.drawGrid(painter,3, 0);
        }
        // Rows 20–22 (latest, change, percent) go to drawSummaryBlock in row 20's colour; left
        // shifts this block vertically. The first returned value, limited to 0–6, becomes the
        // extra row gap. The second is the y that the price rows start below.
        int[] tempRows = this.drawSummaryBlock(painter,data[20][2], data[21][2], data[22][2], this.gridColors[20][2], 6, summaryTop, 24);
        int gap = tempRows[0] > 0 ? (tempRows[0] > (6) ? 6 : tempRows[0]) : 0;
        int rowHeight = this.getFontHeight() + gap;
        int startY = tempRows[1] + rowHeight;
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(cellLeft, startY - this.getFontHeight(), cellRight, startY - this.getFontHeight());
        int x = 0;
        // Normally only rows 0–19 are drawn here. When tooNarrow, the loop covers every row and
        // jumps from 20 to 23, because rows 20–22 are already in the summary block.
        for (int i = 0; i < (this.tooNarrow ? data.length : 20); i++) {
            if (i == 20) {
                i += 3;
            }
            // Only the columns from firstVisibleColumn to lastVisibleColumn are drawn, each at the
            // fixed x of its column index.
            for (int j = this.firstVisibleColumn, lineWidth = 0; j <= this.lastVisibleColumn; j++) {
                painter.setColor(this.gridColors[i][j]);
                int gridWidth = this.visibleColumnWidths[j - this.firstVisibleColumn];
                x = j == 0 ? cellLeft : j == 1 ? startX : cellRight;
                painter.drawTextAligned(data[i][j], x, startY, (j != 0 ? Align.RIGHT : Align.LEFT));
                lineWidth += gridWidth;
            }
            // Rows 0–9 (sell 10 to 1) make up upperRect and rows 10–19 (buy 1 to 10) lowerRect,
            // each followed by a separator one gap below.
            if (i == 9) {
                this.upperRect = new PageContext(0, 0 - this.getScrollOffset() + 0, this.getAvailableWidth(), startY);
                painter.setColor(0xff2b2b2b);
                painter.drawSegment(cellLeft, startY + gap, cellRight, startY + gap);
            } else if (i == 19) {
                this.lowerRect = new PageContext(
                        0,
                        this.upperRect.bottom,
                        this.getAvailableWidth(),
                        startY);
                painter.setColor(0xff2b2b2b);
                painter.drawSegment(cellLeft, startY + gap, cellRight, startY + gap);
            }
            startY += rowHeight;
        }

        if (!(this.tooNarrow)) {
            // Rows 23 on are paired two per line. An odd row starts at x 6 and draws its label
            // there and its value right-aligned at x + slot 0 + slot 1. The even row continues 6
            // pixels further, using slots 2 and 3, and only then moves y down. So rows 23 and 24
            // share one line.
            for (int i = 23; i < data.length; i++) {
                x = (i % 2 != 0 ? 6
                        : x);
                for (int k = 0; k < 3; k += (2)) {
                    painter.setColor(this.gridColors[i][k]);
                    painter.drawTextAligned(data[i][k], x, startY,
                            (k > 0 ? Align.RIGHT
                            : Align.LEFT));
                    x = (k == 0 ? x
                            + (i % 2 != 0 ? this.columnWidths[0] + this.columnWidths[1]
                            : this.columnWidths[2] + this.columnWidths[3])
                            : x);
                }
                x += (6);
                startY = (i % 2 == 0 ? startY + rowHeight
                        : startY);
            }
        }
        return startY;
    }

    private synchronized void drawQueuePage(CanvasDrawer painter) {
        // Broker layout for 1250: the left half shows sell 1 and its queue, then buy 1 and its
        // queue, and the right half lists the twenty price levels.
        int width = this.getAvailableWidth() / 2;
        int gridWidth = (int) this.measureText("88888");
        // Entries per queue row are half the width divided by the width of "88888". A remainder
        // over half a slot adds one entry and shrinks the slot: 240 / 50 leaves 40 > 25, giving 5
        // slots of 48.
        int cellX = width / gridWidth;
        if (width % gridWidth > gridWidth / (2)) {
            cellX += 1;
            gridWidth = width / cellX;
        }
        int cellWidth = this.getTrendStringLineHeight() + 3;
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        // A vertical divider splits the halves, and horizontal rules run at y 1 and at 20 row
        // pitches.
        painter.drawSegment(this.viewBounds.left + width - 1, 0, this.viewBounds.left + width - 1,
                20 * cellWidth);
        painter.drawSegment(0, 1, this.viewBounds.width(), 1);
        painter.drawSegment(0, 20 * cellWidth, this.viewBounds.width(),
                20 * cellWidth);
        this.setupTextPaint();
        int left = 0;
        int top = cellWidth;
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            String summary = "";
            for (int j = 0; j < this.cellTexts[4].length; j++) {
                summary = summary + this.cellTexts[4][j];
            }
            // The spare width is spread evenly across the cells: half-width 240 with four texts
            // totalling 160 puts 20 pixels after each text.
            int distance = (width - (int) this.measureText(summary))
                    / this.cellTexts[4].length;
            for (int j = 0; j < this.cellTexts[4].length; j++) {
                painter.setColor(this.cellColors[4][j]);
                painter.drawTextAligned(this.cellTexts[4][j], left, top - 3,
                        Align.LEFT);
                left = left + ((int) this.measureText(this.cellTexts[4][j]))
                        + distance;
            }
        }
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, top, width, top);
        this.setupTextPaint();
        int bottom = top + cellWidth;
        painter.setColor(AppUtil2.downColor);
        // At most 9 rows of sell entries are drawn below the sell 1 line. Each entry is
        // right-aligned at the end of its slot, and a new row begins after every cellX entries.
        if (this.sellQueue != null) {
            left = 0;
            for (int j = 0; j < Math
                    .min(9 * cellX, this.sellQueue.length); j++) {
                left += ( gridWidth - 3);
                painter.drawTextAligned(this.sellQueue[j], left, bottom - 3,
                        Align.RIGHT);
                if ((j > 0) && ((j + 1) % cellX == 0)) {
                    bottom += cellWidth;
                    left = 0;
                }
            }
        }
        this.resetPaint();
        // The buy part starts at a fixed 10 pitches whatever the sell queue used, with a rule
        // drawn there.
        bottom = 10 * cellWidth;
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, bottom, width, bottom);
        this.setupTextPaint();
        left = 0;
        bottom += cellWidth;
        painter.setColor(AppUtil2.upColor);
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            String summary = "";
            for (int j = 0; j < this.cellTexts[3].length; j++) {
                summary = summary + this.cellTexts[3][j];
            }
            int distance = (width - (int) this.measureText(summary))
                    / this.cellTexts[3].length;
            for (int j = 0; j < this.cellTexts[3].length; j++) {
                painter.setColor(this.cellColors[3][j]);
                painter.drawTextAligned(this.cellTexts[3][j], left, bottom - 3,
                        Align.LEFT);
                left = left
                        + ((int) this.measureText(this.cellTexts[3][j]))
                        + distance;
            }
        }
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, bottom, width, bottom);
        this.setupTextPaint();
        bottom += cellWidth;
        painter.setColor(AppUtil2.upColor);
        if (this.buyQueue != null) {
            left = 0;
            for (int j = 0; j < Math
                    .min(9 * cellX, this.buyQueue.length); j++) {
                left += ( gridWidth - 3);
                painter.drawTextAligned(this.buyQueue[j], left, bottom - 3,
                        Align.RIGHT);
                if ((j > 0) && ((j + 1) % cellX == 0)) {
                    bottom += cellWidth;
                    left = 0;
                }
            }
        }
        this.resetPaint();
        bottom = 10 * cellWidth;
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, bottom, width, bottom);
        // The right half pairs each title with its price and lots from gridTexts. A price starting
        // with "-" is drawn as "--" and such lots as "0". A rule after row 9 separates the sell
        // levels from the buy levels.
        if (this.gridTexts != null) {
            this.setupTextPaint();
            int distance = width / 3;
            String[] titles = new String[]{ "卖十", "卖九", "卖八",
                        "卖七", "卖六", "卖五", "卖四", "卖三",
                        "卖二", "卖一", "买一", "买二", "买三",
                        "买四", "买五", "买六", "买七", "买八",
                        "买九", "买十"};
            bottom = cellWidth;
            for (int j = 0; j < 20; j++) {
                painter.setColor(this.gridColors[j][0]);
                painter.drawTextAligned(titles[j], width, bottom - 3, Align.LEFT);
                painter.setColor(this.gridColors[j][1]);
                painter.drawTextAligned(this.gridTexts[j][0].startsWith("-")
                        ? "--" : this.gridTexts[j][0], width + distance, bottom - 3,
                        Align.LEFT);
                painter.setColor(this.gridColors[j][2]);
                painter.drawTextAligned(this.gridTexts[j][1].startsWith("-")
                        ? "0" : this.gridTexts[j][1], distance * 3 + width - 3, bottom - 3,
                        Align.RIGHT);
                if (j == 9) {
                    this.resetPaint();
                    painter.setColor(0xff2b2b2b);
                    painter.drawSegment(width, bottom, width * 2, bottom);
                    this.setupTextPaint();
                }
                bottom += cellWidth;
            }
        }
    }

    protected void drawQueueLayout(CanvasDrawer painter) {
        this.rowPadding = 6;
        int width = this.getAvailableWidth();
        int gridWidth = (int) this.measureText("88888");
        // Same slot sizing as drawQueuePage, but across the full available width.
        int cellX = width / gridWidth;
        if (width % gridWidth > gridWidth / 2) {
            cellX += 1;
            gridWidth = width / cellX;
        }
        int rowBids = (this.buyQueue == null ? 1 : Math.max(
                this.buyQueue.length / cellX, 1));
        int rowOffers = (this.sellQueue == null ? 1 : Math.max(
                this.sellQueue.length / cellX, 1));
        int cellWidth = this.getTrendStringLineHeight() + this.rowPadding;
        // Rows that fit are the page height divided by the pitch, rounded up when the remainder is
        // at least half a pitch. Five rows are kept for the two summary lines and three totals
        // rows, and the rest is split between the queues. Page 600 with pitch 36 gives 17 rows,
        // leaving 12 and 6 per queue.
        int rows = this.getPageHeight() / cellWidth;
        if (this.getPageHeight() % cellWidth >= cellWidth / (2))
            rows += 1;
        // x 为买队列行数, y 为卖队列行数,多出的一行给队列较长的一方
        int x = (rows - 5) / 2;
        int y = (rows - 5) / 2;
        rows -= 5;
        // With 16 rows, 11 remain and each queue gets 5; the odd row goes to the buy queue only
        // when it needs more rows than the sell queue.
        if (rows % 2 > 0) {
            if ((rowBids > rowOffers)) {
                x += 1;
            } else {
                y += 1;
            }
        }
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(this.viewBounds.right - 1, 0, this.viewBounds.right - 1,
                this.viewBounds.height());
        this.setupTextPaint();
        int left = 0;
        int bottom = cellWidth;
        painter.setColor(AppUtil2.downColor);
        // Sell entries are capped at y rows of cellX entries and drawn from the top. Sell 1's line
        // follows at y pitches, then buy 1's line, then the buy queue capped at x rows.
        if ((this.sellQueue != null)) {
            for (int j = 0; j < Math.min(
                    y * cellX, this.sellQueue.length); j++) {
                left += (gridWidth - 3);
                painter.drawTextAligned(this.sellQueue[j], left,
                        bottom - ( this.rowPadding), Align.RIGHT);
                if ((j > 0) && ((j + 1) % cellX == 0)) {
                    bottom += cellWidth;
                    left = 0;
                }
            }
        }
        int top = cellWidth * y;
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, top, this.viewBounds.width(), top);
        this.setupTextPaint();
        bottom = top + cellWidth;
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            String summary = "";
            for (int j = 0; j < this.cellTexts[4].length; j++) {
                summary = summary + this.cellTexts[4][j];
            }
            int text = (int) this.measureText(summary);
            int slots = (this.viewBounds
                    .width() - text)
                    / this.cellTexts[4].length;
            left = 0;
            for (int j = 0; j < this.cellTexts[4].length; j++) {
                painter.setColor(this.cellColors[4][j]);
                painter.drawTextAligned(this.cellTexts[4][j], left,
                        bottom - ( this.rowPadding), Align.LEFT);
                left = left
                        + ((int) this.measureText(this.cellTexts[4][j]))
                        + slots;
            }
        }
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, bottom, this.viewBounds.width(),
                bottom);
        this.setupTextPaint();
        bottom = bottom + cellWidth;
        painter.setColor(AppUtil2.upColor);
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            String summary = "";
            for (int j = 0; j < this.cellTexts[3].length; j++) {
                summary = summary + this.cellTexts[3][j];
            }
            int text = (int) this.measureText(summary);
            int slots = (this.viewBounds.width() - text)
                    / this.cellTexts[3].length;
            left = 0;
            for (int j = 0; j < this.cellTexts[3].length; j++) {
                painter.setColor(this.cellColors[3][j]);
                painter.drawTextAligned(this.cellTexts[3][j], left,
                        bottom - ( this.rowPadding), Align.LEFT);
                left = left
                        + ((int) this.measureText(this.cellTexts[3][j]))
                        + slots;
            }
        }
        this.resetPaint();
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, bottom, this.viewBounds.width(),
                bottom);
        this.setupTextPaint();
        left = 0;
        bottom = bottom + cellWidth;
        painter.setColor(AppUtil2.upColor);
        if ((this.buyQueue != null)) {
            for (int j = 0; j < Math.min(
                    x
                    * cellX, this.buyQueue.length); j++) {
                left += (gridWidth - 3);
                painter.drawTextAligned(this.buyQueue[j], left,
                        bottom - ( this.rowPadding), Align.RIGHT);
                if ((j > 0) && ((j + 1) % cellX == 0)) {
                    bottom += cellWidth;
                    left = 0;
                }
            }
        }
        this.setupTextPaint();
        // The totals block starts after x + y queue rows plus the two summary lines. It draws rows
        // 0, 2 and 1 of cellTexts in that order, each cell a quarter of the width apart.
        bottom = (x + y + 2) * cellWidth;
        painter.setColor(0xff2b2b2b);
        painter.drawSegment(0, bottom, this.viewBounds.width(), bottom);
        this.setupTextPaint();
        left = 0;
        bottom = bottom + cellWidth;
        painter.setColor(AppUtil2.upColor);
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            int padding = this.viewBounds.width() / 4;
            for (int j = 0; j < this.cellTexts[0].length; j++) {
                painter.setColor(this.cellColors[0][j]);
                painter.drawTextAligned(this.cellTexts[0][j], left, (bottom
                        - ( this.rowPadding)), Align.LEFT);
                left = left + padding;
            }
            left = 0;
            bottom = bottom + cellWidth;
            for (int j = 0; j < this.cellTexts[2].length; j++) {
                painter.setColor(this.cellColors[2][j]);
                painter.drawTextAligned(this.cellTexts[2][j], left, (bottom
                        - ( this.rowPadding)), Align.LEFT);
                left = left + padding;
            }
            left = 0;
            bottom = bottom + cellWidth;
            for (int j = 0; j < this.cellTexts[1].length; j++) {
                painter.setColor(this.cellColors[1][j]);
                painter.drawTextAligned(this.cellTexts[1][j], left, (bottom
                        - ( this.rowPadding)), Align.LEFT);
                left = left + padding;
            }
        }
    }

    private synchronized void drawTrendQueues(CanvasDrawer painter) {
        int index = 0;
        int gridWidth = (int) this.measureText("88888");
        // Non-broker layout for 1250: sell queue on the left half and buy queue on the right, each
        // under a header line. Entries per row are the available width over two "88888" widths,
        // and rows match setScrollRect's formula.
        int cellX = this.getAvailableWidth() / (gridWidth * 2);
        int cellY = Math.max(this.buyQueue == null ? 1 : Math.max(
                this.buyQueue.length / cellX, 1),
                this.sellQueue != null
                ? Math.max(this.sellQueue.length / cellX, 1) : 1) + 2;
        int cellWidth = this.getTrendStringLineHeight();
        // Every y is shifted up by getScrollOffset(), so the frame, grid lines and texts scroll
        // together.
        int cellHeight = 3 - this.getScrollOffset();
        this.resetPaint();
        painter.setColor(AppManager.brokerConfig.enabled ? 0xff2b2b2b
                : AppUtil2.neutralColor);
        painter.drawRectFrame(0, cellHeight, this.viewBounds.width(),
                (this.scrollBounds.bottom - cellHeight));
        painter.drawSegment(this.viewBounds.width()
                / 2 , cellHeight,
                this.viewBounds.width()
                / 2, this.scrollBounds.bottom);
        // cellY + 3 horizontal rules give one per header, summary and queue row, plus spare lines
        // below.
        for (int j = 0; j < cellY + 3; j++) {
            cellHeight = cellHeight + cellWidth;
            painter.drawSegment(0, cellHeight, this.viewBounds.width()
                    - 3 , cellHeight);
        }
        this.setupTextPaint();
        int top = cellWidth - this.getScrollOffset();
        painter.setColor(0xffffaa00);
        painter.drawTextAligned("委卖队列", 3 , top, Align.LEFT);
        top = top + cellWidth;
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            int padding = this.viewBounds.width() / 8;
            int left = 3;
            for (int j = 0; j < this.cellTexts[4].length; j++) {
                painter.setColor(this.cellColors[4][j]);
                painter.drawTextAligned(this.cellTexts[4][j], left, top, Align.LEFT);
                left = left + padding;
            }
        }
        cellHeight = top + cellWidth;
        painter.setColor(AppUtil2.downColor);
        // Every sell entry is drawn with no row cap, because the scroll height from setScrollRect
        // already allows for the longer queue.
        if (this.sellQueue != null) {
            int left = 0;
            for (int j = 0; j < this.sellQueue.length; j++) {
                left += (gridWidth - 3);
                painter.drawTextAligned(this.sellQueue[j], left, cellHeight,
                        Align.RIGHT);
                if ((j > 0) && ((j + 1) % cellX == 0)) {
                    cellHeight = cellHeight + (cellWidth);
                    left = 0;
                }
            }
        }
        // The right half mirrors the left: header at half width plus 3, then buy 1's cells width /
        // 8 apart, then the buy queue starting at the centre line.
        int left = this.viewBounds.width() / 2 + 3;
        top = cellWidth - this.getScrollOffset();
        painter.setColor(0xffffaa00);
        painter.drawTextAligned("委买队列", left, top, Align.LEFT);
        top += cellWidth;
        if ((this.cellTexts != null) && (this.cellTexts.length > 4)) {
            int padding = this.viewBounds.width() / 8;
            for (int j = 0; j < this.cellTexts[3].length; j++) {
                painter.setColor(this.cellColors[3][j]);
                painter.drawTextAligned(this.cellTexts[3][j], left, top,
                        Align.LEFT);
                left = left + padding;
            }
        }
        int right = this.viewBounds.width() / 2;
        cellHeight = top + cellWidth;
        painter.setColor(AppUtil2.upColor);
        if (this.buyQueue != null) {
            for (; index < this.buyQueue.length; index++) {
                right += (gridWidth - 3);
                painter.drawTextAligned(this.buyQueue[index], right, cellHeight,
                        Align.RIGHT);
                if ((index > 0) && ((index + 1) % cellX == 0)) {
                    cellHeight += cellWidth;
                    right = this.viewBounds.width() / 2;
                }
            }
        }
    }

    private String formatAmount(String amount) {
        // Shortens a digit string without rounding. More than 8 characters gives hundred-million
        // units with two decimals: "1234567890" becomes "12.34亿". More than 5 gives ten-thousand
        // units: "123456" becomes "12万". Anything shorter is returned unchanged.
        return amount.length() > (8) ? amount.substring(0, amount
                .length() - (8))
                + "."
                + amount.substring(amount.length() - (8), amount
                        .length() - (6)) + "亿" : (amount.length() > (5) ?
                amount.substring(0, amount.length() - (4))
                        + "万" : amount);
    }

    private synchronized void drawPieChart(
            CanvasDrawer painter) {
        if (this.cellTexts != null) {
            this.resetPaint();
            // Draws the 1252 screen: buy totals on the left and sell totals on the right in the
            // table below, a circle of arc segments top left, and the Level2Bin rows top right.
            int padding = this.viewBounds.width() / 6;
            int cellX = this.cellTexts.length;
            int cellWidth = this.getTrendStringLineHeight() + 6;
            int rowCount;
            if (this.config.level2Rows != null) {
                rowCount = this.config.level2Rows.length < 5 ? 5
                        : this.config.level2Rows.length;
            } else {
                rowCount = 5;
            }
            // dx is the height of the top region: row pitch × rowCount, at most half the width.
            // When the page has more room than the table needs, it becomes min(free height, two
            // fifths of the width).
            int dx = Math.min(cellWidth * rowCount, this.getAvailableWidth() / 2);
            if (this.getPageHeight() - cellWidth * cellX > dx) {
                dx = Math.min(this.getPageHeight() - cellWidth * cellX,
                        this.getAvailableWidth() * 2 / 5);
            }
            int top = dx + 3 - this.getScrollOffset();
            this.resetPaint();
            painter.setColor(AppManager.brokerConfig.enabled ? 0xff2b2b2b
                    : AppUtil2.neutralColor);
            if (AppManager.brokerConfig.enabled) {
                painter.drawSegment(0, top, this.viewBounds.width(), top);
                painter.drawSegment(this.viewBounds.width()
                        / 2, top,
                        this.viewBounds.width()
                        / 2, cellWidth * 6 + top);
                // One rule is drawn per cellTexts row, and the centre divider runs only through
                // the first six rows.
                for (int j = 0; j < cellX; j++) {
                    top = top + cellWidth;
                    painter.drawSegment(0, top, this.viewBounds.width()
                            - 3 , top);
                }
            } else {
                painter.drawRectFrame(0, top, this.viewBounds.width(),
                        (this.scrollBounds.bottom - top));
                painter.drawSegment(this.viewBounds.width()
                        / 2, top,
                        this.viewBounds.width()
                        / 2, cellWidth * 6 + top);
                for (int j = 0; j < cellX; j++) {
                    top = top + cellWidth;
                    painter.drawSegment(0, top, this.viewBounds.width()
                            - 3 , top);
                }
            }
            this.setupTextPaint();
            int center = this.viewBounds.width() / 4;
            top = dx + cellWidth - this.getScrollOffset();
            painter.setColor(0xffffaa00);
            painter.drawTextAligned(this.cellTexts[0][1], center, top
                    - 3, Align.CENTER);
            top = top + (cellWidth);
            // Each side has three columns one sixth of the width apart: label, amount shortened by
            // formatAmount, then percentage. Rows 2–5 also get a colour swatch before the label.
            int amountX = 3 + padding;
            int percentX = amountX + padding;
            int[] colors = new int[]{0x00500f2a,
                        0x0c811c40, 0x00b53068, 0x00d84383,
                        0x00083531, 0x00156a66, 0x0021a89d,
                        0x002dceba};
            if (this.cellTexts != null) {
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[1][0], 3, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[1][1]), amountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[1][2], percentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(3 , top - cellWidth + 6, 3 + cellWidth
                        - 3 , top, colors[0]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[2][0],
                        3 + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[2][1]), amountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[2][2], percentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(3 , top - cellWidth + 6, 3 + cellWidth
                        - 3 , top, colors[1]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[3][0],
                        3 + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[3][1]), amountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[3][2], percentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(3 , top - cellWidth + 6, 3 + cellWidth
                        - 3 , top, colors[2]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[4][0],
                        3 + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[4][1]), amountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[4][2], percentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(3 , top - cellWidth + 6, 3 + cellWidth
                        - 3 , top, colors[3]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[5][0],
                        3 + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[5][1]), amountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[5][2], percentX, top - 3, Align.LEFT);
            }
            center = this.viewBounds.width() * 3 / 4;
            top = dx + cellWidth - this.getScrollOffset();
            painter.setColor(0xffffaa00);
            painter.drawTextAligned(this.cellTexts[0][4], center, top
                    - 3, Align.CENTER);
            top = top + (cellWidth);
            int rightX = this.viewBounds.width() / 2 + 3;
            int rightAmountX = rightX + padding;
            int rightPercentX = padding + rightAmountX;
            if (this.cellTexts != null) {
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[1][3], rightX, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[1][4]), rightAmountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[1][5], rightPercentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(rightX, top - cellWidth + 6, rightX + cellWidth
                        - 3 , top, colors[4]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[2][3],
                        rightX + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[2][4]), rightAmountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[2][5], rightPercentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(rightX, top - cellWidth + 6, rightX + cellWidth
                        - 3 , top, colors[5]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[3][3],
                        rightX + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[3][4]), rightAmountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[3][5], rightPercentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(rightX, top - cellWidth + 6, rightX + cellWidth
                        - 3 , top, colors[6]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[4][3],
                        rightX + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[4][4]), rightAmountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[4][5], rightPercentX, top - 3, Align.LEFT);
                top = top + (cellWidth);

                painter.fillRectColor(rightX, top - cellWidth + 6, rightX + cellWidth
                        - 3 , top, colors[7]);
                painter.setColor(this.defaultTextColor);
                painter.drawTextAligned(this.cellTexts[5][3],
                        rightX + cellWidth, top - 3, Align.LEFT);
                painter.setColor(0xffffaa00);
                painter.drawTextAligned(this.formatAmount(this.cellTexts[5][4]), rightAmountX,
                        top - 3, Align.LEFT);
                painter.drawTextAligned(this.cellTexts[5][5], rightPercentX, top - 3, Align.LEFT);
                top = top + (cellWidth);
            }
            // Each Level2Bin column is as wide as its widest text plus 10. When the total is under
            // half the width, the spare is shared three ways and the list starts at the centre;
            // otherwise it is right-aligned against the edge.
            int[] widths = new int[3];
            if (this.config.level2Rows != null) {
                int startY = cellWidth + 3 - this.getScrollOffset();
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < this.config.level2Rows.length; j++) {
                        if (widths[i] < this.measureText(
                                this.config.level2Rows[j][i])) {
                            widths[i] = (int) this
                                    .measureText(this.config.level2Rows[j][i])
                                    + 10;
                        }
                    }
                }
                int total = widths[0] + widths[1] + widths[2];
                int left;
                if (total < this.getAvailableWidth() / 2) {
                    int width = (this.getAvailableWidth() / 2 - total) / 3;
                    widths[0] += width;
                    widths[1] += width;
                    widths[2] += width;
                    left = this.getAvailableWidth() / 2;
                } else {
                    left = this.getAvailableWidth() - total;
                }
                int bottom = startY - 3;
                // Only as many rows as fit in dx are drawn. Column 1 takes its colour from
                // config.colorMap, filled by parseOrderBook.
                int heights = Math.min(dx / cellWidth,
                        this.config.level2Rows.length);
                for (int j = 0; j < heights; j++) {
                    try {
                        painter.setColor(this.defaultTextColor);
                        painter.drawTextAligned(
                                this.config.level2Rows[j][0],
                                left + 3, bottom, Align.LEFT);
                        painter.setColor(this.config.colorMap[j]);
                        painter.drawTextAligned(
                                this.config.level2Rows[j][1],
                                widths[0] + left + 3 , bottom, Align.LEFT);
                        painter.drawTextAligned(
                                this.config.level2Rows[j][2],
                                this.viewBounds.width() - 6 , bottom, Align.RIGHT);
                    } catch (Exception e) {
                        break;
                    }
                    bottom = bottom + cellWidth;
                }
            }
            top = 3 - this.getScrollOffset();
            // The circle size repeats dx's calculation, then shrinks so it does not run into the
            // Level2Bin list.
            int size = Math.min(cellWidth * rowCount, this.getAvailableWidth() / 2);
            if (this.getPageHeight() - cellWidth * cellX > size) {
                size = Math.min(this.getPageHeight() - cellWidth * cellX,
                        this.getAvailableWidth() * 2 / 5);
            }
            if (widths != null) {
                size = Math.min(size, this.getAvailableWidth() - (widths[0] + widths[1] + widths[2]));
            }
            // When every category percentage on both sides reads "0.00%", all eight slices get
            // 12.5%, that is 45 degrees.
            boolean zeros = true;
            for (int i = 2; i < this.cellTexts.length; i++) {
                if (!(this.cellTexts[i][2].equals("0.00%") && this.cellTexts[i][5]
                        .equals("0.00%"))) {
                    zeros = false;
                    break;
                }
            }
            float[] proportions = new float[2 * 4];
            String[] texts = new String[2 * 4];
            if (!zeros) {
                // Percentages lose their trailing "%" and become degrees: "25.00%" gives 90. Buy
                // slices fill indexes 0–3 and sell slices 4–7.
                for (int i = 2; i < this.cellTexts.length; i++) {
                    proportions[i - (2)] = Float.parseFloat(this.cellTexts[i][2]
                            .substring(0, this.cellTexts[i][2].length()
                            - (1)))
                            * 360.0F
                            / 100.0F;
                    proportions[(i - (2))
                            + (4)] = Float.parseFloat(this.cellTexts[i][5]
                            .substring(0, this.cellTexts[i][5].length()
                            - (1)))
                            * 360.0F
                            / 100.0F;
                    texts[i - (2)] = this.cellTexts[i][2];
                    texts[(i - (2)) + (4)] = this.cellTexts[i][5];
                }
            } else {
                // 没有数据时各部分平均分配
                for (int i = 2; i < this.cellTexts.length; i++) {
                    proportions[i - (2)] = 360.0F * 12.5F / 100.0F;
                    proportions[(i - (2)) + (4)] = 360.0F * 12.5F / 100.0F;
                    texts[i - (2)] = String.valueOf(12.5F);
                    texts[(i - (2)) + (4)] = String.valueOf(12.5F);
                }
            }
            // Slices start at −90 degrees and each begins where the previous ended. Truncating to
            // int can leave a gap, so the last slice sweeps 270 − start to close the circle.
            int extensionDegree = -90;
            for (int i = 0; i < (2 * 4); i++) {
                if (i >= (1)) {
                    extensionDegree += (int) proportions[i - (1)];
                }
                int swipeDegree = (i < (2 * 4) - (1) ? (int) proportions[i]
                        : 270
                        - extensionDegree);
                painter.setColor(colors[i]);
                painter.drawArcBounds(new PageContext(
                        3 ,
                        top,
                        3 + size,
                        top + size), extensionDegree, swipeDegree
                        , true);
            }
        }
    }

    private synchronized void drawBreakdownChart(
            CanvasDrawer painter) {
        // Draws the 1258 chart only when level2Rows has exactly 5 rows of 4. Row 0 holds headers
        // and row 1 the summary values for the top half; rows 2–4 supply the arcs and the table in
        // the bottom half.
        if ((this.config.level2Rows != null)
                && (this.config.level2Rows.length == 5)
                && (this.config.level2Rows[0].length == 4)) {
            this.setupTextPaint();
            painter.setColor(AppManager.brokerConfig.enabled ? AppUtil2.accentColor
                    : AppUtil2.neutralColor);
            painter.drawSegment(0, 2, this.viewBounds.width(), 2);
            int top = this.viewBounds.height() / 2;
            painter.drawSegment(0, top, this.viewBounds.width(), top);
            int centerX = this.viewBounds.width() / 2;
            painter.drawDashedLine(centerX, 2, centerX, top);
            int sixth = this.viewBounds.height() / 6;
            painter.drawDashedLine(0, sixth, this.viewBounds.width() / 2, sixth);
            int third = sixth + sixth;
            painter.drawDashedLine(0, third, this.viewBounds.width() / 2, third);

            int[] colors = new int[]{0x00a30202, 0x00bb0404,
                        0x00fd2a2f, 0x00007a03, 0x00038b06,
                        0x001dda22};
            int fontHeight = this.getFontHeight();
            int paddingY = app.dpToPx(5);
            // Each text band is a twelfth of the view height, and baselines sit where the font is
            // centred in the band. Height 600 and font 20 give offset 50 and baseline 50 − 15 =
            // 35.
            int offset = this.viewBounds.height() / 12;
            int padding = offset - (offset - fontHeight) / 2;
            painter.setColor(this.defaultTextColor);
            painter.drawTextAligned(this.config.level2Rows[1][0]
                    + this.config.level2Rows[0][1], paddingY, padding, Align.LEFT);
            int paddingX = paddingY + paddingY;
            int boxY = padding + offset;
            painter.fillRectColor(paddingX, boxY - fontHeight, paddingX
                    + fontHeight, boxY, colors[0]);
            paddingX += (fontHeight + paddingY);
            painter.fillRectColor(paddingX, boxY - fontHeight, paddingX
                    + fontHeight, boxY, colors[1]);
            painter.setColor(AppUtil2.upColor);
            painter.drawTextAligned(this.config.level2Rows[1][1],
                    fontHeight + paddingY + paddingX, boxY, Align.LEFT);
            padding = offset * 2 + offset - (offset - fontHeight) / 2;
            painter.setColor(this.defaultTextColor);
            painter.drawTextAligned(this.config.level2Rows[1][0]
                    + this.config.level2Rows[0][2], paddingY, padding,
                    Align.LEFT);
            paddingX = paddingY + paddingY;
            boxY = padding + offset;
            painter.fillRectColor(paddingX, boxY - fontHeight, paddingX
                    + fontHeight, boxY, colors[3]);
            paddingX += (fontHeight + paddingY);
            painter.fillRectColor(paddingX, boxY - fontHeight, paddingX
                    + fontHeight, boxY, colors[4]);
            painter.setColor(AppUtil2.downColor);
            painter.drawTextAligned(this.config.level2Rows[1][2],
                    fontHeight + paddingY + paddingX, boxY, Align.LEFT);
            padding = offset * 4 + offset - (offset - fontHeight) / 2;
            painter.setColor(this.defaultTextColor);
            painter.drawTextAligned(this.config.level2Rows[1][0]
                    + this.config.level2Rows[0][3], paddingY, padding,
                    Align.LEFT);
            boxY = padding + offset;
            paddingX = paddingY + paddingY + (fontHeight + paddingY) * 2;
            painter.setColor(AppUtil2.toFloat(this.config.level2Rows[1][3]) > 0 ? AppUtil2.upColor
                    : AppUtil2.downColor);
            painter.drawTextAligned(this.config.level2Rows[1][3],
                    paddingX, boxY, Align.LEFT);
            // The circle sits in the right half of the top area. Portrait pages centre it
            // vertically; otherwise it is centred horizontally in the right half and placed
            // paddingY from the top.
            int pieX = paddingY + this.viewBounds.width() / 2;
            int pieSize = Math.min(this.viewBounds.height()
                    / 2, this.getAvailableWidth() / 2) - paddingY
                    * 2;
            int pieY;
            if (this.getPageHeight() > this.getAvailableWidth()) {
                pieY = (this.viewBounds
                        .height()
                        / 2 - pieSize) / 2;
            } else {
                pieX = this.viewBounds.width() / 2 + (this.getAvailableWidth() / 2 - pieSize) / 2;
                pieY = paddingY;
            }
            // The slices are the absolute values of columns 1 and 2 of rows 2–4 as shares of 360
            // degrees. A total of 1 or less gives six equal slices of 60 degrees.
            float sum = 0;
            for (int i = 2; i <= 4; i++) {
                sum += Math.abs(AppUtil2
                        .toFloat(this.config.level2Rows[i][1]))
                        + Math.abs(AppUtil2
                        .toFloat(this.config.level2Rows[i][2]));
            }
            float[] proportions = new float[2 * 3];
            if (sum > 1) {
                for (int i = 0; i < 3; i++) {
                    proportions[i] = Math.abs(AppUtil2
                            .toFloat(this.config.level2Rows[i + 2][1]))
                            / sum * (360);
                    proportions[3 + i] = Math.abs(AppUtil2
                            .toFloat(this.config.level2Rows[i + 2][2]))
                            / sum * (360);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    proportions[i] = 60.0F;
                    proportions[3 + i] = 60.0F;
                }
            }
            // The slices are reordered so the three column-2 values come first in row order, then
            // the column-1 values from row 4 back to row 2. The colours move with them.
            float[] props = new float[2 * 3];
            props[5] = proportions[0];
            props[4] = proportions[1];
            props[3] = proportions[2];
            props[0] = proportions[3];
            props[1] = proportions[4];
            props[2] = proportions[5];
            int[] arcColors = new int[2 * 3];
            arcColors[5] = colors[0];
            arcColors[4] = colors[1];
            arcColors[3] = colors[2];
            arcColors[0] = colors[3];
            arcColors[1] = colors[4];
            arcColors[2] = colors[5];
            // As in drawPieChart, the last slice sweeps 270 − start so truncation never leaves a
            // gap.
            int extensionDegree = -90;
            for (int i = 0; i < (2 * 3); i++) {
                if (i >= (1)) {
                    extensionDegree += (int) props[i - (1)];
                }
                int swipeDegree = (i < (2 * 3) - (1) ? (int) props[i]
                        : 270
                        - extensionDegree);
                painter.setColor(arcColors[i]);
                PageContext pieRect = new PageContext(
                        pieX,
                        pieY,
                        pieX + pieSize,
                        pieY + pieSize);
                painter.drawArcBounds(pieRect, extensionDegree, swipeDegree
                        , true);
            }
            this.setupPaint();
            // Table rows are an eighth of the view height, starting at mid-height.
            int cellHeight = this.viewBounds.height() / 8;
            int[] textWidths = new int[4];
            int[] columnWidths = new int[4];
            int textTotal = 0;
            // Each column starts at its widest value text in rows 2–4 plus paddingY. It grows to
            // fit the row 0 header, with room for a swatch in columns 1 and 2. The widths are then
            // scaled to the view width: 480 over a total of 400 gives rate 120, so 100 becomes
            // 120.
            for (int j = 0; j < 4; j++) {
                int maxWidth = 0;
                for (int i = 2; i < this.config.level2Rows.length; i++) {
                    int width = (int) this.painter
                            .measureTextLengthAtSize(
                            this.config.level2Rows[i][j],
                            app.getTextSize());
                    if (maxWidth >= width) {
                        width = maxWidth;
                    }
                    maxWidth = width;
                }
                textWidths[j] = maxWidth + paddingY;
                textTotal += textWidths[j];
            }
            int cellWidth = 0;
            for (int j = 0; j < 4; j++) {
                columnWidths[j] = textWidths[j];
                int width = (int) this.painter
                        .measureTextLengthAtSize(
                        this.config.level2Rows[0][j],
                        app.getTextSize());
                if (j == 1 || j == 2) {
                    width += fontHeight;
                }
                if (columnWidths[j] < width) {
                    columnWidths[j] = width;
                }
                cellWidth += columnWidths[j];
            }
            float rate = this.viewBounds.width() * 100 / cellWidth;
            for (int j = 0; j < 4; j++) {
                columnWidths[j] = (int) (columnWidths[j] * rate / 100.0F);
            }
            // Row 1 is skipped because its values are drawn in the top half. Rows 2–4 get swatches
            // in columns 1 and 2, with colours matching their arcs, and column 3 is coloured by
            // sign.
            for (int i = 0; i < this.config.level2Rows.length; i++) {
                if (i == 0) {
                    padding = this.viewBounds.height()
                            / 2 + cellHeight - (cellHeight - fontHeight) / 2;
                    painter.setColor(this.defaultTextColor);
                    painter.drawTextAligned(this.config.level2Rows[0][0],
                            columnWidths[0] / 2 + 0, padding, Align.CENTER);
                    int bottom = 0 + (columnWidths[0] + columnWidths[1]);
                    painter.drawTextAligned(this.config.level2Rows[0][1],
                            bottom, padding, Align.RIGHT);
                    bottom += columnWidths[2];
                    painter.drawTextAligned(this.config.level2Rows[0][2],
                            bottom, padding, Align.RIGHT);
                    bottom = this.viewBounds.width() - paddingY;
                    painter.drawTextAligned(this.config.level2Rows[0][3],
                            bottom, padding, Align.RIGHT);
                } else if (i > 1) {
                    padding = this.viewBounds.height()
                            / 2 + (i - 1) * cellHeight + cellHeight - (cellHeight - fontHeight) / 2;
                    painter.setColor(this.defaultTextColor);
                    painter.drawTextAligned(this.config.level2Rows[i][0],
                            columnWidths[0] / 2 + 0, padding, Align.CENTER);
                    int bottom = 0 + (columnWidths[0] + columnWidths[1]);
                    painter.fillRectColor(bottom - textWidths[1] - fontHeight - paddingY,
                            padding - fontHeight, bottom - textWidths[1]
                            - paddingY, padding, colors[i - 2]);

                    painter.setColor(AppUtil2.upColor);
                    painter.drawTextAligned(this.config.level2Rows[i][1],
                            bottom, padding, Align.RIGHT);
                    bottom += columnWidths[2];
                    painter.fillRectColor(bottom - textWidths[2] - fontHeight - paddingY,
                            padding - fontHeight, bottom - textWidths[2]
                            - paddingY, padding, colors[i - 2 + 3]);

                    painter.setColor(AppUtil2.downColor);
                    painter.drawTextAligned(this.config.level2Rows[i][2],
                            bottom, padding, Align.RIGHT);
                    bottom = this.viewBounds.width() - paddingY;
                    painter.setColor(AppUtil2
                            .toFloat(this.config.level2Rows[i][3]) > 0 ? AppUtil2.upColor
                            : AppUtil2.downColor);
                    painter.drawTextAligned(this.config.level2Rows[i][3],
                            bottom, padding, Align.RIGHT);
                }
            }
        }
    }
}
