/*
 * Shows four stock plates (industry, concept, style, region) as groups of an expandable list, each
 * filled by its own action-20196 request. createReq sends one packet per plate tag, setData turns
 * a packet into parameters from its requestTag, getData parses the reply, and onDataLoaded stores
 * a parsed list in that tag's field until doDealAfterGetData rebuilds dataLists and refreshes the
 * adapter. Tapping a stock row opens it on page 1505 through openItem; tapping the right quarter
 * of a header opens the whole plate on page 1208 through openPage. All plate packets share
 * pageState, which buildPlateRequest resets for each one.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.List;

@SuppressLint("NewApi")
public class StockPlateLayout extends HkStockListPage {

    /**
     * Each group code is sent as the request's requestTag and matched again in buildPlateRequest and
     * onDataLoaded. The paired stock code below is what goes out as StockCode.
     */
    private final String industryCode = "RM";
    private final String conceptCode = "GN";
    private final String styleCode = "FG";
    private final String regionCode = "DY";
    /**
     * Each stock code pairs with the group code above it and goes out as StockCode in
     * buildPlateRequest and as PARAM_INFOSTRING in openPage, so changing a pair means changing
     * both places.
     */
    private final String industryStockCode = "4661";
    private final String conceptStockCode = "4662";
    private final String styleStockCode = "4664";
    private final String regionStockCode = "4663";

    public List<StockItem> stockList = null;
    public List<StockItem> pendingList = null;
    /**
     * One list per group, read through dataLists by getChildView and PlateChildClickListener;
     * onDataLoaded replaces these fields by reference rather than filling the old lists.
     */
    public List<StockItem> industryList = null;
    public List<StockItem> conceptList = null;
    public List<StockItem> styleList = null;
    public List<StockItem> regionList = null;

    public StockPlateLayout(Context context, View btn, int iTemp, PageContext hContext) {
        super(context, btn, hContext, iTemp);
        setBackgroundColor(AppUtil2.bodyBackgroundColor);
        // Row order sets group positions and must match the order of dataLists. Column 0 is the
        // header text; column 1 is the code that PlateGroupClickListener passes to openPage.
        plateTitles = new String[][] { { "行业板块", industryCode }, { "概念板块", conceptCode },
                { "风格板块", styleCode }, { "地域板块", regionCode } };

        // Placeholder lists fill each group until onDataLoaded replaces them with a reply's list.
        industryList = newItemList(6);
        conceptList = newItemList(10);
        styleList = newItemList(10);
        regionList = newItemList(10);
        // This array holds the list objects as they are now. onDataLoaded only reassigns the
        // fields, so doDealAfterGetData rebuilds the array to show new data.
        dataLists = new List[] { industryList, conceptList, styleList, regionList };

        // onInit runs last, after plateTitles and dataLists are set, because it wires listView and
        // expands each group the adapter reports.
        onInit();
    }

    @Override
    public void createReq(boolean bMemory) {
        // Four requests share action 20196, and only requestTag tells their replies apart.
        m_bHaveSending = true;

        // Send order is industry, concept, region, style, unlike the group order; onDataLoaded
        // places each reply by requestTag, so this order does not decide where a list lands.
        RequestPacket reqExpandHomePacket = new RequestPacket(20196, 0, this);

        reqExpandHomePacket.requestTag = industryCode;
        if (reqExpandHomePacket != null) {
            reqExpandHomePacket.showProgress = false;
            reqExpandHomePacket.send();
        }

        reqExpandHomePacket = new RequestPacket(20196, 0, this);
        reqExpandHomePacket.requestTag = conceptCode;
        if (reqExpandHomePacket != null) {
            reqExpandHomePacket.showProgress = false;
            reqExpandHomePacket.send();
        }

        reqExpandHomePacket = new RequestPacket(20196, 0, this);
        reqExpandHomePacket.requestTag = regionCode;
        if (reqExpandHomePacket != null) {
            reqExpandHomePacket.showProgress = false;
            reqExpandHomePacket.send();
        }

        reqExpandHomePacket = new RequestPacket(20196, 0, this);
        reqExpandHomePacket.requestTag = styleCode;
        if (reqExpandHomePacket != null) {
            reqExpandHomePacket.showProgress = false;
            reqExpandHomePacket.send();
        }

    }

    @Override
    public void createBackReq(boolean bMemory) {
        // The base class's back request runs first, then all four plate packets are sent again so
        // every group reloads.
        super.createBackReq(bMemory);
        createReq(bMemory);
    }

    @Override
    public void doDealAfterGetData(RequestPacket request) {
        // Rebuilt because onDataLoaded swaps in new list objects that the previous array does not
        // reference.
        dataLists = new List[] { industryList, conceptList, styleList, regionList };
        ((BaseExpandableListAdapter) listAdapter).notifyDataSetChanged();
        RefreshLayout();
    }

    /**
     * Puts the stock's name and code, split by CRLF, into PARAM_TITLE and its code into
     * PARAM_INFOSTRING, then opens page 1505. The menu action is actionType plus 10 when
     * AppManager.isHistoryCode accepts actionType, else 20199; e.g. actionType 20190 would give
     * 20200. childPosition must be a valid index into stocks or get throws.
     */
    public void openItem(List<StockItem> stocks, int childPosition) {
        AppUtil2.setParam("PARAM_TITLE", stocks.get(childPosition).getName() + "\r\n" + stocks.get(childPosition).getCode());
        if (AppManager.isHistoryCode(actionType)) {
            AppUtil2.setParam("PARAM_HQMENUACTION", "" + (actionType + 10));
        } else {
            AppUtil2.setParam("PARAM_HQMENUACTION", "20199");
        }
        AppUtil2.setParam("PARAM_INFOSTRING", stocks.get(childPosition).getCode());

        this.ChangePage(1505, true);
    }

    /**
     * X of the latest touch on listView, relative to that view; written by PlateTouchListener,
     * read by PlateGroupClickListener, and 0 until the first touch.
     */
    int touchX = 0;

    /**
     * Sets the parameters for page 1208 for one plate: menu action 20196, the plate's stock code,
     * sort 1 and the plate name as title. An untagged button, an empty type or a type matching
     * none of the four codes does nothing; e.g. type FG sends 4664 with the title 风格板块.
     */
    @Override
    public void openPage(View btn, String type) {
        // Headers from getGroupView always carry their ListItemHolder as tag, so taps passed on by
        // PlateGroupClickListener get past this check.
        if (btn.getTag() == null) {
            return;
        }
        if (AppUtil2.isEmpty(type))
            return;

        if (type.equals(industryCode)) {
            AppUtil2.setParam("PARAM_HQMENUACTION", "20196");
            AppUtil2.setParam("PARAM_INFOSTRING", industryStockCode);
            AppUtil2.setParam("PARAM_SORT", "1");
            AppUtil2.setParam("PARAM_TITLE", "行业板块");
            this.ChangePage(1208, true);
        } else if (type.equals(conceptCode)) {
            AppUtil2.setParam("PARAM_HQMENUACTION", "20196");
            AppUtil2.setParam("PARAM_INFOSTRING", conceptStockCode);
            AppUtil2.setParam("PARAM_SORT", "1");
            AppUtil2.setParam("PARAM_TITLE", "概念板块");
            this.ChangePage(1208, true);
        } else if (type.equals(regionCode)) {
            AppUtil2.setParam("PARAM_HQMENUACTION", "20196");
            AppUtil2.setParam("PARAM_INFOSTRING", regionStockCode);
            AppUtil2.setParam("PARAM_SORT", "1");
            AppUtil2.setParam("PARAM_TITLE", "地域板块");
            this.ChangePage(1208, true);
        } else if (type.equals(styleCode)) {
            AppUtil2.setParam("PARAM_HQMENUACTION", "20196");
            AppUtil2.setParam("PARAM_INFOSTRING", styleStockCode);
            AppUtil2.setParam("PARAM_SORT", "1");
            AppUtil2.setParam("PARAM_TITLE", "风格板块");
            this.ChangePage(1208, true);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onInit() {
        // Old children are cleared first, so a repeated call does not add listView
        // twice.
        this.removeAllViews();
        super.onInit();

        // One base row height, converted from dp, is left below the list; e.g. a 600 px body with
        // a 40 px row leaves the list 560 px high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.GetBodyWidth(),
                this.GetBodyHeight() - record.dpToPx(record.baseRowHeight));

        listView.setLayoutParams(layoutParams);
        listView.setOnChildClickListener(new PlateChildClickListener(this));
        listView.setOnGroupClickListener(new PlateGroupClickListener(this));

        // Touch events reach this listener before the group click is delivered, which is how
        // PlateGroupClickListener sees this tap's x.
        listView.setOnTouchListener(new PlateTouchListener(this));

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        this.addView(listView);
    }

    /**
     * synchronized with getData on this layout, so filling a packet from the shared pageState
     * cannot interleave with another call of either.
     */
    @Override
    public synchronized byte[] setData(RequestPacket request) throws Exception {
        // Action 60 builds the stock-grid request. Every other action is built as a plate request
        // keyed by requestTag.
        switch (request.action) {
        case 60:
            return buildStockListRequest(request);
        default:
            return buildPlateRequest(request);
        }
    }

    private byte[] buildPlateRequest(RequestPacket request) throws Exception {
        // Each plate request starts at position 0, with sortType 0 and direction 1; only stockCode
        // depends on requestTag. An unknown requestTag keeps the previous stockCode.
        pageState.rowCount = 0;
        pageState.sortStartPos = 0;
        if (request.requestTag.equals(industryCode)) {
            pageState.stockCode = industryStockCode;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        } else if (request.requestTag.equals(conceptCode)) {
            pageState.stockCode = conceptStockCode;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        } else if (request.requestTag.equals(styleCode)) {
            pageState.stockCode = styleStockCode;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        } else if (request.requestTag.equals(regionCode)) {
            pageState.stockCode = regionStockCode;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        }
        request.clearParams();
        request.setParam("StartPos", "" + pageState.sortStartPos);

        // Each plate asks for at most 10 rows.
        request.setParam("MaxCount", "" + 10);
        request.setParam("AccountIndex", "" + pageState.sortType);
        request.setParam("Direction", "" + pageState.sortDirection);
        request.setParam("StockCode", pageState.stockCode);
        request.setParam("DeviceType", "");
        // The packets from createReq all carry action 20196, so each of them gets Lead set to 1.
        if (request.action != 20197)
            request.setParam("Lead", "1");
        request.setParam("NewMarketNo", "1");

        TztLog.errorWithTime("m_nSortStartPos", "" + pageState.sortStartPos);
        TztLog.errorWithTime("TableSort", "d.m_nSortType=" + (int) pageState.sortType);
        TztLog.errorWithTime("TableSort", "d.m_nUpDown=" + pageState.sortDirection);

        // Always returns null, as buildStockListRequest does; the request content lives only in
        // the packet's parameters.
        return null;
    }

    /**
     * Parses by action: 60 through parseDirection, 20191 to 20199 through parseStockGrid, then
     * dealAfterGetData runs for every action, whichever parser handled it.
     */
    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        // 数据在此处理
        switch (request.action) {
        case 60:
            parseDirection(request);
            break;
        case 20191:
        case 20192:
        case 20193:
        case 20194:
        case 20195:
        case 20196:
        case 20197:
        case 20198:
        case 20199:
            parseStockGrid(request);
            break;
        default:
            // Actions 20600 to 20699 are also parsed as plate data; any other action goes to
            // parseDirection.
            if ((request.action >= 20600) && (request.action <= 20699)) {
                parseStockGrid(request);
                break;
            }
            parseDirection(request);
            break;
        }

        this.dealAfterGetData(request);
    }

    /**
     * The empty override replaces any title handling in the base class with nothing.
     */
    @Override
    public void setTitle() {
    }

    /*
     * 获取板块数据
     */
    @Override
    public void onDataLoaded(RequestPacket request, List<StockItem> stockList) {
        // Stores the list in the field matching requestTag, and an unknown requestTag drops it. The
        // display only changes once doDealAfterGetData rebuilds dataLists.
        if (request.requestTag.equals(industryCode)) {
            industryList = stockList;
        } else if (request.requestTag.equals(conceptCode)) {
            conceptList = stockList;
        } else if (request.requestTag.equals(styleCode)) {
            styleList = stockList;
        } else if (request.requestTag.equals(regionCode)) {
            regionList = stockList;
        }
    }

    /**
     * Builds the action-60 request from the items loadStockItems returns for defaulusstock: each
     * adds code|marketCode and a comma to Grid, and MaxCount is the item count. E.g. items A in
     * market 1 and B in market 2 give Grid A|1,B|2, and MaxCount 2; an empty list gives an empty
     * Grid and MaxCount 0. Errors while setting parameters are logged, not thrown.
     */
    private byte[] buildStockListRequest(RequestPacket request) throws Exception {
        List<StockItem> stockList = loadStockItems("defaulusstock");
        String grid = "";
        for (int i = 0; i < stockList.size(); i++) {
            grid += stockList.get(i).getCode() + "|" + stockList.get(i).getMarketCode() + ",";

        }

        try {
            request.clearParams();
            request.setParam("StartPos", "0");
            request.setParam("MaxCount", stockList.size() + "");
            request.setParam("Grid", grid);
            request.setParam("StockIndex", "1");
            request.setParam("DeviceType", "0");
            request.setParam("AccountIndex", "9");
            request.setParam("Direction", "0");
            request.setParam("NewMarketNo", "1");
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Reuses convertView only when its tag holds an IndexHeaderHolder; otherwise inflates a row of
     * baseRowHeight plus 6 dp and caches its six subviews. The row is filled from
     * dataLists[groupPosition] at childPosition, so that list must already hold that index.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        IndexHeaderHolder holder = null;

        if (convertView == null || (holder = (IndexHeaderHolder) convertView.getTag()) == null) {
            holder = new IndexHeaderHolder();

            convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem"), null);

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, record
                    .dpToPx(record.baseRowHeight + 6));
            convertView.setLayoutParams(layoutParams);

            holder.iconView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeNameImage"));
            holder.nameView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeName"));
            holder.codeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztSotckCode"));
            holder.priceView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodePrice"));
            holder.changeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodeUpPrice"));
            holder.rateView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTextWillchange"));

            convertView.setTag(holder);
        }
        int color = getRangeColor(((StockItem) dataLists[groupPosition].get(childPosition)).getPrice());
        int id = getItemBackground((StockItem) dataLists[groupPosition].get(childPosition));

        // iconView and rateView are null-checked, and the icon is set only for a positive id from
        // getItemBackground; the other four views are used unchecked, so the row layout must
        // contain them.
        if (id > 0 && holder.iconView != null)
            holder.iconView.setBackgroundResource(id);
        holder.nameView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getName());

        holder.codeView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getCode());
        // The code is written but hidden; openItem takes the code from the list, not from this
        // view.
        holder.codeView.setVisibility(View.GONE);

        holder.priceView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getPrice());
        holder.priceView.setTextColor(color);

        holder.changeView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getChange());
        holder.changeView.setTextColor(AppUtil2.labelTextColor);
        holder.changeView.setTextSize(record.labelTextSize);

        if (holder.rateView != null) {
            holder.rateView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getChangeRate());
            holder.rateView.setTextColor(color);
        }

        applyRowBackground(convertView, childPosition);
        return convertView;
    }

    /**
     * Builds a header of fixed height DEFAULT_ITEM_HEIGHT whose title is column 0 of plateTitles
     * and whose icon switches between the close and open drawables with isExpanded. The holder
     * kept as tag is also what lets openPage accept taps on this header.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        if (convertView == null || (holder = (ListItemHolder) convertView.getTag()) == null) {
            holder = new ListItemHolder();
            convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem_title"), null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DEFAULT_ITEM_HEIGHT);
            convertView.setLayoutParams(layoutParams);
            holder.iconView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCloseImage"));
            holder.titleView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTitle"));
            holder.arrowView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztMoreImage"));

            convertView.setTag(holder);
        }

        holder.iconView.setImageResource(AppUtil2.getDrawableId(getContext(), isExpanded ? "tzt_gjsc_closestocklist" : "tzt_gjsc_openstocklist"));
        holder.titleView.setText(plateTitles[groupPosition][0]);

        return convertView;
    }

    /**
     * Left empty, so a trade-stock refresh leaves this page's lists as they are.
     */
    @Override
    public void RefreshTradeStockInfo() {

    }
}
