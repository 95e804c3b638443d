/*
 * Handles the reply to each page request from YieldListActivity. Both outcomes stamp the refresh
 * time, stop the header and footer indicators and dismiss the loading dialog. A failed first page
 * swaps the list for the empty view; a failure on a later page is passed to showError. On success
 * the raw response text goes to appendData.
 */
package com.priridex.genius.ui.base;

import android.view.View;

import com.priridex.genius.util.DateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class YieldRequestCallback
		extends RequestCallBack<String> {

	/**
	 * The activity's package-visible fields (listView, page, emptyView) are read directly, so this
	 * class must stay in the same package.
	 */
	final YieldListActivity activity;

	YieldRequestCallback(
			YieldListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 当失败的时候加载时间即修改
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		// 停止头部加载 、停止足部刷新
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.dismissLoading();

		// Page 1 means a first load or refresh failed and there are no rows worth keeping on
		// screen. Showing the empty view instead of an error message covers that case.
		if (activity.page == 1) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			return;
		}

		activity.showError(msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		// 停止头部加载 、停止足部刷新
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.dismissLoading();
		activity.appendData(responseInfo.result);
	}

}
