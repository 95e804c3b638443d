/*
 * Handles the server's answer to liking a post, in the same way CollectCallback handles a
 * favorite. A body of exactly "302" prompts login. Otherwise the JSON "code" field decides between
 * a local praise increment and an already-liked warning.
 */
package com.priridex.genius.ui.activity.community;

import android.content.Intent;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumDetailModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SupportCallback extends RequestCallBack<String> {
	final CommunityForumInfoActivity activity;
	/**
	 * Detail model whose praise count is raised locally on success, so the label updates without
	 * reloading.
	 */
	private final ForumDetailModel model;

	SupportCallback(CommunityForumInfoActivity communityForumInfoActivity,
			ForumDetailModel model) {
		this.activity = communityForumInfoActivity;
		this.model = model;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast(R.string.failure_supported, R.drawable.tips_error);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String code = "";
		if(responseInfo.result.equals("302")){
			activity.showErrorToast("请先登录!");
		}else{
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
				// getString throws JSONException when "code" is missing, so such a body gets the
				// failure toast and an early return.
				code = jsonObject.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast(R.string.failure_supported, R.drawable.tips_error);
				return;
			}
			// Any code other than "SUCCESS" leaves the count unchanged and shows the has-supported
			// warning.
			if(code.equals("SUCCESS")){
				activity.showToast(R.string.sucess_supported, R.drawable.tips_success);
				model.setPraiseNum(model.getPraiseNum()+1);
				activity.tvLike.setText("点赞 "+model.getPraiseNum());
				activity.disableLike();
				// The broadcast is sent only after a successful like. It carries the activity's
				// position and a supportPlus value of 1 under the forum-fragment action.
				Intent intent = new Intent();
				intent.setAction("activity.community.CommunityForumFragment");
				intent.putExtra("position", activity.position);
				intent.putExtra("supportPlus", 1);
				activity.sendBroadcast(intent);
			}else{
				activity.showToast(R.string.has_supported, R.drawable.tips_warning);
			}
		}
	}
}
