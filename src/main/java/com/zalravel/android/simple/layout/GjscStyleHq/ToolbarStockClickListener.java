/*
 * Handles taps on unlabelled toolbar cells: when the host has a current stock, it publishes that
 * stock to the shared PageView fields and PARAM_STOCKCODE, then asks the host to change to page
 * 1527.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

class ToolbarStockClickListener implements View.OnClickListener{
	final StyleHqToolbar owner;
	ToolbarStockClickListener(StyleHqToolbar activity){
		this.owner = activity;
	}
	
	public void onClick(View v) {
		if (v.getTag() != null) {
			int i = AppUtil2.toInt(v.getTag().toString());
			// Tags outside the table's row range are ignored.
			if (i >= 0 && i < owner.m_arrButton.length) {
				StockEntry info = owner.host.getCurrStockStruct();
				if (info != null) {
					PageView.stockCode = info.code;
					PageView.stockName = info.exchange;
					PageView.stockType = info.type;
					AppUtil2.setParam("PARAM_STOCKCODE",info.code);
					owner.host.ChangePage(1527, true);
				}
			}
		}	
	}

}
