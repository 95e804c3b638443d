package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.widget.PopupWindow;

class PopupEDismissListener
  implements PopupWindow.OnDismissListener
{
  final TrendPage page;

  PopupEDismissListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onDismiss()
  {
    // Drops the reference so the detail popup counts as closed.
    this.page.detailPopup = null;
  }
}
