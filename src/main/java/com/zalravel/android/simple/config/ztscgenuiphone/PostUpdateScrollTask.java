/*
 * Runnable posted by QuotePage.setStockCode so a stock change leaves the page scrolled to its top.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class PostUpdateScrollTask implements Runnable {
  final QuotePage owner;

  PostUpdateScrollTask(QuotePage quotePage)
  {
    owner = quotePage;
  }

  @Override
  public void run()
  {
    owner.scrollView.fullScroll(View.FOCUS_UP);
  }
}
