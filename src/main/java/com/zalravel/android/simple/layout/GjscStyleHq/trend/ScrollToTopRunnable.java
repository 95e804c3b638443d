/*
 * Runnable that scrolls the page's scrollView all the way to the top through fullScroll with
 * FOCUS_UP.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class ScrollToTopRunnable
  implements Runnable
{
  final TrendPage page;

  ScrollToTopRunnable(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void run()
  {
    this.page.scrollView.fullScroll(View.FOCUS_UP);
  }
}
