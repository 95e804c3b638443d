/*
 * Callback for a follow or unfollow request sent by YieldActivity: it always clears the loading
 * state first, then toasts the outcome and, on success, stores the server's new relation type in
 * the row model.
 */
package com.priridex.genius.ui.activity.genius;

import android.text.TextUtils;

import com.priridex.genius.entity.genius.YieldDataModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RelationActionCallback extends RequestCallBack<String> {
	final YieldActivity activity;
	private final YieldDataModel model; 

	RelationActionCallback(YieldActivity activity, YieldDataModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		if (TextUtils.isEmpty(responseInfo.result)) {
			activity.showErrorToast("操作失败");
			return;
		}
		try {
			JSONObject object = new JSONObject(responseInfo.result);
			String code = object.getString("code");
			if (code.equals("SUCCESS")) {
				activity.showWarningToast("操作成功");
				String data = object.getString("data");
				// The new relation type plus the adapter refresh redraw the row's follow label and
				// icon.
				model.setRelationType(data);
				activity.adapter.notifyDataSetChanged();
				return;
			}
			if (code.equals("FAILURE")) {
				String msg = object.getString("message");
				activity.showErrorToast(msg);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached for any code other than SUCCESS or FAILURE, and for unparsable JSON or a missing
		// key.
		activity.showErrorToast("操作失败");

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showErrorToast("操作失败");
	}
}
