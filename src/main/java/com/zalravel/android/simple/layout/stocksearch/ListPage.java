/*
 * Shows two paged lists in tabs: screen type 1285 fills tab 0 through the inherited m_ListView,
 * mDragAdapter and mList, and 1286 fills tab 1 through mListView2, mAdapter2 and mList2. createReq
 * sends action 10124, and setData fills its parameters from currentTab and pageParams.startPos.
 * getData parses the response grid into pageParams.grid. doDealAfterGetData turns the grid rows
 * into items for the tab named by screenType, and onInit binds them to that tab's adapter.
 * onbtnClicked switches tabs and reuses loaded items when the target adapter already has some.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListPage extends com.zalravel.android.simple.app.BasePageLayout {
    private int currentTab = 0;// 当前标签页：0 或 1
    /**
     * These are column indices into a grid row, so every row needs at least eight columns (index
     * 7) for doDealAfterGetData.
     */
    private int valueColumn = 6;
    private int remarkColumn = 7;
    private int extraColumn = 5;
    private int detailColumn = 4;
    private int subtitleColumn = 3;
    private int titleColumn = 2;

    /**
     * Second-tab counterparts of the inherited first-tab list, adapter and view; onInit creates
     * them on first use.
     */
    private List<com.zalravel.android.simple.base.ListItem> mList2 = null;
    private com.zalravel.android.simple.app.StockListAdapter mAdapter2 = null;
    private com.zalravel.android.simple.app.StockListView mListView2 = null;

    public ListPage(Activity activity, View pbookView, int screenType,
                    com.zalravel.android.simple.base.PageContext pc) {
        super(activity, pbookView, pc, screenType, false);
        pageParams.screenType = screenType;
        pageParams.startPos = 1; // 开始页

        setTitle();
    }

    @Override
    public void setTitle() {
        setTitle("绿色软件", "", "");
    }

    @Override
    public void onbtnClicked(com.zalravel.android.simple.base.ButtonEvent info) {
        // A tab switch clears the view tree. If the target tab has no items yet, the list restarts
        // at position 1 and is requested; otherwise its existing view is re-added. Clicking the
        // active tab changes only screenType.
        switch (info.buttonId) {
            case 1285:
                pageParams.screenType = info.buttonId;
                if (currentTab != 0) {
                    removeAllViews();
                    currentTab = 0;
                    if (mDragAdapter == null
                            || mDragAdapter.getCount() == 0) {
                        pageParams.startPos = 1;
                        createReq(false);
                    } else {
                        addView(m_ListView);
                        repaint();
                    }
                }
                break;
            case 1286:
                pageParams.screenType = info.buttonId;
                if (currentTab != 1) {
                    removeAllViews();
                    currentTab = 1;
                    if (mAdapter2 == null || mAdapter2.getCount() == 0) {
                        pageParams.startPos = 1;
                        createReq(false);
                    } else {
                        addView(mListView2);
                        repaint();
                    }
                }
                break;
            default:
                super.onbtnClicked(info);
                break;
        }
    }

    @Override
    public void doDealAfterGetData(com.zalravel.android.simple.base.RequestPacket requestInfo) {
        // Position 1 means a fresh first page, so the tab's list is replaced; any later position
        // appends to it.
        if (pageParams.startPos == 1) {
            switch (pageParams.screenType) {
                case 1285:
                    mList = new ArrayList<>();
                    break;
                case 1286:
                    mList2 = new ArrayList<>();
                    break;
            }
        }

        if ((pageParams.screenType == 1285)
                || pageParams.screenType == 1286) {
            // A null grid adds nothing, so a first-page response without a grid leaves the list
            // empty.
            for (int i = 0; pageParams.grid != null && i < pageParams.grid.length; i++) {
                com.zalravel.android.simple.base.ListItem info = new com.zalravel.android.simple.base.ListItem();
                info.title = pageParams.grid[i][titleColumn];
                info.subtitle = pageParams.grid[i][subtitleColumn];
                info.detail = pageParams.grid[i][detailColumn];
                info.extra = pageParams.grid[i][extraColumn];
                info.value = pageParams.grid[i][valueColumn];
                info.remark = pageParams.grid[i][remarkColumn];
                info.titleColor = com.zalravel.android.simple.app.AppUtil2.defaultColor;
                info.subtitleColor = com.zalravel.android.simple.app.AppUtil2.defaultColor;
                info.textSize = record.itemTextSize;
                switch (pageParams.screenType) {
                    case 1285:
                        mList.add(info);
                        break;
                    case 1286:
                        mList2.add(info);
                        break;
                }
            }
        }
        // onInit hands the refreshed list to the tab's adapter before the layout is refreshed.
        onInit();
        RefreshLayout();
    }

    /**
     * Both tabs' list views get the same handler and listeners, so clicks and scrolling are routed
     * back to this page.
     */
    private com.zalravel.android.simple.app.StockListView createListView() {
        com.zalravel.android.simple.app.StockListView view = new com.zalravel.android.simple.app.StockListView(
                com.zalravel.android.simple.app.AppManager.activity, this, true);
        view.setHandler(handler);
        view.setOnItemClickListener(new SoftwareItemClickListener(this));
        view.setOnScrollListener(new ListScrollListener(this));
        view.setVerticalFadingEdgeEnabled(false);

        return view;
    }

    /**************************************************************************************************
     * 根据不同请求的页面号区分绘制不同页面
     ***************************************************************************************************/
    @Override
    public void onInit() {
        // List views and adapters are created once per tab. A list view is added to the layout
        // when it is created or has been removed; later calls hand the adapter the current list.
        // Other screen types only repaint.
        switch (pageParams.screenType) {
            case 1285:
                if (m_ListView == null) {
                    m_ListView = createListView();
                }
                if (m_ListView.getParent() == null) {
                    this.addView(m_ListView);
                }

                if (mList == null) {
                    mList = new ArrayList<>();
                }

                if (mDragAdapter == null) {
                    mDragAdapter = new com.zalravel.android.simple.app.StockListAdapter(
                            com.zalravel.android.simple.app.AppManager.activity, m_ListView, mList,
                            pageParams.screenType);
                    m_ListView.setAdapter(mDragAdapter);
                } else {
                    mDragAdapter.setItems(mList);
                }

                notifyListViewDataSetChanged();
                break;
            case 1286:
                if (mListView2 == null) {
                    mListView2 = createListView();
                }
                if (mListView2.getParent() == null) {
                    this.addView(mListView2);
                }

                if (mList2 == null) {
                    mList2 = new ArrayList<>();
                }

                if (mAdapter2 == null) {
                    mAdapter2 = new com.zalravel.android.simple.app.StockListAdapter(
                            com.zalravel.android.simple.app.AppManager.activity, mListView2, mList2, pageParams.screenType);
                    mListView2.setAdapter(mAdapter2);
                } else {
                    mAdapter2.setItems(mList2);
                }

                notifyListViewDataSetChanged();
                break;
        }
        repaint();
    }

    @Override
    public void createReq(boolean background) {
        // The caller's flag decides whether the 10124 request runs in the background.
        com.zalravel.android.simple.base.RequestPacket p = new com.zalravel.android.simple.base.RequestPacket(
                10124, 0, this);
        p.isBackground = background;
        p.send();
    }

    // 创建数据包
    @Override
    public byte[] setData(com.zalravel.android.simple.base.RequestPacket requestInfo) throws Exception {
        // Parameters are set on requestInfo itself. Direction carries the active tab index (0 or
        // 1), and MaxCount asks for 10 rows per page. Exceptions are logged and not thrown, and
        // the method returns null in every case.
        try {
            requestInfo.clearParams();
            requestInfo.setParam("Direction", (currentTab) + "");
            requestInfo.setParam("StartPos", pageParams.startPos + "");
            requestInfo.setParam("MaxCount", 10 + "");
            requestInfo.setParam("contactid", "2");
        } catch (Exception e) {
            com.zalravel.android.simple.tool.TztLog.errorWithTime("error", com.zalravel.android.simple.tool.TztLog.stackTraceOf(e));
        }
        return null;
    }

    @Override
    public synchronized void getData(com.zalravel.android.simple.base.RequestPacket requestInfo) throws Exception {
        // A start position of 0 is treated as the first page, so doDealAfterGetData resets the
        // list.
        if (pageParams.startPos == 0) {
            pageParams.startPos = 1;
        }

        // The server's MaxCount is stored separately for each tab.
        switch (pageParams.screenType) {
            case 1285:
                pageParams.firstTabCount = requestInfo.response.getInt("MaxCount");
                break;
            case 1286:
                pageParams.secondTabCount = requestInfo.response.getInt("MaxCount");
                break;
        }

        String as = requestInfo.response.getString("Grid");
        // A missing grid clears pageParams.grid, so no items are added for this response.
        if (as == null) {
            pageParams.grid = null;
        } else {
            pageParams.grid = com.zalravel.android.simple.base.RequestPacket.parseGrid(as, com.zalravel.android.simple.base.RequestPacket.countChar(as, 10));
        }

        dealAfterGetData(requestInfo);
        // The title is reset only when record allows it for this screen type and request.
        if (record.isPageAllowed(pageParams.screenType, requestInfo)) {
            setTitle();
        }
        repaint();
    }
}
