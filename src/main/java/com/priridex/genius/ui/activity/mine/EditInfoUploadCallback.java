/*
 * Handles the reply to an avatar upload. It closes the loading indicator and takes the imageURL of
 * the first entry in data.imageFileList. It then posts an AvatarUpdateTask on the activity's
 * handler, which calls updateProfile with that URL. Other codes show the server message.
 */
package com.priridex.genius.ui.activity.mine;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class EditInfoUploadCallback extends RequestCallBack<String> {
	final EditInfoActivity activity;

	EditInfoUploadCallback(EditInfoActivity activity) {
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
		try {
			JSONObject json = new JSONObject(t.result);
			// optString gives an empty string for a missing code, so a reply without a code goes
			// to the message branch instead of throwing here.
			if (json.optString("code").equals("SUCCESS")) {
				JSONObject jo = json.getJSONObject("data");
				JSONArray filelist = jo.getJSONArray("imageFileList");
				String headerPhoto = filelist.getJSONObject(0).getString(
						"imageURL");
				activity.handler.post(new AvatarUpdateTask(this, headerPhoto));
			} else {
				String message = json.getString("message");
				activity.showErrorToast(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showErrorToast("修改个人信息失败");
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}
}
