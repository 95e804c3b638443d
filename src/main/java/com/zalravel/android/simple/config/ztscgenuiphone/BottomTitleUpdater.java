package com.zalravel.android.simple.config.ztscgenuiphone;

class BottomTitleUpdater implements Runnable {
  final QuotePage owner;
  private final String title;
  private final int colorType;
  private final String str2;

  BottomTitleUpdater(QuotePage paramQuotePage, String paramString1, int paramInt, String paramString2)
  {
    owner = paramQuotePage;
    title = paramString1;
    colorType = paramInt;
    str2 = paramString2;
  }

  @Override
  public void run()
  {
    owner.titleText.setText(this.title);
    owner.setTextBotomTitleColor(this.colorType);
    owner.subTitleText.setText(this.str2);
  }
}
