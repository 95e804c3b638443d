/*
 * Handles the login that follows a successful registration. A SUCCESS reply stores the user id,
 * customer type, non-temporary flag and auto-login flag in preferences, then calls gotoHome.
 * Unlike LoginCallback, it stores no attention count, requests no token and records no analytics
 * event.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册后登录回调
 */
class RegisterLoginCallback extends RequestCallBack<String> {

    final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Every failure dismisses the loading indicator. An empty body or a network failure
        // leaves the user on this screen with no message; a code other than SUCCESS or a parse
        // error also shows a short message.
        activity.dismissLoading();
        String result = responseInfo.result;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing "code", "data", "userId" or "customerType" throws JSONException, so it
                // ends in the catch below with the same failure toast as a non-SUCCESS code.
                if (jsonObject.getString("code").equals("SUCCESS")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String userId = dataObject.getString("userId");
                    String customerType = dataObject.getString("customerType");
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.USER_ID_KEY, userId);
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.CUSTOMER_TYPE_KEY, customerType);
                    // 标记非临时登录
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.IS_TEMP_KEY, false);
                    // The auto-login flag is written under the literal key "can_auto_login" rather
                    // than a PrefKeys constant, so anything that reads it must use the same
                    // string.
                    PrefsHelper.putValue(activity.getApplicationContext(), "can_auto_login", true);
                    activity.gotoHome();
                } else {
                    activity.showErrorToast("登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showErrorToast("登录失败");
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissLoading();
    }
}
