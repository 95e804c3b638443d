/*
 * Shows one record of a table handed over through app parameters as a list of title/value pairs,
 * and lets the user step through the records or leave for another page. createReq parses the
 * PARAM_STOCKDETAIL_ACTION string into pageType, the current row, the title and column indexes,
 * and parses PARAM_STOCKDETAIL_CONTENT into the rows table. It then calls onInit and
 * dealAfterGetData, and doDealAfterGetData turns rows[currentPage] into list items. Keys and
 * bottom buttons either move currentPage or, through the back methods, store a zero-based
 * selection and a page type in shared parameters before BackPage. setToolBar picks the button set
 * from pageType, so pageType must be parsed before onInit runs.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import config.ConfigStatus;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.util.ArrayList;

public class DetailPage extends BasePageLayout {

    /**
     * Code of the page that opened this one, read from the second action field in createReq; it
     * picks the toolbar buttons in setToolBar and decides what the center key does.
     */
    private int pageType;
    /**
     * Column of rows that holds the stock code; openPage, openJijinPage and button 1600 read
     * rows[currentPage][stockIndex], and button 1600 treats -1 as having no code column.
     */
    private int stockIndex;

    /**
     * Fixed record rows that buttons 2112, 2113 and 2114 jump to; they are row numbers in rows,
     * not counts.
     */
    private int tabIndexThree = 3;
    private int tabIndexTwo = 2;
    private int tabIndexOne = 1;
    /**
     * Row of rows being shown; row 0 holds the column titles, so records run from 1 to
     * recordCount. The back methods pass currentPage - 1 as a zero-based selection: action row
     * field 2 gives currentPage 3, and going back sends "2".
     */
    private int currentPage = 1;

    protected int pageSize;
    /**
     * Table parsed by createReq; it stays null until then, and onKeyUp ignores keys while it is
     * null.
     */
    protected String[][] rows;
    /**
     * Column of the stock name; while it is -1, button 1600 sends only the code.
     */
    private int nameColumn = -1;
    protected int sortColumn;

    protected int mode = 0;
    protected String lastKey = "";

    protected String tabTitle = "";
    protected String unusedText = "";
    protected int selectedIndex;
    protected boolean showToolBar = true;
    /**
     * Set once onInit has taken one line height off the body for the bottom button bar, so
     * repeated onInit calls do not shrink the body again.
     */
    private boolean bodyShortened;

    public DetailPage(Activity activity, View headLayout,
            int nPageID, PageContext rect) {
        super(activity, headLayout, rect, nPageID, false);
        pageParams.pageId = nPageID;

        // Client type 1602 always drops the toolbar and gives its space back to the body.
        if (AppManager.sysConfig.clientType == 1602) {
            this.showToolBar = false;
            m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
        }
    }

    public DetailPage(Activity activity, View headLayout,
            int nPageID, PageContext rect, boolean bShowToolBar) {
        super(activity, headLayout, rect, nPageID, false);
        pageParams.pageId = nPageID;

        // The caller decides here; false also enlarges the body through setHaveNotToolBar.
        this.showToolBar = bShowToolBar;
        if (!showToolBar) {
            m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
        }
    }

    @Override
    public void onInit() {
        // Rebuilds the whole view from scratch, since createReq calls onInit again after loading
        // data.
        this.removeAllViews();
        this.setOrientation(LinearLayout.VERTICAL);

        // setToolBar fills m_arrButton from pageType; before createReq has set pageType, the
        // switch falls through to the "searchdetail" buttons.
        if (showToolBar) {
            setToolBar();
        }

        // When there are bottom buttons, the body loses one line height for their bar. For
        // example, a body from top 0 to bottom 800 with a line height of 60 ends at 740.
        if (!bodyShortened && m_arrButton != null && m_arrButton.length > 0) {
            int pageWidth = AppManager.getLineHeight();
            m_pBodyRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
                    m_pBodyRect.right, m_pBodyRect.bottom - pageWidth);
            bodyShortened = true;
        }

        mList = new ArrayList<ListItem>();
        if (null != mList) {
            // The third argument is true only when ConfigStatus.getMode() returns 0.
            m_ListView = new StockListView(AppManager.mainActivity, this,
                    ConfigStatus.getMode() == 0);
            m_ListView.setHandler(handler);
            mDragAdapter = new StockListAdapter(AppManager.mainActivity,
                    m_ListView, mList, pageParams.pageId);
            m_ListView.setAdapter(mDragAdapter);
            m_ListView.setVerticalFadingEdgeEnabled(false);
            // the list takes the height the bottom bar leaves
            m_ListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            this.addView(m_ListView);
        }

        // The bottom bar is added after the list so that it sits below it.
        this.addBotomBtnBar(AppUtil2.defaultFontSize, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        // Keys are ignored until createReq has parsed rows, and the repaint is skipped while the
        // inherited m_bHaveSending flag is set.
        if (rows != null) {
            handleKey(keyCode);
            if (!m_bHaveSending)
                repaint();
        }
        return true;
    }

    /**
     * Passes the current record's stock code to the next page through PARAM_STOCKCODE and switches
     * to the given page code; rows must be loaded and stockIndex valid.
     */
    public void openPage(int mode) {
        AppUtil2.setParam("PARAM_STOCKCODE",
                rows[currentPage][stockIndex]);
        ChangePage(mode, false);
    }

    /**
     * Returns to the previous page with the selected record (zero-based, hence currentPage - 1)
     * and echoes back the pageType this page was opened with.
     */
    public void backWithCurrentType() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE",
                String.valueOf(pageType));
        BackPage();
    }

    /**
     * Same as backWithCurrentType but reports the fixed page type 2502; the backToPage methods
     * below follow the same pattern, each with its own code.
     */
    public void backToPage2502() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2502");
        BackPage();
    }

    public void backToPage2517() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2517");
        BackPage();
    }

    public void backToPage2503() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2503");
        BackPage();
    }

    public void backToPage2516() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2516");
        BackPage();
    }

    public void backToPage2605() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2605");
        BackPage();
    }

    public void backToPage2606() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2606");
        BackPage();
    }

    /**
     * Client type 2000 fills the query code from the current record, clears the second code, and
     * opens page 2604 only when sysConfig.isActive. Any other client goes back with page type
     * 2604, like the backToPage methods.
     */
    public void openJijinPage() {
        if (AppManager.sysConfig.clientType == 2000) {
            AppUtil2.setParam("PARAM_JIJIN_CHAXUNDAIMA",
                    rows[currentPage][stockIndex]);
            AppUtil2.setParam("PARAM_JIJIN_GONGSIDAIMA", "");

            if (AppManager.sysConfig.isActive) {
                ChangePage(2604, true);
            }
        } else {
            AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                    String.valueOf(currentPage - 1));
            AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2604");
            BackPage();
        }
    }

    /**
     * Reports 2516 exactly as backToPage2516 does; button 2139 is routed here.
     */
    public void backToPage2516Alt() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2516");
        BackPage();
    }

    public void backToPage2527() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2527");
        BackPage();
    }

    public void backToPage2501() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2501");
        BackPage();
    }

    public void backToPage2103() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "2103");
        BackPage();
    }

    public void backToPage4002() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "4002");
        BackPage();
    }

    public void backToPage1021() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "1021");
        BackPage();
    }

    public void backToPage4095() {
        AppUtil2.setParam("PARAM_ORDERCANCLE_SELECT",
                String.valueOf(currentPage - 1));
        AppUtil2.setParam("PARAM_MENU_PAGETYPE", "4095");
        BackPage();
    }

    /**
     * Left and right step through the records with wraparound and rebuild the list through
     * dealAfterGetData. With recordCount 3, left on record 1 goes to 3 and right on record 3 goes
     * to 1.
     */
    public void handleKey(int nKey) {
        switch (nKey) {
        case KeyEvent.KEYCODE_BACK:
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            // Left keeps the old record number so it can be restored if the rebuild throws.
            int prevPage = currentPage;
            if (currentPage > 1) {
                currentPage--;
            } else {
                currentPage = pageParams.recordCount;
            }

            try {
                dealAfterGetData(new RequestPacket(0, 0, null));
            } catch (Exception e) {
                currentPage = prevPage;
            }
            return;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (currentPage < pageParams.recordCount) {
                currentPage++;
            } else {
                currentPage = 1;
            }

            try {
                dealAfterGetData(new RequestPacket(0, 0, null));
            } catch (Exception e) {
            }
            return;
        case KeyEvent.KEYCODE_DPAD_CENTER:
            // On page types 2104 and 2107, center opens a page with that code for the current
            // stock, and on 2515 it goes back as 2516. On any other type it leaves the switch and
            // reaches BackPage.
            if (pageType == 2104 || pageType == 2107) {
                openPage(pageType);
                return;
            } else if (pageType == 2515) {
                backToPage2516();
                return;
            }
            break;
        // Every other key, including up and down, returns without any action.
        default:
            return;
        }
        // Reached after BACK, and after CENTER on other page types.
        BackPage();
    }

    public void handleEvent(int eventCode) {
    }

    @Override
    public void onbtnClicked(final ButtonEvent menuEvent) {
        // Button ids are page codes or commands; any id not listed here is passed to the base
        // class.
        switch (menuEvent.id) {
        case 1021:
            backToPage1021();
            break;
        case 1100:
            handleKey(KeyEvent.KEYCODE_DPAD_UP);
            break;
        case 1101:
            handleKey(KeyEvent.KEYCODE_DPAD_DOWN);
            break;
        case 1113:
            prevRecord();
            break;
        case 1114:
            nextRecord();
            break;
        case 1600:
            // The name is used only when its column is known and the current row is long enough to
            // hold it. Otherwise an entry with an empty name is recorded, and a stockIndex of -1
            // gives an empty code.
            if (nameColumn != -1 && stockIndex != -1
                    && rows[currentPage].length > nameColumn) {
                String strStockCode = rows[currentPage][stockIndex];
                String strStockName = rows[currentPage][nameColumn];
                record.addRecent(new StockEntry(strStockName, strStockCode, 0));
                AppUtil2.setParam("PARAM_STOCKCODE", strStockCode);
                AppUtil2.setParam("PARAM_STOCKNAME", strStockName);
                ChangePage(menuEvent.id, true);
            } else {
                String strStockCode = stockIndex != -1 ? rows[currentPage][stockIndex] : "";
                record.addRecent(new StockEntry("", strStockCode, 0));
                AppUtil2.setParam("PARAM_STOCKCODE", strStockCode);
                ChangePage(menuEvent.id, true);
            }
            break;
        case 2103:
            backToPage2103();
            break;
        case 2104:
        case 2152:
        case 12319:
            openPage(menuEvent.id);
            break;
        // These codes return to the caller with the original pageType rather than the button id.
        case 2105:
        case 2519:
        case 3503:
        case 3509:
        case 3510:
        case 3511:
        case 3521:
        case 3522:
        case 3523:
        case 4007:
        case 4156:
        case 4270:
        case 4358:
        case 4375:
        case 4616:
        case 4694:
        case 13452:
        case 13665:
        case 20051:
        case 20052:
            backWithCurrentType();
            break;
        case 2112:
            // The tab buttons jump straight to a fixed row, keep the button text as tabTitle and
            // redraw.
            currentPage = tabIndexOne;
            tabTitle = menuEvent.text;
            repaint();
            break;
        case 2113:
            currentPage = tabIndexTwo;
            tabTitle = menuEvent.text;
            repaint();
            break;
        case 2114:
            currentPage = tabIndexThree;
            tabTitle = menuEvent.text;
            repaint();
            break;
        case 2139:
            backToPage2516Alt();
            break;
        case 2501:
            backToPage2501();
            break;
        case 2502:
            backToPage2502();
            break;
        case 2503:
            backToPage2503();
            break;
        case 2516:
            backToPage2516();
            break;
        case 2517:
            backToPage2517();
            break;
        case 2527:
            backToPage2527();
            break;
        case 2604:
            openJijinPage();
            break;
        case 2605:
            backToPage2605();
            break;
        case 2606:
            backToPage2606();
            break;
        case 4002:
            backToPage4002();
            break;
        case 4095:
            backToPage4095();
            break;
        default:
            super.onbtnClicked(menuEvent);
            break;
        }
    }

    /**
     * Moves to the previous record with wraparound. With a single record it shows dialog 941 and
     * stays put, but it still resets the title and rebuilds the list; exceptions from the rebuild
     * are swallowed.
     */
    public void prevRecord() {
        pageParams.offset = 0;
        if (pageParams.recordCount == 1) {
            startDialog(941, "",
                    "\u5f53\u524d\u9875\u7b2c\u4e00\u6761\u8bb0\u5f55", 1);
        } else if (currentPage > 1) {
            currentPage--;
        } else {
            currentPage = pageParams.recordCount;
        }
        setTitle();
        try {
            dealAfterGetData(new RequestPacket(0, 0, null));
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of prevRecord: from the last record it wraps to 1, so recordCount 4 with currentPage
     * 4 gives 1.
     */
    public void nextRecord() {
        pageParams.offset = 0;
        if (pageParams.recordCount == 1) {
            startDialog(941, "",
                    "\u5f53\u524d\u9875\u6700\u540e\u4e00\u6761\u8bb0\u5f55", 1);
        } else if (currentPage < pageParams.recordCount) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        setTitle();
        try {
            dealAfterGetData(new RequestPacket(0, 0, null));
        } catch (Exception e) {
        }
    }

    @Override
    public void createReq(boolean bFilterMode) {
        // Only page ids 2115, 4042 and 17996 load data; any other id leaves the page empty.
        switch (this.pageParams.pageId) {
        case 2115:
        case 4042:
        case 17996:
            // The action string is a '|'-separated list: count|pageType|row|title|stockIndex|sortColumn|selectedIndex|
            String strText = AppUtil2.getParam("PARAM_STOCKDETAIL_CONTENT", false);
            // For example, "9|2107|2|Orders|0|3|1|" gives pageType 2107, currentPage 3, a title of
            // "Orders" with a suffix, stockIndex 0, sortColumn 3 and selectedIndex 1. Each field,
            // the last included, must end with '|', or indexOf returns -1 and substring throws.
            String strAction = AppUtil2.getParam(
                    "PARAM_STOCKDETAIL_ACTION", false);
            int index = strAction.indexOf("|");
            pageParams.recordCount = AppUtil2
                    .toInt(strAction.substring(0, index));

            // The count from the action string is replaced by one less than
            // RequestPacket.countChar(strText, 10), so the content text decides recordCount.
            pageParams.recordCount = RequestPacket.countChar(
                    strText, 10) - 1;

            strAction = strAction.substring(index + 1, strAction.length());
            index = strAction.indexOf("|");
            this.pageType = AppUtil2.toInt(strAction.substring(0, index));

            strAction = strAction.substring(index + 1, strAction.length());
            index = strAction.indexOf("|");
            // The passed row is zero-based; adding 1 skips the title row 0.
            this.currentPage = AppUtil2.toInt(strAction.substring(0, index)) + 1;

            strAction = strAction.substring(index + 1, strAction.length());
            index = strAction.indexOf("|");
            // Client 1602 uses the title as given, and clients 2100 and 2101 use a fixed title
            // when PARAM_INFOSTRING1 is non-empty. All others append a fixed suffix.
            if (AppManager.sysConfig.clientType == 1602) {
                pageParams.title = strAction.substring(0, index);
            } else if (AppManager.sysConfig.clientType == 2100
                    || AppManager.sysConfig.clientType == 2101) {
                String strInfoString1 = AppUtil2.getParam(
                        "PARAM_INFOSTRING1", false);
                if (!strInfoString1.equals(""))
                    pageParams.title = "\u5408\u7ea6\u4fe1\u606f\u786e\u8ba4";
                else
                    pageParams.title = strAction.substring(0, index) + " - \u8be6\u60c5";
            } else {
                pageParams.title = strAction.substring(0, index) + " - \u8be6\u60c5";
            }

            strAction = strAction.substring(index + 1, strAction.length());
            index = strAction.indexOf("|");
            this.stockIndex = AppUtil2.toInt(strAction.substring(0,
                    index));

            strAction = strAction.substring(index + 1, strAction.length());
            index = strAction.indexOf("|");
            this.sortColumn = AppUtil2.toInt(strAction.substring(0, index));

            strAction = strAction.substring(index + 1, strAction.length());
            index = strAction.indexOf("|");
            this.selectedIndex = AppUtil2
                    .toInt(strAction.substring(0, index));

            // parseGrid is asked for recordCount + 1 rows, the title row plus one row per record.
            // For example, recordCount 3 gives rows 0 to 3, matching currentPage values 1 to 3.
            pageParams.maxIndex = pageParams.recordCount;
            mode = 0;

            rows = RequestPacket.parseGrid(
                    strText, pageParams.maxIndex + 1);
            // Order matters here: pageType and rows must be set before onInit rebuilds the toolbar
            // and list, and the list is filled only afterwards by dealAfterGetData.
            setTitle();
            onInit();

            // An empty RequestPacket is passed because the data is already in rows; exceptions are
            // swallowed, leaving the list as onInit built it.
            try {
                dealAfterGetData(new RequestPacket(0, 0, null));
            } catch (Exception e) {
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket tRequestPacket) {
        // Rebuilds mList on each call, one ListItem per column, with the title from row 0 and the
        // value from the current row, each half the body width. A 480-pixel body gives 240 for the
        // title and 240 for the value.
        mList = new ArrayList<ListItem>();
        int columnWidth = GetBodyWidth() / 2;
        if (rows != null && rows.length > 0) {
            // An out-of-range page falls back to the first record, so the rows[currentPage] lookups
            // below cannot index past the table.
            if (this.currentPage >= rows.length) {
                // When only the title row is present, rows.length - 1 is 0, so the titles are
                // shown as their own values.
                this.currentPage = Math.min(1, rows.length - 1);
            }

            // Row 0 holds the column titles, the current row the values
            for (int col = 0; col < rows[0].length; col++) {
                ListItem tListItem = new ListItem();
                tListItem.title = (rows[0][col]);
                tListItem.value = (rows[this.currentPage][col]);
                tListItem.titleWidth = columnWidth;
                tListItem.valueWidth = columnWidth;
                tListItem.fontSize = AppUtil2.defaultFontSize;
                tListItem.valueColor = AppUtil2.defaultTextColor;
                tListItem.titleColor = tListItem.valueColor;
                tListItem.background = AppUtil2.listBackgroundColor;
                mList.add(tListItem);
            }

            String strText = "";
            // Clients 2100 and 2101 opened with "fromH" write the shown record back to
            // PARAM_STOCKDETAIL_CONTENT as title|value lines ending in \r\n. Otherwise the
            // parameter is read with the flag true and the result is dropped.
            if ((AppManager.sysConfig.clientType == 2100 || AppManager.sysConfig.clientType == 2101)
                    && AppUtil2
                            .getParam("PARAM_INFOSTRING1", false).equals("fromH")) {

                for (int i = 0; i < mList.size(); i++) {
                    strText += mList.get(i).title + "|";
                    strText += mList.get(i).value + "\r\n";
                }
                AppUtil2.setParam("PARAM_STOCKDETAIL_CONTENT", strText);
            } else {
                AppUtil2.getParam("PARAM_STOCKDETAIL_CONTENT", true);
            }

            notifyListViewDataSetChanged();
            RefreshLayout();
        }
    }

    @Override
    public void setTitle() {
        // Does nothing unless sysConfig.isActive; a null or empty title gets a fixed default
        // before it is shown.
        if (AppManager.sysConfig.isActive) {
            if (pageParams.title == null || pageParams.title.equals(""))
                pageParams.title = "\u8be6\u60c5";
            setDetailTitle();
        }
    }

    public void setDetailTitle() {
        setTitle(pageParams.title, "", "");
    }

    @Override
    public void setToolBar() {
        // "searchdetail" is the fallback for other page ids and for pageTypes not listed below.
        String strFunctionId = "searchdetail";
        switch (pageParams.pageId) {
        case 2115:
        case 4042:
        case 17996:
            // pageType picks the config key for the bottom buttons, and several types share one
            // key.
            switch (this.pageType) {
            case 1063:
                strFunctionId = "fundduoguyidetail";
                break;
            case 1064:
            case 1065:
            case 1066:
            case 1067:
                strFunctionId = "fundlicaidetail";
                break;
            case 2105:
            case 2108:
            case 2624:
            case 2625:
            case 3001:
            case 3002:
            case 4028:
            case 4375:
            case 4654:
            case 4655:
            case 13665:
                strFunctionId = "searchcanceldetail";
                break;
            case 2107:
                strFunctionId = "searchstockdetail";
                break;
            case 2139:
                strFunctionId = "multmoneycollectiondetail";
                break;
            case 2515:
                strFunctionId = "fundfenhongdetail";
                break;
            case 2519:
            case 2522:
            case 4124:
            case 4126:
            case 4155:
            case 4156:
            case 4358:
            case 4362:
            case 4616:
            case 4619:
            case 4694:
            case 13452:
                strFunctionId = "fundcanceldetail";
                break;
            case 2524:
                strFunctionId = "funddetail";
                break;
            case 2526:
            case 4161:
                strFunctionId = "fundkaihusearchdetail";
                break;
            case 2533:
            case 2670:
            case 4125:
            case 4131:
            case 4132:
            case 4159:
            case 4361:
            case 4383:
            case 4384:
            case 4617:
                strFunctionId = "fundsearchfunddetail";
                break;
            case 2602:
                strFunctionId = "funddingtoudetail";
                break;
            case 2603:
                strFunctionId = "fundkedingtoudetail";
                break;
            case 2607:
                strFunctionId = "fundyidingtoudetail";
                break;
            case 2654:
                // For 2654 and 2656 the key depends on the client type; the two cases test
                // different client codes and swap which key is the exception.
                if (AppManager.sysConfig.clientType != 2500
                        && AppManager.sysConfig.clientType != 1500) {
                    strFunctionId = "searchcanceldetail";
                } else {
                    strFunctionId = "searchdetail";
                }
                break;
            case 2656:
                if (AppManager.sysConfig.clientType != 1600
                        && AppManager.sysConfig.clientType != 1602) {
                    strFunctionId = "searchdetail";
                } else {
                    strFunctionId = "searchcanceldetail";
                }
                break;
            case 3503:
            case 3509:
                strFunctionId = "tradebjhgweituochaxundetail";
                break;
            case 3510:
                strFunctionId = "tradebjhgxuzhuozhongzhidetail";
                break;
            case 3511:
                strFunctionId = "tradebjhgdaeyuyuezhongzhidetail";
                break;
            case 3512:
                strFunctionId = "tradebjhgyuyuetiqiangouhuidetail";
                break;
            case 4007:
            case 4010:
                strFunctionId = "traderzrqcanceldetail";
                break;
            case 4009:
                // Page type 4009 uses its own key only when the config holds a non-empty value for
                // it.
                if (AppUtil2.isEmpty(AppManager.baseContext().getValue("traderzrqchaxungupiaodetail", 9))) {
                    strFunctionId = "searchdetail";
                } else {
                    strFunctionId = "traderzrqchaxungupiaodetail";
                }
                break;
            case 4053:
                // Page type 4053 depends on PARAM_INFOSTRING1 being "fromH" or "fromM" for clients
                // 2100 and 2101.
                if ((AppManager.sysConfig.clientType == 2100 || AppManager.sysConfig.clientType == 2101)
                        && AppUtil2.getParam("PARAM_INFOSTRING1", false).equals("fromH")) {
                    strFunctionId = "traderzrqfinancingsearchdetail";
                } else if ((AppManager.sysConfig.clientType == 2100 || AppManager.sysConfig.clientType == 2101)
                        && AppUtil2.getParam("PARAM_INFOSTRING1", false).equals("fromM")) {
                    strFunctionId = "traderzrqsellcouponpayments";
                } else {
                    strFunctionId = "searchdetail";
                }
                break;
            case 4095:
                strFunctionId = "traderzrqzidinyishunxudetail";
                break;
            case 20051:
            case 20052:
                strFunctionId = "fundotcchedandetail";
                break;
            case 20053:
                strFunctionId = "fundotcfenedetail";
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }

        // The config value for the chosen key, read with 9, is parsed into the button table that
        // onInit checks when it reserves room for the bottom bar.
        m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(strFunctionId, 9));
    }
}
