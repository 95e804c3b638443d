/*
 * Builds and sends the login-related requests: version check, automatic login, SMS code request,
 * guest login, code-based login and registration. Each method fills a RequestParams with a JSON
 * content-type header, an optional Cookie header and a UTF-8 JSON body, then passes it to an
 * xUtils HttpUtils send, so every result arrives asynchronously through the caller's callback.
 * Most methods use the HttpUtils the caller passes in, so any setting made here stays on that
 * instance; getVersion and register create their own. The login and registration calls pass the
 * mobile number through RsaKey.encrypt before putting it in the body.
 */
package com.priridex.genius.net;

import android.text.TextUtils;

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

public class LoginApi {
    /**
     * A plain GET with no params, headers or cookie, so it can run before any session exists.
     */
    public static void getVersion(RequestCallBack<String> callBack) {

        HttpUtils utils = new HttpUtils();
        utils.send(HttpMethod.GET, "https://app.example:18080/genius_api/m/ver/get_ver.m", callBack);
    }

    public static void autoLogin(String sessionId, HttpUtils utils, String cipherText,
            RequestCallBack<String> callBack) {
        // The 30000 ms (30 s) cache expiry is set on the HttpUtils the caller passed in, not on a
        // fresh one, so the caller's instance keeps this setting.
        utils.configCurrentHttpCacheExpiry(30000L);
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        // The Cookie header is added only for a non-empty session string, so an automatic login
        // can be sent with or without a prior session.
        if (!TextUtils.isEmpty(sessionId)) {
            params.addHeader("Cookie", sessionId);
        }
        try {
            JSONObject obj = new JSONObject();
            // cipherText is placed in the body as given; this method does no encryption of its
            // own, so the caller must pass text that is already prepared.
            obj.put("cipherText", cipherText);
            obj.put("osType", "Android");
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/app_auto_login.m", params, callBack);

    }

    public static void requestSmsCode(HttpUtils utils, String telNo, boolean needEnc,
            RequestCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject obj = new JSONObject();
            String encrptText = telNo;
            if (!needEnc) {
                try {
                    encrptText = RsaKey.encrypt(telNo, RsaKey.RSA_PADDING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            obj.put("mobile", encrptText);
            obj.put("osType", "Android");
            // The type value "1" and the endpoint constant are the same ones SmsApi.sendSmsCode
            // uses, so both paths send the same kind of code request.
            obj.put("type", "1");
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, ApiUrls.VALID_CODE_URL_ALT, params, callBack);
    }

    /**
     * The body is the empty JSON object "{}", so the request carries only the content type and no
     * credentials or session cookie.
     */
    public static void guestLogin(HttpUtils utils, RequestCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject obj = new JSONObject();
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/app_guest.m", params, callBack);
    }

    /**
     * Sends the same body to the same endpoint as protoLoginByMobile; the only difference is the
     * Cookie header, which is added when sessionId is non-empty.
     */
    public static void protoLoginWithCookie(HttpUtils utils, String sessionId, String mobile,
            String validCode, RequestCallBack<String> callBack) {

        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        if (!TextUtils.isEmpty(sessionId)) {
            params.addHeader("Cookie", sessionId);
        }
        try {
            JSONObject obj = new JSONObject();
            String encrptText = mobile;
            try {
                encrptText = RsaKey.encrypt(mobile, RsaKey.RSA_PADDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            obj.put("mobile", encrptText);
            // Only the mobile number is encrypted; validCode goes in as plain text, and osType is
            // fixed to "Android".
            obj.put("validCode", validCode);
            obj.put("osType", "Android");
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/app_proto_login.m", params, callBack);

    }

    /**
     * No Cookie header is attached here, so this form of the login runs without any session
     * string.
     */
    public static void protoLoginByMobile(HttpUtils utils, String mobile, String validCode,
            RequestCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject obj = new JSONObject();
            String encrptText = mobile;
            try {
                encrptText = RsaKey.encrypt(mobile, RsaKey.RSA_PADDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            obj.put("mobile", encrptText);
            obj.put("validCode", validCode);
            obj.put("osType", "Android");
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/app_proto_login.m", params, callBack);
    }

    /**
     * Unlike the login calls, this method always adds the Cookie header and creates its own
     * HttpUtils, so the caller cannot pass in cache or connection settings.
     */
    public static void register(String sessionId, String mobile, String validCode,
            RequestCallBack<String> callBack) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject obj = new JSONObject();
            String encrptText = mobile;
            try {
                encrptText = RsaKey.encrypt(mobile, RsaKey.RSA_PADDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            obj.put("mobile", encrptText);
            obj.put("validCode", validCode);
            obj.put("osType", "Android");
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/app_register.m", params, callBack);
    }

}
