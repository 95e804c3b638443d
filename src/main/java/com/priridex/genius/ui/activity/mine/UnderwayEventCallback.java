/*
 * Fills UnderwayOrEndEventActivity's pull-to-refresh list with one page of events. Every reply
 * first stops the refresh and load-more animations. A failure steps pageIndex back past page 1 so
 * that load-more can be retried. On success, the first load creates and attaches the EventAdapter,
 * page 1 replaces the data and later pages are appended.
 */
package com.priridex.genius.ui.activity.mine;

import com.priridex.genius.entity.me.UnderwayOrEndEventModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UnderwayEventCallback extends RequestCallBack<String> {
	final UnderwayOrEndEventActivity activity;

	UnderwayEventCallback(UnderwayOrEndEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.listView.setRefreshTime((DateUtils.currentDateTime()));
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		UnderwayOrEndEventModel list = JsonUtils.fromJson(responseInfo.result,
				UnderwayOrEndEventModel.class);
		if (list == null || list.getData() == null
				|| list.getData().size() == 0) {
			// An empty or unparseable reply clears existing rows only for page 1; an empty later
			// page leaves the list as it is.
			if (activity.pageIndex == 1 && activity.dataList != null
					&& activity.dataList.size() != 0) {
				activity.dataList.clear();
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.maxPage = list.getPageCount();
			// A maxPage of 1 hides the load-more footer and its divider.
			if (activity.maxPage == 1) {
				activity.listView.hideFooter();
				activity.listView.setFooterDividersEnabled(false);
			}
			// A null dataList marks the first successful load, so this is where the adapter is
			// created.
			if (activity.dataList == null) {
				activity.dataList = list.getData();
				activity.adapter = activity.new EventAdapter();
				activity.listView.setAdapter(activity.adapter);
			} else {
				if (activity.pageIndex == 1) {
					activity.dataList = list.getData();
				} else {
					activity.dataList.addAll(list.getData());
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Failed page 3 goes back to 2, while page 1 never drops below 1.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
		activity.listView.setRefreshTime((DateUtils.currentDateTime()));
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();

	}

}
