/*
 * Records the tapped view on the page, then opens the page named by that view's tag.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class TagClickListener implements View.OnClickListener{
	final HkStockListPage thisObj;

	TagClickListener(HkStockListPage obj){
		thisObj = obj;
	}
	@Override
	public void onClick(View v) {
		thisObj.clickedView = v;
		thisObj.openPage(v, v.getTag().toString());		
	}
}
