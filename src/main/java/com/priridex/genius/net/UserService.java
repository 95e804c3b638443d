/*
 * Wraps the user profile, account-binding, activity, favourites, flow-detail, picture-code and
 * message-setting endpoints as static calls. Each method creates its own HttpUtils and
 * RequestParams and adds the caller's session string as the Cookie header. Arguments are either
 * appended to a GET query string or put into a UTF-8 JSON body for a POST. No state is kept
 * between calls, and every result is delivered asynchronously to the callback passed in.
 */
package com.priridex.genius.net;

import com.normevo.genius.sec.RsaKey;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class UserService {
    // 获取用户信息
    public static void getMyInfo(String sessionId, RequestCallBack<String> callback) {
        HttpUtils utils = new HttpUtils();
        // An expiry of 0 ms keeps a cached copy of this GET from being reused, so each call
        // fetches the profile again.
        utils.configCurrentHttpCacheExpiry(0L);
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", sessionId);
        utils.send(HttpMethod.GET, "https://app.example:18080/genius_api/m/u/my_info.m", params, callback);
    }

    // 显示调仓信息设置
    public static void setShowBillStatus(String sessionId, String status,
            RequestCallBack<String> callback) {
        // Every POST setter here has the same shape: a new HttpUtils, the JSON header, the Cookie
        // header, a JSON body, then send. If building the body throws, the exception is printed
        // and send still runs.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject object = new JSONObject();
            // status is sent as the string given; no value check is done here.
            object.put("showBillStatus", status);
            StringEntity entity = new StringEntity(object.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/showbl.m", params, callback);
    }

    // 查看协议
    public static void getAgreement(String sessionId, RequestCallBack<String> callback) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", sessionId);
        utils.send(HttpMethod.GET, "https://app.example:18080/genius_api/#/agreementApp", params, callback);
    }

    // 账户绑定
    public static void bindCustCode(String sessionId, String account, String password,
            RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject object = new JSONObject();
            String encrptAccount = "", encrptPw = "";
            try {
                // Account and password are encrypted as two separate values with the same RsaKey
                // padding; if the first call throws, the second is not attempted.
                encrptAccount = RsaKey.encrypt(account, RsaKey.RSA_PADDING);
                encrptPw = RsaKey.encrypt(password, RsaKey.RSA_PADDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            object.put("capAccount", encrptAccount);
            object.put("pwd", encrptPw);
            object.put("osType", "Android");
            StringEntity entity = new StringEntity(object.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/cp/bindCustCode.m", params, callback);
    }

    // 注销客户号
    public static void cancelCustCode(String sessionId, String account, String password,
            String validCode, RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject object = new JSONObject();
            String encrptAccount = "", encrptPw = "";
            try {
                encrptAccount = RsaKey.encrypt(account, RsaKey.RSA_PADDING);
                encrptPw = RsaKey.encrypt(password, RsaKey.RSA_PADDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            object.put("capAccount", encrptAccount);
            object.put("pwd", encrptPw);
            // The body is the same encrypted account and password as in bindCustCode, plus
            // validCode in plain text, and it goes to a different endpoint.
            object.put("validCode", validCode);
            object.put("osType", "Android");
            StringEntity entity = new StringEntity(object.toString(), "utf-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/cp/cancel_custcode.m", params,
                callback);
    }

    // 获取个人参加的活动页
    public static void getPersonalActivityDetail(String searchUserId, int searchActivityId,
            int page, String sessionId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", sessionId);
        // Query values are joined in directly. For searchUserId "u1", activity 12 and page 2, the
        // query reads userId=u1&activityId=12&p=2.
        String url = "https://app.example:18080/genius_api/m/atv/p_act_detail.m" + "?userId=" + searchUserId
                + "&activityId=" + searchActivityId + "&p=" + page;
        httpUtils.send(HttpMethod.GET, url, params, callback);
    }

    // 获取活动主体信息
    public static void getActivityDetail(int activityId, String sessionId,
            RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        // No Content-Type header is set because this GET carries no body; params holds only the
        // cookie.
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", sessionId);
        String url = "https://app.example:18080/genius_api/m/atv/act_detail.m" + "?activityId=" + activityId;
        httpUtils.send(HttpMethod.GET, url, params, callback);
    }

    // 添加访问量
    public static void addActivityVisit(int aid, String sessionId,
            RequestCallBack<String> callback) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject object = new JSONObject();
            // aid is stored as a JSON number, not a string, so aid 5 gives the body
            // {"activityId":5}.
            object.put("activityId", aid);
            StringEntity entity = new StringEntity(object.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/atv/act_visit_add.m", params, callback);
    }

    // 取消收藏
    public static void cancelFavorites(String sessionId, String ids,
            RequestCallBack<String> callback) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject object = new JSONObject();
            // ids is sent as a single string value; any list format inside it is up to the caller.
            object.put("ids", ids);
            StringEntity entity = new StringEntity(object.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/fvt/cancel.m", params, callback);
    }

    /**
     * A GET with the int id added as the stockSerialId query value; for example, id 42 gives
     * ?stockSerialId=42.
     */
    public static void getFlowDetail(int id, String sessionId,
            RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", sessionId);
        String url = "https://app.example:18080/genius_api/m/u/sbl_flow_detail.m" + "?stockSerialId=" + id;
        httpUtils.send(HttpMethod.GET, url, params, callback);
    }

    // 图片验证码接口
    public static void getPicValidCode(int width, int height, String sessionId,
            RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", sessionId);
        // width and height become query values, so 120 and 40 give ?width=120&height=40; the reply
        // is handed to a String callback.
        String url = "https://app.example:18080/genius_api/m/v/pic_valid_code.m" + "?width=" + width + "&"
                + "height=" + height;
        httpUtils.send(HttpMethod.GET, url, params, callback);
    }

    // 消息配置
    public static void setMsgConfig(String type, String status, String sessionId,
            RequestCallBack<String> callback) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", sessionId);
        try {
            JSONObject object = new JSONObject();
            // type and status are both sent as strings under the config-type and switch keys;
            // neither is checked here.
            object.put("userConfigType", type);
            object.put("userConfigSwitch", status);
            StringEntity entity = new StringEntity(object.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/msg_set.m", params, callback);
    }

}
