/*
 * Applies a page of ranking rows to CommunityProEndActivity. Page 1 replaces items and sets
 * maxPage, and later pages are appended to the same list. A failed request steps the page counter
 * back so the page can be requested again.
 */
package com.priridex.genius.ui.activity.promotion;

import android.view.View;

import com.priridex.genius.entity.PromotionIngPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EndListCallback extends RequestCallBack<String> {

	final CommunityProEndActivity activity;

	EndListCallback(CommunityProEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Example: if loading page 3 fails, page returns to 2, so the next load-more asks for 3
		// again; page 1 is never lowered.
		if (activity.page > 1) {
			activity.page--;
		}
		activity.dismissLoading();
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		activity.dismissLoading();
		PromotionIngPModel model = JsonUtils.fromJson(responseInfo.result, PromotionIngPModel.class);
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// A missing or unparsable body shows the empty view but keeps any rows already listed.
		if (model == null || model.getData() == null) {
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			if (activity.page == 1) {
				activity.items = model.getData();
				activity.maxPage = model.getPageCount();
				activity.adapter.setItems(activity.items);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.items.addAll(model.getData());
				activity.adapter.notifyDataSetChanged();
			}
			// A page count of 0, or reaching the last page, ends loading more and turns off the
			// footer divider.
			if (model.getPageCount() == 0 || activity.page == activity.maxPage) {
				activity.listView.stopLoadMore();
				activity.listView.setFooterDividersEnabled(false);
			}
		}
	}
}
