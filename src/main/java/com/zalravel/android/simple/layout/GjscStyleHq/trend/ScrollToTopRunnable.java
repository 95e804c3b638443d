package com.zalravel.android.simple.layout.GjscStyleHq.trend;

/**
 * Runnable that scrolls the page's scroll view back to the top.
 */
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
    // 33 == View.FOCUS_UP: scroll back to the top
    this.page.scrollView.fullScroll(33);
  }
}
