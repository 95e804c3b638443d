/*
 * A ScrollView that asks its TrendPage to update header info on each scroll change, and places its
 * one child using rectangles held by that page rather than the normal ScrollView layout.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

class BodyScrollView extends ScrollView
{
  final TrendPage page;

  BodyScrollView(TrendPage page, Context context)
  {
    super(context);
    this.page = page;
  }

  @Override
  protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
  {
    this.page.updateHeaderInfo();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    try
    {
      // The child is laid out only when the page has both rectangles and m_pHoleScrollRect has a
      // positive height; its span runs from m_pBodyRect's sides and from zero down to
      // m_pHoleScrollRect's bottom.
      if ((this.page.m_pHoleScrollRect != null) && (this.page.m_pHoleScrollRect.height > 0) && (this.page.m_pBodyRect != null))
      {
        View child = getChildAt(0);
        child.layout(this.page.m_pBodyRect.left, 0, this.page.m_pBodyRect.right, this.page.m_pHoleScrollRect.bottom());
      }
      return;
    }
    catch (Exception e)
    {
    }
  }
}
