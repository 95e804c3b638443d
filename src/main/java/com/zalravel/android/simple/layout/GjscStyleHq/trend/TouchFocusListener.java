/*
 * Touch listener that asks the touched view for focus in touch mode and returns false, so the view
 * still handles the event itself.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener
  implements View.OnTouchListener
{
  final TrendPage page;

  TouchFocusListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    view.requestFocusFromTouch();
    return false;
  }
}
