/*
 * Appends a further page of nested replies under one top-level reply. position is that reply's
 * index in activity.replies, fixed when the request was made. Failure only dismisses the loading
 * indicator.
 */
package com.priridex.genius.ui.activity.community;

import com.priridex.genius.entity.ReplyModel;
import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class ReplyMoreCallback extends RequestCallBack<String> {
	final CommunityForumInfoActivity activity;
	private final int position;
	ReplyMoreCallback(CommunityForumInfoActivity communityForumInfoActivity,
			int position) {
		this.activity = communityForumInfoActivity;
		this.position = position;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		List<ReplyModel> replies = ModelJsonParser
				.parseReplyList(responseInfo.result);
		// A null or empty parse result leaves the reply untouched and sends no message.
		if(replies!=null && replies.size()>0){
			// Paging is read from the first parsed item alone. Example: items marked page 2 of 3
			// set the parent to page 2 and pageCount 3.
			int page = replies.get(0).getPage();
			int pageCount = replies.get(0).getPageCount();
			activity.replies.get(position).getReplyDTOList().addAll(replies);
			activity.replies.get(position).setPage(page);
			activity.replies.get(position).setPageCount(pageCount);
			// The message asks activity.handler to redraw the list with the appended replies.
			activity.handler.sendEmptyMessage(1);
		}
		
	}
}
