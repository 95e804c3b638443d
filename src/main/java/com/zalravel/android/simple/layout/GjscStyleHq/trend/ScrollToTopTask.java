package com.zalravel.android.simple.layout.GjscStyleHq.trend;

/**
 * Posted runnable that scrolls the page's scroll view back to its top.
 */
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
    // 33 == View.FOCUS_UP: scroll back to the top
    this.page.scrollView.fullScroll(33);
  }
}
