/*
 * Handler that refreshes StockDynamicMoreActivity's adapter on any message, ignoring the message's
 * content. It does nothing until the adapter exists.
 */
package com.priridex.genius.ui.activity;

import android.os.Handler;
import android.os.Message;

class StockDynamicHandler extends Handler{
	
	final StockDynamicMoreActivity activity;
	
	StockDynamicHandler(StockDynamicMoreActivity activity){
		this.activity =activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.adapter != null){
			activity.adapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}

}
