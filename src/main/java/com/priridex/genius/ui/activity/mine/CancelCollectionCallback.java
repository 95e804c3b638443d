/*
 * Handles the reply to a cancel-favourites request from the collection screen. A SUCCESS code
 * shows a notice and removes the cancelled items from the list. Any other code, malformed JSON or
 * a network failure shows a failure toast. No loading indicator is dismissed on any path.
 */
package com.priridex.genius.ui.activity.mine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CancelCollectionCallback extends RequestCallBack<String> {
	final MyCollectionActivity activity;

	CancelCollectionCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		JSONObject json;
		try {
			json = new JSONObject(t.result);
			String code = json.getString("code");
			if ("SUCCESS".equals(code)) {
				activity.showWarningToast("取消收藏成功");
				// On success removeCancelledItems runs, and the screen stays open.
				activity.removeCancelledItems();
			} else {
				activity.showErrorToast("取消收藏失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showErrorToast("取消收藏失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showErrorToast("取消收藏失败");
	}

}
