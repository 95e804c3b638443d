package com.zalravel.android.simple.config.ztscgenuiphone;

class PostUpdateScrollTask implements Runnable {
  final QuotePage owner;

  PostUpdateScrollTask(QuotePage quotePage)
  {
    owner = quotePage;
  }

  @Override
  public void run()
  {
    owner.scrollView.fullScroll(33);
  }
}
