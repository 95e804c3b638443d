/*
 * Turns a login response into key/value pairs through AppUtil2.parseParams and keeps them in two
 * static maps that every instance shares. currentParams holds the latest response, and loginInfo
 * gathers selected account fields across logins. parseLoginResponse must run before getParam and
 * getIntParam can return anything, since both read currentParams through normalizeKey, which
 * upper-cases keys. A response whose flag is 10010 keeps only the flag and the credential fields.
 * Any other flag leaves the full map in place and copies non-empty account fields into loginInfo.
 */
package com.zalravel.android.simple.account.store;

import com.zalravel.android.simple.app.AppUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存登陆接口返回的用户信息
 */
public class LoginParamStore {

    /// 保存当前登录的参数
    private static Map<String, String> currentParams = new HashMap<String, String>();

    /// 保存所有账号信息
    public static Map<String, String> loginInfo = new HashMap<String, String>();

    /**
     * 清空当前登录参数
     */
    private static void clearCurrentParams(){
        currentParams.clear();
    }


    /**
     * Clears the current parameters first. A response that parses to nothing, or lacks KEY,
     * therefore leaves currentParams empty and returns false, while loginInfo is not cleared and
     * keeps its earlier values.
     */
    public boolean parseLoginResponse(String response){
        boolean result = false;
        clearCurrentParams();

        Map<String, String> params = new HashMap<String, String>();

        // Fills params from the response text. The outcome is judged only by whether the map is
        // non-empty and holds KEY.
        AppUtil2.parseParams(response, null, params);
        if (params != null && params.size() > 0){
            // normalizeKey upper-cases its argument, so "KEY" here and "key" below name the same
            // entry.
            if (params.containsKey(normalizeKey("KEY"))){
                currentParams.clear();
                // From here currentParams is the parsed map itself; the 10010 branch below replaces
                // it with a fresh map that holds only the login fields.
                currentParams = params;

                new KeyFilter();

                // The flag value chooses between keeping only the credential fields and recording
                // account fields in loginInfo.
                int nLoginFlag = AppUtil2.toInt(params.get(normalizeKey("key")));
                // 应答码为10010时只保留登录所需的账号和密码参数
                if (nLoginFlag == 10010){
                    // A fresh map leaves params untouched. It ends up holding the flag as text,
                    // such as "10010", plus whichever of the five credential fields the response
                    // carried.
                    currentParams = new HashMap<String, String>();
                    if (currentParams == null){
                        currentParams = new HashMap<String, String>();
                    }
                    currentParams.put(normalizeKey("key"), nLoginFlag+"");

                    if(params.containsKey(normalizeKey("jyaccount"))){
                        currentParams.put(normalizeKey("jyaccount"),
                                params.get(normalizeKey("jyaccount")));
                    }

                    if(params.containsKey(normalizeKey("commpassword"))){
                        currentParams.put(normalizeKey("commpassword"),
                                params.get(normalizeKey("commpassword")));
                    }

                    if(params.containsKey(normalizeKey("jypassword"))){
                        currentParams.put(normalizeKey("jypassword"),
                                params.get(normalizeKey("jypassword")));
                    }

                    if(params.containsKey(normalizeKey("dynamicpwd"))){
                        currentParams.put(normalizeKey("dynamicpwd"),
                                params.get(normalizeKey("dynamicpwd")));
                    }

                    if(params.containsKey(normalizeKey("isneeddynamicpwd"))){
                        currentParams.put(normalizeKey("isneeddynamicpwd"),
                                params.get(normalizeKey("isneeddynamicpwd")));
                    }
                }
                else{
                    // 存储关键参数以供后续刷新帐号参数时调用

                    if (currentParams.get(normalizeKey("jyaccount")) != null && currentParams.get(normalizeKey("jyaccount")).toString().length() > 0){
                        // Each field is copied only when present and non-empty, so a later login
                        // that omits a field keeps the earlier value. These keys are stored as
                        // written, so getLoginInfo needs that exact spelling, e.g. "jyaccount" and
                        // not "JYACCOUNT".
                        loginInfo.put("jyaccount", currentParams.get(normalizeKey("jyaccount")));
                    }

                    if (currentParams.get(normalizeKey("mobile")) != null && currentParams.get(normalizeKey("mobile")).toString().length() > 0){
                        loginInfo.put("mobile", currentParams.get(normalizeKey("mobile")));
                    }

                    if (currentParams.get(normalizeKey("zjaccount")) != null && currentParams.get(normalizeKey("zjaccount")).toString().length() > 0){
                        loginInfo.put("zjaccount", currentParams.get(normalizeKey("zjaccount")));
                    }

                    if (currentParams.get(normalizeKey("zjaccountpw")) != null && currentParams.get(normalizeKey("zjaccountpw")).toString().length() > 0){
                        loginInfo.put("zjaccountpw", currentParams.get(normalizeKey("zjaccountpw")));
                    }

                    if (currentParams.get(normalizeKey("jyaccountkind")) != null && currentParams.get(normalizeKey("jyaccountkind")).toString().length() > 0){
                        loginInfo.put("jyaccountkind", currentParams.get(normalizeKey("jyaccountkind")));
                    }

                    if (currentParams.get(normalizeKey("JYLoginHasDtPassword")) != null && currentParams.get(normalizeKey("JYLoginHasDtPassword")).toString().length() > 0){
                        loginInfo.put("JYLoginHasDtPassword", currentParams.get(normalizeKey("JYLoginHasDtPassword")));
                    }

                    if (currentParams.get(normalizeKey("StockCode")) != null && currentParams.get(normalizeKey("StockCode")).toString().length() > 0){
                        // Unlike the others, this key is stored upper-cased as "STOCKCODE", and so
                        // is "ISSHOWSELFSTOCK" below. The value is read from params, which in this
                        // branch is the same map as currentParams.
                        loginInfo.put(normalizeKey("StockCode"), params.get(normalizeKey("StockCode")));
                    }

                    if (currentParams.get(normalizeKey("isShowSelfStock")) != null && currentParams.get(normalizeKey("isShowSelfStock")).toString().length() > 0){
                        loginInfo.put(normalizeKey("isShowSelfStock"), params.get(normalizeKey("isShowSelfStock")));
                    }

                    if (currentParams.get(normalizeKey("cpId")) != null && currentParams.get(normalizeKey("cpId")).toString().length() > 0){
                        loginInfo.put("cpId", currentParams.get(normalizeKey("cpId")));
                    }

                    if(currentParams.get(normalizeKey("YiFuBaoAccount")) != null && currentParams.get(normalizeKey("YiFuBaoAccount")).toString().length() > 0){
                        loginInfo.put("YiFuBaoAccount", currentParams.get(normalizeKey("YiFuBaoAccount")));
                    }

                    if(currentParams.get(normalizeKey("YiFuBaoName")) != null && currentParams.get(normalizeKey("YiFuBaoName")).toString().length() > 0){
                        loginInfo.put("YiFuBaoName", currentParams.get(normalizeKey("YiFuBaoName")));
                    }

                    if(currentParams.get(normalizeKey("PhoneNum")) != null && currentParams.get(normalizeKey("PhoneNum")).toString().length() > 0){
                        loginInfo.put("PhoneNum", currentParams.get(normalizeKey("PhoneNum")));
                    }
                }
                // True whenever KEY is present, whatever its value, 10010 included.
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取登陆参数表
     */
    public static String getLoginInfoText() {
        // Joins every loginInfo entry as key=value followed by CRLF. HashMap gives no fixed order,
        // and an empty map yields "".
        String sResult = "";

        if (loginInfo != null && loginInfo.size() > 0) {
            for (Map.Entry<String, String> me : loginInfo.entrySet()) {
                sResult += (me.getKey() + "=" + me.getValue() + "\r\n");
            }
        }

        return sResult;
    }

    /**
     * 获取登陆用户的信息
     */
    public static String getLoginInfo(String key){
        // Looks the key up exactly as given, without normalizeKey. Returns "" when the key is
        // missing or AppUtil2.isEmpty judges its value empty.
        String sResult = "";

        if (loginInfo != null && loginInfo.size() > 0 && !AppUtil2.isEmpty(loginInfo.get(key))){
            sResult = loginInfo.get(key);
        }
        return sResult;
    }

    /**
     * Uses the same key=value CRLF format as getLoginInfoText, over the latest response's map.
     */
    public static String getCurrentParamsText(){
        String sResult = "";

        if(currentParams != null && currentParams.size() > 0){
            for (Map.Entry<String, String> me : currentParams.entrySet()){
                sResult += (me.getKey() + "=" + me.getValue() + "\r\n");
            }
        }

        return sResult;
    }

    /**
     * Upper-cases the key before the lookup, so getParam("jyaccount") finds "JYACCOUNT". Never
     * returns null: an empty map or an absent key gives "".
     */
    public String getParam(String key){
        String result = "";
        if(currentParams != null && currentParams.size() > 0){
            result = currentParams.get(normalizeKey(key));
            if(result == null)
                result = "";
        }
        return result;
    }

    /**
     * -1 stands for a missing or empty value. Otherwise the text is converted by AppUtil2.toInt.
     */
    public int getIntParam(String key){
        int iResult = -1;
        String sResult = getParam(key);
        if(sResult.length() > 0){
            iResult = AppUtil2.toInt(sResult);
        }

        return iResult;
    }

    /**
     * String.toUpperCase() uses the default locale, and a null key throws NullPointerException.
     */
    public String normalizeKey(String key){
        return key.toUpperCase();
    }
}
