/*
 * Applies one page of forum posts to CommunityForumFragment. Both outcomes dismiss loading, stamp
 * the refresh time, and stop the refresh and load-more animations. Failure also undoes the page
 * increment, so a retry asks for the same page. Success on page 1 replaces the list, page count
 * and adapter, while later pages are appended. An empty page, a null parse or null data shows the
 * empty view instead.
 */
package com.priridex.genius.ui.activity.community;

import android.view.View;

import com.priridex.genius.entity.ForumPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ForumListCallback extends RequestCallBack<String> {
	final CommunityForumFragment forumFragment;
	ForumListCallback(CommunityForumFragment forumIndexFragment) {
		this.forumFragment = forumIndexFragment;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		// Keeps page at least 1. Example: load-more moves page from 2 to 3, the request fails, and
		// page returns to 2.
		if (forumFragment.page > 1) {
			forumFragment.page--;
		}
		forumFragment.dismissLoading();
		forumFragment.listView.setRefreshTime(DateUtils.currentDateTime());
		forumFragment.listView.stopLoadMore();
		forumFragment.listView.stopRefresh();
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		forumFragment.dismissLoading();
		ForumPModel forumPModel = JsonUtils.fromJson(responseInfo.result,ForumPModel.class);
		forumFragment.listView.setRefreshTime(DateUtils.currentDateTime());
		forumFragment.listView.stopLoadMore();
		forumFragment.listView.stopRefresh();
		if (forumPModel!= null && forumPModel.getData()!=null) {
			// An empty data array clears any existing rows and shows the empty view, on a
			// load-more page as well as on page 1.
			if(forumPModel.getData().size()==0){
				if(forumFragment.forums!=null && forumFragment.forums.size()!=0){
					forumFragment.forums.clear();
					forumFragment.adapter.notifyDataSetChanged();
				}
				forumFragment.listView.setVisibility(View.GONE);
				forumFragment.emptyView.setVisibility(View.VISIBLE);
			}else{
				forumFragment.emptyView.setVisibility(View.GONE);
				forumFragment.listView.setVisibility(View.VISIBLE);

				//第一次加载数据
				if (forumFragment.page == 1) {
					// The parsed list object itself becomes forums, so later pages addAll into it.
					forumFragment.forums = forumPModel.getData();
					forumFragment.pageCount = forumPModel.getPageCount();
					forumFragment.adapter.setList(forumFragment.forums);
					forumFragment.listView.setAdapter(forumFragment.adapter);
				} else {
					forumFragment.forums.addAll(forumPModel.getData());
					forumFragment.adapter.notifyDataSetChanged();
				}
				// Example: pageCount 3 with page 3 hides the footer, and so does a server page
				// count of 0.
				if(forumPModel.getPageCount()==0 || forumFragment.page == forumFragment.pageCount){
					forumFragment.listView.hideFooter();
					forumFragment.listView.setFooterDividersEnabled(false);
				}
			}
		} else {
			forumFragment.listView.setVisibility(View.GONE);
			forumFragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
	
}
