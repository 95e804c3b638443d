/*
 * Handles one page of the dynamic feed. Each response first stops the list's refresh and load-more
 * spinners and stamps the refresh time, then takes one of four branches. With no data it falls
 * back to the first page cached in preferences. An empty list shows that cache and calls
 * loadNextPage. A first page under 4 items is shown as the whole list with paging off. Otherwise
 * page 1 replaces the list and is cached, and later pages are appended. The branches read and set
 * the fragment's currentPage, totalPages, refreshing and pagingEnabled.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.GeniusDynamic;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DynamicListCallback extends RequestCallBack<String> {
	final DynamicFragment fragment;

	DynamicListCallback(DynamicFragment f) {
		fragment = f;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.dismissLoading();
		GeniusDynamic dynamicModel = JsonUtils.fromJson(responseInfo.result, GeniusDynamic.class);
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();

		// A null model (for example an unparseable body) or missing data shows the cached first
		// page, if there is one. The paging flags are not touched.
		if (dynamicModel == null || dynamicModel.getData() == null) {
			String cacheString = PrefsHelper.getString(fragment.getActivity(), PrefKeys.INDEX_DYNAMIC_DATA_KEY);
			if (!TextUtils.isEmpty(cacheString)) {
				GeniusDynamic cacheDynamic = JsonUtils.fromJson(cacheString, GeniusDynamic.class);
				fragment.pendingDataModels = cacheDynamic.getData();
				fragment.adapter.setList(fragment.pendingDataModels);
				fragment.listView.setAdapter(fragment.adapter);
			}
		}

		else if (dynamicModel.getData().size() == 0) {
			// For an empty list, refreshing is set and paging disabled before the cached list is
			// shown and loadNextPage is called.
			fragment.refreshing = true;
			fragment.pagingEnabled = false;
			String cacheString = PrefsHelper.getString(fragment.getActivity(), PrefKeys.INDEX_DYNAMIC_DATA_KEY);
			if (!TextUtils.isEmpty(cacheString)) {
				GeniusDynamic cacheDynamic = JsonUtils.fromJson(cacheString, GeniusDynamic.class);
				fragment.pendingDataModels = cacheDynamic.getData();
				fragment.adapter.setList(fragment.pendingDataModels);
				fragment.listView.setAdapter(fragment.adapter);
			}
			fragment.loadNextPage();
		}

		else if (dynamicModel.getData().size() < 4 && fragment.currentPage == 1) {
			fragment.dataModels = dynamicModel.getData();
			fragment.totalPages = dynamicModel.getPageCount();
			fragment.adapter.setList(fragment.dataModels);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.hideFooter();
			fragment.refreshing = true;
			fragment.pagingEnabled = false;
		}

		else {
			if (fragment.currentPage == 1) {
				fragment.dataModels = dynamicModel.getData();
				fragment.totalPages = dynamicModel.getPageCount();
				fragment.adapter.setList(fragment.dataModels);
				fragment.listView.setAdapter(fragment.adapter);
				if (fragment.dataModels.size() > 0)
					PrefsHelper.putValue(fragment.getActivity(), PrefKeys.INDEX_DYNAMIC_DATA_KEY, responseInfo.result);
			}
			else {
				// Later pages are appended to dataModels and the adapter is only notified, not
				// reset. pagingEnabled is turned back on for the next load.
				fragment.dataModels.addAll(dynamicModel.getData());
				fragment.adapter.notifyDataSetChanged();
				fragment.pagingEnabled = true;
			}

			// The footer is hidden on the last page, for example currentPage 3 of totalPages 3, or
			// when the server reports 0 pages.
			if (dynamicModel.getPageCount() == 0 || fragment.currentPage == fragment.totalPages) {
				fragment.listView.hideFooter();
				fragment.listView.setFooterDividersEnabled(false);
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure, one page step is undone without going below 1, and the spinners are stopped
		// as on success.
		if (fragment.currentPage > 1) {
			fragment.currentPage--;
		}
		fragment.dismissLoading();
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
