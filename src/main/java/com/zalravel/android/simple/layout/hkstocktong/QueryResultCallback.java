/*
 * Forwards each query result's parameters, result array, column info and output parameter to the
 * menu panel's updateFixLine. It ignores requestNum and always returns true.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.ColumnInfo;
import com.zalravel.android.simple.page2.RiskResultListener;

class QueryResultCallback implements RiskResultListener {
	final HkStockMenuPanel menuPanel;

	QueryResultCallback(HkStockMenuPanel hkstockmenupanel) {
		super();
		menuPanel = hkstockmenupanel;
	}

	@Override
	public boolean onResult(String[] param, int[] result, ColumnInfo colInfo,
			int requestNum, String outParam) {
		menuPanel.updateFixLine(param, result, colInfo, outParam);
		return true;
	}
}
