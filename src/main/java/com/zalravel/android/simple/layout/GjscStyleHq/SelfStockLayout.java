/*
 * Trend-page toolbar that handles two actions itself and passes the rest to StyleHqToolbar.
 * Actions 1027 and 1028 toggle the host's current stock in the user's list and update the item's
 * label and icon state and the layout's self-stock flag. Before any action is handled, the current
 * stock is copied into PageView.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

public class SelfStockLayout extends StyleHqToolbar {
   public SelfStockLayout(Activity activity, View view, TrendPage host, int pageId, PageContext context, String code, int width, int height) {
      super(activity, view, host, pageId, context, code, width, height);
   }

   @Override
   public void onToolbarItemClick(View view, LinearLayout item, int action) {
      // Copies the host's current stock into PageView's static code, name and type fields;
      // stockName is taken from the entry's exchange field. This step is skipped when stockCode is
      // empty or there is no host.
      if(!AppUtil2.isEmpty(this.stockCode) && this.host != null) {
         StockEntry stock = this.host.getCurrStockStruct();
         if(stock != null) {
            PageView.stockCode = stock.code;
            PageView.stockName = stock.exchange;
            PageView.stockType = stock.type;
         }
      }

      // Actions 1027 and 1028 toggle self-stock membership; the others, buy and sell among them,
      // are the toolbar's (StyleHqToolbar opens the order page with the stock).
      if(action != 1027 && action != 1028) {
         super.onToolbarItemClick(view, item, action);
      } else {
         StockEntry currentStock = this.host.getCurrStockStruct();
         // The list is loaded when AppManager.hqSellList is empty, before membership is read.
         if(AppUtil2.isEmptyList(AppManager.hqSellList)) {
            this.record.loadSellList();
         }

         // isSelf is the state before the toggle. When it is true the label gets the add text,
         // otherwise the delete text. updateUserStock receives isSelf, while addSelfStock and
         // setItemState receive !isSelf.
         boolean isSelf = this.record.isUserStock(currentStock);
         ((TextView)item.getChildAt(1)).setText(isSelf?"添加自选":"删除自选");
         this.record.updateUserStock(isSelf, currentStock);
         this.addSelfStock(!isSelf);
         this.setItemState(item, (ImageView)item.getChildAt(0), 0, (TextView)item.getChildAt(1), AppUtil2.toInt(item.getTag().toString()), isSelf?false:true);
      }

   }
}
