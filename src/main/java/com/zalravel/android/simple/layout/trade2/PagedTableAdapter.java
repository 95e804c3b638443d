/*
 * Serves the owner's prebuilt pageViews and pageTitles lists to a ViewPager, attaching a page's
 * view when it is instantiated and detaching it when destroyed.
 */
package com.zalravel.android.simple.layout.trade2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PagedTableAdapter extends PagerAdapter {
  final PagedTableLayout owner;

  PagedTableAdapter(PagedTableLayout pagedTableLayout) {
    owner = pagedTableLayout;
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    // This identity check works because instantiateItem returns the page view itself as its key
    // object.
    return view == obj;
  }

  @Override
  public int getCount() {
    return owner.pageViews.size();
  }

  @Override
  public void destroyItem(View view, int i, Object obj) {
    ((ViewPager) view).removeView((View) owner.pageViews.get(i));
  }

  @Override
  public CharSequence getPageTitle(int i) {
    // pageTitles is read at the same index as pageViews, so it needs at least as many entries.
    return (CharSequence) owner.pageTitles.get(i);
  }

  @Override
  public Object instantiateItem(View view, int i) {
    ((ViewPager) view).addView((View) owner.pageViews.get(i));
    return owner.pageViews.get(i);
  }
}
