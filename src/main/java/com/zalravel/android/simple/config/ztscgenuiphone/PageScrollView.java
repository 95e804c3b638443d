/*
 * ScrollView for QuotePage that reports every scroll change to updateHeaderInfo, so the title bar
 * can switch between the code and the price summary. It lays its single content child out to
 * QuotePage's body width and hole-scroll height.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.widget.ScrollView;

class PageScrollView extends ScrollView {
  final QuotePage owner;

  PageScrollView(QuotePage quotePage, Context context)
  {
    super(context);
    owner = quotePage;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    owner.updateHeaderInfo();
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b)
  {
    try
    {
      // Layout does nothing until QuotePage has both rects and a positive scroll height. Any
      // exception from the child layout, including a missing child, is caught and dropped.
      if ((owner.m_pHoleScrollRect == null) || (owner.m_pHoleScrollRect.height <= 0) || (owner.m_pBodyRect == null)) {
        return;
      }
      getChildAt(0).layout(owner.m_pBodyRect.left, 0, owner.m_pBodyRect.right, owner.m_pHoleScrollRect.height());
    }
    catch (Exception e)
    {
    }
  }
}
