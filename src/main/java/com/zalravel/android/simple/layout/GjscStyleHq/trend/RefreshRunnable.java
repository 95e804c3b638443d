/*
 * Runs on the UI thread and reloads the pager with flags false, true, true.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class RefreshRunnable implements Runnable {
  final DelayedRefreshThread thread;

  RefreshRunnable(DelayedRefreshThread thread) {
    this.thread = thread;
  }

  @Override
  public void run() {
    thread.page.viewPager.refreshPages(false, true, true);
  }
}
