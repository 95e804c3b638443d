package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.PageChangeListener;

class PagerChangeListener implements PageChangeListener {
  final StockHqPage page;

  PagerChangeListener(StockHqPage page) {
    this.page = page;
  }

  @Override
  public void onPageSelected(int postion) {
  }

  /** When a swipe comes to rest (state 0) on another stock, its page and its neighbours load. */
  @Override
  public void onScrollStateChanged(int postion) {
    page.scrollState = postion;
    switch (postion) {
      case 0:
        if (page.lastSelectedPosition != page.viewPager.getSelectionPosition()) {
          page.lastSelectedPosition = page.viewPager.getSelectionPosition();
          page.viewPager.refreshPages(true, true, true);
        }
    }
  }
}
