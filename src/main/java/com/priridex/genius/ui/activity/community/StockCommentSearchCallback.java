/*
 * Handles the answers to CommunityIndexFragment's paged HQ requests, working directly on its
 * hqPage, hqPageCount, hqList, hqAdapter and listView fields. Both outcomes dismiss the loading
 * view, stamp the refresh time and stop the list's refresh and load-more states. On success an
 * HQPModel is parsed, and the list is then replaced, appended to or cleared; the footer is hidden
 * on the last page.
 */
package com.priridex.genius.ui.activity.community;

import com.priridex.genius.entity.HQPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StockCommentSearchCallback extends RequestCallBack<String> {

	final CommunityIndexFragment fragment;

	StockCommentSearchCallback(CommunityIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// Undoes a failed page advance, so the next load asks for the same page again: hqPage 3
		// falls back to 2, while 1 stays 1 as the floor.
		if (fragment.hqPage > 1) {
			fragment.hqPage--;
		}
		fragment.dismissLoading();
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.dismissLoading();
		HQPModel pModel = JsonUtils.fromJson(responseInfo.result, HQPModel.class);
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		// A null parse or missing data leaves the rows as they were. The spinners have already
		// been stopped above, so they end either way.
		if (pModel == null || pModel.getData() == null)
			return;

		// An empty page clears the rows already shown, whatever page number was asked for; an
		// already-empty or null list is left alone.
		if (pModel.getData().size() == 0) {
			if (fragment.hqList != null && fragment.hqList.size() != 0) {
				fragment.hqList.clear();
				fragment.hqAdapter.notifyDataSetChanged();
			}
		} else {
			// Page 1 replaces hqList, records the page count and reattaches the adapter. Later
			// pages append to hqList, so it must already exist from an earlier page 1. The
			// last-page check below compares against the count stored on page 1.
			if (fragment.hqPage == 1) {
				fragment.hqList = pModel.getData();
				// 从HQPModel模型中获取HQ数据集合
				fragment.hqPageCount = pModel.getPageCount();// 获取PageCount的值
				fragment.hqAdapter.setList(fragment.hqList);
				fragment.listView.setAdapter(fragment.hqAdapter);
			} else {
				// 通过HQPModel模型获取HQ数据集合，然后依次加入到集合
				fragment.hqList.addAll(pModel.getData());
				// 调用ListAdapter更新数据
				fragment.hqAdapter.notifyDataSetChanged();
			}
			// 如果总页数为1或者已到最后一页的话
			if (pModel.getPageCount() == 1 || fragment.hqPage == fragment.hqPageCount) {
				fragment.listView.hideFooter();// 取消底部footerview
				fragment.listView.setFooterDividersEnabled(false);
			}

		}

	}

}
