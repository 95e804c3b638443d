package com.zalravel.android.simple.layout.trade2;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab highlight on the page the pager shows after a swipe.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
  final PagedTableLayout owner;

  PageChangeListener(PagedTableLayout pagedTableLayout) {
    owner = pagedTableLayout;
  }

  @Override
  public void onPageSelected(int i) {
    owner.setPageSelected(i);
  }

  @Override
  public void onPageScrolled(int i, float f, int j) {
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }
}
