/*
 * Returns the tapped stock to the caller. It builds a label of the form name(code), for example
 * 'Alpha(600000)', puts it in an intent under 'stock' and finishes StockActivity with result code
 * 4.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.priridex.genius.entity.StockModel;

class StockItemClickListener implements AdapterView.OnItemClickListener{
	
	final StockActivity activity;
	
	StockItemClickListener(StockActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StockModel model = activity.stockItems.get(position);
		String stockLabel = model.getStockName() + "(" + model.getStockCode() + ")";
		Intent intent = new Intent(activity.context, CommentActivity.class);
		intent.putExtra("stock", stockLabel);
		activity.setResult(4, intent);
		activity.finish();
		
	}

}
