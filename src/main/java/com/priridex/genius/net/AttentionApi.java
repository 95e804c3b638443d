/*
 * Sends an authenticated JSON POST that records a relation between the session's user and the user
 * with the given id. It uses xUtils HttpUtils, and the reply comes back only through the caller's
 * callback.
 */
package com.priridex.genius.net;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionApi {

    /**
     * A new HttpUtils is made on every call, so no connection or cache settings carry over between
     * calls. sessionId goes into the Cookie header exactly as passed, so callers must supply the
     * full cookie string.
     */
    public static void followUser(String sessionId, String relationType, String uid,
            RequestCallBack<String> callBack) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject obj = new JSONObject();

            obj.put("noticedUserId", uid);
            // A null or empty relationType is sent as an empty string rather than left out, so the
            // key is present in the body whenever it is built.
            if (TextUtils.isEmpty(relationType)) {
                obj.put("relationType", "");
            } else {
                obj.put("relationType", relationType);
            }
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/attention.m", params, callBack);
    }

}
