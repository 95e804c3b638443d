/*
 * Receives a post's detail for CommunityForumInfoActivity, and both outcomes dismiss the loading
 * indicator first. Failure shows an error toast. Success maps the body to ForumDetailPModel,
 * stores its data in activity.forumDetail, and passes it to the static bindDetail, which fills the
 * screen.
 */
package com.priridex.genius.ui.activity.community;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumDetailPModel;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ForumDetailCallback extends RequestCallBack<String> {
	final CommunityForumInfoActivity activity;
	ForumDetailCallback(CommunityForumInfoActivity communityForumInfoActivity) {
		this.activity = communityForumInfoActivity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showToast(R.string.failure_get_detail, R.drawable.tips_error);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		// The whole body is mapped directly. Unlike the collect and like callbacks, no "302" body
		// or "code" field is checked first.
		ForumDetailPModel forumDetailPModel = JsonUtils.fromJson(responseInfo.result, ForumDetailPModel.class);
	
		activity.forumDetail = forumDetailPModel.getData();
		CommunityForumInfoActivity.bindDetail(activity, activity.forumDetail);
	}
}
