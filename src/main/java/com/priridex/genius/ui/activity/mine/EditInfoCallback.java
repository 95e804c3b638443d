/*
 * Handles the reply to a profile-edit request. After the loading indicator closes, a SUCCESS code
 * sends the new nickname, the description and, when one is set, the local image path back to the
 * caller. It does so with result 102 and then closes the screen. Other codes show the server
 * message, while malformed JSON or a network failure shows a generic error.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class EditInfoCallback extends RequestCallBack<String> {
	final EditInfoActivity activity;

	EditInfoCallback(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showErrorToast("修改个人信息失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		activity.dismissLoading();
		JSONObject json;
		try {
			json = new JSONObject(t.result);
			if (json.getString("code").equals("SUCCESS")) {
				activity.showSuccessToast("成功修改个人信息");
				Intent intent = new Intent();
				intent.putExtra("userName", activity.nickname);
				intent.putExtra("userDesc", activity.userDes);
				// filePath is left out when imagePath is null or empty, so the result carries it
				// only when a local image path is set.
				if (!TextUtils.isEmpty(activity.imagePath)) {
					intent.putExtra("filePath", activity.imagePath);
				}
				activity.setResult(102, intent);
				activity.finish();
			} else {
				String message = json.getString("message");
				activity.showErrorToast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showErrorToast("修改个人信息失败");
		}
	}

}
