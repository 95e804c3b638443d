/*
 * Handles the response to the SMS code request for RegisterActivity. On code SUCCESS it saves the
 * cookies held by the HttpUtils instance that sent the request and confirms to the user. It then
 * records the send time in lastSendTime and starts the activity's countdownTask on a new thread,
 * which drives the button label. Failures show either the server's message or a generic toast
 * after the loading indicator is hidden.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码回调
 */
class SmsCodeCallback2 extends RequestCallBack<String> {

    final RegisterActivity activity;

    /**
     * This is the same client that sent the request, so saveCookies reads the cookies that this
     * request produced.
     */
    private final HttpUtils httpUtils;

    SmsCodeCallback2(RegisterActivity activity, HttpUtils httpUtils) {
        this.activity = activity;
        this.httpUtils = httpUtils;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();

        String result = responseInfo.result;
        if (TextUtils.isEmpty(result)) {
            activity.showErrorToast("获取短信验证码失败");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("SUCCESS")) {
                    // 将Cookie记住
                    activity.saveCookies(httpUtils);

                    activity.showWarningToast("获取短信验证码成功");
                    activity.lastSendTime = System.currentTimeMillis();
                    // The countdown sleeps about a second between its 60 messages, so it runs on
                    // its own thread instead of blocking the UI thread.
                    new Thread(activity.countdownTask).start();
                    return;
                } else {
                    String message = jsonObject.getString("message");
                    if (!(TextUtils.isEmpty(message) || message.equals("null"))) {
                        activity.showWarningToast(message);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.showErrorToast("获取短信验证码失败");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.dismissLoading();
        activity.showErrorToast("获取短信验证码失败");
    }
}
