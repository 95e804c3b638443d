/*
 * Handles taps on the bottom trade buttons: it reads the target page id from the tapped button's
 * tag and ignores ids of zero or less. It hands the current stock code on only for certain stock
 * types and clears it otherwise. It then switches the container to that page unless
 * checkFeatureAccess returns true.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;

class TrendButtonListener implements View.OnClickListener {

	final TrendLayout page;

	TrendButtonListener(TrendLayout page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// The tag is the page id that createTradeButton in TrendLayout stores as an Integer.
			int pagetype = (Integer) v.getTag();
			if (pagetype > 0) {
				if (
						!page.record.isAnyMarketCode(PageView.stockType) 
						&& (PageView.stockType == 0x1101|| PageView.stockType == 0x1102 ||(PageView.stockType & 0xf000) == 0x1000)) {
					AppManager.setStockCode(PageView.stockCode);// 将其它页面的当前股票传到下一页
				} else {
					AppManager.setStockCode("");
				}
				if (!AppManager.checkFeatureAccess(pagetype, page)) {
					AppUtil2.setParam("PARAM_TITLE", "");
					page.record.getPageFromView(page.m_pView).getPage(null)
							.ChangePage(pagetype, true);
				}
			}
		}
	}
}
