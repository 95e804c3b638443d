/*
 * Handles taps on popup menu items like ToolbarClickListener: a non-negative numeric tag stores
 * the stock code and name (not the type) and changes page; any other tag goes to
 * handleToolbarClick, which can open another popup.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;

class ToolbarMenuItemListener implements PopupMenuView.OnItemClickListener{
	final ReportDetailToolbarLayout owner;
	ToolbarMenuItemListener(ReportDetailToolbarLayout owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(View view) {
		String tag = view.getTag().toString();
		if(tag != null && tag.length() > 0) {
			int newPage = AppUtil2.toInt(tag);
			if(newPage >= 0) {
				AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
				AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
				owner.ChangePage(newPage,true);
			}
			else {
				owner.handleToolbarClick(tag, view);
			}
		}
	}
}
