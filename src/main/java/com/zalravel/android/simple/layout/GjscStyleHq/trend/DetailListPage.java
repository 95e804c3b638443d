/*
 * Shows one stock's quote detail as a scrolling list, and pageParams.pageType picks the mode.
 * Types 1020/1249 show time, price and volume rows, 1024 shows price and volume rows, 1025 shows
 * finance text lines, 1284 shows a three-column table, and 1538/1539 show a selectable menu of
 * chart options. createReq picks the request type for the mode and setData fills its parameters.
 * getData decodes the reply into fields, initData turns those into cell texts and colors, and
 * doDealAfterGetData builds ListItem rows for the adapter. startPos, pageSize and scrollAnchor tie
 * the scroll handler, the request builder and the list refresh together, so reaching a list edge
 * loads the next or previous page and restores the position.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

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
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page.StockNavPage;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The page mode is fixed in the constructor. Most state lives in inherited fields: record, mList,
 * m_ListView, pageParams and m_bHaveSending.
 */
public class DetailListPage extends BasePageLayout {
    View defActionView;
    /**
     * One row per record decoded by parseDetailGrid, each {time, price, volume, color index}. The
     * color index is already reduced to 0..2.
     */
    private int[][] gridData;
    /**
     * Volumes decoded by parseGridB, already divided by 100. Index i pairs with timeCodes[i], and
     * a negative entry drops that row in initData.
     */
    private long[] volumes;
    /**
     * Read from the first four bytes of the decoded BinData info block. It is passed to
     * AppUtil2.priceColor for every price cell.
     */
    private int dataFlags;
    /**
     * Read from the byte after dataFlags. It is passed to AppUtil2.formatPrice for every price
     * cell.
     */
    private int subType;
    /**
     * Row offset of the current page, sent as StartPos by buildGridRequest. The scroll handler and
     * onCommand move it by pageSize and clamp it at 0.
     */
    private int startPos;
    /**
     * Values decoded by parseGridB, which initData formats and colors as prices for type 1024.
     */
    private int[] timeCodes;
    private ImageView indicatorImage;
    private PageContext pageContext;
    private String financeText;
    /**
     * Key of the highlighted menu item for types 1538/1539. It is overwritten by the
     * PARAM_MENU_PAGETYPE parameter when that is not empty.
     */
    String timeLabel = "0";
    /**
     * Column texts, indexed [column][row]. A 1x1 array marks a single message row, as set by
     * SetReqErrorMsg.
     */
    private String[][] cellTexts = new String[3][];
    /**
     * Colors parallel to cellTexts. For 1020/1249, row 2 holds the index into colorTable[0] rather
     * than a color.
     */
    private int[][] cellColors = new int[3][];
    /**
     * Row count of the last decoded grid (bytes / 11 or bytes / 8), and also the step for paging.
     * onCommand can replace it with the body height.
     */
    private int pageSize = 50;
    /**
     * Stays -1 until the first list rebuild. After that it equals the number of rows shown, which
     * the scroll handler compares with pageParams.maxCount.
     */
    private int itemCount = -1;
    /**
     * Set only for type 1249 with broker level 1 or more, when the reply's Level field is "2". It
     * makes doDealAfterGetData add the indicator image once.
     */
    private boolean loadPending = false;
    public String stockCode = "";
    private int firstVisible = -1;
    private int visibleCount = -1;
    private int totalCount = -1;
    /**
     * First visible position saved before a page request. After the rebuild the list selects
     * scrollAnchor + 1, and -1 skips that step.
     */
    private int scrollAnchor = -1;
    public int marketCode;
    /**
     * Only colorTable[0] is allocated. It holds three drawable ids, filled in initData and picked
     * per row by cellColors[2].
     */
    private int[][] colorTable;
    private String detailLevel;

    /**
     * A null stockEntry leaves stockCode empty and marketCode 0, so later requests go out with
     * those values.
     */
    public DetailListPage(Activity activity,View pageView,int pageType,PageContext context,StockEntry stockEntry) {
        super(activity,pageView,context,pageType,false);
        pageParams.pageType = pageType;
        pageContext = context;
        if (stockEntry != null) {
            stockCode = stockEntry.code;
            marketCode = stockEntry.type;
        }
        colorTable = new int[2][];
        colorTable[0] = new int[3];
        setBackgroundColor(0);
        setTitle();
        detailLevel = "2";
    }


    @Override
    public boolean onKeyDown(int keyCode) {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        // Repaints only when no request is in flight, because createReq sets m_bHaveSending and
        // initData clears it once the reply is processed.
        onCommand(keyCode);
        if (!this.m_bHaveSending)
            repaint();
        return true;
    }

    @Override
    public void onbtnClicked(ButtonEvent button) {
        // Buttons 1100 and 1101 reuse the key path as 19 and 20, which step the title index back
        // or forward in onCommand. Ids not listed go to the base class.
        switch (button.id) {
            case 1002:
            case 1021:
                ChangePage(button.id,false);
                break;
            case 1100:
                onKeyUp(19);
                break;
            case 1101:
                onKeyUp(20);
                break;
            default:
                super.onbtnClicked(button);
        }
    }

    public void handleEdgeKey(int slideX, int slideY) {
        // Opens page 1250 only on page 1020, with broker level 1 or more, and only when the point
        // lies inside pageContext.
        if (pageParams.pageType == 1020 && AppManager.brokerConfig.level >= 1
                && pageContext != null && pageContext.contains(slideX, slideY)) {
            ChangePage(1250, false);
        }
    }

    @Override
    public void dealListViewScrollStateChanged(AbsListView view,
                                               int scrollState) {
        /**
         * 滚动状态改变时调用
         */
        if (pageParams.pageType == 1020) {
            // Snapshot of the list geometry. The edge tests below read it straight after it is
            // taken.
            this.firstVisible = view.getFirstVisiblePosition();
            this.visibleCount = view.getChildCount();
            this.totalCount = view.getCount();
            // Bottom edge: the last row is visible, the visible range reaches the end of the list,
            // and the server reported more rows (maxCount) than are loaded.
            if (view.getLastVisiblePosition()== itemCount-1
                    &&(this.firstVisible +this.visibleCount>=this.totalCount)
                    && pageParams.maxCount > itemCount) {
                // Example: startPos 0, pageSize 50, maxCount 120 with 50 rows shown gives startPos
                // 50 and a request for the next block. Otherwise the "最后一页" (last page) notice is
                // shown.
                if (pageParams.maxCount>startPos
                        && pageParams.maxCount != itemCount) {
                    int pageTemp = pageSize;
                    scrollAnchor = view.getFirstVisiblePosition();
                    // startPos moves before createReq because buildGridRequest reads it as the
                    // StartPos parameter.
                    startPos = pageTemp + startPos;
                    createReq(true);
                } else {
                    showErrorMessage("最后一页", 0);
                }
            } else if (view.getFirstVisiblePosition()==0&&this.firstVisible==0) {
                if (startPos == 0) {
                    showErrorMessage("第一页", 0);

                } else {
                    int pageTemp = pageSize;
                    scrollAnchor = view.getFirstVisiblePosition();
                    // Example: startPos 30 with pageSize 50 gives -20, which the next check clamps
                    // to 0.
                    startPos = startPos - pageTemp;
                    if (startPos < 0) {
                        startPos = 0;
                    }
                    createReq(true);
                }
            }
        }
    }

    @Override
    public void dealListViewClick(ListItem item) {
        // Only the menu modes react to taps. The popup closes and the item's key, converted to
        // int, goes to whichever chart view was set with setDefActionView.
        if (pageParams.pageType == 1538 || pageParams.pageType == 1539) {
            record.closePopupWindow();
            if (this.defActionView instanceof TechCanvas) {

                ((TechCanvas) this.defActionView).setIndicateCircleFormPopWindow(AppUtil2.toInt(item.itemKey));
            } else if (this.defActionView instanceof TrendInfoPanel) {

                ((TrendInfoPanel) this.defActionView).setIndicateCircleFormPopWindow(AppUtil2.toInt(item.itemKey));
            }
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket request) {
        int reqType = request.requestType;
        // The old list is kept so that its instance, the one handed to the adapter in onInit, ends
        // up holding the new rows at the end of this method.
        List<ListItem> listOld = mList;
        mList = new ArrayList<ListItem>();
        ListItem item;
        int w1;
        int w2;
        // Three equal columns: time, price and volume. With a body width of 1080 and 15dp = 45px,
        // each column is 315px.
        if (pageParams.pageType == 1020 || pageParams.pageType == 1249) {
            if (mList != null) {
                mList.clear();
            }
            if (listOld != null) {
                listOld.clear();
            }
            w1 = GetBodyWidth() / 3 - record.dpToPx(15);
            if (this.cellTexts[0] == null)
                return;
            // The 1x1 shape is the error form set by SetReqErrorMsg. It becomes one full-width row
            // with a single line height and no other columns.
            if (this.cellTexts.length == 1 && this.cellTexts[0].length == 1) {
                w1 = GetBodyWidth();
                item = new ListItem();
                item.priceLabel = this.cellTexts[0][0];
                item.volumeLabel = "";
                item.amountLabel = "";
                item.priceColor = -1;
                item.volumeColor = -1;
                item.amountColor = -1;
                item.priceWidth = w1;
                item.volumeWidth = 0;
                item.amountWidth = 0;
                item.rowStyle = record.singleRowStyle;
                item.rowHeight = record.getLineHeight();
                this.mList.add(item);
            } else {
                // One row per cell. The loop length comes from column 0, so columns 1 and 2 must
                // have at least as many entries.
                for (int j = 0; j < this.cellTexts[0].length; j++) {
                    item = new ListItem();
                    item.priceLabel = this.cellTexts[0][j];
                    item.volumeLabel = this.cellTexts[1][j];
                    item.amountLabel = this.cellTexts[2][j];
                    item.priceColor = this.cellColors[0][j];
                    item.volumeColor = this.cellColors[1][j];
                    // The amount column uses a fixed color constant instead of a per-row color.
                    item.amountColor = -22016;
                    item.priceWidth = w1;
                    item.volumeWidth = w1;
                    item.amountWidth = w1;
                    // Row background by direction. cellColors[2] is 0, 1 or 2 and picks
                    // tzt_detailnone, tzt_detaildown or tzt_detailup.
                    item.backgroundRes = this.colorTable[0][this.cellColors[2][j]];
                    item.rowStyle = record.listRowStyle;
                    this.mList.add(item);
                }
            }
            // The indicator image is created and added once. parseDetailGrid removes it when Level
            // stops being "2".
            if (loadPending && indicatorImage == null) {
                indicatorImage = new ImageView(getContext());
                indicatorImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_questionmark"));
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AppUtil2.iconSize.getWidth(),
                        AppUtil2.iconSize.getHeight());
                indicatorImage.setLayoutParams(ll);
                addView(indicatorImage);
            }
            // On a type 44 reply, with trade link and defaultBusy on, the page jumps to 1600.
            if (AppManager.brokerConfig.tradeLinkEnabled && (reqType == 44 && AppManager.defaultBusy)) {
                ChangePage(1600, true);
            }
        } else if (pageParams.pageType == 1024) {
            if (this.mList != null) {
                this.mList.clear();
            }
            if (listOld != null) {
                listOld.clear();
            }
            // Two columns. The price gets about half the width and the amount cell a quarter, and
            // the empty volume cell also takes a quarter. With a width of 1080 that is 525 and 270
            // px.
            w1 = GetBodyWidth() / 2 - 15;
            w2 = GetBodyWidth() / 4;
            if (this.cellTexts[0] == null)
                return;
            // Same single message row as in the 1020 branch, but with backgroundRes explicitly -1.
            if (this.cellTexts.length == 1 && this.cellTexts[0].length == 1) {
                w1 = GetBodyWidth();
                item = new ListItem();
                item.priceLabel = this.cellTexts[0][0];
                item.volumeLabel = "";
                item.amountLabel = "";
                item.priceColor = -1;
                item.volumeColor = -1;
                item.amountColor = -1;
                item.priceWidth = w1;
                item.volumeWidth = 0;
                item.amountWidth = 0;
                item.backgroundRes = -1;
                item.rowStyle = record.singleRowStyle;
                item.rowHeight = record.getLineHeight();
                this.mList.add(item);
            } else {
                // Column 1 of cellTexts is shown in the amount slot. The volume slot stays empty
                // but still takes width w2.
                for (int j = 0; j < this.cellTexts[0].length; j++) {
                    item = new ListItem();
                    item.priceLabel = this.cellTexts[0][j];
                    item.volumeLabel = "";
                    item.amountLabel = this.cellTexts[1][j];
                    item.priceColor = this.cellColors[0][j];
                    item.volumeColor = 0;
                    item.amountColor = this.cellColors[1][j];
                    item.priceWidth = w1;
                    item.volumeWidth = w2;
                    item.amountWidth = w2;
                    item.backgroundRes = -1;
                    item.rowStyle = record.listRowStyle;
                    this.mList.add(item);
                }
            }
            // Mirrors the 1020 branch for type 35 replies.
            if (AppManager.brokerConfig.tradeLinkEnabled && (reqType == 35 && AppManager.defaultBusy)) {
                ChangePage(1600, true);
            }
        } else if (pageParams.pageType == 1025) {
            if (this.mList != null) {
                this.mList.clear();
            }
            if (listOld != null) {
                listOld.clear();
            }
            // Each CRLF-separated line becomes a row. Text made only of line breaks splits to zero
            // elements and falls back to the "暂无财务数据" (no finance data) row.
            if (this.financeText != null) {
                String[] financeStrings = financeText.split("\r\n");
                w1 = GetBodyWidth() / 2;
                if (financeStrings.length <= 0) {
                    financeStrings = new String[] {"暂无财务数据"};
                }
                for (int i = 0; i < financeStrings.length; i++) {
                    item = new ListItem();
                    // Splits at the first colon. "PE:12" becomes title "PE" and value "12" in two
                    // half-width cells. A line with no colon, or one starting with a colon,
                    // becomes one full-width row.
                    int p = financeStrings[i].indexOf(":");
                    if (p > 0) {
                        item.titleLabel = financeStrings[i].substring(0, p);
                        item.timeLabel = financeStrings[i].substring(p + 1,
                                financeStrings[i].length());
                        item.titleColor = AppUtil2.defaultColor;
                        item.timeColor = AppUtil2.defaultColor;
                        item.titleWidth = w1;
                        item.timeWidth = w1;
                        item.rowStyle = record.listRowStyle;
                    } else {
                        item.titleLabel = financeStrings[i];
                        item.timeLabel = "";
                        item.titleColor = AppUtil2.defaultColor;
                        item.timeColor = AppUtil2.defaultColor;
                        item.titleWidth = GetBodyWidth();
                        item.timeWidth = 0;
                        item.rowStyle = record.singleRowStyle;
                        item.rowHeight = record.getLineHeight();
                    }

                    this.mList.add(item);
                }
            }
        } else if (pageParams.pageType == 1538 || pageParams.pageType == 1539) {
            // Without menu rows the method returns before the list is cleared or refreshed, so the
            // previous rows stay.
            if (pageParams.gridRows == null) {
                return;
            }
            if (mList != null) {
                this.mList.clear();
            }
            if (listOld != null) {
                listOld.clear();
            }
            new CanvasDrawer().setTextSize(record.getTextSize());
            // Each menu row is two font heights tall. Its width is the body width minus the
            // padding that createReq sets on both sides.
            int h = this.getFontHeight() * 2;
            w1 = GetBodyWidth() - m_nBorderPadding * 2;
            for (int i = 0; i < pageParams.gridRows.length; i++) {
                item = new ListItem();
                item.titleLabel = pageParams.gridRows[i][0];
                item.titleColor = AppUtil2.defaultColor;
                item.bgColorRes = AppUtil2.getDrawableId(getContext(), "tzt_gjscdetail_techcircle_bgcolor");
                item.titleWidth = w1;
                item.rowHeight = h;
                item.rowStyle = record.listRowStyle;
                item.pageTag = pageParams.pageType + "";
                item.itemKey = pageParams.gridRows[i][1];
                // A row is highlighted when its key equals timeLabel, or equals the text form of
                // periodIndex, rightsIndex, mainIndicatorIndex or subIndicatorIndex plus that
                // group's offset (10000, 10100, 10200, 10300).
                if (pageParams.gridRows[i][1].equals(timeLabel)) {
                    item.backgroundRes = AppUtil2.getDrawableId(getContext(), "tzt_techmenuselectedbg");
                } else if (
                        pageParams.gridRows[i][1].equals((new StringBuilder(record.periodIndex +      10000 +"")).toString())
                                ) {
                    item.backgroundRes = AppUtil2.getDrawableId(getContext(), "tzt_techmenuselectedbg");
                } else if (
                        pageParams.gridRows[i][1].equals((new StringBuilder(record.rightsIndex +  10100 +"")).toString())

                        ) {
                    item.backgroundRes = AppUtil2.getDrawableId(getContext(), "tzt_techmenuselectedbg");
                }else if (
                        pageParams.gridRows[i][1].equals((new StringBuilder(record.mainIndicatorIndex+  10200  +"")).toString())

                        ) {
                    item.backgroundRes = AppUtil2.getDrawableId(getContext(), "tzt_techmenuselectedbg");
                }else if (
                        pageParams.gridRows[i][1].equals((new StringBuilder(record.subIndicatorIndex+  10300 +"")).toString())

                        ) {
                    item.backgroundRes = AppUtil2.getDrawableId(getContext(), "tzt_techmenuselectedbg");
                }
                this.mList.add(item);
            }
        } else if (pageParams.pageType == 1284) {
            if (listOld != null) {
                listOld.clear();
            }
            w1 = GetBodyWidth() / 3;
            // mList is not cleared in this branch, and the loop stops at once when gridRows is
            // null.
            for (int i = 0; pageParams.gridRows != null && i < pageParams.gridRows.length; i++) {
                item = new ListItem();
                item.titleLabel = pageParams.gridRows[i][0];
                // The first row's second column is shown as is. On later rows an eight-digit value
                // is split 4-2-rest and written "至yyyy-MM-dd". An empty value shows nothing, and a
                // value shorter than six characters would throw.
                item.timeLabel = i == 0 ? pageParams.gridRows[i][1]
                        : pageParams.gridRows[i][1].length() > 0 ?
                                ("至" + pageParams.gridRows[i][1].substring(0, 4)
                                        + "-" + pageParams.gridRows[i][1].substring(4, 6)
                                        + "-" + pageParams.gridRows[i][1].substring(6))
                                : "";
                item.priceLabel = pageParams.gridRows[i][2];
                item.titleColor = AppUtil2.defaultColor;
                item.timeColor = AppUtil2.defaultColor;
                item.priceColor = AppUtil2.defaultColor;
                item.titleWidth = w1 + 20;
                item.timeWidth = w1;
                item.priceWidth = w1 - 20;
                item.rowStyle = record.listRowStyle;
                this.mList.add(item);
            }
        }

        // The new rows are copied into the old list instance, which then becomes mList again.
        // itemCount follows the shown row count that the scroll handler relies on.
        if (mList != null && listOld != null) {
            listOld.addAll(mList);
            mList = listOld;
            itemCount = mList.size();
        }
        notifyListViewDataSetChanged();
        // Keeps the user's place after a page load. The offset of one keeps the edge row off the
        // very edge, so the scroll handler does not fire again at once.
        if (this.scrollAnchor >= 0) {
            m_ListView.setSelection(scrollAnchor + 1);
        }
        RefreshLayout();

    }

    public void setDefActionView(View defActionView) {
        this.defActionView = defActionView;
    }

    @Override
    public void onInit() {
        try {
            // The page rebuilds its children from scratch on every init, so a repeated call does
            // not stack extra list views.
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mList = new ArrayList<ListItem>();
        if (mList != null) {
            // A new list, list view and adapter are created together. The adapter gets this exact
            // mList instance.
            m_ListView = new StockListView(AppManager.mainActivity, this, true);
            m_ListView.setHandler(handler);
            mDragAdapter = new StockListAdapter(AppManager.mainActivity, m_ListView,
                    mList, pageParams.pageType);
            m_ListView.setAdapter(mDragAdapter);
            m_ListView.setVerticalFadingEdgeEnabled(false);
            if (defActionView instanceof TrendBasePanel) {
                int pageId = pageParams.pageType;
            }
            // The header is added before the list view so it sits above it. It is added after the
            // list view is created because addTitleHeader sets the list's height.
            if (pageParams.pageType == 1020) {
                addTitleHeader1();
            } else if (pageParams.pageType == 1024) {
                addTitleHeader2();
            }
            addView(m_ListView);
        }
    }

    @Override
    public void initData() {
        // Clearing the flag here lets onKeyUp repaint again once a reply has been turned into
        // cells.
        m_bHaveSending = false;
        switch (pageParams.pageType) {
            case 1020:
            case 1249:
                // gridData and pageSize both come from parseDetailGrid. The loop reads
                // gridData[0..pageSize-1], so the two must agree.
                if ((gridData == null) || (pageSize <= 0))
                    return;
                cellTexts = new String[3][pageSize];
                cellColors = new int[3][pageSize];
                for (int i = 0; i < pageSize; i++) {
                    // Column 0 is the formatted time, column 1 the price with its up/down color,
                    // and column 2 the volume. The fourth record field is carried over unchanged
                    // as the background index.
                    this.cellTexts[0][i] = this.formatTime(gridData[i][0]);
                    this.cellColors[0][i] = AppUtil2.defaultColor;
                    this.cellTexts[1][i] = AppUtil2.formatPrice(gridData[i][1], false, true,
                            subType, marketCode);
                    this.cellColors[1][i] = AppUtil2.priceColor(
                            gridData[i][1], dataFlags);
                    this.cellTexts[2][i] =  (record.formatVolume(gridData[i][2] + "", marketCode) + "");
                    this.cellColors[2][i] = gridData[i][3];
                }
                // If the drawable lookup throws, it is ignored, and the color table keeps whatever
                // ids it already held (0 at first).
                try {

                    this.colorTable[0][0] = AppUtil2.getDrawableId(getContext(), "tzt_detailnone");
                    this.colorTable[0][1] = AppUtil2.getDrawableId(getContext(), "tzt_detaildown");
                    this.colorTable[0][2] = AppUtil2.getDrawableId(getContext(), "tzt_detailup");
                } catch (Exception e) {
                }
                break;
            case 1024:
                if ((this.volumes == null) || (pageSize <= 0))
                    return;
                // Only rows with a non-negative volume are counted, and the arrays are sized to
                // that count.
                int reCount = 0;
                for (int i = 0; i < pageSize; i++) {
                    if (volumes[i] >= 0)
                        reCount++;
                }

                cellTexts[0] = new String[reCount];
                cellTexts[1] = new String[reCount];
                cellColors[0] = new int[reCount];
                cellColors[1] = new int[reCount];
                int h = 0;
                // Kept rows fill the arrays from the end backwards, reversing the order. With
                // volumes {5, -1, 7}, reCount is 2, row 0 lands in slot 1 and row 2 in slot 0.
                for (int i = 0; i < pageSize; i++) {
                    int timeTemp = this.timeCodes[i];
                    if (volumes[i] >= 0) {
                        this.cellTexts[0][reCount - h - 1] = AppUtil2.formatPrice(
                                timeTemp, false, true, subType, marketCode);
                        this.cellColors[0][reCount - h - 1] = AppUtil2.priceColor(
                                timeTemp, dataFlags);
                        this.cellTexts[1][reCount - h - 1] = "" + volumes[i];
                        this.cellColors[1][reCount - h - 1] = -22016;
                        h += 1;
                    }
                }
                break;
            case 1538:
            case 1539:
                try {
                    // The menu modes have no server reply here. A local 1538 packet drives the
                    // list build from pageParams.gridRows.
                    dealAfterGetData(new RequestPacket(
                            1538, 0, this));
                } catch (Exception ex) {
                    TztLog.log("error", TztLog.stackTraceOf(ex));
                }
                break;
            default:
                break;
        }
        // The title is refreshed only when record.checkFeatureAccess allows it for this page type
        // and request.
        if(record.checkFeatureAccess(pageParams.pageType, m_pReq)) {
            setTitle();
        }
    }

    private boolean parseDetailGrid(RequestPacket request)
            throws Exception {
        // maxCount is the total the server can supply. The scroll handler compares it with the
        // rows loaded to decide whether to page on.
        pageParams.maxCount = request.fields.getInt("MaxCount");
        int iStockType = request.fields.getInt("stocktype");
        String temp = null;
        byte[] tempdata = null;
        byte[] grid = null;
        byte[] baseInfo = null;
        int iLen = -1;
        int tempN = 0;
        // BinData holds the stock name up to the first separator, then a Base64 info block up to
        // the next one. Missing BinData ends parsing before Grid is read.
        tempdata = request.fields.getBytes("BinData");
        iLen = tempdata == null ? -1 : tempdata.length;
        if (iLen < 0)
            return true;
        tempN = RequestPacket.findSeparator(tempdata, tempN);
        temp = new String(tempdata, 0, tempN - 0).trim();
        tempN += 1;
        if (!(AppUtil2.isEmpty(temp)))
            PageView.stockName = temp;
        // The info block is decoded from just the bytes between the two separators.
        baseInfo = Base64.decode(tempdata, tempN, RequestPacket.findSeparator(
                tempdata, tempN) - tempN, 0);
        tempN = 0;
        // Info block layout: four bytes of flags, then one byte of subtype.
        dataFlags = request.readInt(baseInfo, tempN, 4);
        tempN += 4;
        subType = request.readInt(baseInfo, tempN, 1);
        tempN += 1;
        grid = request.fields.getBytes("Grid");
        if (grid != null)
            grid = Base64.decode(grid, 0, grid.length, 0);
        iLen = grid == null ? -1 : grid.length;
        if (iLen < 0)
            return true;
        // Grids that are empty or 100000 bytes or longer are skipped entirely, along with the
        // Level, market and account fields.
        if (iLen > 0 && iLen < 100000) {
            // Each record is 11 bytes: a 2-byte time, a 4-byte price, a 4-byte volume and a 1-byte
            // flag. 550 bytes give 50 rows, and trailing bytes short of a record are dropped.
            pageSize = iLen / 11;
            if (pageSize > 0) {
                tempN = 0;
                this.gridData = new int[pageSize][];
                for (int i = 0; i < pageSize; i++) {
                    gridData[i] = new int[4];
                    gridData[i][0] = request.readShort(grid, tempN);
                    tempN += 2;
                    gridData[i][1] = request.readInt(grid, tempN, 4);
                    tempN += 4;
                    gridData[i][2] = request.readInt(grid, tempN, 4);
                    tempN += 4;
                    gridData[i][3] = request.readInt(grid, tempN, 1);
                    // Doubling and then taking mod 3 maps a flag of 1 to 2 and a flag of 2 to 1 (4
                    // mod 3), while 0 stays 0. That swaps which direction drawable the two flags
                    // pick.
                    gridData[i][3] *= 2;
                    gridData[i][3] %= 3;
                    tempN += 1;
                }
            }
            // Level only matters for type 1249 when the broker level is at least 1. Otherwise
            // loadPending keeps its previous value.
            String tempStr = request.fields.getString("Level");
            if (AppManager.brokerConfig.level >= 1 && pageParams.pageType == 1249) {
                this.loadPending = ((tempStr != null && tempStr.equals("2")) ? true : false);
                if (this.loadPending == false && indicatorImage != null) {
                    this.removeView(this.indicatorImage);
                }
            }
            // A positive NewMarketNo wins, otherwise the packet's stocktype becomes the market
            // code used for formatting and later requests.
            int marketNo = request.fields.getInt("NewMarketNo");
            if (marketNo > 0) {
                marketCode = marketNo;
            } else {
                marketCode = iStockType;
            }
            // The shared record is refreshed with this reply only when defaultBusy is on and the
            // reply carries a positive AccountIndex.
            int iUse = request.fields.getInt("AccountIndex");
            if (AppManager.defaultBusy && iUse > 0) {
                record.refresh(request, marketCode);
            }
        }
        return true;
    }

    private boolean parseGridB(RequestPacket request)
            throws Exception {
        int iStockType = request.fields.getInt("stocktype");
        String temp = null;
        byte[] tempdata = null;
        byte[] grid = null;
        byte[] baseInfo = null;
        int iLen = -1;
        int tempN = 0;
        tempdata = request.fields.getBytes("BinData");
        iLen = tempdata == null ? -1 : tempdata.length;
        if (iLen < 0)
            return true;
        tempN = RequestPacket.findSeparator(tempdata, tempN);
        temp = new String(tempdata, 0, tempN - 0).trim();
        tempN += 1;
        if (!(AppUtil2.isEmpty(temp)))
            PageView.stockName = temp;
        baseInfo = Base64.decode(tempdata, tempN, RequestPacket.findSeparator(
                tempdata, tempN) - tempN, 0);
        tempN = 0;
        dataFlags = request.readInt(baseInfo, tempN, 4);
        tempN += 4;
        subType = request.readInt(baseInfo, tempN, 1);
        tempN += 1;
        grid = request.fields.getBytes("Grid");
        if (grid != null)
            grid = Base64.decode(grid, 0, grid.length, 0);
        iLen = grid == null ? -1 : grid.length;
        if (iLen < 0)
            return true;
        if (iLen > 0) {
            // Each record is 8 bytes: a 4-byte value kept in timeCodes and a 4-byte volume. No
            // upper size limit is applied here.
            pageSize = iLen / 8;
            if (pageSize > 0) {
                tempN = 0;
                this.volumes = new long[pageSize];
                this.timeCodes = new int[pageSize];
                for (int i = 0; i < pageSize; i++) {
                    timeCodes[i] = request.readInt(grid, tempN, 4);
                    tempN += 4;
                    // Integer division truncates, so a raw 12345 is stored as 123.
                    volumes[i] = (request.readInt(grid, tempN, 4)) / 100;
                    tempN += 4;
                }
            }
            int marketNo = request.fields.getInt("NewMarketNo");
            if (marketNo > 0) {
                marketCode = marketNo;
            } else {
                marketCode = iStockType;
            }
            int iUse = request.fields.getInt("AccountIndex");
            if (AppManager.defaultBusy && iUse > 0) {
                record.refresh(request, marketCode);
            }
        }
        return true;
    }

    private boolean parseTextResponse(RequestPacket request)
            throws Exception {
        int iStockType = request.fields.getInt("stocktype");
        String temp = null;
        // In this reply the stock name arrives as BinData text rather than bytes.
        temp = request.fields.getString("BinData");
        if (!(AppUtil2.isEmpty(temp)))
            PageView.stockName = temp;
        // Fallback order is the Grid field, then the packet message, then a fixed "no finance
        // data" text, so financeText is never empty afterwards.
        financeText = request.fields.getString("Grid");
        if (AppUtil2.isEmpty(financeText))
            financeText = request.message;
        if (AppUtil2.isEmpty(financeText))
            financeText = "暂无财务数据";

        int marketNo = request.fields.getInt("NewMarketNo");
        if (marketNo > 0) {
        }

        return true;
    }

    @Override
    public byte[] setData(RequestPacket request) throws Exception {
        byte[] reget = null;
        switch (pageParams.pageType) {
            case 1020:
            case 1249:
                reget = buildGridRequest(request);
                break;
            case 1024:
                reget = buildStockRequest(request);
                break;
            case 1025:
                reget = buildDetailRequest(request);
                break;
            case 1284:
                // Type 1284 sends no parameters. Every branch of setData returns null, because the
                // builders fill the request in place.
                reget = skipRequest(request);
                break;
        }
        return reget;
    }

    private byte[] skipRequest(RequestPacket request) {
        try {
            request.clearParams();
        } catch (Exception ex) {
            TztLog.log("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    @Override
    public void SetReqErrorMsg(String errorMsg, int errorCode,
                               RequestPacket request) {
        // This error path applies to type 44 requests and to pages 1249 and 1024. Everything else
        // goes to the base handler.
        if (request.requestType == 44
                || pageParams.pageType == 1249
                || pageParams.pageType == 1024) {
            // A request still marked as in flight is followed by another sendData call before the
            // error is shown.
            if (m_bHaveSending)
                sendData(false, true, 100);

            // An errorCode of -1 leaves the current rows as they are. Any other code replaces the
            // cells with a 1x1 array holding the server message.
            if (errorCode != -1) {
                this.cellTexts = new String[1][1];
                this.cellTexts[0][0] = request.message;
                try {
                    int iUse;
                    switch (request.requestType) {
                        case 35:
                            iUse = request.fields.getInt("AccountIndex");
                            if (AppManager.defaultBusy && iUse > 0) {
                                record.refresh(request, marketCode);
                            }
                            break;
                        case 44:
                            iUse = request.fields.getInt("AccountIndex");
                            if (AppManager.defaultBusy && iUse > 0) {
                                record.refresh(request, marketCode);
                            }
                            break;
                    }
                } catch (Exception e) {
                    TztLog.log("解析错误", TztLog.stackTraceOf(e));
                }
                try {
                    // The 1x1 cellTexts shape is the case the list builder in doDealAfterGetData
                    // draws as one full-width message row.
                    this.dealAfterGetData(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.SetReqErrorMsg(errorMsg, errorCode, request);
        }
    }

    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        // Order matters: parse the reply into fields, turn the fields into cells in initData, then
        // rebuild the list. A null request does nothing.
        if (request != null) {
            switch (request.requestType) {
                case 44:
                    parseDetailGrid(request);
                    break;
                case 35:
                    parseGridB(request);
                    break;
                case 37:
                    parseTextResponse(request);
                    break;
                case 10125:
                    parseExtra(request);
                    break;
            }
            initData();
            dealAfterGetData(request);
        }
    }

    private void parseExtra(RequestPacket request) throws Exception {
        String grid = request.fields.getString("Grid");
        // The number of CRLF-separated lines sets how many rows RequestPacket.parseGrid extracts
        // into pageParams.gridRows.
        String[] gridArray = grid.split("\r\n");
        pageParams.gridRows = RequestPacket.parseGrid(grid, gridArray.length);
    }

    private byte[] buildGridRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            // StartPos carries the paging offset kept by the scroll handler and onCommand.
            // MaxCount stays 50 whatever pageSize holds.
            request.setParam("StartPos", startPos + "");
            request.setParam("MaxCount", "50");
            request.setParam("StockCode", stockCode);
            request.setParam("Level", "");
            request.setParam("AccountIndex", record.getAccountIndex());
            request.setParam("NewMarketNo", marketCode + "");
        } catch (Exception ex) {
            TztLog.log("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    private byte[] buildStockRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            // This mode always asks for the first 50 records. startPos is not used here.
            request.setParam("StartPos", "0");
            request.setParam("MaxCount", "50");
            request.setParam("StockCode", stockCode);
            request.setParam("AccountIndex", record.getAccountIndex());
            request.setParam("NewMarketNo", marketCode + "");
        } catch (Exception ex) {
            TztLog.log("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    private byte[] buildDetailRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("StartPos", "0");
            // Finance text is requested as up to 200 entries from the start, without an
            // AccountIndex.
            request.setParam("MaxCount", "200");
            request.setParam("StockCode", stockCode);
            request.setParam("NewMarketNo", marketCode + "");
        } catch (Exception ex) {
            TztLog.log("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    @Override
    public void setTitle() {
        this.refreshTitle();
    }

    public void refreshTitle() {
    }

    @Override
    public void createReq(boolean bReq) {
        // Builds the list view on first use, so a request never arrives before mList and the
        // adapter exist.
        if (m_ListView == null) {
            onInit();
        }
        switch (pageParams.pageType) {
            case 1020:
            case 1024:
            case 1025:
            case 1249:
                // For the four data modes, the user orientation is set when the container's active
                // view is one of the listed quote views. That is skipped when
                // AppManager.isFeatureEnabled is false.
                if (AppManager.isFeatureEnabled()) {
                    PageContainer vs = (PageContainer) record.getPageFromView(m_pView);
                    if (vs.activeView instanceof com.zalravel.android.simple.page.MultiPageView
                            || vs.activeView instanceof StockNavPage
                            || vs.activeView instanceof QuoteSubView
                            || vs.activeView instanceof TechCanvas) {
                        AppManager.setUserOrientation(m_pView);
                    }
                }
                break;
        }

        // Set before any branch, including the menu modes that return early. initData clears it
        // again.
        m_bHaveSending = true;
        RequestPacket rp = null;
        switch (pageParams.pageType) {
            case 1020:
            case 1249:
                rp = new RequestPacket(
                        44, 0, this);
                break;
            case 1024:
                rp = new RequestPacket(
                        35, 0, this);
                break;
            case 1025:
                rp = new RequestPacket(
                        37, 0, this);
                break;
            case 1284:
                rp = new RequestPacket(
                        10125, 0, this);
                break;
            case 1538: {

                // A menu page type passed in as a parameter overrides which item is highlighted.
                String type = AppUtil2.getParam("PARAM_MENU_PAGETYPE",true);
                if (!AppUtil2.isEmpty(type)) {
                    timeLabel  = type;
                }
                this.setPadding(m_nBorderPadding,  m_nBorderPadding,  m_nBorderPadding,  m_nBorderPadding);
                String preffix  = "techcycle";
                if (this.defActionView instanceof TrendInfoPanel) {
                    preffix = "techfuquan";
                }
                // Menu rows come from a config table: "techfuquan" when the target is a
                // TrendInfoPanel, otherwise "techcycle". They are not fetched from the server.
                pageParams.gridRows = AppUtil2.parseTable(AppManager.baseContext().getValue(preffix,8));
                // The menu modes return here, so no RequestPacket is sent for them.
                createReqWithoutLink();
                return;
            }
            case 1539:{
                String type = AppUtil2.getParam("PARAM_MENU_PAGETYPE",true);
                if (!AppUtil2.isEmpty(type)) {
                    timeLabel  = type;
                }
                this.setPadding(m_nBorderPadding,  m_nBorderPadding,  m_nBorderPadding,  m_nBorderPadding);
                String preffix  = "techindicate";

                pageParams.gridRows = AppUtil2.parseTable(AppManager.baseContext().getValue(preffix,8));
                createReqWithoutLink();
                return ;
            }
            default:
                break;
        }
        // showProgress follows the caller's flag. Page types not listed leave rp null and send
        // nothing.
        if (null != rp) {
            rp.showProgress = bReq;
            rp.send();
        }
    }

    @Override
    public void createBackReq(boolean bReq) {
        // Going back to this page reruns the base handling, then sends a fresh request for the
        // current mode.
        super.createBackReq(bReq);
        createReq(bReq);
    }

    @Override
    public void RefreshTradeStockInfo() {
        // Clears the old stock's rows before asking for the new data.
        resetData();
        createReq(true);
    }

    public void resetData() {
        // Zero-length columns, rather than null, let doDealAfterGetData pass its null checks and
        // build an empty list. Three columns keep it out of the single-message branch.
        cellTexts = new String[3][0];
        cellColors = new int[3][0];
        financeText = "";
        startPos = 0;
        int pageId = 0;
        switch (pageParams.pageType) {
            case 1020:
            case 1249:
                pageId = 44;
                break;
            case 1024:
                pageId = 35;
                break;
            case 1025:
                pageId = 37;
                break;
        }
        // Rebuilds the list at once with a packet matching the mode's request type. Type 1284 and
        // the menu modes get type 0.
        this.doDealAfterGetData(new RequestPacket(pageId, 0, this));
    }

    public void onCommand(int keyCode) {
        switch (keyCode) {
            case 4:
                this.BackPage();
                break;
            case 19:
            case 1100:
                // Wraps around. With titleCount 3, index 0 goes to 2, and for key 20 index 2 goes
                // back to 0.
                pageParams.titleIndex -= 1;
                if (pageParams.titleIndex < 0) {
                    pageParams.titleIndex = pageParams.titleCount - 1;
                }
                this.setTitle();
                break;
            case 20:
            case 1101:
                pageParams.titleIndex += 1;
                if (pageParams.titleIndex >= pageParams.titleCount) {
                    pageParams.titleIndex = 0;
                }
                this.setTitle();
                break;
            case 21:
                // Moves back only from a page at or beyond the first full step. pageSize is first
                // reset to the body height, so the step is the screen height in pixels, clamped at
                // 0.
                if (startPos >= pageSize) {
                    pageSize = GetBodyHeight();
                    startPos -= pageSize;
                    if (startPos < 0) {
                        startPos = 0;
                    }
                    this.createReq(true);
                }
                break;
            case 22:
                // Pages forward only once pageSize has been set to the body height, which key 21
                // does.
                if (pageSize == GetBodyHeight()) {
                    startPos += pageSize;
                    this.createReq(true);
                }
                break;
            case 23:
                // Key 23 jumps to page 1600.
                this.ChangePage(1600, false);
                break;
        }
    }

    private String formatTime(int timeIn) {
        // Values up to 9999 are read as HHMM: 930 becomes "09:30" and 5 becomes "00:05". Larger
        // values are read as HHMMSS, so 93015 becomes "09:30:15".
        String h = Integer.toString(timeIn / 100);
        String m = Integer.toString(timeIn % 100);
        String s = null;
        if (timeIn > 9999) {
            h = Integer.toString(timeIn / 10000);
            m = Integer.toString((timeIn / 100) % 100);
            s = Integer.toString(timeIn % 100);
        }
        if (h.length() < 2)
            h = "0" + h;
        if (m.length() < 2) {
            m = "0" + m;
        }
        if (s != null && s.length() < 2) {
            s = "0" + s;
        }
        return h + ":" + m + (s != null ? ":" + s : "");
    }

    private void addTitleHeader1() {
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_detail_title_bgcolor"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                GetBodyWidth(), record.getLineHeight() - record.dpToPx(8));
        titleBar.setLayoutParams(lp);
        int w1 = GetBodyWidth() / 3 - record.dpToPx(15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w1, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(params);
        tv.setText("时间");
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTextColor(AppUtil2.getColor(getContext(), "tzt_detail_title_color"));
        tv.setPadding(record.dpToPx(2), 0, 0, 0);
        TextView tv2 = new TextView(getContext());
        tv2.setLayoutParams(params);
        tv2.setText("最新");
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextColor((AppUtil2.getColor(getContext(), "tzt_detail_title_color")));
        TextView tv3 = new TextView(getContext());
        tv3.setLayoutParams(params);
        String info ="现量";
        // The third header reads "现量" for markets that record.isMarketCodeM or isMarketCodeI
        // accepts, and "现手" for all others.
        if (record.isMarketCodeM(marketCode) || record.isMarketCodeI(marketCode)) {
            info = "现量";
        } else {
            info = "现手";
        }
        tv3.setText(info);
        tv3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv3.setTextColor(AppUtil2.getColor(getContext(), "tzt_detail_title_color"));
        titleBar.addView(tv);
        titleBar.addView(tv2);
        titleBar.addView(tv3);
        // The list is shortened by 20dp so the header row and the list fit in the body height
        // together.
        m_ListView.setLayoutParams(new LinearLayout.LayoutParams(
                GetBodyWidth(), GetBodyHeight()- record.dpToPx(20)));
        // Only the header is added here. onInit adds the list view right after, so the header sits
        // above it.
        addView(titleBar);
    }

    private void addTitleHeader2() {
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_detail_title_bgcolor"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                GetBodyWidth(), record.getLineHeight() - record.dpToPx(8));
        titleBar.setLayoutParams(lp);
        int w1 = GetBodyWidth() / 3 - record.dpToPx(15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w1, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(params);
        tv.setText("价格");
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTextColor(AppUtil2.getColor(getContext(), "tzt_detail_title_color"));
        tv.setPadding(record.dpToPx(2), 0, 0, 0);
        TextView tv2 = new TextView(getContext());
        tv2.setLayoutParams(params);
        tv2.setText("数量");
        tv2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv2.setTextColor((AppUtil2.getColor(getContext(), "tzt_detail_title_color")));
        titleBar.addView(tv);
        titleBar.addView(tv2);
        // Same height adjustment as the three-column header. Here the header has two labels to
        // match the price and amount cells.
        m_ListView.setLayoutParams(new LinearLayout.LayoutParams(
                GetBodyWidth(), GetBodyHeight()- record.dpToPx(20)));
        addView(titleBar);
    }
}
