package com.zalravel.android.simple.config.ztscgenuiphone;

class PostLayoutScrollTask implements Runnable {
  final QuotePage owner;

  PostLayoutScrollTask(QuotePage quotePage)
  {
    owner = quotePage;
  }

  @Override
  public void run()
  {
    owner.scrollView.fullScroll(33);
  }
}
