/*
 * Handler that refreshes StockReplyMoreActivity's replyAdapter on any message, ignoring the
 * message's content. It does nothing until the adapter exists.
 */
package com.priridex.genius.ui.activity;

import android.os.Handler;
import android.os.Message;

class StockReplyHandler extends Handler{
	
	final StockReplyMoreActivity activity;
	
	StockReplyHandler(StockReplyMoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.replyAdapter != null){
			activity.replyAdapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}

}
