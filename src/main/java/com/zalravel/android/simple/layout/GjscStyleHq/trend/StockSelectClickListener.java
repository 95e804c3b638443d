/*
 * Click handler that reads a target page id from the clicked view's tag and closes any open detail
 * popup. It copies the current stock's code, name and type into PageView's static fields and the
 * PARAM_STOCKCODE parameter, then switches page with ChangePage.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;

class StockSelectClickListener
  implements View.OnClickListener
{
  final TrendPage page;

  StockSelectClickListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      int pageId = AppUtil2.toInt(view.getTag().toString());
      if (this.page.detailPopup != null)
      {
        this.page.detailPopup.dismiss();
        this.page.detailPopup = null;
      }
      // When stockStruct is null, the static stock fields keep their earlier values.
      if (this.page.stockStruct != null)
      {
        PageView.stockCode = this.page.stockStruct.code;
        PageView.stockName = this.page.stockStruct.name;
        PageView.stockType = this.page.stockStruct.type;
        AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
      }
      this.page.ChangePage(pageId, true);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
