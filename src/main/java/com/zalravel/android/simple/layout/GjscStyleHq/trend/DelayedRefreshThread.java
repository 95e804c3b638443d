/*
 * Sleeps 200 ms on its own thread, then posts a RefreshRunnable to the activity's UI thread; an
 * interrupt only ends the wait early.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.app.AppManager;

class DelayedRefreshThread extends Thread {
  final StockHqPage page;

  DelayedRefreshThread(StockHqPage page) {
    this.page = page;
  }

  @Override
  public void run() {
    try {
      sleep(200L);
    } catch (InterruptedException e) {
    }
    AppManager.activity.runOnUiThread(new RefreshRunnable(this));
  }
}
