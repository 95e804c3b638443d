package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.RequestPacket;

class StockPickClickListener
  implements View.OnClickListener
{
  final TrendPage page;
  private final Button button;

  StockPickClickListener(TrendPage paramTrendPage, Button paramButton)
  {
    this.page = paramTrendPage;
    this.button = paramButton;
  }

  @Override
  public void onClick(View paramView)
  {
    try
    {
      // The tag holds the request code; a null tag or any later failure is swallowed by the catch.
      int i = AppUtil2.toInt(paramView.getTag().toString());
      // Relabels the last button of the first detail row with this button's first entry plus a
      // down marker.
      LinearLayout localLinearLayout = (LinearLayout)this.page.tabBar.getChildAt(0);
      ((Button)localLinearLayout.getChildAt(-1 + localLinearLayout.getChildCount())).setText(String.valueOf(this.page.techCycleButtons[this.button.getId()][0]) + "∨");
      if (this.page.mainPopup != null)
      {
        this.page.mainPopup.dismiss();
        this.page.mainPopup = null;
      }
      this.page.dealAfterGetData(new RequestPacket(i, 0, null));
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
