/*
 * Click handler that asks the record's data provider to request stock data again for this page,
 * passing false as the second argument.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class RecordRefreshClickListener
  implements View.OnClickListener
{
  final TrendPage page;

  RecordRefreshClickListener(TrendPage page)
  {
    this.page = page;
  }

  @Override
  public void onClick(View view)
  {
    this.page.record.dataProvider.requestStockData(this.page, false);
  }
}
