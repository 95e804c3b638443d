/*
 * Click handler for a cycle choice. It reads a request code from the clicked view's tag, relabels
 * the last button in the tab bar's first row, closes the main popup, and passes a new
 * RequestPacket with that code to dealAfterGetData.
 */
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

  StockPickClickListener(TrendPage page, Button button)
  {
    this.page = page;
    this.button = button;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      int requestCode = AppUtil2.toInt(view.getTag().toString());
      // The new label is the first entry of techCycleButtons at this button's id, followed by "∨".
      LinearLayout firstRow = (LinearLayout)this.page.tabBar.getChildAt(0);
      ((Button)firstRow.getChildAt(-1 + firstRow.getChildCount())).setText(String.valueOf(this.page.techCycleButtons[this.button.getId()][0]) + "∨");
      if (this.page.mainPopup != null)
      {
        this.page.mainPopup.dismiss();
        this.page.mainPopup = null;
      }
      this.page.dealAfterGetData(new RequestPacket(requestCode, 0, null));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
