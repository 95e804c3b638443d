/*
 * Handles the reply to the auto-login request that WelcomeActivity.autoLogin sends. If the body's
 * "code" is "SUCCESS", it stores the user id, the customer type and two login flags in
 * preferences. It then copies the session cookies from the same HttpUtils client that made the
 * request and opens the home screen. Every other outcome (empty body, another code, malformed JSON
 * or a transport failure) shows the same error toast and sends the user to LogActivity. Both paths
 * dismiss the loading indicator first.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginCallback extends RequestCallBack<String> {
    final WelcomeActivity activity;

    /**
     * The client that issued the request; its cookie store holds whatever cookies the server set,
     * so it has to be the same instance given to LoginApi.autoLogin.
     */
    private final HttpUtils client;

    AutoLoginCallback(WelcomeActivity activity, HttpUtils client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();
        String json = responseInfo.result;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject o = new JSONObject(json);
                String code = o.getString("code");
                // Any code other than "SUCCESS" falls out of the try block to the failure toast
                // below; a missing "code" or "data" key throws JSONException and ends up there
                // too.
                if (code.equals("SUCCESS")) {
                    JSONObject o2 = o.getJSONObject("data");
                    String userId = o2.getString("userId");
                    String userType = o2.getString("customerType");
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.USER_ID_KEY, userId);
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.CUSTOMER_TYPE_KEY, userType);
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.IS_TEMP_KEY, false);
                    // Unlike the others, this key is a literal rather than a PrefKeys constant, so
                    // readers must use the same text.
                    PrefsHelper.putValue(activity.getApplicationContext(), "can_auto_login", true);

                    // Cookies are saved before navigating, so the next screen can read them from
                    // preferences.
                    activity.saveCookies(client);
                    activity.gotoHome();
                    // This return is the only way to skip the fallback below; every other path
                    // ends at the login screen.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.showErrorToast("自动登录失败,请手动登录");
        activity.gotoLogin();

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissLoading();
        activity.showErrorToast("自动登录失败,请手动登录");
        activity.gotoLogin();
    }
}
