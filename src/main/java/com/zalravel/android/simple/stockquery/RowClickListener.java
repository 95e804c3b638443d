/*
 * Handles clicks on the two star cells of a result row. It first makes the clicked row the current
 * stock through StockListView.onRowSelected, which fills the static PageView fields. It then
 * builds a StockEntry from those fields, updates the saved list through
 * AppManager.addItemWithActivity, and redraws that row's two star icons.
 */
package com.zalravel.android.simple.stockquery;

import android.view.View;
import android.widget.ImageView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

class RowClickListener implements View.OnClickListener {
	final StockListView stockView;

	RowClickListener(StockListView stockView) {
		this.stockView = stockView;
	}

	public void onClick(View view) {
		if ((view == null) || (view.getTag() == null)) {
			return;
		}
		// This must run before the StockEntry is built, because the entry reads the PageView
		// fields that this call sets from the clicked row.
		this.stockView.onRowSelected(view);
		StockEntry entry = new StockEntry(PageView.stockName,
				PageView.stockCode, PageView.stockType);
		// The tag is the row index that fillTable stored on both star cells.
		int i = AppUtil2.toInt(view.getTag().toString());
		// The two star columns update the saved stock list, then refresh the icons.
		if (view.getId() == AppUtil2.getViewId(stockView.getContext(),
				"tzt_querystock_list_col3")) {
			this.stockView.config.addItemWithActivity(false,
					entry, this.stockView.host.activity);
			// Each row owns four slots in cells, so for row 2 the star views sit at indexes 10 and
			// 11.
			ImageView starButton = (ImageView) this.stockView.cells[(4 * i + 2)];
			ImageView starOffButton = (ImageView) this.stockView.cells[(4 * i + 3)];
			this.stockView.updateStarIcons(starButton,
					starOffButton, this.stockView.rows[i]);
		} else if (view.getId() == AppUtil2.getViewId(stockView.getContext(),
				"tzt_querystock_list_col4")) {
			this.stockView.config.addItemWithActivity(true,
					entry, this.stockView.host.activity);
			ImageView starButton = (ImageView) this.stockView.cells[(4 * i + 2)];
			ImageView starOffButton = (ImageView) this.stockView.cells[(4 * i + 3)];
			this.stockView.updateStarIcons(starButton,
					starOffButton, this.stockView.rows[i]);
		}
	}
}
