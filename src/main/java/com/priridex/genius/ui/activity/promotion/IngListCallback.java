/*
 * Handles each page reply for CommunityProIngActivity's rank list. currentPage, set by loadList
 * before the request, decides whether the parsed rows replace the list or are appended to it.
 * maxPage is taken only from the reply to page 1.
 */
package com.priridex.genius.ui.activity.promotion;

import android.view.View;

import com.priridex.genius.entity.PromotionIngPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IngListCallback extends RequestCallBack<String> {

	final CommunityProIngActivity activity;

	IngListCallback(CommunityProIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Undoes the increment made in loadList, so a later load-more retries the same page; for
		// example, a failed page 2 sets currentPage back to 1.
		if (activity.currentPage > 1) {
			activity.currentPage--;
		}
		activity.dismissLoading();
		activity.commentList.setRefreshTime(DateUtils.currentDateTime());
		activity.commentList.stopLoadMore();
		activity.commentList.stopRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		PromotionIngPModel model = JsonUtils.fromJson(responseInfo.result, PromotionIngPModel.class);
		activity.commentList.setRefreshTime(DateUtils.currentDateTime());
		activity.commentList.stopRefresh();
		// Both loading states are stopped on every reply, so neither the header nor the footer
		// stays in its loading state.
		activity.commentList.stopLoadMore();
		if (model == null || model.getData() == null) {
			activity.noDataText.setVisibility(View.VISIBLE);
		} else {
			if (activity.currentPage == 1) {
				// The adapter is given the activity's list itself, so rows appended for later
				// pages show up after notifyDataSetChanged.
				activity.promotions = model.getData();
				activity.maxPage = model.getPageCount();
				activity.adapter.setData(activity.promotions);
				activity.commentList.setAdapter(activity.adapter);
			} else {
				activity.promotions.addAll(model.getData());
				activity.adapter.notifyDataSetChanged();
			}
			// Example: with a page count of 3, this runs once page 3 arrives; a page count of 0
			// also ends paging.
			if (model.getPageCount() == 0 || activity.currentPage == activity.maxPage) {
				activity.commentList.stopLoadMore();
				activity.commentList.setFooterDividersEnabled(false);
			}
		}
	}
}
