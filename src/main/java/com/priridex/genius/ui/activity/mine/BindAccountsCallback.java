/*
 * Handles the reply to an account-binding request. It closes the loading indicator first. A reply
 * whose code is SUCCESS records an analytics event, stores the customer type as FORMAL, returns
 * result 103 and closes the screen. An empty body, any other code, unparseable JSON or a transport
 * failure all end in the same error toast.
 */
package com.priridex.genius.ui.activity.mine;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

class BindAccountsCallback extends RequestCallBack<String> {
	final BindAccountsActivity activity;

	BindAccountsCallback(BindAccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		activity.dismissLoading();
		// The empty check comes before parsing; new JSONObject on an empty string would throw
		// anyway, and both paths show the same toast.
		if (TextUtils.isEmpty(t.result)) {
			activity.showErrorToast("绑定失败，请重新操作");
		} else {
			try {
				JSONObject json = new JSONObject(t.result);
				if (json.getString("code").equals("SUCCESS")) {
					TCAgent.onEvent(activity, "Event_BindAccount", "Bind");
					activity.showSuccessToast("绑定资金帐号成功");
					PrefsHelper.putValue(activity.getApplicationContext(),
							PrefKeys.CUSTOMER_TYPE_KEY, "FORMAL");
					// 103 is the request code SettingBindClickListener uses when it starts this
					// screen.
					activity.setResult(103);
					activity.finish();
				} else {
					activity.showErrorToast("绑定失败，请重新操作");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				activity.showErrorToast("绑定失败，请重新操作");
			}

		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
		activity.showErrorToast("绑定失败，请重新操作");
	}
}
