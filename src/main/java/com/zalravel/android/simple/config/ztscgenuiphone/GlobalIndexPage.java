/*
 * Shows a two-group list whose codes are Index and Product, built on VipIndexPage. The constructor
 * sets the labels, two item lists and dataLists before calling onInit. createReq sends one request
 * per code, and each reply rebuilds dataLists, notifies the adapter and refreshes the layout.
 * openPage turns a tapped code into navigation parameters stored through AppUtil2.setParam and
 * then calls ChangePage(1505, true).
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.VipIndexPage;

import java.util.List;

public class GlobalIndexPage extends VipIndexPage {
    public GlobalIndexPage(Context context, View view, int i, PageContext pageContext) {
        super(context, view, i, pageContext);
        this.pendingIndex = 1;
        // openPage's Index branch sends this text as PARAM_INFOSTRING, so changing it here also
        // changes what that branch passes on.
        this.row2LeftText = "全球指数";
        // The codes "Index" and "Product" must match the requestTag values in createReq and the
        // branches in openPage.
        this.plateTitles = new String[][]{new String[]{"全球指数", "Index"}, new String[]{"商品", "Product"}};
        this.row1LeftText = newItemList(10);
        this.row1CenterText = newItemList(10);
        // Two lists, the same count as the two plateTitles entries.
        this.dataLists = new List[]{this.row1LeftText, this.row1CenterText};
        onInit();
    }

    @Override
    public void createReq(boolean show) {
        this.m_bHaveSending = true;
        // Both plates use request type 20192 and differ only in requestTag.
        RequestPacket requestPacket = new RequestPacket(20192, 0, this);
        requestPacket.requestTag = "Index";
        if (requestPacket != null) {
            requestPacket.compactMode = false;
            requestPacket.send();
        }
        RequestPacket requestPacket2 = new RequestPacket(20192, 0, this);
        requestPacket2.requestTag = "Product";
        if (requestPacket2 != null) {
            requestPacket2.compactMode = false;
            requestPacket2.send();
        }
    }

    @Override
    public void openPage(View view, String str) {
        // Nothing happens unless the view has a tag and the code is non-empty, and an unknown code
        // falls through every branch. VIPIndex, Index and Product all send action 20192 with sort
        // 1 and differ only in info string and title.
        if (view.getTag() != null && !AppUtil2.isEmpty(str)) {
            if (str.equals("VIPIndex")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
                AppUtil2.setParam("PARAM_SORT", "1");
                AppUtil2.setParam("PARAM_INFOSTRING", "全球重要指数");
                AppUtil2.setParam("PARAM_TITLE", "全球重要指数");
                ChangePage(1505, true);
            } else if (str.equals("Index")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
                AppUtil2.setParam("PARAM_SORT", "1");
                AppUtil2.setParam("PARAM_INFOSTRING", this.row2LeftText);
                AppUtil2.setParam("PARAM_TITLE", "全球指数");
                ChangePage(1505, true);
            } else if (str.equals("Product")) {
                AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
                AppUtil2.setParam("PARAM_SORT", "1");
                AppUtil2.setParam("PARAM_INFOSTRING", "国际商品");
                AppUtil2.setParam("PARAM_TITLE", "商品");
                ChangePage(1505, true);
            }
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket requestPacket) {
        // The packet is not inspected: each reply rebuilds dataLists from the two current list
        // fields and redraws the whole list.
        this.dataLists = new List[]{this.row1LeftText, this.row1CenterText};
        ((BaseExpandableListAdapter) this.listAdapter).notifyDataSetChanged();
        RefreshLayout();
    }

    @Override
    public int getItemBackground(HkStockListPage.StockItem stockItem) {
        // The same named drawable is used for every row, whatever the item.
        return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_default");
    }
}
