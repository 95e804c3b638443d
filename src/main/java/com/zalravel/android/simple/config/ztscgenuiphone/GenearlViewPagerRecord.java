package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.ViewListBuilder;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

/**
 *  类名: GenearlViewPagerRecord
 *  描述: 为翻页控件按股票生成走势页面
 */
public class GenearlViewPagerRecord extends ViewListBuilder {

    public GenearlViewPagerRecord() {
    }

    public GenearlViewPagerRecord(TztViewPager vViewGroup,StockHqPage genearlGjscHqViewFlow,
                                  StockEntry[] vStockStruct, int stockindex,int startflagindex) {
        super(vViewGroup, genearlGjscHqViewFlow, vStockStruct, stockindex, startflagindex);
    }


    @Override
    protected View OnGetHqTrendLayout(PageContext pc, int relation) {
        // Picks the stock that is relation slots away from the default slot, wrapping with %. With
        // 5 stocks, stockindex 4, nDefSel 1 and relation 2, the index is 5 % 5 = 0. A negative sum
        // is brought back into range, since Java's % keeps the sign of the left operand.
        QuotePage iPage = new QuotePage(AppManager.activity,_vViewGroupBase,
                pGjscHqViewFlow,1600, pc,
                pStockStruct[((stockindex-nDefSel+relation)%pStockStruct.length+pStockStruct.length)%pStockStruct.length]);
        // Only the page at the default slot requests its data as soon as it is created.
        if(nDefSel == relation){
            iPage.createReq(false);
        }
        return iPage;
    }
}
