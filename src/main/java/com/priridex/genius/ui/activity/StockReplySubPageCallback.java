/*
 * Appends one page of nested replies to the top-level reply at a fixed row position. The parsed
 * list carries the paging state in its first item. That state is copied onto the parent reply
 * along with the appended children, and then the activity's handler is messaged so the list
 * redraws.
 */
package com.priridex.genius.ui.activity;

import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class StockReplySubPageCallback extends RequestCallBack<String>{
	
	final StockReplyMoreActivity activity;
	private final int position;
	
	StockReplySubPageCallback(StockReplyMoreActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		List<StockReplyModel> list = ModelJsonParser.parseStockReplyPage(responseInfo.result);
		// A null or empty list leaves the row and its paging state unchanged.
		if(list != null && list.size() > 0){
			int page = list.get(0).getPage();
			int pageCount = list.get(0).getPageCount();
			activity.replies.get(position).getRepliedList().addAll(list);
			activity.replies.get(position).setPage(page);
			activity.replies.get(position).setPageCount(pageCount);
			// The refresh goes through the activity's handler instead of notifying the adapter
			// directly.
			activity.handler.sendEmptyMessage(1);
		}
		
	}

}
