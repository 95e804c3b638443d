/*
 * Handles each page response for StockDynamicMoreActivity's list. Both outcomes dismiss loading,
 * stamp a fresh refresh time and stop the list's refresh and load-more indicators. On success,
 * page 1 replaces dataList, records pageCount and reattaches the adapter, while later pages append
 * and notify. When the count is 0 or the current page is the last, the list is marked as having no
 * more data. On failure, the page index steps back so the failed page is not counted as loaded.
 */
package com.priridex.genius.ui.activity;

import com.priridex.genius.entity.GeniusDynamic;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StockDynamicCallback extends RequestCallBack<String>{
	
	final StockDynamicMoreActivity activity;
	
	StockDynamicCallback(StockDynamicMoreActivity dynamicMoreActivity){
		activity = dynamicMoreActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		// Rolls back the increment only above page 1, so this path never takes the index below 1.
		if(activity.pageIndex > 1){
			activity.pageIndex--;
		}
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		GeniusDynamic gd = JsonUtils.fromJson(responseInfo.result,GeniusDynamic.class);
		if(gd != null && gd.getData() != null){
			if(activity.pageIndex == 1){
				activity.dataList = gd.getData();
				activity.pageCount = gd.getPageCount();
				activity.adapter.setList(activity.dataList);
				activity.listView.setAdapter(activity.adapter);
			}else{
				activity.dataList.addAll(gd.getData());
				activity.adapter.notifyDataSetChanged();
			}
			// Uses the count from this response; for example, with pageCount 3 the footer switches
			// to no-more-data only once pageIndex reaches 3.
			if(gd.getPageCount()==0||activity.pageIndex==activity.pageCount){
				activity.listView.setNoMoreData();  //已经加载完了
				activity.listView.setFooterDividersEnabled(false); // 没有数据不显示分割线
			}
		}
	}

}
