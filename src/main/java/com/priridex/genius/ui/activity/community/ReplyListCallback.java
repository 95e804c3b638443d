/*
 * Loads pages of replies into CommunityForumInfoActivity. Failure steps replyPage back, never
 * below 1, and stops the list animations. Success on page 1 replaces the replies, page count and
 * adapter, while later pages are appended. The footer is hidden at the last page. Unlike the forum
 * and stock list callbacks, an empty or null result never switches to an empty view; a null parse
 * changes nothing beyond stopping the animations.
 */
package com.priridex.genius.ui.activity.community;

import android.view.View;

import com.priridex.genius.entity.ReplyPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReplyListCallback extends RequestCallBack<String> {
	final CommunityForumInfoActivity activity;
	ReplyListCallback(CommunityForumInfoActivity communityForumInfoActivity) {
		this.activity = communityForumInfoActivity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		// Example: load-more moves replyPage from 2 to 3, the request fails, and replyPage returns
		// to 2.
		if (activity.replyPage > 1) {
			activity.replyPage--;
		}
		activity.dismissLoading();
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		ReplyPModel replyPModel = JsonUtils.fromJson(responseInfo.result,ReplyPModel.class);
		activity.listView.setRefreshTime(DateUtils.currentDateTime());
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (replyPModel != null && replyPModel.getData() != null) {
			//第一次加载数据
			if (activity.replyPage == 1) {
				activity.replies = replyPModel.getData();
				activity.replyPageCount = replyPModel.getPageCount();
				activity.replyAdapter.setData(activity.replies);
				activity.listView.setAdapter(activity.replyAdapter);
			} else {
				activity.replies.addAll(replyPModel.getData());
				activity.replyAdapter.notifyDataSetChanged();
			}
			// Example: replyPageCount 2 with replyPage 2 hides the footer, and so does a server
			// count of 0.
			if(replyPModel.getPageCount() == 0 || activity.replyPage == activity.replyPageCount){
				activity.listView.hideFooter();
				activity.listView.setFooterDividersEnabled(false);
			}
			// Checked after both the replace and the append, so the line is hidden only when the
			// whole reply list is empty.
			if(activity.replies.size()==0){
				activity.line.setVisibility(View.GONE);
			}
			
		}
	}
	
}
