/*
 * Handles the temporary-login response for LogActivity. On SUCCESS it stores the user id with the
 * temporary flag set to true, requests a login token, records a "Temporary" analytics event and
 * opens the home screen. A non-SUCCESS reply with a usable message shows that message as a
 * warning, and other failures show a failure message.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 临时登录回调
 */
class TempLoginCallback extends RequestCallBack<String> {

    final LogActivity activity;

    TempLoginCallback(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();
        String result = responseInfo.result;
        if (TextUtils.isEmpty(result)) {
            activity.showErrorToast("登录失败");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("SUCCESS")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // Unlike LoginCallback, no customer type is read here, and the token fetch
                    // below runs regardless of any stored cookie.
                    String userId = dataObject.getString("userId");
                    // 记住用户ID
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.USER_ID_KEY, userId);
                    // 记住标记为临时用户
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.IS_TEMP_KEY, true);
                    // 获取登录令牌
                    LogActivity.fetchLoginToken(activity, activity.httpUtils);
                    // 统计登录事件
                    TCAgent.onEvent(activity, "Event_Login", "Temporary");
                    // 前往主页
                    activity.goHome();
                    // Returning here prevents the fallback failure toast below from appearing
                    // after a successful login.
                    return;
                } else {
                    String message = jsonObject.getString("message");
                    // An empty or literal "null" message counts as absent and reaches the fallback
                    // toast.
                    if (!(TextUtils.isEmpty(message) || message.equals("null"))) {
                        activity.showWarningToast(message);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This fallback uses a plain Toast on the activity instead of showErrorToast, so it
            // looks different from the failure shown for an empty body or in onFailure.
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissLoading();
        activity.showErrorToast("登录失败");
    }
}
