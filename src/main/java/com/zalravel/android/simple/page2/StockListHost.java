package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A list tab of the stock pager's TrendPage (1996-1999): rows of cells under titles, in column
 * widths, that its list adapter lays out row by row, and the bar TrendPage shows under the third
 * and fourth tabs (bottomView).
 */
public class StockListHost extends BasePageLayout {
	public List<String[]> items = new ArrayList<String[]>();
	public String[] titles = {};
	public int[] widths = {};
	public View bottomView;

	public StockListHost(Activity activity, View pageView, int pageType, PageContext rect) {
		super(activity, pageView, rect, pageType, false);
		pageParams.pageId = pageType;
	}

	/** Row position of rows from firstColumn on, each cell at its column's width. */
	public View buildLayout(String layoutName, List<String[]> rows, String[] titles, int[] widths,
			int firstColumn, int brushId, int position, int count, int flags) {
		LinearLayout row = new LinearLayout(getContext());
		row.setTag(layoutName);
		String[] cells = rows.get(position);
		for (int i = firstColumn; i < cells.length && i < widths.length; i++) {
			TextView cell = new TextView(getContext());
			cell.setLayoutParams(new LinearLayout.LayoutParams(widths[i], LayoutParams.WRAP_CONTENT));
			cell.setTextColor(AppUtil2.listTextColor);
			cell.setText(cells[i]);
			row.addView(cell);
		}
		return row;
	}
}
