/*
 * Handles the answer to an automatic re-login started by HomeActivity. On a SUCCESS body it stores
 * the returned userId and customerType in preferences and marks the user as not temporary. It then
 * saves the session cookies of the given HttpUtils through the activity and shows a warning toast.
 * A failed request or any other code changes nothing.
 */
package com.priridex.genius.ui.activity;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class HomeReloginCallback extends RequestCallBack<String> {
    final HomeActivity homeActivity;
    /**
     * The client that sent the login request, kept so its cookies can be passed to saveCookies.
     */
    private final HttpUtils httpUtils;

    HomeReloginCallback(HomeActivity activity, HttpUtils httpUtils) {
        homeActivity = activity;
        this.httpUtils = httpUtils;
    }

    @Override
    public void onFailure(HttpException h, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // getString throws when a key is missing, unlike optString. So a body lacking code,
            // data, userId or customerType skips every store and the toast.
            String code = jsonObject.getString("code");
            if (code.equals("SUCCESS")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                String userId = dataObj.getString("userId");
                String customerType = dataObj.getString("customerType");
                PrefsHelper.putValue(homeActivity, PrefKeys.USER_ID_KEY, userId);
                PrefsHelper.putValue(homeActivity, PrefKeys.CUSTOMER_TYPE_KEY, customerType);
                PrefsHelper.putValue(homeActivity, PrefKeys.IS_TEMP_KEY, Boolean.valueOf(false));
                homeActivity.saveCookies(httpUtils);
                homeActivity.showWarningToast("帐号失效，重新登录成功！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
