/*
 * Hides the fragment's loading indicator whether the init request succeeds or fails. Only when the
 * JSON "code" equals "SUCCESS" does it parse the stock list into fragment.stocks and call
 * saveStockXml.
 */
package com.priridex.genius.ui.activity.dynamic;

import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class DynamicInitCallback extends RequestCallBack<String> {
	final DynamicFragment fragment;

	DynamicInitCallback(DynamicFragment f) {
		fragment = f;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.dismissLoading();
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			// optString returns "" for a missing code, so the equals check cannot throw; it just
			// skips the update. Malformed JSON is swallowed below and leaves stocks unchanged.
			String code = jsonObject.optString("code");
			if (code.equals("SUCCESS")) {
				fragment.stocks = ModelJsonParser.parseStockList(responseInfo.result);
				fragment.saveStockXml();
			}
		}
		catch (Exception ignored) {
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.dismissLoading();
	}
}
