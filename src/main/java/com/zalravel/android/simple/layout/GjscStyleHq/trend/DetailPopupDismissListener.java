/*
 * Sets the page's detailPopup to null when that popup closes, so later null checks on the page
 * treat it as gone.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.widget.PopupWindow;

class DetailPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final TrendPage page;

  DetailPopupDismissListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onDismiss()
  {
    this.page.detailPopup = null;
  }
}
