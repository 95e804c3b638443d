package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.widget.PopupWindow;

class PopupEDismissListener
  implements PopupWindow.OnDismissListener
{
  final TrendPage page;

  PopupEDismissListener(TrendPage paramTrendPage)
  {
    this.page = paramTrendPage;
  }

  @Override
  public void onDismiss()
  {
    // Drops the reference so the detail popup counts as closed.
    this.page.detailPopup = null;
  }
}
