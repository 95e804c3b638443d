/*
 * Shows an expandable list of eight stock groups, one per {label, code} pair in plateTitles, each
 * backed by one item list. The constructor fills the titles and the lists, gathers the lists into
 * dataLists and only then calls onInit. createReq sends one RequestPacket per group code, with
 * this page as the third argument. Each finished packet reaches doDealAfterGetData, which
 * redistributes the data, rebuilds dataLists, tells the adapter its data changed and refreshes the
 * layout.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.hkstocktong.ExpandableStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;

import java.util.List;

public class ChinaStockSectorPage extends ExpandableStockListPage {
    final int pageSize = 12;

    public ChinaStockSectorPage(Context context, View view, int i, PageContext pageContext) {
        super(context, view, i, pageContext);
        this.pendingIndex = 1;
        this.indexListKey = "defaulganggustock";
        // Each pair is {label, request code}. The codes must match the requestTag values sent in
        // createReq.
        this.plateTitles = new String[][]{new String[]{"", "DP"}, new String[]{"国企股", "GQ"}, new String[]{"红筹股", "HC"}, new String[]{"蓝筹股", "LC"}, new String[]{"AH股", "AH"}, new String[]{"香港主板", "ZB_ZF"}, new String[]{"创业板", "ZF"}, new String[]{"恒指成分", "HZCF"}};
        this.rawPrices = newItemList(1);
        this.marketNo = newItemList(10);
        this.extraText = newItemList(10);
        this.stockCode = newItemList(10);
        this.scrollFirstVisible = newItemList(10);
        this.touchHandler = newItemList(10);
        this.showQuestionMark = newItemList(10);
        this.scrollVisibleCount = newItemList(10);
        // The array stores the list objects the fields hold right now, so doDealAfterGetData
        // builds it again after distributeData; otherwise a field reassigned there would leave the
        // adapter reading the old list.
        this.dataLists = new List[]{this.rawPrices, this.marketNo, this.extraText, this.stockCode, this.scrollFirstVisible, this.touchHandler, this.showQuestionMark, this.scrollVisibleCount};
        // Called last, after plateTitles and every list field are assigned, so anything onInit
        // reads from them already has its final value.
        onInit();
    }

    @Override
    public void createReq(boolean show) {
        // Set before the first send, so the flag is already true while any of the eight requests
        // is outstanding.
        this.m_bHaveSending = true;
        // One packet per plateTitles code, in the same order, with the code in requestTag; the
        // type differs by group: 60 for DP, 20191 for ZB_ZF and ZF, 20192 for GQ, HC, LC and HZCF,
        // and 20194 for AH.
        RequestPacket requestPacket = new RequestPacket(60, 0, this);
        requestPacket.requestTag = "DP";
        if (requestPacket != null) {
            requestPacket.compactMode = false;
            requestPacket.send();
        }
        RequestPacket requestPacket2 = new RequestPacket(20192, 0, this);
        requestPacket2.requestTag = "GQ";
        if (requestPacket2 != null) {
            requestPacket2.compactMode = false;
            requestPacket2.send();
        }
        RequestPacket requestPacket3 = new RequestPacket(20192, 0, this);
        requestPacket3.requestTag = "HC";
        if (requestPacket3 != null) {
            requestPacket3.compactMode = false;
            requestPacket3.send();
        }
        RequestPacket requestPacket4 = new RequestPacket(20192, 0, this);
        requestPacket4.requestTag = "LC";
        if (requestPacket4 != null) {
            requestPacket4.compactMode = false;
            requestPacket4.send();
        }
        RequestPacket requestPacket5 = new RequestPacket(20194, 0, this);
        requestPacket5.requestTag = "AH";
        if (requestPacket5 != null) {
            requestPacket5.compactMode = false;
            requestPacket5.send();
        }
        RequestPacket requestPacket6 = new RequestPacket(20191, 0, this);
        requestPacket6.requestTag = "ZB_ZF";
        if (requestPacket6 != null) {
            requestPacket6.compactMode = false;
            requestPacket6.send();
        }
        RequestPacket requestPacket7 = new RequestPacket(20191, 0, this);
        requestPacket7.requestTag = "ZF";
        if (requestPacket7 != null) {
            requestPacket7.compactMode = false;
            requestPacket7.send();
        }
        RequestPacket requestPacket8 = new RequestPacket(20192, 0, this);
        requestPacket8.requestTag = "HZCF";
        if (requestPacket8 != null) {
            requestPacket8.compactMode = false;
            requestPacket8.send();
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket requestPacket) {
        // The packet itself is not inspected, so every reply, whatever its tag, redistributes all
        // groups using the page's compactMode and flashOn fields and redraws the whole list.
        distributeData(this.compactMode, this.flashOn);
        this.dataLists = new List[]{this.rawPrices, this.marketNo, this.extraText, this.stockCode, this.scrollFirstVisible, this.touchHandler, this.showQuestionMark, this.scrollVisibleCount};
        ((BaseExpandableListAdapter) this.listAdapter).notifyDataSetChanged();
        RefreshLayout();
    }

    @Override
    public int getItemBackground(HkStockListPage.StockItem stockItem) {
        // Every row gets the same background, looked up by resource name, whatever the stock item.
        return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_default");
    }
}
