/*
 * Runnable that sets the page's title, then the title colour through setTextBotomTitleColor, then
 * the subtitle, using values captured when it was built.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class TextUpdateRunnable
  implements Runnable
{
  final TrendPage page;
  private final String title;
  private final int color;
  private final String text;

  TextUpdateRunnable(TrendPage page, String title, int color, String text)
  {
    this.page = page;
    this.title = title;
    this.color = color;
    this.text = text;
  }

  @Override
  public void run()
  {
    this.page.titleText.setText(this.title);
    this.page.setTextBotomTitleColor(this.color);
    this.page.subTitleText.setText(this.text);
  }
}
