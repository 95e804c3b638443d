/*
 * Handles the response to a paged forum-list request by writing the results into
 * CommunityIndexFragment's list, adapter and list view. Both outcomes dismiss the loading view and
 * stop the list's refresh and load-more indicators. On failure, searchPage steps back by one
 * unless it is already 1 or lower. On success, the JSON is parsed into ForumPModel: page 1
 * replaces the list, later pages append to it, and the footer is hidden once the last page is
 * reached.
 */
package com.priridex.genius.ui.activity.community;

import com.priridex.genius.entity.ForumPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ForumListCallback2 extends RequestCallBack<String> {

	final CommunityIndexFragment fragment;

	ForumListCallback2(CommunityIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// Keeps the page counter from dropping below 1; a failed page-3 request leaves searchPage
		// at 2.
		if (fragment.searchPage > 1) {
			fragment.searchPage--;
		}
		fragment.dismissLoading();
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.dismissLoading();
		ForumPModel pModel = JsonUtils.fromJson(responseInfo.result, ForumPModel.class);
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		if (pModel != null && pModel.getData() != null) {
			// An empty result clears any rows still shown, so the list does not keep rows from an
			// earlier search.
			if (pModel.getData().size() == 0) {
				if (fragment.forumList != null && fragment.forumList.size() != 0) {
					fragment.forumList.clear();
					fragment.forumAdapter.notifyDataSetChanged();
				}
			} else {
				// Page 1 installs a new list and records the page count; later pages append to
				// that list, so they rely on an earlier page-1 load having set forumList.
				if (fragment.searchPage == 1) {
					fragment.forumList = pModel.getData();
					fragment.searchPageCount = pModel.getPageCount();
					fragment.forumAdapter.setModels(fragment.forumList);
					fragment.listView.setAdapter(fragment.forumAdapter);
				} else {
					fragment.forumList.addAll(pModel.getData());
					fragment.forumAdapter.notifyDataSetChanged();
				}
				// With searchPageCount 3, the footer hides after page 3 loads; searchPageCount
				// changes only on page-1 responses.
				if (pModel.getPageCount() == 1 || fragment.searchPage == fragment.searchPageCount) {
					fragment.listView.hideFooter();
					fragment.listView.setFooterDividersEnabled(false);
				}
			}
		}
	}
}
