/*
 * Click handler that flips the page's needRefresh flag and passes the new value to
 * toggleOpenPanel, so clicks alternate between true and false.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class ToggleClickListener
  implements View.OnClickListener
{
  final TrendPage page;

  ToggleClickListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onClick(View view)
  {
    this.page.needRefresh = (!this.page.needRefresh);
    this.page.toggleOpenPanel(this.page.needRefresh);
  }
}
