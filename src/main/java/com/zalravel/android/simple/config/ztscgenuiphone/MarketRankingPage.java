/*
 * Builds a market overview page: an expandable list of seven ranking groups plus six hot-sector
 * tiles taken from the volumes list. The constructor sets the group codes and item lists, then
 * onInit sizes the list view under the toolbar. createReq sends one request per group, and setData
 * adds stock codes and sort fields to the ZF, DF and ZongJInE requests. Each reply goes through
 * doDealAfterGetData, which redistributes the data, refills the tiles and redraws the list. A
 * tapped header calls openPage, which stores navigation parameters through AppUtil2.setParam and
 * calls ChangePage, while groupQuery returns the market codes and sort for a group code.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.ExpandableStockListPage;

import java.util.List;

public class MarketRankingPage extends ExpandableStockListPage {

    public MarketRankingPage(Context context, View view, int i, PageContext pageContext) {
        super(context, view, i, pageContext);
        this.pendingIndex = 1;
        // Seven pairs of {label, request code}. The codes must match the requestTag values in
        // createReq and the branches in openPage.
        this.plateTitles = new String[][]{new String[]{"大盘指数", "DP"}, new String[]{"领涨板块", "RM"}, new String[]{"涨幅榜", "ZF"}, new String[]{"跌幅榜", "DF"}, new String[]{"资金流入", "ZJLX"}, new String[]{"资金流出", "ZJLC"}, new String[]{"总金额榜", "ZongJInE"}};
        // flashOn is passed to distributeData on every reply; neither it nor volumes is part of
        // dataLists.
        this.flashOn = newItemList(3);
        this.gridRows = newItemList(1);
        // updateSectorViews reads volumes.get(0) through get(5), so whenever a reply is handled
        // this list must hold at least six items, or List.get throws IndexOutOfBoundsException
        // partway through filling the tiles.
        this.volumes = newItemList(6);
        this.cellTexts = newItemList(1);
        this.cellColors = newItemList(10);
        this.decimalDigits = newItemList(10);
        this.rowCount = newItemList(10);
        this.startPos = newItemList(10);
        this.rawPrices = newItemList(10);
        // Seven lists, the same count as the seven plateTitles entries; doDealAfterGetData
        // rebuilds this array in the same order after each distributeData call.
        this.dataLists = new List[]{this.gridRows, this.cellTexts, this.cellColors, this.decimalDigits, this.rowCount, this.startPos, this.rawPrices};
        // This dispatches to the onInit override below, so the list view is sized only after
        // plateTitles and the lists are set.
        onInit();
    }

    @Override
    public void onInit() {
        super.onInit();
        // The list is shifted up by marginOffset when desiredMarketSortWidth or labelColor is
        // true. In that case i is negative and becomes the top margin, and subtracting 2*i from
        // the height adds 2*marginOffset back. Example: body height 1000 px, toolbar 48 px and
        // marginOffset 10 give i = -10 and height 1000 - (48 - 20) = 972.
        int i = (this.desiredMarketSortWidth || this.labelColor) ? -this.marginOffset : 0;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight() - (record.dpToPx(record.toolbarHeightDp) + (i * 2)));
        layoutParams.setMargins(0, i, 0, 0);
        // Set after super.onInit, so these params replace any the base class gave the list view.
        this.listView.setLayoutParams(layoutParams);
    }

    @Override
    public void openPage(View view, String str) {
        // Nothing happens unless the view has a tag and the code is non-empty, and a code matching
        // no branch is ignored. RM alone goes to ChangePage(1208) with action 20196; every other
        // branch goes to ChangePage(1505).
        if (view.getTag() != null && !AppUtil2.isEmpty(str)) {
            if (str.equals("RM")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20196");
                AppUtil2.setParam("PARAM_INFOSTRING", "4661");
                AppUtil2.setParam("PARAM_SORT", "1");
                AppUtil2.setParam("PARAM_TITLE", "领涨板块");
                ChangePage(1208, true);
            } else if (str.equals("ZF")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                AppUtil2.setParam("PARAM_SORT", "1");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
                AppUtil2.setParam("PARAM_TITLE", "涨幅榜");
                ChangePage(1505, true);
            } else if (str.equals("DF")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                AppUtil2.setParam("PARAM_SORT", "0");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
                AppUtil2.setParam("PARAM_TITLE", "跌幅榜");
                ChangePage(1505, true);
            } else if (str.equals("HSL")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                AppUtil2.setParam("PARAM_SORT", "130000");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
                AppUtil2.setParam("PARAM_TITLE", "换手榜");
                ChangePage(1505, true);
            } else if (str.equals("ZhenFu")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                AppUtil2.setParam("PARAM_SORT", "20001");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
                AppUtil2.setParam("PARAM_TITLE", "振幅榜");
                ChangePage(1505, true);
            } else if (str.equals("ZongJInE")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                AppUtil2.setParam("PARAM_SORT", "90000");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
                AppUtil2.setParam("PARAM_TITLE", "总金额榜");
                ChangePage(1505, true);
            } else if (str.equals("ZJLX")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20620");
                AppUtil2.setParam("PARAM_SORT", "83");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B,110C,120C");
                AppUtil2.setParam("PARAM_TITLE", this.startPos == null ? "资金流向" : "资金流入");
                ChangePage(1505, true);
            } else if (str.equals("ZJLC")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20620");
                AppUtil2.setParam("PARAM_SORT", "82");
                AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B,110C,120C");
                AppUtil2.setParam("PARAM_TITLE", "资金流出");
                ChangePage(1505, true);
            } else if (str.equals("DP") || str.equals("DPList")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20198");
                AppUtil2.setParam("PARAM_SORT", "15");
                AppUtil2.setParam("PARAM_INFOSTRING", "");
                AppUtil2.setParam("PARAM_HQMENUBUTTONS", "");
                AppUtil2.setParam("PARAM_TITLE", "大盘指数");
                AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
                ChangePage(1505, true);
            }
        }
    }

    /** The rankings list the A-share markets, sorted as openPage's PARAM_SORT gives (sort / 2, sort % 2). */
    @Override
    public String[] groupQuery(String code, String title) {
        // code must be non-null because equals is called on it. Codes without a sort here, such as
        // DP and RM, get -1, and the base class answers for them. Example: ZJLX gives 83, so the
        // result is {"1101,1201,1206,120B,110C,120C", "41", "1"}; DF gives 0 and
        // {"1101,1201,1206,120B", "0", "0"}.
        int sort = code.equals("ZF") ? 1 : code.equals("DF") ? 0 : code.equals("ZongJInE") ? 9 : code.equals("ZJLX") ? 83 : code.equals("ZJLC") ? 82 : -1;
        // The two extra codes are appended only for ZJLX and ZJLC, the only sorts above 80.
        return sort < 0 ? super.groupQuery(code, title)
                : new String[] { "1101,1201,1206,120B" + (sort > 80 ? ",110C,120C" : ""), sort / 2 + "", sort % 2 + "" };
    }

    /**
     * The ranking groups ask for the head of the list their header opens (openPage): the A-share
     * markets, by the same sort (PARAM_SORT: sort type * 2 + direction).
     */
    @Override
    public synchronized byte[] setData(RequestPacket request) throws Exception {
        // The base class fills the request first; the three ranking tags then get their extra
        // parameters on top.
        super.setData(request);
        // Only ZF, DF and ZongJInE match here, so ZJLX and ZJLC get no extra parameters from this
        // method. A null tag also yields -1, because the string literal is the receiver of equals.
        // Example: ZongJInE gives sort 9, so AccountIndex is 4 and Direction is 1.
        int sort = "ZF".equals(request.requestTag) ? 1 : "DF".equals(request.requestTag) ? 0
                : "ZongJInE".equals(request.requestTag) ? 9 : -1;
        if (sort >= 0) {
            request.setParam("StockCode", "1101,1201,1206,120B");
            request.setParam("AccountIndex", sort / 2 + "");
            request.setParam("Direction", sort % 2 + "");
        }
        return null;
    }

    @Override
    public void createReq(boolean show) {
        // Raised before anything is sent, so it already holds while the seven requests are
        // pending.
        this.m_bHaveSending = true;
        // One packet per plateTitles code, in the same order. ZF, DF and ZongJInE share type
        // 20191, and ZJLX and ZJLC share 20620, so the requestTag is what setData uses to tell
        // them apart.
        RequestPacket requestPacket = new RequestPacket(60, 0, this);
        requestPacket.requestTag = "DP";
        if (requestPacket != null) {
            requestPacket.compactMode = false;
            requestPacket.send();
        }
        RequestPacket requestPacket2 = new RequestPacket(20196, 0, this);
        requestPacket2.requestTag = "RM";
        if (requestPacket2 != null) {
            requestPacket2.compactMode = false;
            requestPacket2.send();
        }
        RequestPacket requestPacket3 = new RequestPacket(20191, 0, this);
        requestPacket3.requestTag = "ZF";
        if (requestPacket3 != null) {
            requestPacket3.compactMode = false;
            requestPacket3.send();
        }
        RequestPacket requestPacket4 = new RequestPacket(20191, 0, this);
        requestPacket4.requestTag = "DF";
        if (requestPacket4 != null) {
            requestPacket4.compactMode = false;
            requestPacket4.send();
        }
        RequestPacket requestPacket5 = new RequestPacket(20620, 0, this);
        requestPacket5.requestTag = "ZJLX";
        if (requestPacket5 != null) {
            requestPacket5.compactMode = false;
            requestPacket5.send();
        }
        RequestPacket requestPacket6 = new RequestPacket(20620, 0, this);
        requestPacket6.requestTag = "ZJLC";
        if (requestPacket6 != null) {
            requestPacket6.compactMode = false;
            requestPacket6.send();
        }
        RequestPacket requestPacket7 = new RequestPacket(20191, 0, this);
        requestPacket7.requestTag = "ZongJInE";
        if (requestPacket7 != null) {
            requestPacket7.compactMode = false;
            requestPacket7.send();
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket requestPacket) {
        int i = requestPacket.labelColor;
        // The packet is not inspected, so any of the seven replies redistributes every group using
        // compactMode and flashOn.
        distributeData(this.compactMode, this.flashOn);
        // The tiles are refilled on each reply, before the list redraw, not only when the RM
        // answer arrives.
        updateSectorViews();
        // Rebuilt after distribution so the adapter reads whatever list objects the fields now
        // hold.
        this.dataLists = new List[]{this.gridRows, this.cellTexts, this.cellColors, this.decimalDigits, this.rowCount, this.startPos, this.rawPrices};
        ((BaseExpandableListAdapter) this.listAdapter).notifyDataSetChanged();
        RefreshLayout();
    }

    /** Fills the six hot-sector tiles from the first six entries of the sector list. */
    @Override
    public void updateSectorViews() {
        int i = (GetBodyWidth() - (this.m_nBorderPadding * 4)) / 3;
        // Skipped entirely when volumes or loadPending is null. Otherwise the layout under
        // loadPending must contain, for each tile index 0 to 5, the container and the four text
        // views with suffixes _name, _lingzhangguname, _lingzhangguupranger and _upranger, or
        // setText and setOnClickListener fail on a null view.
        if (this.volumes != null && this.loadPending != null) {
            // The sector's change rate is coloured by getRangeColor applied to its text, while the
            // lead stock's range uses the item's own getLeadStockColor.
            int rangeColor0 = getRangeColor(this.volumes.get(0).getChangeRate());
            LinearLayout sector0 = (LinearLayout) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye0"));
            TextView sectorName0 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye0_name"));
            TextView leadName0 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye0_lingzhangguname"));
            TextView leadRange0 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye0_lingzhangguupranger"));
            TextView sectorRange0 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye0_upranger"));
            sectorName0.setText(this.volumes.get(0).getName());
            leadName0.setText(this.volumes.get(0).getLeadStockName());
            leadRange0.setText(this.volumes.get(0).getLeadStockRange());
            sectorRange0.setText(this.volumes.get(0).getChangeRate());
            leadRange0.setTextColor(this.volumes.get(0).getLeadStockColor());
            sectorRange0.setTextColor(rangeColor0);
            // Tile 0 gets HotSectorClickListener and tiles 1 to 5 get the TabOne to TabFive
            // listeners; a new listener replaces the old one on every refresh.
            sector0.setOnClickListener(new HotSectorClickListener(this));
            // Tiles 1 to 5 repeat the tile 0 steps with index n in both the view names and
            // volumes.get(n); adding a tile means adding views, an item and a listener for that
            // index.
            LinearLayout sector1 = (LinearLayout) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye1"));
            TextView sectorName1 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye1_name"));
            TextView leadName1 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye1_lingzhangguname"));
            TextView leadRange1 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye1_lingzhangguupranger"));
            TextView sectorRange1 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye1_upranger"));
            int rangeColor1 = getRangeColor(this.volumes.get(1).getChangeRate());
            sectorName1.setText(this.volumes.get(1).getName());
            leadName1.setText(this.volumes.get(1).getLeadStockName());
            leadRange1.setText(this.volumes.get(1).getLeadStockRange());
            sectorRange1.setText(this.volumes.get(1).getChangeRate());
            leadRange1.setTextColor(this.volumes.get(1).getLeadStockColor());
            sectorRange1.setTextColor(rangeColor1);
            sector1.setOnClickListener(new TabOneClickListener(this));
            LinearLayout sector2 = (LinearLayout) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye2"));
            TextView sectorName2 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye2_name"));
            TextView leadName2 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye2_lingzhangguname"));
            TextView leadRange2 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye2_lingzhangguupranger"));
            TextView sectorRange2 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye2_upranger"));
            int rangeColor2 = getRangeColor(this.volumes.get(2).getChangeRate());
            sectorName2.setText(this.volumes.get(2).getName());
            leadName2.setText(this.volumes.get(2).getLeadStockName());
            leadRange2.setText(this.volumes.get(2).getLeadStockRange());
            sectorRange2.setText(this.volumes.get(2).getChangeRate());
            leadRange2.setTextColor(this.volumes.get(2).getLeadStockColor());
            sectorRange2.setTextColor(rangeColor2);
            sector2.setOnClickListener(new TabTwoClickListener(this));
            LinearLayout sector3 = (LinearLayout) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye3"));
            TextView sectorName3 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye3_name"));
            TextView leadName3 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye3_lingzhangguname"));
            TextView leadRange3 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye3_lingzhangguupranger"));
            TextView sectorRange3 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye3_upranger"));
            int rangeColor3 = getRangeColor(this.volumes.get(3).getChangeRate());
            sectorName3.setText(this.volumes.get(3).getName());
            leadName3.setText(this.volumes.get(3).getLeadStockName());
            leadRange3.setText(this.volumes.get(3).getLeadStockRange());
            sectorRange3.setText(this.volumes.get(3).getChangeRate());
            leadRange3.setTextColor(this.volumes.get(3).getLeadStockColor());
            sectorRange3.setTextColor(rangeColor3);
            sector3.setOnClickListener(new TabThreeClickListener(this));
            LinearLayout sector4 = (LinearLayout) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye4"));
            TextView sectorName4 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye4_name"));
            TextView leadName4 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye4_lingzhangguname"));
            TextView leadRange4 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye4_lingzhangguupranger"));
            TextView sectorRange4 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye4_upranger"));
            int rangeColor4 = getRangeColor(this.volumes.get(4).getChangeRate());
            sectorName4.setText(this.volumes.get(4).getName());
            leadName4.setText(this.volumes.get(4).getLeadStockName());
            leadRange4.setText(this.volumes.get(4).getLeadStockRange());
            sectorRange4.setText(this.volumes.get(4).getChangeRate());
            leadRange4.setTextColor(this.volumes.get(4).getLeadStockColor());
            sectorRange4.setTextColor(rangeColor4);
            sector4.setOnClickListener(new TabFourClickListener(this));
            LinearLayout sector5 = (LinearLayout) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye5"));
            TextView sectorName5 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye5_name"));
            TextView leadName5 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye5_lingzhangguname"));
            TextView leadRange5 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye5_lingzhangguupranger"));
            TextView sectorRange5 = (TextView) this.loadPending.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_remenhangye5_upranger"));
            int rangeColor5 = getRangeColor(this.volumes.get(5).getChangeRate());
            sectorName5.setText(this.volumes.get(5).getName());
            leadName5.setText(this.volumes.get(5).getLeadStockName());
            leadRange5.setText(this.volumes.get(5).getLeadStockRange());
            sectorRange5.setText(this.volumes.get(5).getChangeRate());
            leadRange5.setTextColor(this.volumes.get(5).getLeadStockColor());
            sectorRange5.setTextColor(rangeColor5);
            sector5.setOnClickListener(new TabFiveClickListener(this));
        }
    }

    @Override
    public int getItemBackground(HkStockListPage.StockItem stockItem) {
        // The same named drawable is used for every row.
        return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_default");
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }
}
