/*
 * Handles the refresh response for the dynamic list. Like DynamicListCallback, it stops the
 * spinners first. Unlike it, a missing body clears the list rather than using the cache, and every
 * parsed non-empty response ends with pagingEnabled and refreshing both cleared. On page 1 the
 * data is merged into any existing dataModels and the raw response is cached; later pages are
 * appended.
 */
package com.priridex.genius.ui.activity.dynamic;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.GeniusDynamic;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class DynamicRefreshCallback extends RequestCallBack<String> {
	final DynamicFragment fragment;

	DynamicRefreshCallback(DynamicFragment f) {
		fragment = f;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.dismissLoading();
		GeniusDynamic dynamicModel = JsonUtils.fromJson(responseInfo.result, GeniusDynamic.class);
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();

		// With no usable data, an empty list is shown and refreshing is cleared; pagingEnabled
		// keeps its value.
		if (dynamicModel == null || dynamicModel.getData() == null) {
			fragment.dataModels = new ArrayList<>();
			fragment.adapter.setList(fragment.dataModels);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.refreshing = false;
		}

		else {
			if (fragment.currentPage == 1) {
				// An empty first page leaves pendingDataModels (the cached list set by
				// DynamicListCallback) on screen and only hides the footer. With nothing pending,
				// it shows an empty list. The return skips the flag resets below in both cases.
				if (dynamicModel.getData().size() == 0) {
					if (fragment.pendingDataModels == null || fragment.pendingDataModels.size() == 0) {
						fragment.dataModels = new ArrayList<>();
						fragment.adapter.setList(fragment.dataModels);
						fragment.listView.setAdapter(fragment.adapter);
					}
					else {
						fragment.listView.hideFooter();
						fragment.listView.setFooterDividersEnabled(false);
					}
					return;
				}

				// Items already in dataModels are kept and the new page is added after them; only
				// a null or empty list is replaced outright.
				if (fragment.dataModels != null && fragment.dataModels.size() > 0)
					fragment.dataModels.addAll(dynamicModel.getData());
				else fragment.dataModels = dynamicModel.getData();
				fragment.totalPages = dynamicModel.getPageCount();
				fragment.adapter.setList(fragment.dataModels);

				fragment.listView.setAdapter(fragment.adapter);
				// This raw first-page response becomes the cache that DynamicListCallback falls
				// back to.
				PrefsHelper.putValue(fragment.getActivity(), PrefKeys.INDEX_DYNAMIC_DATA_KEY, responseInfo.result);
			}
			else {
				fragment.dataModels.addAll(dynamicModel.getData());
				fragment.adapter.notifyDataSetChanged();
			}
			// The footer is hidden on the last page or when the server reports 0 pages, the same
			// rule as in DynamicListCallback.
			if (dynamicModel.getPageCount() == 0 || fragment.currentPage == fragment.totalPages) {
				fragment.listView.hideFooter();
				fragment.listView.setFooterDividersEnabled(false);
			}
			fragment.pagingEnabled = false;
			fragment.refreshing = false;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure, one page step is undone without going below 1.
		if (fragment.currentPage > 1) {
			fragment.currentPage--;
		}
		fragment.dismissLoading();
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
