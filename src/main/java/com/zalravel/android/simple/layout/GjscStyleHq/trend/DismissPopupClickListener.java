package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class DismissPopupClickListener
  implements View.OnClickListener
{
  final TrendPage page;

  DismissPopupClickListener(TrendPage paramTrendPage)
  {
    this.page = paramTrendPage;
  }

  @Override
  public void onClick(View paramView)
  {
    // Dismisses the main popup if open; the field itself is not cleared here.
    if (this.page.mainPopup != null)
      this.page.mainPopup.dismiss();
  }
}
