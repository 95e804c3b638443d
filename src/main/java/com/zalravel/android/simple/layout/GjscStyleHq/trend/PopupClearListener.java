/*
 * Dismiss callback that resets the page's mainPopup to null, so the page no longer sees a main
 * popup as open.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.widget.PopupWindow;

class PopupClearListener
  implements PopupWindow.OnDismissListener
{
  final TrendPage page;

  PopupClearListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onDismiss()
  {
    this.page.mainPopup = null;
  }
}
