package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.PageChangeListener;

class PagerChangeListener implements PageChangeListener {
  final StockHqPage page;

  PagerChangeListener(StockHqPage page) {
    this.page = page;
  }

  @Override
  public void onScrollStateChanged(int postion) {
  }

  @Override
  public void onPageSelected(int postion) {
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
