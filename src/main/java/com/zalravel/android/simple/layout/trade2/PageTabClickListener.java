/*
 * Switches the owner's pager to the page index held in the clicked tab's view tag, marking the tab
 * selected before moving the ViewPager; each tab view must carry a tag.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class PageTabClickListener implements View.OnClickListener {
  final PagedTableLayout owner;

  PageTabClickListener(PagedTableLayout pagedTableLayout) {
    owner = pagedTableLayout;
  }

  @Override
  public void onClick(View view) {
    owner.setPageSelected(AppUtil2.toInt(view.getTag().toString()));
    owner.viewPager.setCurrentItem(AppUtil2.toInt(view.getTag().toString()));
  }
}
