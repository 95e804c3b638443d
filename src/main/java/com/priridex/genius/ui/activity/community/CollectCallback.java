/*
 * Handles the server's answer to a request to favorite a post shown in CommunityForumInfoActivity.
 * A body of exactly "302" shows a please-log-in toast. Any other body is parsed as JSON, and its
 * "code" field picks between two outcomes: a success toast with a local count increment, or an
 * already-collected warning.
 */
package com.priridex.genius.ui.activity.community;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumDetailModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CollectCallback extends RequestCallBack<String> {
	final CommunityForumInfoActivity activity;
	/**
	 * The detail model whose favorite count is raised locally on success, so the label changes
	 * without reloading the post.
	 */
	private final ForumDetailModel model;

	CollectCallback(CommunityForumInfoActivity communityForumInfoActivity,
			ForumDetailModel model) {
		this.activity = communityForumInfoActivity;
		this.model = model;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast(R.string.failure_collect, R.drawable.tips_error);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String code = "";
		if(responseInfo.result.equals("302")){
			activity.showErrorToast("请先登录!");
		}else{
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
				// getString throws JSONException when "code" is absent, so a body without it is
				// handled like malformed JSON: a failure toast and an early return.
				code = jsonObject.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(R.string.failure_collect, R.drawable.tips_error);
				return;
			}
			// Any code other than "SUCCESS" leaves the count untouched and only shows the
			// has-collect warning.
			if(code.equals("SUCCESS")){
				activity.showToast(R.string.sucess_collect, R.drawable.tips_success);
				model.setFavoriteNum(model.getFavoriteNum()+1);
				activity.tvCollect.setText("收藏 "+model.getFavoriteNum());
				activity.disableCollect();
			}else{
				activity.showToast(R.string.has_collect, R.drawable.tips_warning);
			}
		}
	}
}
