package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.widget.ScrollView;

class PageScrollView extends ScrollView {
  final QuotePage owner;

  PageScrollView(QuotePage paramQuotePage, Context paramContext)
  {
    super(paramContext);
    owner = paramQuotePage;
  }

  @Override
  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    owner.updateHeaderInfo();
  }

  @Override
  public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    try
    {
      if ((owner.m_pHoleScrollRect == null) || (owner.m_pHoleScrollRect.height <= 0) || (owner.m_pBodyRect == null)) {
        return;
      }
      getChildAt(0).layout(owner.m_pBodyRect.left, 0, owner.m_pBodyRect.right, owner.m_pHoleScrollRect.height());
    }
    catch (Exception localException)
    {
    }
  }
}
