/*
 * Handles the reply to a follow or unfollow POST for one week row. Every outcome first dismisses
 * the loading indicator and then shows a toast. Only a JSON body whose code is SUCCESS changes
 * state: its data string becomes the row's new relation type, and the activity's weekAdapter is
 * refreshed so getView redraws the follow control. A FAILURE code shows the server's message; an
 * empty body, any other code or malformed JSON shows a generic failure toast.
 */
package com.priridex.genius.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.priridex.genius.entity.DataModelnewsWeek;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AttentionRequestCallback extends RequestCallBack<String>{
	
	final YearYieldActivity.WeekAdapter adapter;
	private final DataModelnewsWeek week;
	
	AttentionRequestCallback(YearYieldActivity.WeekAdapter adapter,DataModelnewsWeek week){
		this.adapter = adapter;
		this.week = week;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		adapter.activity.dismissLoading();
		Toast.makeText(adapter.activity, "操作失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		adapter.activity.dismissLoading();
		if(TextUtils.isEmpty(responseInfo.result)){
			Toast.makeText(adapter.activity, "操作失败", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// getString throws JSONException when code is missing, which lands in the catch below
			// and shows the generic failure toast.
			String code = json.getString("code");
			if(code.equals("SUCCESS")){
				Toast.makeText(adapter.activity, "操作成功", Toast.LENGTH_SHORT).show();
				String relationType = json.getString("data");
				week.setRelationType(relationType);
				// Refreshes the activity's current adapter field rather than the adapter held
				// here, since appendData may have replaced the adapter after this callback was
				// created.
				adapter.activity.weekAdapter.notifyDataSetChanged();
			}else if(code.equals("FAILURE")){
				String message = json.getString("message");
				Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(adapter.activity, "操作失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(adapter.activity, "操作失败", Toast.LENGTH_SHORT).show();
		}
		
	}

}
