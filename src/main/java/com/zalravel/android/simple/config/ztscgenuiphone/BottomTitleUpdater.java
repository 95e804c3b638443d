/*
 * Runnable that QuotePage.updateHeaderInfo runs on the UI thread once the page has scrolled past
 * the quote header. It writes the title, colours the subtitle by colorType (1 up, 2 down, anything
 * else white) and sets the price summary as the subtitle.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

class BottomTitleUpdater implements Runnable {
  final QuotePage owner;
  private final String title;
  private final int colorType;
  private final String subTitle;

  BottomTitleUpdater(QuotePage quotePage, String title, int colorType, String subTitle)
  {
    owner = quotePage;
    this.title = title;
    this.colorType = colorType;
    this.subTitle = subTitle;
  }

  @Override
  public void run()
  {
    owner.titleText.setText(this.title);
    owner.setTextBotomTitleColor(this.colorType);
    owner.subTitleText.setText(this.subTitle);
  }
}
