/*
 * Asks StockReplyMoreActivity to load more replies for the row whose index is stored as the
 * clicked view's Integer tag.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

class ReplyPositionClickListener implements View.OnClickListener{
	
	final StockReplyMoreActivity.ReplyAdapter adapter;
	
	ReplyPositionClickListener(StockReplyMoreActivity.ReplyAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)(v.getTag());
		adapter.activity.loadMoreReplies(position);
	}

}
