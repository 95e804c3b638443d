/*
 * Routes clicks on the title bar's back image to the owning page's BackPage method.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final StockHqPage page;

  BackClickListener(StockHqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    page.BackPage();
  }
}
