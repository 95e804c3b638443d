/*
 * Records a spinner choice on DateRangePage and asks the page to fill its field.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final DateRangePage page;

    ItemSelectListener(DateRangePage daterangepage)
    {
        page = daterangepage;
    }

    @SuppressWarnings("rawtypes")
	public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
       // selectedIndex changes only for positions inside page.options; an out-of-range position
       // still calls fillField, which then runs with selectedIndex unchanged.
       if(adapterview!=null){
        	if(i>=0 && page.options!=null && i<page.options.size()){
        		page.selectedIndex = i;
        	}
		page.fillField(adapterview, 1, "");
       }
    }

    @SuppressWarnings("rawtypes")
	public void onNothingSelected(AdapterView adapterview)
    {
    }
}
