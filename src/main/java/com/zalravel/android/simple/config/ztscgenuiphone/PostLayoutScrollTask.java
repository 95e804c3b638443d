/*
 * Runnable posted by QuotePage.buildLayout so the page scrolls back to its top after the view has
 * been built.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class PostLayoutScrollTask implements Runnable {
  final QuotePage owner;

  PostLayoutScrollTask(QuotePage quotePage)
  {
    owner = quotePage;
  }

  @Override
  public void run()
  {
    owner.scrollView.fullScroll(View.FOCUS_UP);
  }
}
