/*
 * Handles the reply to a follow request for one row of CommunityProEndActivity's list, named by
 * the position captured at construction. On "SUCCESS" the row's relation type is replaced with the
 * server's "data" value and the list is redrawn. On "FAILURE" the server message is shown, and
 * anything else ends in a generic failure toast.
 */
package com.priridex.genius.ui.activity.promotion;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AttentionCallback extends RequestCallBack<String> {

	final CommunityProEndActivity activity;

	/**
	 * Index into activity.items of the row the request was sent for; the reply updates that index.
	 */
	private final int position;

	AttentionCallback(CommunityProEndActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		Toast.makeText(activity.context, "操作失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		if (TextUtils.isEmpty(responseInfo.result)) {
			Toast.makeText(activity.context, "操作失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				JSONObject json = new JSONObject(responseInfo.result);
				// getString throws when "code" is absent, which lands in the catch and then in the
				// generic failure toast below.
				String code = json.getString("code");
				if (code.equals("SUCCESS")) {
					Toast.makeText(activity.context, "操作成功",
							Toast.LENGTH_SHORT).show();
					String relationType = json.optString("data");
					(activity.items.get(position))
							.setRelationType(relationType);
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
					return;
				} else if (code.equals("FAILURE")) {
					String errorMessage = json.getString("message");
					Toast.makeText(activity.context, errorMessage,
							Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for any code other than SUCCESS or FAILURE and after a parse error, because
			// both handled branches return early.
			Toast.makeText(activity.context, "操作失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
