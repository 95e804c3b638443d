/*
 * Handles the login response for LogActivity. A reply whose code is SUCCESS stores the user id,
 * customer type, non-temporary flag, auto-login flag and attention count in preferences. It then
 * saves the encrypted phone, requests a login token only when no cookie is stored, records an
 * analytics event and opens the home screen. Any other outcome hides the loading indicator and
 * shows either the server's message or a generic failure toast.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调
 */
class LoginCallback extends RequestCallBack<String> {

    final LogActivity activity;

    LoginCallback(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String error) {
        activity.dismissLoading();
        activity.showErrorToast("登录失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Hiding the indicator before any parsing means every later path, including JSON errors,
        // leaves it cleared.
        activity.dismissLoading();
        String result = responseInfo.result;
        if (TextUtils.isEmpty(result)) {
            activity.showErrorToast("登录失败");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // If "code", "data", "userId" or "customerType" is missing, getString or
                // getJSONObject throws JSONException, and control drops to the generic error toast
                // at the end.
                if (jsonObject.getString("code").equals("SUCCESS")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String userId = dataObject.getString("userId");
                    String customerType = dataObject.getString("customerType");
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.USER_ID_KEY, userId);
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.CUSTOMER_TYPE_KEY, customerType);
                    // 标记非临时登录
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.IS_TEMP_KEY, false);
                    // 记住可以自动登录
                    PrefsHelper.putValue(activity.getApplicationContext(), "can_auto_login", true);
                    // 记住关注数
                    int attentionCount = dataObject.optInt("attentionCount");
                    // attentionCount was read with optInt, so a reply without it, or with a
                    // non-numeric value, still logs in and stores 0.
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.ATTENTION_COUNT_KEY, attentionCount);
                    // 记住手机号
                    activity.saveEncryptedPhone();
                    // The token is requested only when no cookie has been stored yet; an existing
                    // stored cookie is left as it is.
                    if (TextUtils.isEmpty(PrefsHelper.getStoredCookie(activity.context))) {
                        // 获取登录令牌
                        LogActivity.fetchLoginToken(activity, activity.httpUtils);
                    }
                    // 统计登录事件
                    TCAgent.onEvent(activity, "Event_Login", "Login");
                    // 前往主页
                    activity.goHome();
                    // Returning here keeps the generic failure toast at the end of the method from
                    // also appearing after a successful login.
                    return;
                } else {
                    String message = jsonObject.getString("message");
                    // A message that is empty or the literal text "null" counts as absent and
                    // falls through to the generic error toast; any other text is shown as a
                    // warning.
                    if (!(TextUtils.isEmpty(message) || message.equals("null"))) {
                        activity.showWarningToast(message);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.showErrorToast("登录失败");
        }
    }
}
