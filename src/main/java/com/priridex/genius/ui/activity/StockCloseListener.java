/*
 * Click handler that simply finishes StockActivity.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

class StockCloseListener implements View.OnClickListener{
	
	final StockActivity activity;
	
	StockCloseListener(StockActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view){
		activity.finish();
	}
}
