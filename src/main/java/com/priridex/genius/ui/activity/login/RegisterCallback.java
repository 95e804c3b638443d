/*
 * Handles the registration response for RegisterActivity. On code SUCCESS it stores the returned
 * user id, RSA-encrypts the phone field's current text, stores the result as the phone number and
 * passes it to checkPhoneRegistered as the next step. A non-SUCCESS reply shows the server's
 * message when there is one. Every other failure shows a generic registration-failed toast once
 * the loading indicator is dismissed.
 */
package com.priridex.genius.ui.activity.login;

import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.normevo.genius.sec.RsaKey;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册回调
 */
class RegisterCallback extends RequestCallBack<String> {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();

        String result = responseInfo.result;
        if (TextUtils.isEmpty(result)) {
            activity.showErrorToast("注册失败");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("SUCCESS")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String userId = dataObject.getString("userId");
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.USER_ID_KEY, userId);
                    String encryptPhone;
                    try {
                        // The phone field is read when the response arrives, not when the request
                        // was sent. If encryption throws, an empty string is stored and still
                        // passed to checkPhoneRegistered.
                        encryptPhone = RsaKey.encrypt(activity.phoneEdit.getEditableText().toString(), RsaKey.RSA_PADDING);
                    } catch (Exception e) {
                        e.printStackTrace();
                        encryptPhone = "";
                    }
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.PHONE_NUMBER_KEY, encryptPhone);
                    // checkPhoneRegistered is the only continuation after success; returning keeps
                    // the generic failure toast from also appearing.
                    activity.checkPhoneRegistered(encryptPhone);
                    return;
                } else {
                    String message = jsonObject.getString("message");
                    // As in the login callbacks, an empty or literal "null" message falls through
                    // to the generic failure toast.
                    if (!(TextUtils.isEmpty(message) || message.equals("null"))) {
                        activity.showWarningToast(message);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.showErrorToast("注册失败");
        }
    }

    @Override
    public void onFailure(HttpException e, String error) {
        activity.dismissLoading();
        activity.showErrorToast("注册失败");
    }
}
