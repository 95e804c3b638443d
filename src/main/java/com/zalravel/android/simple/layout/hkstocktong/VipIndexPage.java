/*
 * Shows two expandable groups of quotes, a VIP index list and a global index list, and fills them
 * from two server requests. createReq builds plateTitles and dataLists once, runs onInit to set up
 * and expand the list, and sends one packet per group, each tagged with a key. setData turns that
 * tag into request parameters, and getData parses the reply by action. onDataLoaded swaps in the
 * list that matches the tag, and doDealAfterGetData rebuilds dataLists and redraws. Row taps open
 * stock details, and a tap on the right quarter of a header calls openPage, which sets parameters
 * and opens page 1505.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * VIP指数
 */
@SuppressLint("NewApi")
public class VipIndexPage extends HkStockListPage {
    
    /**
     * These are request keys. Each packet carries one, and setData and onDataLoaded match on it.
     * Column 1 of plateTitles also passes it to openPage.
     */
    public final String vipIndexCode = "VIPIndex";
    public final String indexCode = "Index";
    public final String productCode = "Product";
    
    /**
     * Used three ways: as the first group's header text, as StockCode in VIP requests, and as info
     * string and title when the VIP page opens.
     */
    public final String globalIndexTitle = "全球重要指数";
    /**
     * Not final. It is sent as StockCode for index requests and also passed as PARAM_INFOSTRING
     * when the index page opens, so the request and the page use the same value.
     */
    public String row2LeftText="5110,5181";
    public final String productTitle = "国际商品";
    
    /**
     * These start as placeholders from newItemList in createReq, and onDataLoaded then replaces
     * each object with the list parsed from a reply, matched by tag.
     */
    public List<HkStockListPage.StockItem> vipIndexList = null;
    public List<HkStockListPage.StockItem> row1LeftText = null;
    public List<HkStockListPage.StockItem> row1CenterText = null;
    
    // x of the last touch on the list; a group tap in the right quarter opens the full page
    int touchX = 0;
    
    
    public VipIndexPage(Context context, View parentView, int index,
            PageContext pageContext) {
        // The parent takes pageContext before index, the reverse of this constructor's order.
        super(context, parentView, pageContext, index);
        setBackgroundColor(AppUtil2.pageBackgroundColor);
    }
    
    @Override
    public void createReq(boolean bShowAlert) {
        this.m_bHaveSending = true;
        // Groups are built only on the first call, while plateTitles is empty. Later calls just
        // resend both requests.
        if (this.plateTitles == null || this.plateTitles.length <= 0) {
            this.plateTitles = new String[][] { new String[] { globalIndexTitle, vipIndexCode }, new String[] { "全球指数", indexCode } };
            vipIndexList = this.newItemList(6);
            row1LeftText = this.newItemList(10);
            
            // Group order must match plateTitles: index 0 is the VIP list and index 1 the index
            // list.
            this.dataLists = new List[] { vipIndexList, row1LeftText };
            // Runs after dataLists is set, because onInit expands every group the adapter
            // reports.
            this.onInit();
        }
        
        // Action 20192 tagged vipIndexCode fills group 0. setData and onDataLoaded route by this
        // tag, not by the action.
        RequestPacket vipRequestPacket = new RequestPacket(20192, 0, this);
        vipRequestPacket.requestTag = vipIndexCode;
        if (vipRequestPacket != null) {
            vipRequestPacket.showWaiting = false;
            vipRequestPacket.send();
        }
        
        // Action 20191 tagged indexCode fills group 1.
        RequestPacket gloablIndexPacket = new RequestPacket(20191, 0, this);
        gloablIndexPacket.requestTag = indexCode;
        if (gloablIndexPacket != null) {
            gloablIndexPacket.showWaiting = false;
            gloablIndexPacket.send();
        }
    }
    
    @Override
    public void createBackReq(boolean bShowAlert) {
        // Coming back to the page resends both requests. plateTitles is already set by then, so
        // the groups are not rebuilt.
        super.createBackReq(bShowAlert);
        createReq(bShowAlert);
    }
    
    @Override
    public void doDealAfterGetData(RequestPacket p) {
        // Rebuilt on each reply because onDataLoaded swaps in new list objects, and the old array
        // would still hold the previous ones.
        this.dataLists = new List[] { vipIndexList, row1LeftText };
        ((BaseExpandableListAdapter) listAdapter).notifyDataSetChanged();
        RefreshLayout();
    }
    
    @Override
    public void openPage(View v, String linkCode) {
        // Header views always carry a ListItemHolder tag from getGroupView, so header taps pass
        // this check. An empty or unknown linkCode does nothing.
        if (v.getTag() != null) {
            if (!AppUtil2.isEmpty(linkCode)) {
                if (linkCode.equals(vipIndexCode)) {
                    // Each branch sets the same four parameters and opens page 1505. The VIP and
                    // index branches reuse the action their group was fetched with, 20192 and
                    // 20191.
                    AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
                    AppUtil2.setParam("PARAM_SORT", "1");
                    AppUtil2.setParam("PARAM_INFOSTRING", globalIndexTitle);
                    AppUtil2.setParam("PARAM_TITLE", globalIndexTitle);
                    ChangePage(1505, true);
                } else if (linkCode.equals(indexCode)) {
                    AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                    AppUtil2.setParam("PARAM_SORT", "1");
                    AppUtil2.setParam("PARAM_INFOSTRING", row2LeftText);
                    AppUtil2.setParam("PARAM_TITLE", "全球指数");
                    ChangePage(1505, true);
                } else if (linkCode.equals(productCode)) {
                    AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
                    AppUtil2.setParam("PARAM_SORT", "1");
                    AppUtil2.setParam("PARAM_INFOSTRING", productTitle);
                    AppUtil2.setParam("PARAM_TITLE", "商品");
                    ChangePage(1505, true);
                }
            }
        }
    }
    
    @Override
    public void onInit() {
        super.onInit();
        // The list leaves dpToPx(baseFontSize) pixels free below it: with a body height of 1000 px
        // and 40 px for the font size, the list gets 960 px.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(this.GetBodyWidth(), this.GetBodyHeight() - record.dpToPx(record.baseFontSize));
        this.listView.setLayoutParams(listParams);
        // VipTouchListener stores the touch x that VipGroupClickListener checks against three
        // quarters of the body width.
        this.listView.setOnChildClickListener(new VipChildClickListener(this));
        this.listView.setOnGroupClickListener(new VipGroupClickListener(this));
        this.listView.setOnTouchListener(new VipTouchListener(this));
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            this.listView.expandGroup(i);
        }
        this.addView(this.listView);
    }
    
    public void openItem(List<HkStockListPage.StockItem> list, int index) {
        // index must be within the list or get throws. The same item supplies the title here and
        // the code below.
        AppUtil2.setParam("PARAM_TITLE", ((StockItem)list.get(index)).getName());
        // For a history action the menu action is actionType plus 10, so an actionType of 100
        // sends "110"; any other action sends the fixed "20199".
        boolean ishistory=AppManager.isHistoryCode(this.actionType);
        if(ishistory){
            AppUtil2.setParam("PARAM_HQMENUACTION", (this.actionType + 10) + "");
        }else{
            AppUtil2.setParam("PARAM_HQMENUACTION", "20199");
        }
        
        AppUtil2.setParam("PARAM_INFOSTRING", ((StockItem) list.get(index)).getCode());
        this.ChangePage(1505, true);
    }
    @Override
    public synchronized byte[] setData(RequestPacket p) throws Exception  {
        // Every request starts at position 0 and asks for up to 10 rows through MaxCount below.
        pageState.rowCount = 0;
        pageState.sortStartPos = 0;
        // Only stockCode differs between tags. A tag that matches none of the three keys keeps the
        // stockCode, direction and type left from earlier.
        if (p.requestTag.equals(vipIndexCode)) {
            pageState.stockCode = globalIndexTitle;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        } else if (p.requestTag.equals(indexCode)) {
            pageState.stockCode = row2LeftText;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        } else if (p.requestTag.equals(productCode)) {
            pageState.stockCode = productTitle;
            pageState.sortDirection = 1;
            pageState.sortType = 0;
        }
        
        // Cleared first so only the parameters set below go out with the packet.
        p.clearParams();
        
        p.setParam("StartPos", pageState.sortStartPos + "");
        p.setParam("MaxCount",10+"");
        p.setParam("AccountIndex", pageState.sortType + "");
        p.setParam("Direction", pageState.sortDirection + "");
        
        p.setParam("StockCode", pageState.stockCode);
        p.setParam("DeviceType", "");
        // Both packets that createReq builds, 20192 and 20191, get Lead.
        if(p.action!=20197){
            p.setParam("Lead", "1");
        }
        p.setParam("NewMarketNo", "1");
        TztLog.errorWithTime("m_nSortStartPos", pageState.sortStartPos + "");
        TztLog.errorWithTime("TableSort", "d.m_nSortType=" + (int) pageState.sortType);
        TztLog.errorWithTime("TableSort", "d.m_nUpDown=" + pageState.sortDirection);
        return null;
    }
    @Override
    public synchronized void getData(RequestPacket p) throws Exception  {
        // Actions 20191 to 20199 and 20600 to 20699 are parsed as stock grids, while 60 and any
        // other action go to parseDirection, so 20650 is a grid and 30000 is not.
        switch (p.action) {
        case 20191:
        case 20192:
        case 20193:
        case 20194:
        case 20195:
        case 20196:
        case 20197:
        case 20198:
        case 20199:
            this.parseStockGrid(p);
            break;
        case 60:
            this.parseDirection(p);
            break;
        default:
            if (p.action >= 20600 && p.action <= 20699) {
                this.parseStockGrid(p);
            } else {
                this.parseDirection(p);
            }
            break;
        }
        // Runs after parsing for every action.
        this.dealAfterGetData(p);
    }
    @Override
    public void onDataLoaded(RequestPacket p, List<HkStockListPage.StockItem> items) {
        // Only the field's reference is replaced, and dataLists keeps the old objects until
        // doDealAfterGetData rebuilds it. An unknown tag changes nothing.
        if (p.requestTag.equals(vipIndexCode)) {
            this.vipIndexList = items;
        } else if (p.requestTag.equals(indexCode)) {
            this.row1LeftText = items;
        } else if (p.requestTag.equals(productCode)) {
            this.row1CenterText = items;
        }
    }
    /**
     * Empty override, so this call does nothing on this page.
     */
    @Override
    public void RefreshTradeStockInfo() {
        
    }
    
    /**
     * Empty override, so no title is set here.
     */
    @Override
    public void setTitle() {
        
    }
    
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it carries a holder. Otherwise a new row is inflated,
        // sized and tagged so later calls can reuse it.
        IndexHeaderHolder cachedHolder = convertView != null ? (IndexHeaderHolder) convertView.getTag() : null;
        IndexHeaderHolder holder;
        if (convertView != null && cachedHolder != null) {
            holder = (IndexHeaderHolder) convertView.getTag();
        } else {
            holder = new IndexHeaderHolder();
            convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem"), null);
            // Row height is dpToPx of the base font size plus 6.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    record.dpToPx(record.baseFontSize + 6));
            convertView.setLayoutParams(layoutParams);
            holder.iconView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeNameImage"));
            holder.nameView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeName"));
            holder.codeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztSotckCode"));
            holder.priceView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodePrice"));
            holder.changeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodeUpPrice"));
            holder.rateView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTextWillchange"));
            convertView.setTag(holder);
        }
        // The color comes from the item's change value. Change and rate always use it, and price
        // uses it unless the broker config fixes the price color.
        int color = getRangeColor(((StockItem) dataLists[groupPosition].get(childPosition)).getChange());
        int imageRes = getItemBackground((StockItem) dataLists[groupPosition].get(childPosition));
        // The icon background is set only for a positive resource id and an icon view that exists,
        // so otherwise a recycled row keeps the background it had.
        if (imageRes > 0 && holder.iconView != null) {
            holder.iconView.setBackgroundResource(imageRes);
        }
        holder.nameView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getName());
        holder.codeView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getCode());
        holder.priceView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getPrice());
        holder.changeView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getChange());
        if (AppManager.brokerConfig.displayConfig.isPriceColorFixed()) {
            holder.priceView.setTextColor(AppUtil2.defaultTextColor);
        } else {
            holder.priceView.setTextColor(color);
        }
        holder.changeView.setTextColor(color);
        // The layout may lack the rate view, so it is filled only when found.
        if (holder.rateView != null) {
            holder.rateView.setText(((StockItem) dataLists[groupPosition].get(childPosition)).getChangeRate());
            holder.rateView.setTextColor(color);
        }
        // The row background depends only on childPosition within the group.
        applyRowBackground(convertView, childPosition);
        return convertView;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        // Same reuse rule as child rows, using ListItemHolder.
        if (convertView != null && (ListItemHolder) convertView.getTag() != null) {
            holder = (ListItemHolder) convertView.getTag();
        } else {
            holder = new ListItemHolder();
            convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem_title"), null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_ITEM_HEIGHT);
            convertView.setLayoutParams(layoutParams);
            holder.iconView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCloseImage"));
            holder.titleView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTitle"));
            holder.arrowView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztMoreImage"));
            convertView.setTag(holder);
        }
        // A collapsed group shows the open image and an expanded group shows the close image.
        int background2 = !isExpanded ? AppUtil2.getDrawableId(getContext(), "tzt_gjsc_openstocklist") : AppUtil2.getDrawableId(getContext(),
                "tzt_gjsc_closestocklist");
        holder.iconView.setImageResource(background2);
        // Column 0 of plateTitles is the header text, and column 1 is the link code that openPage
        // receives.
        holder.titleView.setText(plateTitles[groupPosition][0]);
        return convertView;
    }
}
