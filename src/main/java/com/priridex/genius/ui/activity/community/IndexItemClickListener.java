/*
 * Handles taps on CommunityIndexFragment's search results. currentTab picks the target: tab 0
 * opens a forum post by id, and any other tab opens a stock's reply page by code and name. Each
 * reads its list at position - 1. After starting the activity it calls hideSearch, which closes
 * search mode and clears the results and keyword.
 */
package com.priridex.genius.ui.activity.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.priridex.genius.ui.activity.StockReplyMoreActivity;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final CommunityIndexFragment indexFragment;

	IndexItemClickListener(CommunityIndexFragment fragment) {
		this.indexFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		if (indexFragment.currentTab == 0) {
			intent = new Intent(indexFragment.getActivity(), CommunityForumInfoActivity.class);
			intent.putExtra("id", indexFragment.forumList.get(position - 1).getId());
		} else {
			intent = new Intent(indexFragment.getActivity(), StockReplyMoreActivity.class);
			intent.putExtra("code", indexFragment.hqList.get(position - 1).getStockCode());
			intent.putExtra("name", indexFragment.hqList.get(position - 1).getStockName());
		}
		indexFragment.getActivity().startActivity(intent);
		indexFragment.hideSearch();
	}
}
