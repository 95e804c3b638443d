package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

class BodyScrollView extends ScrollView
{
  final TrendPage page;

  BodyScrollView(TrendPage paramTrendPage, Context paramContext)
  {
    super(paramContext);
    this.page = paramTrendPage;
  }

  @Override
  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Header info is refreshed on every scroll position change.
    this.page.updateHeaderInfo();
  }

  @Override
  public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    try
    {
      // Lays the child out across the body's horizontal bounds and the full scroll height, only
      // once both rects exist and that height is positive.
      if ((this.page.m_pHoleScrollRect != null) && (this.page.m_pHoleScrollRect.height > 0) && (this.page.m_pBodyRect != null))
      {
        View localView = getChildAt(0);
        localView.layout(this.page.m_pBodyRect.left, 0, this.page.m_pBodyRect.right, this.page.m_pHoleScrollRect.bottom());
      }
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
