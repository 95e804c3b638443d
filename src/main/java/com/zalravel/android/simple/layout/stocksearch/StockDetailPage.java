/*
 * Shows detail lists for the currently selected stock, with the behaviour chosen by page id: trade
 * ticks (1020, 1249), a price and volume table (1024), finance text (1025), a validity query
 * (1284) and two chart menus (1538, 1539). createReq keeps the stock code in step with
 * PageView.stockCode and sends a RequestPacket whose type matches the page, and setData fills in
 * its parameters. Replies arrive in getData, which parses binary or text fields into column
 * tables, calls initData to format them and then dealAfterGetData. doDealAfterGetData turns the
 * tables into ListItem rows for the StockListAdapter. Paging state (startPos, pageSize,
 * totalCount, scrollRestorePos) is shared by the scroll handler, the key handler and the trade
 * request builder, and the stock name and market type are written to static PageView fields that
 * other code reads.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page.StockNavPage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendInfoPanel;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one page id, fixed at construction. Most methods switch on
 * pageParams.pageId, and an id not listed in a switch either goes to the base class or does
 * nothing.
 */
public class StockDetailPage
extends BasePageLayout {
    /**
     * A menu row is highlighted when its value equals this string; createReq replaces it with
     * PARAM_MENU_PAGETYPE when that parameter is non-empty.
     */
    String pageType = "0";
    /**
     * Code of the stock this page last loaded. It is compared with PageView.stockCode to notice
     * that the user has switched stocks.
     */
    private String stockCode;
    public StockDetailPage(Activity context, View parentView, int pageid, PageContext parentPage_) {
        super(context, parentView, parentPage_, pageid, false);
        pageParams.pageId = pageid;
        this.parentPage = parentPage_;
        // Only row 0 is allocated. Its three slots get drawable ids in initData and are indexed by
        // the direction value in gridRows[i][3].
        this.iconIds = new int[2][];
        this.iconIds[0] = new int[3];
        this.setBackgroundColor(AppUtil2.pageBgColor);
        // The refresh timer is started only for the two trade pages, only when no timer exists yet
        // and quoting is allowed for the page id; the interval comes from record.hqRefreshTime.
        if ((pageParams.pageId == 1249 || pageParams.pageId == 1020) && this.RefreshTimer == null && AppManager.canQuote(pageParams.pageId)) {
            this.StartRefreshTimer(this, this.record.hqRefreshTime);
        }
        this.setTitle();
        // Sent as the Level parameter by buildTradeRequest; the five-argument constructor replaces
        // it with "1".
        this.levelCode = "2";
        // Must run last because it builds the list view and its header. The header reads
        // titleBgColor and titleTextColor, which their field initializers have already set before
        // the constructor body runs.
        this.onInit();
    }

    public StockDetailPage(Activity context, View parentView, int pageid, PageContext parentPage_, boolean isBuy) {
        this(context, parentView, pageid, parentPage_);
        // Runs after the delegated constructor, so it overrides the "2" that constructor set.
        this.levelCode = "1";
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // Every key down is consumed; the actual handling happens in onKeyUp.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        this.onKeyAction(keyCode);
        // createReq sets m_bHaveSending and initData clears it, so while a request is in flight
        // the repaint is left to the reply path.
        if (!this.m_bHaveSending) {
            this.repaint();
        }
        return true;
    }

    @Override
    public void onbtnClicked(ButtonEvent msg) {
        // Buttons 1100 and 1101 are routed through the key path as 19 and 20, which onKeyAction
        // treats the same way as 1100 and 1101.
        switch (msg.actionId) {
            case 1100: {
                this.onKeyUp(19);
                break;
            }
            case 1101: {
                this.onKeyUp(20);
                break;
            }
            case 1002: 
            case 1021: {
                // For 1002 and 1021 the action id itself is the target page id.
                this.ChangePage(msg.actionId, false);
                break;
            }
            default: {
                super.onbtnClicked(msg);
            }
        }
    }

    public void onItemHit(int x, int y) {
        // Opens page 1250 only on page 1020, only when the configured hq level is at least 1, and
        // only when the point falls inside parentPage.
        if (this.pageParams.pageId == 1020 && AppManager.brokerConfig.hqLevel >= 1 && this.parentPage != null && this.parentPage.contains(x, y)) {
            this.ChangePage(1250, false);
        }
    }

    @Override
    public void dealListViewScrollStateChanged(AbsListView view, int scrollState) {
        // List paging is done only on trade page 1020. The three snapshots below feed the
        // end-of-list test.
        if (this.pageParams.pageId == 1020) {
            this.loadedCount = view.getFirstVisiblePosition();
            this.pendingCount = view.getChildCount();
            this.scrollThreshold = view.getCount();
            // Next page: the last row is visible, every loaded row has been reached, and the
            // server reports more rows than are held. Example: totalCount 50, maxCount 120,
            // pageSize 50 moves startPos from 0 to 50 and requests again.
            if (view.getLastVisiblePosition() == this.totalCount - 1 && this.loadedCount + this.pendingCount >= this.scrollThreshold && this.pageParams.maxCount > this.totalCount) {
                if (this.pageParams.maxCount > this.startPos && this.pageParams.maxCount != this.totalCount) {
                    int iMax = this.pageSize;
                    // Saved so that doDealAfterGetData can reselect position scrollRestorePos + 1
                    // once the new rows arrive.
                    this.scrollRestorePos = view.getFirstVisiblePosition();
                    this.startPos = iMax + this.startPos;
                    this.createReq(false);
                } else {
                    // Shown when the server already holds no rows past the current window.
                    this.showErrorMessage("\u6700\u540e\u4e00\u9875", 0);
                }
            } else if (view.getFirstVisiblePosition() == 0 && this.loadedCount == 0) {
                if (this.startPos == 0) {
                    this.showErrorMessage("\u7b2c\u4e00\u9875", 0);
                } else {
                    int iMax = this.pageSize;
                    this.scrollRestorePos = view.getFirstVisiblePosition();
                    // Example: startPos 30 with pageSize 50 gives -20, which is clamped to 0 so
                    // the request starts at the first row.
                    this.startPos -= iMax;
                    if (this.startPos < 0) {
                        this.startPos = 0;
                    }
                    this.createReq(false);
                }
            }
        }
    }

    @Override
    public void dealListViewClick(ListItem item) {
        // Only the two chart menu pages react to a row click; other pages ignore it.
        if (this.pageParams.pageId == 1538 || this.pageParams.pageId == 1539) {
            this.record.closePopupWindow();
            if (this.defActionView instanceof TechCanvas) {
                TechCanvas canvas = (TechCanvas)this.defActionView;
                // item.value is the second column of the menu row, set in doDealAfterGetData, and
                // is passed as an int to whichever chart view was registered through
                // setDefActionView.
                int type = AppUtil2.toInt(item.value);
                canvas.setIndicateCircleFormPopWindow(type);
            } else if (this.defActionView instanceof TrendInfoPanel) {
                TrendInfoPanel canvas = (TrendInfoPanel)this.defActionView;
                canvas.setIndicateCircleFormPopWindow(AppUtil2.toInt(item.value));
            }
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket m_pReq) {
        // Holds the request type (35, 44 and so on), not an error number; it decides below whether
        // a pending code is set.
        int errNo = m_pReq.reqType;
        // tmp is the list object the adapter was given in onInit. New rows are built in a fresh
        // list and copied back into tmp at the end, so the adapter keeps seeing the same list
        // object.
        List<ListItem> tmp = this.mList;
        this.mList = new ArrayList<>();
        // The two trade pages take the final else branch; every other page id is handled in this
        // chain.
        if (this.pageParams.pageId != 1020 && this.pageParams.pageId != 1249) {
            if (this.pageParams.pageId == 1024) {
                if (this.mList != null) {
                    this.mList.clear();
                }
                if (tmp != null) {
                    tmp.clear();
                }
                // Example: a body width of 800 gives a price column of 385 and two columns of 200.
                int iSplitPosition = this.GetBodyWidth() / 2 - 15;
                int iWrapContent = this.GetBodyWidth() / 4;
                // A null first column means no data has been formatted yet, for example right
                // after clearAndReload; the method returns before the adapter is notified.
                if (this.columnTexts[0] == null) {
                    return;
                }
                // A 1x1 table is built only by SetReqErrorMsg to hold a server message, and it is
                // shown as one full-width row.
                if (this.columnTexts.length == 1 && this.columnTexts[0].length == 1) {
                    int width = this.GetBodyWidth();
                    ListItem info_ = new ListItem();
                    info_.text3 = this.columnTexts[0][0];
                    info_.text4 = "";
                    info_.text5 = "";
                    info_.color3 = -1;
                    info_.color4 = -1;
                    info_.color5 = -1;
                    info_.width3 = width;
                    info_.width4 = 0;
                    info_.width5 = 0;
                    info_.bgResId = -1;
                    info_.textSize = this.record.messageFontSize;
                    info_.height = this.record.getLineHeight();
                    this.mList.add(info_);
                } else {
                    int i = 0;
                    // One row per entry of column 0; columnTexts[1] and both colour rows must be
                    // at least as long, which initData's 1024 branch ensures by sizing all four
                    // with the same count.
                    while (i < this.columnTexts[0].length) {
                        ListItem info = new ListItem();
                        info.text3 = this.columnTexts[0][i];
                        info.text4 = "";
                        info.text5 = this.columnTexts[1][i];
                        info.color3 = this.columnColors[0][i];
                        info.color4 = 0;
                        info.color5 = this.columnColors[1][i];
                        info.width3 = iSplitPosition;
                        info.width4 = iWrapContent;
                        info.width5 = iWrapContent;
                        info.bgResId = -1;
                        info.textSize = this.record.listFontSize;
                        this.mList.add(info);
                        ++i;
                    }
                }
                boolean bAuto = AppManager.brokerConfig.isAuto;
                // In auto mode, after a level reply (type 35) in account mode, pending code 1600
                // is set on the record.
                if (bAuto && errNo == 35 && this.record.accountMode) {
                    this.record.setPendingCode(1600);
                }
            } else if (this.pageParams.pageId == 1025) {
                if (this.mList != null) {
                    this.mList.clear();
                }
                if (tmp != null) {
                    tmp.clear();
                }
                if (this.financeText != null) {
                    // Example: a financeText of just "\r\n" splits into zero elements and is
                    // replaced by the fixed message below, while "" splits into one empty element
                    // and gives one blank row.
                    String[] grid = this.financeText.split("\r\n");
                    int iSplitPosition = this.GetBodyWidth() / 2;
                    if (grid.length <= 0) {
                        grid = new String[]{"\u6682\u65e0\u8d22\u52a1\u6570\u636e"};
                    }
                    int i = 0;
                    while (i < grid.length) {
                        ListItem info = new ListItem();
                        int index = grid[i].indexOf(":");
                        // index > 0 keeps a line that starts with a colon whole. Example:
                        // "PE:12.5" becomes label "PE" and value "12.5", each half the body width.
                        if (index > 0) {
                            info.text1 = grid[i].substring(0, index);
                            info.text2 = grid[i].substring(index + 1, grid[i].length());
                            info.color1 = AppUtil2.textColor;
                            info.color2 = AppUtil2.textColor;
                            info.width1 = iSplitPosition;
                            info.width2 = iSplitPosition;
                            info.textSize = this.record.listFontSize;
                        } else {
                            info.text1 = grid[i];
                            info.text2 = "";
                            info.color1 = AppUtil2.textColor;
                            info.color2 = AppUtil2.textColor;
                            info.width1 = this.GetBodyWidth();
                            info.width2 = 0;
                            info.textSize = this.record.messageFontSize;
                            info.height = this.record.getLineHeight();
                        }
                        this.mList.add(info);
                        ++i;
                    }
                }
            } else if (this.pageParams.pageId == 1538 || this.pageParams.pageId == 1539) {
                if (this.mList != null) {
                    this.mList.clear();
                }
                if (tmp != null) {
                    tmp.clear();
                }
                CanvasDrawer paint_ = new CanvasDrawer();
                paint_.setTextSize(this.record.getTextSize());
                int lineNum = 2;
                // Each menu row is two font heights tall.
                int borderPadding = lineNum * PageView.getFontHeight();
                // Subtracts m_nBorderPadding on both sides, matching the padding that createReq
                // applies to menu pages.
                int infoWidth = this.GetBodyWidth() - this.m_nBorderPadding * 2;
                int i = 0;
                // items is loaded in createReq from the techcycle or techindicate table; each row
                // is [label, value].
                while (i < this.pageParams.items.length) {
                    ListItem info = new ListItem();
                    info.text1 = this.pageParams.items[i][0];
                    // Style 2103 draws labels over a circle background drawable; every other style
                    // uses the app text colour.
                    switch (AppManager.brokerConfig.styleType) {
                        case 2103: {
                            info.color1 = -1;
                            info.circleBgResId = AppUtil2.getDrawableId(this.getContext(), "tzt_gjscdetail_techcircle_bgcolor");
                            break;
                        }
                        default: {
                            info.color1 = AppUtil2.textColor;
                        }
                    }
                    info.width1 = infoWidth;
                    info.height = borderPadding;
                    info.textSize = this.record.listFontSize;
                    info.tag = this.pageParams.pageId + "";
                    info.value = this.pageParams.items[i][1];
                    // A row is highlighted when its value is pageType or one of the record's
                    // current selections plus a fixed offset. Example: selectedCycle 3 matches
                    // "10003", and selectedMainIndicator 2 matches "10102".
                    if (this.pageParams.items[i][1].equals(this.pageType)) {
                        info.bgResId = AppUtil2.getDrawableId(this.getContext(), "tzt_techmenuselectedbg");
                    } else if (this.pageParams.items[i][1].equals(this.record.selectedCycle + 10000 + "")) {
                        info.bgResId = AppUtil2.getDrawableId(this.getContext(), "tzt_techmenuselectedbg");
                    } else if (this.pageParams.items[i][1].equals(this.record.selectedMainIndicator + 10100 + "")) {
                        info.bgResId = AppUtil2.getDrawableId(this.getContext(), "tzt_techmenuselectedbg");
                    } else if (this.pageParams.items[i][1].equals(this.record.selectedSubIndicator + 10200 + "")) {
                        info.bgResId = AppUtil2.getDrawableId(this.getContext(), "tzt_techmenuselectedbg");
                    } else if (this.pageParams.items[i][1].equals(this.record.selectedExtraIndicator + 10300 + "")) {
                        info.bgResId = AppUtil2.getDrawableId(this.getContext(), "tzt_techmenuselectedbg");
                    }
                    this.mList.add(info);
                    ++i;
                }
            } else if (this.pageParams.pageId == 1284) {
                // mList is already a fresh list at this point, so only the adapter's list needs
                // clearing.
                if (tmp != null) {
                    tmp.clear();
                }
                // Example: a body width of 900 gives columns of 320, 300 and 280.
                int iSplitPosition = this.GetBodyWidth() / 3;
                int i = 0;
                while (this.pageParams.items != null && i < this.pageParams.items.length) {
                    ListItem info = new ListItem();
                    info.text1 = this.pageParams.items[i][0];
                    // Row 0 shows its value as is. Later rows that have a value are split into 4,
                    // 2 and the rest, so "12345678" becomes the fixed prefix followed by
                    // "1234-56-78"; an empty value shows nothing.
                    info.text2 = i == 0 ? this.pageParams.items[i][1] : (this.pageParams.items[i][1].length() > 0 ? "\u81f3" + this.pageParams.items[i][1].substring(0, 4) + "-" + this.pageParams.items[i][1].substring(4, 6) + "-" + this.pageParams.items[i][1].substring(6) : "");
                    info.text3 = this.pageParams.items[i][2];
                    info.color1 = AppUtil2.textColor;
                    info.color2 = AppUtil2.textColor;
                    info.color3 = AppUtil2.textColor;
                    info.width1 = iSplitPosition + 20;
                    info.width2 = iSplitPosition;
                    info.width3 = iSplitPosition - 20;
                    info.textSize = this.record.listFontSize;
                    this.mList.add(info);
                    ++i;
                }
            }
        } else {
            // Both trade pages clear the old rows here: each reply holds the whole window asked.
            if (this.mList != null) {
                this.mList.clear();
            }
            if (tmp != null) {
                tmp.clear();
            }
            // Example: a body width of 900 gives 300 minus dpToPx(15) for each of the three
            // columns.
            int iWrapContent = this.GetBodyWidth() / 3 - this.record.dpToPx(15);
            if (this.columnTexts[0] == null) {
                return;
            }
            if (this.columnTexts.length == 1 && this.columnTexts[0].length == 1) {
                int width = this.GetBodyWidth();
                ListItem info_ = new ListItem();
                info_.text3 = this.columnTexts[0][0];
                info_.text4 = "";
                info_.text5 = "";
                info_.color3 = -1;
                info_.color4 = -1;
                info_.color5 = -1;
                info_.width3 = width;
                info_.width4 = 0;
                info_.width5 = 0;
                info_.textSize = this.record.messageFontSize;
                info_.height = this.record.getLineHeight();
                this.mList.add(info_);
            } else {
                int i = 0;
                while (i < this.columnTexts[0].length) {
                    ListItem info = new ListItem();
                    // The three columns are formatted time, price and volume, as built by
                    // initData.
                    info.text3 = this.columnTexts[0][i];
                    info.text4 = this.columnTexts[1][i];
                    info.text5 = this.columnTexts[2][i];
                    info.color3 = this.columnColors[0][i];
                    info.color4 = this.columnColors[1][i];
                    info.color5 = -22016;
                    info.width3 = iWrapContent;
                    info.width4 = iWrapContent;
                    info.width5 = iWrapContent;
                    // columnColors[2] holds a direction index of 0 to 2, not a colour, so it picks
                    // the row background from iconIds.
                    info.bgResId = this.iconIds[0][this.columnColors[2][i]];
                    info.textSize = this.record.listFontSize;
                    this.mList.add(info);
                    ++i;
                }
            }
            // The icon is created once, only after a trade reply on page 1249 carried Level "2"
            // and set showHelpIcon.
            if (this.showHelpIcon && this.helpIcon == null) {
                this.helpIcon = new ImageView(this.getContext());
                this.helpIcon.setImageResource(AppUtil2.getDrawableId(this.getContext(), "tzt_questionmark"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil2.iconSize.getWidth(), AppUtil2.iconSize.getHeight());
                this.helpIcon.setLayoutParams(layoutParams);
                this.addView(this.helpIcon);
            }
            boolean bAuto = AppManager.brokerConfig.isAuto;
            // In auto mode, after a trade reply (type 44) in account mode, pending code 1600 is
            // set on the record.
            if (bAuto && errNo == 44 && this.record.accountMode) {
                this.record.setPendingCode(1600);
            }
        }
        // Copies the new rows into the adapter's list. totalCount then feeds the end-of-list test
        // in dealListViewScrollStateChanged.
        if (this.mList != null && tmp != null) {
            tmp.addAll(this.mList);
            this.mList = tmp;
            this.totalCount = this.mList.size();
        }
        this.notifyListViewDataSetChanged();
        // Restores the scroll position saved when a page turn was requested, one row further down.
        if (this.scrollRestorePos >= 0) {
            this.m_ListView.setSelection(this.scrollRestorePos + 1);
        }
        this.RefreshLayout();
    }

    public void setDefActionView(View defActionView) {
        this.defActionView = defActionView;
    }

    /**
     * Rebuilds the whole view tree: a fresh list, a list view, an adapter and, for pages 1020 and
     * 1024, a column header.
     */
    @Override
    public void onInit() {
        try {
            // A failure while removing the old views is printed and not rethrown, so the rebuild
            // continues.
            this.removeAllViews();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // This is the list object the adapter keeps; doDealAfterGetData refills it in place rather
        // than swapping in a new one.
        this.mList = new ArrayList<>();
        if (this.mList != null) {
            // Style 2103 creates the list view with false and sets its background colour to -1;
            // every other style passes true.
            switch (AppManager.brokerConfig.styleType) {
                case 2103: {
                    this.m_ListView = new StockListView(AppManager.activity, this, false);
                    this.m_ListView.setBackgroundColor(-1);
                    break;
                }
                default: {
                    this.m_ListView = new StockListView(AppManager.activity, this, true);
                }
            }
            this.m_ListView.setHandler(this.handler);
            this.mDragAdapter = new StockListAdapter(AppManager.activity, this.m_ListView, this.mList, this.pageParams.pageId);
            this.m_ListView.setAdapter(this.mDragAdapter);
            this.m_ListView.setVerticalFadingEdgeEnabled(false);
            // The header is added before the list view, so it comes first in child order.
            // addTradeHeader and addPriceHeader also shrink the list view's height.
            if (this.pageParams.pageId == 1020) {
                this.addTradeHeader();
            } else if (this.pageParams.pageId == 1024) {
                this.addPriceHeader();
            }
            this.addView(this.m_ListView);
        }
    }

    @Override
    public void initData() {
        // Clearing the flag lets onKeyUp repaint again.
        this.m_bHaveSending = false;
        switch (this.pageParams.pageId) {
            case 1020: 
            case 1249: {
                // Nothing is formatted until parseTradeReply has produced at least one row.
                if (this.gridRows == null || this.pageSize <= 0) {
                    return;
                }
                // Builds tables of 3 × pageSize with Array.newInstance. Example: with pageSize 50
                // both tables get 3 rows of 50 cells.
                int[] colorDims = new int[2];
                colorDims[0] = 3;
                int[] textDims = new int[2];
                textDims[0] = 3;
                colorDims[1] = textDims[1] = this.pageSize;
                this.columnTexts = (String[][])Array.newInstance(String.class, textDims);
                this.columnColors = (int[][])Array.newInstance(Integer.TYPE, colorDims);
                int i = 0;
                while (i < this.pageSize) {
                    String[] timeColumn = this.columnTexts[0];
                    // The "00:" prefix is used when gridRows[i][4] is 0, which means the raw time
                    // was below 100. Example: time 45 gives "00:" + "00:45" = "00:00:45".
                    StringBuilder stringBuilder = new StringBuilder(String.valueOf(this.gridRows[i][4] < 0 ? "" : "00:"));
                    timeColumn[i] = stringBuilder.append(this.formatTime(this.gridRows[i][0])).toString();
                    this.columnColors[0][i] = AppUtil2.textColor;
                    // Price text and colour use the decimals and format read from the reply's
                    // BinData.
                    this.columnTexts[1][i] = AppUtil2.formatPrice(this.gridRows[i][1], false, true, this.priceFormat, PageView.stockType);
                    this.columnColors[1][i] = AppUtil2.priceColor(this.gridRows[i][1], this.priceDecimals);
                    this.columnTexts[2][i] = String.valueOf(this.record.formatVolume(String.valueOf(this.gridRows[i][2]), PageView.stockType));
                    // Stores the direction index 0 to 2, later used as an index into iconIds[0].
                    this.columnColors[2][i] = this.gridRows[i][3];
                    ++i;
                }
                // Failed drawable lookups are ignored, and the slot keeps its earlier value.
                try {
                    this.iconIds[0][0] = AppUtil2.getDrawableId(this.getContext(), "tzt_detailnone");
                    this.iconIds[0][1] = AppUtil2.getDrawableId(this.getContext(), "tzt_detaildown");
                    this.iconIds[0][2] = AppUtil2.getDrawableId(this.getContext(), "tzt_detailup");
                }
                catch (Exception e) {
                }
                break;
            }
            case 1024: {
                if (this.gridValues == null || this.pageSize <= 0) {
                    return;
                }
                // Counts rows with a non-negative volume; only those rows are shown.
                int count = 0;
                int i = 0;
                while (i < this.pageSize) {
                    count = this.gridValues[i] >= 0 ? ++count : count;
                    ++i;
                }
                // columnTexts gets three slots with the third left null. columnColors keeps its
                // existing outer array and only its first two rows are replaced.
                this.columnTexts = new String[3][];
                this.columnTexts[0] = new String[count];
                this.columnTexts[1] = new String[count];
                this.columnColors[0] = new int[count];
                this.columnColors[1] = new int[count];
                int index = 0;
                int j = 0;
                // filled from the end so the list shows the rows in reverse order
                while (j < this.pageSize) {
                    int price = this.prices[j];
                    if (this.gridValues[j] >= 0) {
                        // Example: pageSize 3 with volumes [5, -1, 7] gives count 2; j = 0 goes to
                        // slot 1 and j = 2 goes to slot 0.
                        this.columnTexts[0][count - index - 1] = AppUtil2.formatPrice(price, false, true, this.priceFormat, PageView.stockType);
                        this.columnColors[0][count - index - 1] = AppUtil2.priceColor(price, this.priceDecimals);
                        this.columnTexts[1][count - index - 1] = String.valueOf(this.gridValues[j]);
                        this.columnColors[1][count - index - 1] = -22016;
                        ++index;
                    }
                    ++j;
                }
                break;
            }
            case 1538: 
            case 1539: {
                try {
                    // The menu pages send nothing; a local packet of type 1538 is run through the
                    // data path to rebuild the rows from pageParams.items.
                    RequestPacket m_pReq = new RequestPacket(1538, 0, this);
                    this.dealAfterGetData(m_pReq);
                }
                catch (Exception e) {
                    TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
                }
            }
        }
        // Reached only when no branch returned early. The title is refreshed when the record
        // approves access for this page id.
        if (this.record.checkFeatureAccess(this.pageParams.pageId, this.m_pReq)) {
            this.setTitle();
        }
    }

    /**
     * Parses a trade reply. MaxCount is the total row count on the server, and BinData holds the
     * stock name, a separator and a Base64 block with the price settings.
     */
    private boolean parseTradeReply(RequestPacket reply) throws Exception {
        this.pageParams.maxCount = reply.fields.getInt("MaxCount");
        int stockType = reply.fields.getInt("stocktype");
        byte[] bin = reply.fields.getBytes("BinData");
        int binSize = bin == null ? -1 : bin.length;
        if (binSize >= 0) {
            int offset = 0;
            // The name runs from the start of BinData up to the first separator and is trimmed. An
            // empty name leaves PageView.stockName unchanged.
            int nameEnd = RequestPacket.findSeparator(bin, offset);
            String code = new String(bin, offset, nameEnd - offset).trim();
            offset = nameEnd + 1;
            if (!AppUtil2.isEmpty(code)) {
                PageView.stockName = code;
            }
            int extraEnd = RequestPacket.findSeparator(bin, offset);
            // The decoded block gives priceDecimals from its first 4 bytes and priceFormat from
            // byte 4.
            byte[] extra = Base64.decode(bin, offset, extraEnd - offset, 0);
            this.priceDecimals = reply.readInt(extra, 0, 4);
            this.priceFormat = reply.readInt(extra, 4, 1);
            byte[] grid = reply.fields.getBytes("Grid");
            if (grid != null) {
                grid = Base64.decode(grid, 0, grid.length, 0);
            }
            int gridLen = grid == null ? -1 : grid.length;
            // Only a decoded grid of 1 to 99999 bytes is parsed. Outside that range, pageSize,
            // gridRows and the market type are left as they were.
            if (gridLen >= 0 && gridLen > 0 && gridLen < 100000) {
                // each row takes 11 bytes: time (2), price (4), volume (4), flag (1)
                this.pageSize = gridLen / 11;
                // Integer division drops trailing bytes: 555 bytes give 50 rows. A grid shorter
                // than 11 bytes gives 0 rows and leaves gridRows from the previous reply.
                if (this.pageSize > 0) {
                    int pos = 0;
                    this.gridRows = new int[this.pageSize][];
                    int i = 0;
                    while (i < this.pageSize) {
                        this.gridRows[i] = new int[5];
                        this.gridRows[i][0] = reply.readShort(grid, pos);
                        pos += 2;
                        this.gridRows[i][1] = reply.readInt(grid, pos, 4);
                        pos += 4;
                        this.gridRows[i][2] = reply.readInt(grid, pos, 4);
                        pos += 4;
                        // Maps flag bytes 0, 1, 2 and 3 to 0, 2, 1 and 0. Example: flag 1 gives
                        // index 2, which is tzt_detailup in iconIds.
                        this.gridRows[i][3] = reply.readInt(grid, pos, 1) * 2 % 3;
                        pos += 1;
                        // The prefix flag is decided from the time before any level-2 scaling, so
                        // a raw 45 keeps flag 0 even if it later becomes 4500-something.
                        if (this.gridRows[i][0] < 100) {
                            this.gridRows[i][4] = 0;
                        } else {
                            this.gridRows[i][4] = -1;
                        }
                        ++i;
                    }
                }
                String level = reply.fields.getString("Level");
                // The help icon setting changes only on page 1249 and only when the configured hq
                // level is at least 1.
                if (AppManager.brokerConfig.hqLevel >= 1 && this.pageParams.pageId == 1249) {
                    this.showHelpIcon = level != null && level.equals("2");
                    if (!this.showHelpIcon && this.helpIcon != null) {
                        this.removeView(this.helpIcon);
                    }
                }
                byte[] level2bin = reply.fields.getBytes("Level2Bin");
                if (level2bin != null) {
                    level2bin = Base64.decode(level2bin, 0, level2bin.length, 0);
                }
                int level2Pos = 0;
                binSize = level2bin == null ? -1 : level2bin.length;
                if (binSize > 0) {
                    // level-2 data adds one more byte of time precision to every row
                    int i = 0;
                    while (i < this.pageSize) {
                        // Example: time 930 with an extra byte of 15 becomes 93015, which
                        // formatTime shows as "09:30:15". One byte is read per row, in row order.
                        this.gridRows[i][0] = this.gridRows[i][0] * 100 + reply.readInt(level2bin, level2Pos, 1);
                        level2Pos = level2Pos + 1;
                        ++i;
                    }
                }
                // A positive NewMarketNo takes priority over stocktype. The value is stored in
                // static PageView.stockType, which formatting and later requests read.
                int newMarketNo = reply.fields.getInt("NewMarketNo");
                if (newMarketNo > 0) {
                    PageView.stockType = newMarketNo;
                } else {
                    PageView.stockType = stockType;
                }
                int AId = reply.fields.getInt("AccountIndex");
                // Account data is refreshed only in account mode with a positive AccountIndex.
                if (this.record.accountMode && AId > 0) {
                    this.record.refresh(reply, PageView.stockType);
                }
            }
        }
        return true;
    }

    /**
     * Parses a level reply. BinData is read the same way as in parseTradeReply, but there is no
     * MaxCount and no upper limit on grid size.
     */
    private boolean parseLevelReply(RequestPacket reply) throws Exception {
        int gridLen;
        int stocktype = reply.fields.getInt("stocktype");
        byte[] bin = reply.fields.getBytes("BinData");
        int binSize = bin == null ? -1 : bin.length;
        if (binSize >= 0) {
            int pos = 0;
            int nameEnd = RequestPacket.findSeparator(bin, pos);
            String code = new String(bin, pos, nameEnd - pos).trim();
            pos = nameEnd + 1;
            if (!AppUtil2.isEmpty(code)) {
                PageView.stockName = code;
            }
            int extraEnd = RequestPacket.findSeparator(bin, pos);
            byte[] extra = Base64.decode(bin, pos, extraEnd - pos, 0);
            this.priceDecimals = reply.readInt(extra, 0, 4);
            this.priceFormat = reply.readInt(extra, 4, 1);
            byte[] grid = reply.fields.getBytes("Grid");
            if (grid != null) {
                grid = Base64.decode(grid, 0, grid.length, 0);
            }
            pos = 0;
            gridLen = grid == null ? -1 : grid.length;
            // A grid shorter than 8 bytes gives pageSize 0, so initData will skip formatting.
            if (gridLen >= 0 && gridLen > 0) {
                // each row takes 8 bytes: price (4), volume (4)
                this.pageSize = gridLen / 8;
                if (this.pageSize > 0) {
                    this.gridValues = new long[this.pageSize];
                    this.prices = new int[this.pageSize];
                    int i = 0;
                    while (i < this.pageSize) {
                        this.prices[i] = reply.readInt(grid, pos, 4);
                        pos += 4;
                        // Integer division by 100 drops the remainder: a raw 12345 is stored as
                        // 123.
                        this.gridValues[i] = reply.readInt(grid, pos, 4) / 100;
                        pos += 4;
                        ++i;
                    }
                }
                int newMarketNo = reply.fields.getInt("NewMarketNo");
                if (newMarketNo > 0) {
                    PageView.stockType = newMarketNo;
                } else {
                    PageView.stockType = stocktype;
                }
                int AId = reply.fields.getInt("AccountIndex");
                if (this.record.accountMode && AId > 0) {
                    this.record.refresh(reply, PageView.stockType);
                }
            }
        }
        return true;
    }

    /**
     * Finance replies are plain text: BinData is the stock name as a string, and Grid is
     * CRLF-separated text.
     */
    private boolean parseFinanceReply(RequestPacket reply) throws Exception {
        int stocktype = reply.fields.getInt("stocktype");
        String name = reply.fields.getString("BinData");
        if (!AppUtil2.isEmpty(name)) {
            PageView.stockName = name;
        }
        // Fallback order is the Grid text, then the reply message, then a fixed message, so
        // financeText is never empty afterwards.
        this.financeText = reply.fields.getString("Grid");
        if (AppUtil2.isEmpty(this.financeText)) {
            this.financeText = reply.message;
        }
        if (AppUtil2.isEmpty(this.financeText)) {
            this.financeText = "\u6682\u65e0\u8d22\u52a1\u6570\u636e";
        }
        int newMarketNo = reply.fields.getInt("NewMarketNo");
        if (newMarketNo > 0) {
            PageView.stockType = newMarketNo;
        } else {
            PageView.stockType = stocktype;
        }
        return true;
    }

    @Override
    public byte[] setData(RequestPacket m_pReq) throws Exception {
        byte[] temp = null;
        switch (this.pageParams.pageId) {
            case 1020: 
            case 1249: {
                temp = this.buildTradeRequest(m_pReq);
                break;
            }
            case 1024: {
                temp = this.buildLevelRequest(m_pReq);
                break;
            }
            case 1025: {
                temp = this.buildPriceRequest(m_pReq);
                break;
            }
            case 1284: {
                temp = this.prepareRequest(m_pReq);
            }
        }
        return temp;
    }

    /**
     * Only clears earlier parameters, so the type 10125 request goes out with none.
     */
    private byte[] prepareRequest(RequestPacket req) {
        try {
            req.clearParams();
        }
        catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    @Override
    public void SetReqErrorMsg(String sMsg, int iLenth, RequestPacket m_pReq) {
        // Errors are handled locally for trade replies and for pages 1249 and 1024; anything else
        // goes to the base class.
        if (m_pReq.reqType == 44 || this.pageParams.pageId == 1249 || this.pageParams.pageId == 1024) {
            if (this.m_bHaveSending) {
                this.sendData(false, true, 100);
            }
            // When iLenth is -1 no message row is built and nothing is redrawn.
            if (iLenth != -1) {
                int[] colorDims = new int[2];
                colorDims[0] = 1;
                colorDims[1] = 1;
                // This 1x1 table is the case doDealAfterGetData turns into a single full-width
                // message row.
                this.columnTexts = (String[][])Array.newInstance(String.class, colorDims);
                this.columnTexts[0][0] = m_pReq.message;
                try {
                    // Account data is refreshed for level (35) and trade (44) replies only in
                    // account mode with a positive AccountIndex.
                    switch (m_pReq.reqType) {
                        case 35: {
                            int AId = m_pReq.fields.getInt("AccountIndex");
                            if (!this.record.accountMode || AId <= 0) break;
                            this.record.refresh(m_pReq, PageView.stockType);
                            break;
                        }
                        case 44: {
                            int AId = m_pReq.fields.getInt("AccountIndex");
                            if (!this.record.accountMode || AId <= 0) break;
                            this.record.refresh(m_pReq, PageView.stockType);
                        }
                    }
                }
                catch (Exception e) {
                    TztLog.errorWithTime("\u89e3\u6790\u9519\u8bef", TztLog.stackTraceOf(e));
                }
                try {
                    // Renders the message row; an exception is printed and not rethrown.
                    this.dealAfterGetData(m_pReq);
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            super.SetReqErrorMsg(sMsg, iLenth, m_pReq);
        }
    }

    @Override
    public synchronized void getData(RequestPacket m_pReq) throws Exception {
        if (m_pReq != null) {
            // Pages 1020, 1024 and 1025 accept a reply only while their stockCode is non-empty and
            // still equals PageView.stockCode. Page 1249 and the other pages always parse the
            // reply.
            if (this.pageParams.pageId != 1020 && this.pageParams.pageId != 1024 && this.pageParams.pageId != 1025
                    || !AppUtil2.isEmpty(this.stockCode) && this.stockCode.equals(PageView.stockCode)) {
                switch (m_pReq.reqType) {
                    case 35: {
                        this.parseLevelReply(m_pReq);
                        break;
                    }
                    case 37: {
                        this.parseFinanceReply(m_pReq);
                        break;
                    }
                    case 44: {
                        this.parseTradeReply(m_pReq);
                        break;
                    }
                    case 10125: {
                        this.parseIndicatorReply(m_pReq);
                        break;
                    }
                }
                // Order matters: the parser fills the raw fields, initData formats them into
                // column tables, and dealAfterGetData turns those into rows.
                this.initData();
                this.dealAfterGetData(m_pReq);
                // The first successful reply starts the refresh timer for the trade pages, except
                // in auto mode.
                if ((this.pageParams.pageId == 1249 || this.pageParams.pageId == 1020) && this.RefreshTimer == null && !AppManager.brokerConfig.isAuto && AppManager.canQuote(this.pageParams.pageId)) {
                    this.StartRefreshTimer(this, this.record.hqRefreshTime);
                }
            } else {
                // A stale reply is dropped; the page takes the new code and reloads from scratch.
                this.stockCode = PageView.stockCode;
                this.RefreshTradeStockInfo();
            }
        }
    }

    private void parseIndicatorReply(RequestPacket m_pReq) throws Exception {
        String grid = m_pReq.fields.getString("Grid");
        // The number of CRLF-separated lines is passed to parseGrid as the row count.
        String[] list = grid.split("\r\n");
        this.pageParams.items = RequestPacket.parseGrid(grid, list.length);
    }

    private byte[] buildTradeRequest(RequestPacket req) throws Exception {
        try {
            req.clearParams();
            // StartPos follows the paging state, and MaxCount 50 matches the default pageSize that
            // paging steps by.
            req.setParam("StartPos", String.valueOf(this.startPos));
            req.setParam("MaxCount", "50");
            req.setParam("StockCode", this.stockCode);
            // "2" by default, or "1" when the five-argument constructor was used.
            req.setParam("Level", this.levelCode);
            req.setParam("AccountIndex", this.record.getClientType());
            req.setParam("NewMarketNo", String.valueOf(PageView.stockType));
        }
        catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    private byte[] buildLevelRequest(RequestPacket req) throws Exception {
        try {
            req.clearParams();
            // The level and finance requests always ask for the first 200 rows; they are not
            // paged.
            req.setParam("StartPos", "0");
            req.setParam("MaxCount", "200");
            req.setParam("StockCode", this.stockCode);
            req.setParam("AccountIndex", this.record.getClientType());
            req.setParam("NewMarketNo", String.valueOf(PageView.stockType));
        }
        catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    private byte[] buildPriceRequest(RequestPacket req) throws Exception {
        try {
            req.clearParams();
            req.setParam("StartPos", "0");
            req.setParam("MaxCount", "200");
            req.setParam("StockCode", this.stockCode);
            // Unlike the level request, this one sends no AccountIndex.
            req.setParam("NewMarketNo", String.valueOf(PageView.stockType));
        }
        catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    @Override
    public void ResizePage(PageContext m_pBodyRect, String pageid) {
        // A null rect keeps the previous body rect.
        if (m_pBodyRect != null) {
            this.m_pBodyRect = m_pBodyRect;
        }
        // Pages 1020, 1024 and 1025 take the current code if theirs is empty or different; the
        // reload below runs in every case.
        if ((this.pageParams.pageId == 1020 || this.pageParams.pageId == 1024 || this.pageParams.pageId == 1025)
                && (AppUtil2.isEmpty(this.stockCode) || !this.stockCode.equals(PageView.stockCode))) {
            this.stockCode = PageView.stockCode;
        }
        this.RefreshTradeStockInfo();
        this.setScrollRect();
    }

    @Override
    public void setTitle() {
        // The title changes only in auto mode. Outside it, this override does nothing.
        boolean bAuto = AppManager.brokerConfig.isAuto;
        if (bAuto) {
            switch (this.pageParams.pageId) {
                case 1284: {
                    // The break is taken only for a non-empty PARAM_TITLE; otherwise the case ends
                    // with the fixed default title.
                    String text = AppUtil2.getParam("PARAM_TITLE", true);
                    if (!AppUtil2.isEmpty(text)) {
                        this.pageParams.title = text;
                        break;
                    }
                    this.pageParams.title = "\u6709\u6548\u671f\u67e5\u8be2";
                }
            }
            this.updateTitle();
        }
    }

    public void updateTitle() {
        switch (this.pageParams.pageId) {
            case 1284: {
                this.setTitle(this.pageParams.title, "", "");
                break;
            }
            default: {
                // Every other page uses the stock title built by its containing page.
                this.setTitle(this.record.getPageFromView(this.m_pView).buildStockTitle(1), "", "");
            }
        }
    }

    @Override
    public void createReq(boolean bRefresh) {
        // When tryOpenPage returns true the request is treated as handled and nothing is sent.
        if (this.record.tryOpenPage(this.pageParams.pageId, bRefresh, this.record.getPageFromView(this.m_pView))) {
            return;
        }
        // If the code changed, RefreshTradeStockInfo clears the page and calls createReq again.
        // Since the codes now match, that second call goes on to send the request.
        if (this.pageParams.pageId == 1020 || this.pageParams.pageId == 1249 || this.pageParams.pageId == 1024 || this.pageParams.pageId == 1025) {
            if (AppUtil2.isEmpty(this.stockCode)) {
                this.stockCode = PageView.stockCode;
            }
            if (!AppUtil2.isEmpty(this.stockCode) && !this.stockCode.equals(PageView.stockCode)) {
                this.stockCode = PageView.stockCode;
                this.RefreshTradeStockInfo();
                return;
            }
        }
        switch (this.pageParams.pageId) {
            case 1020: 
            case 1024: 
            case 1025: 
            case 1249: {
                // Orientation is set only when the feature flag is on and the container's current
                // page is one of four view types. The cast assumes the containing page is a
                // PageContainer.
                if (!AppManager.isFeatureEnabled()) break;
                PageContainer pMultiPage = (PageContainer)this.record.getPageFromView(this.m_pView);
                if (!(pMultiPage.currentPage instanceof MultiPageView) && !(pMultiPage.currentPage instanceof StockNavPage) && !(pMultiPage.currentPage instanceof QuoteSubView) && !(pMultiPage.currentPage instanceof TechCanvas)) break;
                AppManager.setUserOrientation(this.m_pView);
                break;
            }
            default: {
                break;
            }
        }
        // Set before the packet is built; initData clears it once the reply has been formatted.
        this.m_bHaveSending = true;
        RequestPacket m_pReq = null;
        switch (this.pageParams.pageId) {
            case 1020: 
            case 1249: {
                m_pReq = new RequestPacket(44, 0, this);
                break;
            }
            case 1024: {
                m_pReq = new RequestPacket(35, 0, this);
                break;
            }
            case 1025: {
                m_pReq = new RequestPacket(37, 0, this);
                break;
            }
            case 1284: {
                m_pReq = new RequestPacket(10125, 0, this);
                break;
            }
            case 1538: {
                // The menu pages build their rows from a base-context table instead of a network
                // packet, then call createReqWithoutLink and return without sending.
                this.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_techmenubg"));
                String type = AppUtil2.getParam("PARAM_MENU_PAGETYPE", true);
                if (!AppUtil2.isEmpty(type)) {
                    this.pageType = type;
                }
                this.setPadding(this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding);
                this.pageParams.items = AppUtil2.parseTable(AppManager.baseContext().getValue("techcycle", 8));
                this.createReqWithoutLink();
                return;
            }
            case 1539: {
                this.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_techmenubg"));
                String type = AppUtil2.getParam("PARAM_MENU_PAGETYPE", true);
                if (!AppUtil2.isEmpty(type)) {
                    this.pageType = type;
                }
                this.setPadding(this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding);
                this.pageParams.items = AppUtil2.parseTable(AppManager.baseContext().getValue("techindicate", 8));
                this.createReqWithoutLink();
                return;
            }
        }
        // Only pages with a packet type send anything; other ids end here with m_bHaveSending left
        // true.
        if (m_pReq != null) {
            m_pReq.isRefresh = bRefresh;
            m_pReq.send();
        }
    }

    @Override
    public void createBackReq(boolean bRefresh) {
        // Returning to a trade page restarts the refresh timer under the same conditions used in
        // getData.
        if ((this.pageParams.pageId == 1249 || this.pageParams.pageId == 1020) && this.RefreshTimer == null && !AppManager.brokerConfig.isAuto && AppManager.canQuote(this.pageParams.pageId)) {
            this.StartRefreshTimer(this, this.record.hqRefreshTime);
        }
        super.createBackReq(bRefresh);
        this.createReq(bRefresh);
    }

    @Override
    public void RefreshTradeStockInfo() {
        // Clears the rows first so the old stock's data is not shown while the new request is
        // pending.
        this.clearAndReload();
        this.createReq(false);
    }

    /**
     * Resets both tables to three null rows, so doDealAfterGetData empties the trade and level
     * lists and returns early. For page 1025, the empty financeText gives one blank row. startPos
     * 0 makes the next trade request start at the first row.
     */
    public void clearAndReload() {
        int[] colorDims = new int[2];
        colorDims[0] = 3;
        this.columnTexts = (String[][])Array.newInstance(String.class, colorDims);
        int[] textDims = new int[2];
        textDims[0] = 3;
        this.columnColors = (int[][])Array.newInstance(Integer.TYPE, textDims);
        this.financeText = "";
        this.startPos = 0;
        int msgType = 0;
        // Other page ids use type 0 for this local packet.
        switch (this.pageParams.pageId) {
            case 1020: 
            case 1249: {
                msgType = 44;
                break;
            }
            case 1024: {
                msgType = 35;
                break;
            }
            case 1025: {
                msgType = 37;
            }
        }
        this.doDealAfterGetData(new RequestPacket(msgType, 0, this));
        // When a quote bar exists, the record gets a fresh StockData and the bar reinitialises
        // from it.
        if (TrendLayout.quoteBar != null) {
            this.record.appConfig = new StockData();
            TrendLayout.quoteBar.initData();
        }
    }

    public void onKeyAction(int keyCode) {
        switch (keyCode) {
            case 1100: 
            case 19: {
                // Wraps around: with count 5, moving up from index 0 gives 4, and moving down from
                // 4 gives 0.
                this.pageParams.index--;
                if (this.pageParams.index < 0) {
                    this.pageParams.index = this.pageParams.count - 1;
                }
                this.setTitle();
                break;
            }
            case 1101: 
            case 20: {
                this.pageParams.index++;
                if (this.pageParams.index >= this.pageParams.count) {
                    this.pageParams.index = 0;
                }
                this.setTitle();
                break;
            }
            case 4: {
                this.BackPage();
                break;
            }
            case 23: {
                this.ChangePage(1600, false);
                break;
            }
            case 21: {
                // Goes back only when startPos is at least pageSize. pageSize is then replaced by
                // the body height; example: startPos 80 with height 60 gives 20.
                if (this.startPos >= this.pageSize) {
                    this.pageSize = this.GetBodyHeight();
                    this.startPos -= this.pageSize;
                    if (this.startPos < 0) {
                        this.startPos = 0;
                    }
                    this.createReq(false);
                }
                break;
            }
            case 22: {
                // Goes forward only when pageSize equals the body height, which is the value the
                // previous branch sets.
                if (this.pageSize == this.GetBodyHeight()) {
                    this.startPos += this.pageSize;
                    this.createReq(false);
                }
                break;
            }
        }
    }

    /**
     * Values up to 9999 are read as HHMM and larger ones as HHMMSS, each part padded to two
     * digits. Examples: 930 gives "09:30", and 93015 gives "09:30:15".
     */
    private String formatTime(int time) {
        String hour = Integer.toString(time / 100);
        String minute = Integer.toString(time % 100);
        String second = null;
        if (time > 9999) {
            hour = Integer.toString(time / 10000);
            minute = Integer.toString(time / 100 % 100);
            second = Integer.toString(time % 100);
        }
        hour = hour.length() < 2 ? "0" + hour : hour;
        minute = minute.length() < 2 ? "0" + minute : minute;
        if (second != null) {
            second = second.length() < 2 ? "0" + second : second;
        }
        return hour + ":" + minute + (second != null ? ":" + second : "");
    }

    /**
     * One row per trade: time, price, volume, a direction index of 0 to 2, and 0 or -1 for whether
     * the time gets a "00:" prefix.
     */
    private int[][] gridRows;
    /**
     * gridValues and prices are parallel arrays for page 1024, indexed by reply row; a negative
     * volume hides its row.
     */
    private long[] gridValues;
    private int[] prices;
    /**
     * Chart view that receives the indicator picked in a menu row; dealListViewClick uses it only
     * if it is a TechCanvas or TrendInfoPanel.
     */
    View defActionView;
    /**
     * Area that onItemHit tests the hit point against.
     */
    private PageContext parentPage;
    /**
     * Raw CRLF-separated finance text; doDealAfterGetData splits it into rows.
     */
    private String financeText;
    /**
     * Read from the reply's BinData and passed to AppUtil2.formatPrice and priceColor.
     */
    private int priceFormat;
    private int priceDecimals;
    private ImageView helpIcon;
    private String levelCode;
    /**
     * Index of the first row requested from the server; paging moves it by pageSize and never lets
     * it go below 0.
     */
    private int startPos;
    /**
     * Column-major tables indexed [column][row], filled by initData and read by
     * doDealAfterGetData.
     */
    private String[][] columnTexts = new String[3][];
    private int[][] columnColors = new int[3][];
    private int[][] iconIds;
    /**
     * Row count of the last parsed reply and also the paging step; the default 50 matches the
     * MaxCount sent in trade requests.
     */
    private int pageSize = 50;
    /**
     * Rows now in the adapter's list; -1 until the first render.
     */
    private int totalCount = -1;
    private boolean showHelpIcon = false;
    /**
     * Snapshots of the list view's first visible position, child count and item count, taken on
     * each scroll state change.
     */
    private int loadedCount = -1;
    private int pendingCount = -1;
    private int scrollThreshold = -1;
    /**
     * -1 until a page turn is requested; after that it holds the first visible position to return
     * to.
     */
    private int scrollRestorePos = -1;
    /**
     * These initializers run after the superclass constructor and before the constructor body, so
     * the headers built from onInit can use them.
     */
    private int titleBgColor = AppUtil2.getColor(this.getContext(), "tzt_detail_title_bgcolor");
    private int titleTextColor = AppUtil2.getColor(this.getContext(), "tzt_detail_title_color");

    /**
     * Builds a three-column header for the trade list and shrinks the list view by dpToPx(20) to
     * make room for it.
     */
    private void addTradeHeader() {
        LinearLayout linearHead = new LinearLayout(this.getContext());
        // The three columns share one LayoutParams with weight 1, so they split the width equally.
        linearHead.setOrientation(LinearLayout.HORIZONTAL);
        linearHead.setBackgroundColor(this.titleBgColor);
        // The header is dpToPx(8) shorter than one list line.
        linearHead.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), this.record.getLineHeight() - this.record.dpToPx(8)));
        int iWrapContent = this.GetBodyWidth() / 3 - this.record.dpToPx(15);
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(iWrapContent, LinearLayout.LayoutParams.MATCH_PARENT);
        cParams.weight = 1.0f;
        TextView tvTime = new TextView(this.getContext());
        tvTime.setLayoutParams(cParams);
        tvTime.setText("\u65f6\u95f4");
        tvTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvTime.setTextColor(this.titleTextColor);
        tvTime.setPadding(this.record.dpToPx(2), 0, 0, 0);
        TextView tvPrice = new TextView(this.getContext());
        tvPrice.setLayoutParams(cParams);
        tvPrice.setText("\u6700\u65b0");
        tvPrice.setGravity(Gravity.CENTER);
        tvPrice.setTextColor(this.titleTextColor);
        TextView tvQty = new TextView(this.getContext());
        tvQty.setLayoutParams(cParams);
        // The quantity heading depends on the market type checks for PageView.stockType.
        tvQty.setText(this.record.isMarketCodeM(PageView.stockType) || this.record.isMarketCodeI(PageView.stockType) ? "\u73b0\u91cf" : "\u73b0\u624b");
        tvQty.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tvQty.setTextColor(this.titleTextColor);
        linearHead.addView(tvTime);
        linearHead.addView(tvPrice);
        linearHead.addView(tvQty);
        this.m_ListView.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), this.GetBodyHeight() - this.record.dpToPx(20)));
        this.addView(linearHead);
    }

    /**
     * Builds a two-column header for the price and volume table, using the same sizing as the
     * trade header.
     */
    private void addPriceHeader() {
        LinearLayout linearHead = new LinearLayout(this.getContext());
        linearHead.setOrientation(LinearLayout.HORIZONTAL);
        linearHead.setBackgroundColor(this.titleBgColor);
        linearHead.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), this.record.getLineHeight() - this.record.dpToPx(8)));
        int iWrapContent = this.GetBodyWidth() / 3 - this.record.dpToPx(15);
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(iWrapContent, LinearLayout.LayoutParams.MATCH_PARENT);
        cParams.weight = 1.0f;
        TextView tvTime = new TextView(this.getContext());
        tvTime.setLayoutParams(cParams);
        tvTime.setText("\u4ef7\u683c");
        tvTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvTime.setTextColor(this.titleTextColor);
        tvTime.setPadding(this.record.dpToPx(2), 0, 0, 0);
        TextView tvPrice = new TextView(this.getContext());
        tvPrice.setLayoutParams(cParams);
        tvPrice.setText("\u6570\u91cf");
        tvPrice.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvPrice.setTextColor(this.titleTextColor);
        linearHead.addView(tvTime);
        linearHead.addView(tvPrice);
        this.m_ListView.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), this.GetBodyHeight() - this.record.dpToPx(20)));
        this.addView(linearHead);
    }

}
