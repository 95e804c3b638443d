/*
 * Click handler that dismisses the page's mainPopup when one is set; with mainPopup null the click
 * does nothing.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class DismissPopupClickListener
  implements View.OnClickListener
{
  final TrendPage page;

  DismissPopupClickListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onClick(View view)
  {
    if (this.page.mainPopup != null)
      this.page.mainPopup.dismiss();
  }
}
