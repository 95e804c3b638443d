/*
 * Sends the SMS verification-code request through one HttpUtils held by a lazily created
 * singleton. Callers get the object with getInstance and then call sendSmsCode. That method
 * encrypts the phone number, builds a UTF-8 JSON body and posts it, and the result reaches the
 * caller's callback.
 */
package com.priridex.genius.net;

import com.normevo.genius.sec.RsaKey;
import com.priridex.genius.config.ApiUrls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsApi {
    private HttpUtils httpUtils;

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so one SmsApi and
     * its single HttpUtils are shared by every caller.
     */
    private static class SingletonHolder {
        private static SmsApi instance = new SmsApi();
    }

    private SmsApi() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
    }

    public static SmsApi getInstance() {
        return SingletonHolder.instance;
    }

    public void sendSmsCode(String telNo, RequestCallBack<Object> callback) {

        // This runs before every send, so the 5 * 1000 = 5000 ms cache expiry is applied again to
        // the shared instance on each call.
        httpUtils.configDefaultHttpCacheExpiry(5 * 1000L);
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject obj = new JSONObject();
            String enctyptText = "";
            try {
                enctyptText = RsaKey.encrypt(telNo, RsaKey.RSA_PADDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            obj.put("mobile", enctyptText);
            obj.put("osType", "Android");
            obj.put("type", "1");
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpUtils
                .send(HttpMethod.POST, ApiUrls.VALID_CODE_URL_ALT, params, callback);
    }

}
