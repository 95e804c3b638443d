/*
 * Handles the answer to a relation action on another user's profile in OtherPersonActivity,
 * closing the loading indicator in every case. A SUCCESS body shows a success toast, stores its
 * data string as relationType and redraws the relation button. A FAILURE body shows the server's
 * message. Anything else, including a failed request or malformed JSON, shows a generic failure
 * message.
 */
package com.priridex.genius.ui.activity;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OtherPersonActionCallback extends RequestCallBack<String> {
    final OtherPersonActivity otherPersonActivity;

    OtherPersonActionCallback(OtherPersonActivity activity) {
        otherPersonActivity = activity;
    }

    @Override
    public void onFailure(HttpException h, String s) {
        otherPersonActivity.dismissLoading();
        otherPersonActivity.showMessage("操作失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        otherPersonActivity.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            String code = jsonObject.getString("code");
            if (code.equals("SUCCESS")) {
                otherPersonActivity.showSuccessToast("操作成功");
                otherPersonActivity.relationType = jsonObject.getString("data");
                // An empty data string falls back to "NOTICE", so relationType is not left empty
                // after success.
                if (TextUtils.isEmpty(otherPersonActivity.relationType)) {
                    otherPersonActivity.relationType = "NOTICE";
                }
                otherPersonActivity.updateRelationButton();
                // Returning here keeps the generic failure message below for codes other than
                // SUCCESS and FAILURE and for parse errors.
                return;
            } else if (code.equals("FAILURE")) {
                String message = jsonObject.getString("message");
                otherPersonActivity.showErrorToast(message);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        otherPersonActivity.showMessage("操作失败");
    }
}
