/*
 * Answers TradingFragment's paged trade requests and shares its page, totalPages, trades, adapter
 * and listView fields. Every answer stops the spinners. Success stores pageCount, merges the rows
 * and hides the footer on the last page; failure steps page back.
 */
package com.priridex.genius.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.priridex.genius.entity.me.DataModelTeading;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;

import java.util.List;

/**
 * One page of trades: the first replaces the list, later ones add to it; none at all shows the
 * empty view.
 */
class TradingRequestCallback extends RequestCallBack<String> {

	final TradingFragment fragment;

	TradingRequestCallback(TradingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure page steps back once, from 2 to 1 for instance, so a retry repeats the page
		// that failed; it never goes below 1.
		if (fragment.page > 1) {
			fragment.page--;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime(DateUtils.currentDateTime());
		Page page = JsonUtils.fromJson(responseInfo.result, Page.class);
		// Only page 1 treats an empty list as empty. A later empty page keeps the rows shown and
		// still updates totalPages.
		if (page == null || page.data == null || (page.data.isEmpty() && fragment.page == 1)) {
			fragment.showEmpty();
			return;
		}
		fragment.totalPages = page.pageCount;
		// A trades list that is still null on a later page is replaced rather than appended to,
		// which avoids addAll on null.
		if (fragment.page == 1 || fragment.trades == null) {
			fragment.trades = page.data;
		} else {
			fragment.trades.addAll(page.data);
		}
		fragment.adapter.setItems(fragment.trades);
		// The adapter is set on the list only for page 1; later pages rely on
		// notifyDataSetChanged.
		if (fragment.page == 1) {
			fragment.listView.setAdapter(fragment.adapter);
		}
		fragment.adapter.notifyDataSetChanged();
		// Reaching or passing totalPages hides the footer: page 3 of 3 does, page 2 of 3 does not,
		// and a missing pageCount of 0 always does.
		if (fragment.page >= fragment.totalPages) {
			fragment.listView.hideFooter();
		}
	}

	/**
	 * Minimal answer shape with just the trade rows and the page count.
	 */
	static class Page {
		List<DataModelTeading> data;
		int pageCount;
	}
}
