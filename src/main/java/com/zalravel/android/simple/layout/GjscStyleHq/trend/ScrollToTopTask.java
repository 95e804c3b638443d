/*
 * Runnable that moves the page's scrollView to its top by calling fullScroll with FOCUS_UP.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class ScrollToTopTask
  implements Runnable
{
  final TrendPage page;

  ScrollToTopTask(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void run()
  {
    this.page.scrollView.fullScroll(View.FOCUS_UP);
  }
}
