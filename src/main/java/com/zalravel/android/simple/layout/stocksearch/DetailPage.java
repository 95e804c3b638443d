package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

/**
 * Info list by page code (1012, 1013, 1021, 1150-1155, 1210, 1214-1219, 1511 the F10 notices,
 * 1528-1530 ...): the titles under PARAM_INFOSTRING, asked and shown as InfoListPage does, the
 * rows also in mList. A subclass with a query of its own (OnlineServicePage) reads its Grid with
 * parseGrid.
 */
public class DetailPage extends InfoListPage {

	public DetailPage(Activity activity, View view, int pageType, PageContext rect) {
		super(activity, view, pageType, rect);
		mList = items;
	}

	/** Before a query: the code asked about is the current stock's. */
	public void prepareRequest() {
		stockCode = PageView.stockCode;
	}

	/** Grid rows id|title|...|date into the list, as a titles answer is read. */
	public void parseGrid(String grid, RequestPacket packet) {
		items.clear();
		String[] rows = AppUtil2.split(grid, "\r\n");
		for (int i = 0; i < rows.length; i++) {
			if (AppUtil2.isEmpty(rows[i]))
				continue;
			String[] cells = AppUtil2.split(rows[i], "|");
			ListItem item = new ListItem();
			item.infoId = cells[0];
			item.title = "■" + (cells.length > 1 ? cells[1] : cells[0]);
			item.date = cells.length > 4 ? cells[4] : "";
			item.width = GetBodyWidth() + 20;
			item.fontSize = record.fontSizeA;
			item.textColor = AppUtil2.listTextColor;
			item.backgroundColor = AppUtil2.listBackgroundColor;
			item.index = items.size();
			item.pageType = "1022";
			items.add(item);
		}
		pageParams.dataList = new java.util.ArrayList<ListItem>(items);
		mList = items;
	}

	public void showTitle() {
		formatTitle();
	}
}
