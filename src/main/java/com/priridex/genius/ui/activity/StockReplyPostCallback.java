/*
 * Handles the response to posting a reply in StockReplyMoreActivity. A body whose code is SUCCESS
 * is handed to parseSentiment; a failure or malformed JSON changes nothing. Unlike
 * StockReplyActionCallback, neither outcome dismisses the loading indicator.
 */
package com.priridex.genius.ui.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class StockReplyPostCallback extends RequestCallBack<String>{
	
	final StockReplyMoreActivity activity;
	
	StockReplyPostCallback(StockReplyMoreActivity stockReplyMoreActivity){
		activity = stockReplyMoreActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			String status = json.optString("code");
			if(status != null && status.equals("SUCCESS")){
				activity.parseSentiment(responseInfo.result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
