/*
 * Parses the profile response for OtherPersonActivity with JsonUtils. It passes the data to
 * showInfo only when the code is SUCCESS and data is present; failed requests and other results
 * never reach showInfo.
 */
package com.priridex.genius.ui.activity;

import com.priridex.genius.entity.DataModelMyInfo;
import com.priridex.genius.entity.InfoPersonmyInfo;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OtherPersonInfoCallback extends RequestCallBack<String> {
    final OtherPersonActivity otherPersonActivity;

    OtherPersonInfoCallback(OtherPersonActivity activity) {
        otherPersonActivity = activity;
    }

    @Override
    public void onFailure(HttpException h, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        InfoPersonmyInfo result = JsonUtils.fromJson(responseInfo.result, InfoPersonmyInfo.class);
        // Read before the test so a null result and a null data object fail the same condition.
        DataModelMyInfo dataModel = result != null ? result.getData() : null;
        if (result != null && result.getCode().equals("SUCCESS") && dataModel != null) {
            otherPersonActivity.showInfo(result.getData());
        }
    }
}
