/*
 * Reacts to an account choice on FundSubscribePage2 by writing column 2 of that account's row into
 * the field tagged moneyrg_rgmax, and on some pages into a second field.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class StockSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final FundSubscribePage2 page;

    StockSelectListener(FundSubscribePage2 fundsubscribelayout2)
    {
        page = fundsubscribelayout2;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
       if(adapterview!=null){
		// accountIndex is stored even when out of range, and only the fills below are guarded. For
		// example, with two accounts, position 1 fills from accountList.get(1)[2], while position
		// 2 fills nothing.
		page.accountIndex = i;
		if (page.accountIndex >= 0
				&& page.accountIndex < page.accountList.size()) {
			page.fillField(page.findViewWithTag("moneyrg_rgmax"), 2, page.accountList.get(page.accountIndex)[2]);
			// Pages 14014 and 14015 copy the same value into their own field; every other page
			// updates only moneyrg_rgmax.
			switch (page.pageParams.pageId) {
			default:
				break;

			case 14014:
				page.fillField(page.findViewWithTag("etf_shengou_rgmax"), 2, page.accountList.get(page.accountIndex)[2]);
				break;

			case 14015:
				page.fillField(page.findViewWithTag("etf_shuhui_rgmax"), 2, page.accountList.get(page.accountIndex)[2]);
				break;
			}
		}}
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
