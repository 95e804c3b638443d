package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

/**
 * The row of stock buttons ("oldselfstockbar", "olduserstockbar") under a table, pager or info
 * page: the page button bar, laid out in the row itself; a tap goes through the page's button
 * handling like any toolbar button.
 */
public class StockBar extends BasePageLayout {

	public StockBar(Activity activity, View pageView, int pageId, PageContext rect) {
		super(activity, pageView, rect, pageId, false);
		pageParams.pageId = pageId;
	}

	public void setToolBar(String[][] buttons) {
		m_arrButton = buttons;
		setToolBar(this, buttons);
	}
}
