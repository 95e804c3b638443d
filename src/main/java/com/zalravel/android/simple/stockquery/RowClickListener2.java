/*
 * Click handler for the rows of the list view's table. It gives every row the unselected
 * background, highlights the clicked row and, when that row has a tag and a first child, passes
 * the child to onRowSelected and then calls openDetail.
 */
package com.zalravel.android.simple.stockquery;

import android.view.View;
import android.widget.TableRow;

import com.zalravel.android.simple.app.AppUtil2;

class RowClickListener2 implements View.OnClickListener {

	RowClickListener2(StockListView stockListView)
	{
		listView = stockListView;
	}

	@Override
	public void onClick(View view)
	{
		// The clicked view must be a TableRow, or the cast fails.
		TableRow clickedRow = (TableRow)view;
		// Reset every row to the unselected background before highlighting the clicked one
		if(listView.table != null)
		{
			for(int i = 0; i < listView.table.getChildCount(); i++)
			{
				TableRow row = (TableRow)listView.table.getChildAt(i);
				if(row != null && listView.rows != null)
					row.setBackgroundResource(AppUtil2.getDrawableId(listView.getContext(), "tzt_padquerylist_xk"));
			}

		}
		View firstChild = clickedRow.getChildAt(0);
		clickedRow.setBackgroundResource(AppUtil2.getDrawableId(listView.getContext(), "tzt_padquerylist_xkz"));
		// A row without a tag is only highlighted, and no detail opens.
		if(firstChild != null && view.getTag() != null)
		{
			listView.onRowSelected(firstChild);
			listView.openDetail();
		}
	}

	final StockListView listView;
}
