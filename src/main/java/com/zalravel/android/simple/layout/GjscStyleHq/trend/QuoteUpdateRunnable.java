/*
 * Runnable that fills the page's chiCang row from a three-value array holding count, cost price
 * and profit or loss, when the record's data provider contains the page's stock, and hides the row
 * otherwise.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;
import com.zalravel.android.simple.app.AppUtil2;

class QuoteUpdateRunnable
  implements Runnable
{
  final TrendPage page;
  private final String[] values;

  QuoteUpdateRunnable(TrendPage page, String[] values)
  {
    this.page = page;
    this.values = values;
  }

  @Override
  public void run()
  {
    if (this.page.record.dataProvider.containsStock(this.page.stockStruct))
    {
      // Any text view that is null is skipped.
      this.page.chiCangLayout.setVisibility(View.VISIBLE);
      // The count gets the 股 suffix: "100" shows as "100股".
      if (this.page.chiCangCountText != null)
        this.page.chiCangCountText.setText(String.valueOf(this.values[0]) + "股");
      if (this.page.costPriceText != null)
        this.page.costPriceText.setText(this.values[1]);
      // The array needs at least three entries whenever these text views exist.
      if (this.page.profitLossText != null)
      {
        // The sign test checks only the first character: "-12.5" takes the down colour, while
        // "12.5" and "+12.5" take the up colour.
        this.page.profitLossText.setText(this.values[2]);
        // neutral when empty, down colour for losses, up colour otherwise
        if (AppUtil2.isEmpty(this.values[2]))
          this.page.profitLossText.setTextColor(AppUtil2.colorNeutral);
        else if (this.values[2].startsWith("-"))
          this.page.profitLossText.setTextColor(AppUtil2.colorDown);
        else
          this.page.profitLossText.setTextColor(AppUtil2.colorUp);
      }
      return;
    }
    // The hidden row takes no space.
    this.page.chiCangLayout.setVisibility(View.GONE);
  }
}
