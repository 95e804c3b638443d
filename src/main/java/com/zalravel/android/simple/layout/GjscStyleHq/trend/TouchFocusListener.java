package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener
  implements View.OnTouchListener
{
  final TrendPage page;

  TouchFocusListener(TrendPage paramTrendPage)
  {
    this.page = paramTrendPage;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    paramView.requestFocusFromTouch();
    // Returning false leaves the touch unconsumed, so the view still processes it after taking
    // focus.
    return false;
  }
}
