/*
 * Starts the owning page's screenshot-and-share flow when the title bar's share image is clicked.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
  final StockHqPage page;

  ShareClickListener(StockHqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    page.shareScreenshot();
  }
}
