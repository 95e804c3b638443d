/*
 * On a SUCCESS response, replaces the static ApiUrls.shareModelCache with the map ModelJsonParser
 * builds from the body. Failed requests, other codes and parse errors leave the cache as it was.
 */
package com.priridex.genius.ui.activity;

import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class HomeUserInfoCallback extends RequestCallBack<String> {
    final HomeActivity homeActivity;

    HomeUserInfoCallback(HomeActivity activity){
        this.homeActivity = activity;
    }
    @Override
    public void onFailure(HttpException h, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret.result);
            String code = jsonObject.optString("code");
            if (code.equals("SUCCESS")) {
                // The whole response text, not only its data object, is handed to the parser.
                ApiUrls.shareModelCache= ModelJsonParser.parseShareMap(ret.result);
            }
        }catch (Exception ignored){

        }
    }

}
