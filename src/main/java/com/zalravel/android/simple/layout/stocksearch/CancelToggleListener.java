/*
 * Click handler for the page's cancel-order button: flips the shared showCancelOrders flag,
 * relabels the button and repaints the chart.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class CancelToggleListener implements View.OnClickListener{
  final EntrustPage page;
  CancelToggleListener(EntrustPage page) {
    this.page = page;
  }
  @Override
  public void onClick(View v){
    page.record.showCancelOrders = !page.record.showCancelOrders;
    page.updateCancelButtonText();
    page.chart.repaint();
  }
}
