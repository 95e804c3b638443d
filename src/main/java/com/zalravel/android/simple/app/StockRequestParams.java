/*
 * Plain holder of public fields for a stock page's request and layout state, with defaults set by
 * field initializers and the constructor and no other behavior. Nothing is validated or guarded,
 * so any code holding the instance can change any field.
 */
package com.zalravel.android.simple.app;

import java.util.ArrayList;

public class StockRequestParams {
    public int[] owner;
    public boolean extraText;
    public boolean financeText;
    public boolean questionMarkView;
    public boolean touchHandler;
    public int defActionView;
    public int indicatorImage;
    public int cellTexts;
    public int row2CenterText;
    public int row2LeftText;
    public int row2RightText;
    public int volumeLabel;
    public int loadPending;
    public int rawPrices;
    public int pageType;
    public short compactMode;
    public short headerHeight;
    public int[] colorIds;
    public int priceLabel;
    public int row1CenterText;
    public int row1LeftText;
    public int leftMargin;
    public String labelColor;
    public String flashOn;
    public String[][] gridRows;
    public String pageData;
    public ArrayList<String> cellColors;
    public ArrayList<String> decimalDigits;
    public ArrayList<String> priceScale;
    public int selectedIndex;
    public ArrayList<String> showQuestionMark;
    public int startPos;
    public String[][] row1RightText;
    public String[] numberParser;
    public int rowCount;
    public String timeLabel;
    public String title;
    public String volumes;

    // The names the pages read and write.
    public int pageId, pageCode, actionId, code, top, type, hostType, screenType, pageNo, pageStyle, tabType, fromPage,
            requestCode, state, viewMode, direction, sortDirection, errorNo, count, index, recordCount, maxCount,
            maxIndex, totalCount, totalRows, pageCount, pageSize, packRows, currentPage, startIndex, offset,
            currentIndex, titleIndex, titleCount, segmentIndex, segmentStart, segmentEnd, firstTabCount,
            secondTabCount, sortType, funcId, tabIndex, actionCode, listCount, sortStartPos, listPosition;
    /**
     * selectedRow and dataValue start at -1, while the ints in the list above default to 0.
     */
    public int selectedRow = -1, dataValue = -1;
    public String[][] grid, gridData, stockData, indexTable, items, menuItems, tableData, holdingRows, tabItems;
    public String[] headers, deviceTypes, stockTypes, marketInfo, marketNos;
    public int[] colorMap;
    /**
     * titleSuffix starts empty; the other Strings here stay null until set, and concatenating one
     * of them before that yields the text "null".
     */
    public String url, hsString, beginDate, endDate, infoId, pageTitle, titleSuffix = "", dataString,
            currentUrl, infoString, stockCode;
    /**
     * columnNames is created up front so it can be appended to without a null check; the arrays
     * declared above start null.
     */
    public ArrayList<String> columnNames = new ArrayList<String>();
    /**
     * autoRequest, autoHeight, showBack, showToolbar, showScrollBar and bodyHeightFixed start
     * true; every other flag in this list starts false.
     */
    public boolean autoRequest = true, autoHeight = true, showBack = true, showToolbar = true, showScrollBar = true,
            titleBarHidden, haveMoreToolBar, customTitle, fixedTop, fixedBottom, useSearchLayout, hasSubPages,
            fullScreen, hasCustomTitle, navigated, bodyHeightFixed = true;
    public android.view.View right;

    /**
     * Sets display defaults on top of the field initializers; touchHandler ends true only when
     * AppManager.isTradeEnabled() is true at construction, so a later change to that setting
     * leaves existing instances alone.
     */
    public StockRequestParams() {
        this.title = "";
        this.timeLabel = "";
        this.leftMargin = 0;
        this.volumeLabel = 0;
        this.row2LeftText = 0;
        // row2CenterText and row2RightText start at 1, row2LeftText at 0.
        this.row2CenterText = 1;
        this.row2RightText = 1;
        this.pageData = "";
        this.loadPending = 0;
        this.compactMode = (short) 0;
        this.headerHeight = (short) 56;
        this.cellTexts = 0;
        // cellColors, decimalDigits, priceScale and, below, showQuestionMark start as empty lists
        // rather than null.
        this.cellColors = new ArrayList();
        this.decimalDigits = new ArrayList();
        this.priceScale = new ArrayList();
        // rawPrices starts at -1, unlike the other ints, which start at 0 or 1.
        this.rawPrices = -1;
        this.showQuestionMark = new ArrayList();
        this.questionMarkView = true;
        this.touchHandler = false;
        this.extraText = true;
        if (AppManager.isTradeEnabled()) {
            this.touchHandler = true;
        }
    }

    /** The order book rows of the quote pages (OrderQueuePage 1252, 1258) and the page of them shown. */
    public String[][] level2Rows;
    public int pageIndex;
    /** A two-step query's step (OnlineServicePage 1545), and its parsed rows with the two lists they rotate through. */
    public int queryStep;
    /**
     * These are raw ArrayLists created empty, so elements come back as Object and need casts.
     */
    public ArrayList dataList = new ArrayList(), swapList = new ArrayList(), backupList = new ArrayList();
}
