package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.base.StockData;

/** The page that holds a GjscTrendBase chart: told of the chart's stock once its data is in. */
public interface TrendCallback {
	void setStockData(StockData data);

	void setStock(String code, int type);

	void refreshTitle();
}
