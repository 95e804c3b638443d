/*
 * Completes BaseListActivity's page requests. Both outcomes first stamp the refresh time, stop the
 * pull-to-refresh and load-more indicators, and dismiss the loading dialog. Success passes the
 * response body to onPageLoaded. A failure on page 1 replaces the list and bottom bar with the
 * empty view, while a failure on a later page passes the error message to appendData.
 */
package com.priridex.genius.ui.base;

import android.view.View;

import com.priridex.genius.util.DateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ListRequestCallback extends RequestCallBack<String> {
	
	final BaseListActivity activity;

	ListRequestCallback(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.dismissLoading();
		if (activity.getPage() == 1) {
			activity.listView.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.appendData(msg);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.dismissLoading();
		activity.onPageLoaded(responseInfo.result);
	}
}
