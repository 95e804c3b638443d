/*
 * Records the tapped view on the page, then opens stock detail for the list given at construction
 * with 0 as second argument, as DefaultModeClickListener does.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import java.util.List;

class FirstModeClickListener implements View.OnClickListener{
	final HkStockListPage thisObj;
	private final List item ;

	FirstModeClickListener(HkStockListPage obj, List item){
		thisObj = obj;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
    	  thisObj.clickedView = v;
    	  thisObj.openStockDetail(item, 0);		
	}
}
