/*
 * Loads a page of comments or replies into MyCommentFragment's pull-to-refresh list. Each reply
 * stops the refresh and load-more animations. A failure also steps currentPage back so that page
 * can be requested again. A success either swaps in the first page, appends a later page or shows
 * the empty view. The raw first-page JSON is cached in preferences under a key chosen by
 * isComment.
 */
package com.priridex.genius.ui.activity.mine;

import android.view.View;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.me.CommentAndRepplyModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MyCommentCallback extends RequestCallBack<String> {
	final MyCommentFragment fragment;

	MyCommentCallback(MyCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Only pages past the first are undone: a failed load-more on page 3 sets it back to 2,
		// while a failed first page stays at 1.
		if (fragment.currentPage > 1) {
			fragment.currentPage--;
		}
		fragment.listView.setRefreshTime((DateUtils.currentDateTime()));
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		// A body of exactly 302 is treated as no data: it shows the empty view without parsing or
		// updating the refresh time.
		if (t.result.equals("302")) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		} else {
			CommentAndRepplyModel list = JsonUtils.fromJson(t.result,
					CommentAndRepplyModel.class);
			fragment.listView.setRefreshTime((DateUtils.currentDateTime()));
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			if (list == null || list.getData() == null) {
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				// An empty page clears any items already shown, so a refresh that returns nothing
				// leaves no old rows behind the empty view.
				if (list.getData().size() == 0) {
					if (null != fragment.comments
							&& fragment.comments.size() != 0) {
						fragment.comments.clear();
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
				} else {
					if (fragment.emptyView.isShown()) {
						fragment.emptyView.setVisibility(View.GONE);
						fragment.listView.setVisibility(View.VISIBLE);
					}
					// When there is only one page in total, the load-more footer and its divider
					// are hidden.
					if (list.getPageCount() == 1) {
						fragment.listView.hideFooter();
						fragment.listView.setFooterDividersEnabled(false);
					}
					// Page 1 replaces the list and records maxPage; later pages only append, so
					// maxPage keeps the value from the first page.
					if (fragment.currentPage == 1) {
						fragment.comments = list.getData();
						fragment.maxPage = list.getPageCount();
						fragment.listView.setAdapter(fragment.adapter);
						if (fragment.isComment) {
							PrefsHelper.putValue(fragment.getActivity(),
									PrefKeys.GENIUS_DYNAMIC_DATA_KEY, t.result);
						} else {
							PrefsHelper.putValue(fragment.getActivity(),
									PrefKeys.INFORM_DATA_KEY, t.result);
						}
					} else {
						fragment.comments.addAll(list.getData());
						fragment.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

}
