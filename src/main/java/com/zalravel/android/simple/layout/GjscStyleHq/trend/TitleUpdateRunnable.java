/*
 * Runnable that sets the page's title, subtitle and title colour. Its constructor takes title,
 * subtitle, colour, unlike TextUpdateRunnable's title, colour, text order.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class TitleUpdateRunnable
  implements Runnable
{
  final TrendPage page;
  private final String title;
  private final String subtitle;
  private final int color;

  TitleUpdateRunnable(TrendPage page, String title, String subtitle, int color)
  {
    this.page = page;
    this.title = title;
    this.subtitle = subtitle;
    this.color = color;
  }

  @Override
  public void run()
  {
    this.page.titleText.setText(this.title);
    this.page.subTitleText.setText(this.subtitle);
    this.page.setTextBotomTitleColor(this.color);
  }
}
