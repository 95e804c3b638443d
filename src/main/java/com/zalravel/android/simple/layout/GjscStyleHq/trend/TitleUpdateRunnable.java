package com.zalravel.android.simple.layout.GjscStyleHq.trend;

/**
 * Sets title, subtitle and bottom title colour together as one runnable, so all three change in
 * the same pass.
 */
class TitleUpdateRunnable
  implements Runnable
{
  final TrendPage page;
  private final String title;
  private final String subtitle;
  private final int color;

  TitleUpdateRunnable(TrendPage paramTrendPage, String paramString1, String paramString2, int paramInt)
  {
    this.page = paramTrendPage;
    this.title = paramString1;
    this.subtitle = paramString2;
    this.color = paramInt;
  }

  @Override
  public void run()
  {
    this.page.titleText.setText(this.title);
    this.page.subTitleText.setText(this.subtitle);
    this.page.setTextBotomTitleColor(this.color);
  }
}
