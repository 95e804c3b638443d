/*
 * When the main popup closes, clears mainPopup, sets needRefresh to false and calls
 * toggleOpenPanel with that false value.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.widget.PopupWindow;

class PopupDismissResetListener
  implements PopupWindow.OnDismissListener
{
  final TrendPage page;

  PopupDismissResetListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onDismiss()
  {
    this.page.mainPopup = null;
    this.page.needRefresh = false;
    this.page.toggleOpenPanel(this.page.needRefresh);
  }
}
