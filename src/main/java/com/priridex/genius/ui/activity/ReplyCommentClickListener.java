/*
 * Opens CommentActivity to reply to one top-level reply in StockReplyMoreActivity; the row index
 * is read from the clicked view's tag.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;
import android.view.View;

class ReplyCommentClickListener implements View.OnClickListener{
	
	final StockReplyMoreActivity.ReplyAdapter adapter;
	
	ReplyCommentClickListener(StockReplyMoreActivity.ReplyAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)(v.getTag());
		Intent intent = new Intent(adapter.activity, CommentActivity.class);
		// Sends flag 5 together with stockCode and the chosen reply's id as parentId; the result
		// returns to the activity under request code 1.
		intent.putExtra("flag", 5);
		intent.putExtra("stockCode", adapter.activity.stockCode);
		intent.putExtra("parentId", adapter.activity.replies.get(position).getId());
		adapter.activity.startActivityForResult(intent, 1);
	}

}
