/*
 * Click handler that shows the search field's popup as a drop-down anchored to the clicked view,
 * with zero offsets.
 */
package com.zalravel.android.simple.stockquery;

import android.view.View;

class PopupClickListener
	implements android.view.View.OnClickListener
{

	PopupClickListener(StockSearchEdit stocksearchedit)
	{
		searchEdit = stocksearchedit;
	}

	@Override
	public void onClick(View view)
	{
		searchEdit.popup.showAsDropDown(view, 0, 0);
	}

	final StockSearchEdit searchEdit;
}
