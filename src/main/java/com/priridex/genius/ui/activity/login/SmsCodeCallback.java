/*
 * Handles the reply to LogActivity's SMS code request. On a "SUCCESS" code, the activity reads
 * cookies from the request's client, shows a success message, stamps lastSmsSentTime and starts
 * the countdown runnable on a new thread. Another code shows the server's "message" text when
 * there is one. Empty bodies, JSON errors and transport failures all show the generic failure
 * toast.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeCallback extends RequestCallBack<String> {
    final LogActivity activity;

    /**
     * The client that sent the request; after a success it is passed to activity.getCookies.
     */
    private final HttpUtils client;

    SmsCodeCallback(LogActivity activity, HttpUtils client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissLoading();
        activity.showErrorToast("获取短信验证码失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();
        String json = responseInfo.result;
        if (TextUtils.isEmpty(json)) {
            activity.showErrorToast("获取短信验证码失败");
            return;
        }

        try {
            JSONObject o = new JSONObject(json);
            String code = o.getString("code");
            if (code.equals("SUCCESS")) {
                // Cookies are taken from this client before the countdown starts.
                activity.getCookies(client);

                activity.showWarningToast("获取短信验证码成功");
                activity.lastSmsSentTime = System.currentTimeMillis();
                // A plain thread runs the countdown so its one-second sleeps don't block the UI
                // thread.
                new Thread(activity.countdownRunnable).start();
            } else {
                String cause = o.getString("message");
                // Treats the literal text "null" like an empty message and shows the generic
                // toast; a missing "message" key throws and reaches the catch below.
                if (TextUtils.isEmpty(cause) || cause.equals("null")) {
                    activity.showErrorToast("获取短信验证码失败");
                } else {
                    activity.showWarningToast(cause);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showErrorToast("获取短信验证码失败");
        }
    }
}
