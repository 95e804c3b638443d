/*
 * When a cell is tapped, its code, name and type become the current stock in the PageView statics
 * and in PARAM_STOCKCODE. The click then adds the stock to the recent list and changes to page
 * 1600.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;

class IndexCellClickListener
	implements android.view.View.OnClickListener
{
	final IndexBarView.IndexCell cell;

	IndexCellClickListener(IndexBarView.IndexCell cell)
	{
		this.cell = cell;
	}

	public void onClick(View v)
	{
		PageView.stockCode = cell.code;
		AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
		PageView.stockName = cell.name;
		PageView.stockType = AppUtil2.toInt(cell.stockType);
		try
		{
			// Builds the record's address list from the index table only when it has none. Any
			// exception is swallowed, so navigation still happens.
			if((cell.owner.record.addressList == null) && (cell.owner.record.pageAdapter.table != null))
			{
				cell.owner.record.setAddressTableWithNames(cell.owner.record.pageAdapter.table, cell.owner.pageParams.stockTypes);
			}
		}
		catch (Exception e)
		{
		}
		cell.owner.record.addRecent(new StockEntry(PageView.stockName, PageView.stockCode, PageView.stockType));
		cell.owner.ChangePage(1600, true);
	}
}
