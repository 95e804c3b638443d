/*
 * Loads pages of the reply tree for StockReplyMoreActivity. Every response dismisses loading and
 * stops the list's indicators. A SUCCESS body is parsed by ModelJsonParser.parseStockReplyTree.
 * Page 1 replaces replies, reads pageCount from the top-level JSON and reattaches replyAdapter;
 * later pages append to replies. The list shows no more data once pageCount is 0 or the current
 * page equals it. Failures roll pageIndex back above page 1, and any exception while parsing is
 * only logged, leaving the list unchanged.
 */
package com.priridex.genius.ui.activity;

import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class StockReplyListCallback extends RequestCallBack<String>{
	
	final StockReplyMoreActivity activity;
	
	StockReplyListCallback(StockReplyMoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if(activity.pageIndex > 1){
			activity.pageIndex--;
		}
		activity.dismissLoading();
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			String status = json.optString("code");
			if(status != null && status.equals("SUCCESS")){
				List<StockReplyModel> list = ModelJsonParser.parseStockReplyTree(responseInfo.result);
				if(list != null){
					if(activity.pageIndex == 1){
						activity.replies = list;
						// optInt gives 0 when pageCount is missing, and the check below treats 0
						// as no more data.
						activity.pageCount = json.optInt("pageCount");
						activity.replyAdapter.setData(activity.replies);
						activity.listView.setAdapter(activity.replyAdapter);
					}else{
						activity.replies.addAll(list);
						activity.replyAdapter.notifyDataSetChanged();
					}
					// Compares against the count stored from page 1, unlike StockDynamicCallback,
					// which uses each response's own count.
					if(activity.pageCount == 0||activity.pageIndex==activity.pageCount){
						activity.listView.setNoMoreData();  //已经加载完了
						activity.listView.setFooterDividersEnabled(false); // 没有数据不显示分割线
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
