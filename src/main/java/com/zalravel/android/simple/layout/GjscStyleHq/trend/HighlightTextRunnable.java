/*
 * Runnable that sets a TrendPage's title, title colour and subtitle from values captured when it
 * was built. With a non-empty highlight, the subtitle is the highlight, a space and the suffix,
 * and a background colour sits behind the highlight part.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import com.zalravel.android.simple.app.AppUtil2;

class HighlightTextRunnable
  implements Runnable
{
  final TrendPage page;
  private final String title;
  private final int color;
  private final String highlight;
  private final String suffix;

  HighlightTextRunnable(TrendPage page, String title, int color, String highlight, String suffix)
  {
    this.page = page;
    this.title = title;
    this.color = color;
    this.highlight = highlight;
    this.suffix = suffix;
  }

  @Override
  public void run()
  {
    this.page.titleText.setText(this.title);
    this.page.setTextBotomTitleColor(this.color);
    // Example: highlight "AB" and suffix "x" give the subtitle "AB x" with the span over indices 0
    // to 2.
    if (!AppUtil2.isEmpty(this.highlight))
    {
      // background colour only behind the highlighted prefix
      SpannableString subtitle = new SpannableString(String.valueOf(this.highlight) + " " + this.suffix);
      // The span covers only the highlight, not the joining space; SPAN_EXCLUSIVE_EXCLUSIVE keeps
      // text inserted at either end unhighlighted.
      subtitle.setSpan(new BackgroundColorSpan(AppUtil2.getColor(this.page.getContext(), "tzt_gjsctrend_rongflag_bgcolor")), 0, this.highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.page.subTitleText.setText(subtitle);
      return;
    }
    // With an empty highlight the suffix is shown alone, with no span.
    this.page.subTitleText.setText(this.suffix);
  }
}
