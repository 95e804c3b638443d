/*
 * Handles the answer to the image upload started by NewTopicActivity, clearing hasPhoto on either
 * outcome. On a SUCCESS body, the first entry of imageFileList gives the image URL. That URL is
 * stored in placeholderText and passed straight to submitTopic.
 */
package com.priridex.genius.ui.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class TopicImageUploadCallback extends RequestCallBack<String> {
    final NewTopicActivity newTopicActivity;

    TopicImageUploadCallback(NewTopicActivity activity) {
        newTopicActivity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> ret) {
        // Cleared before parsing, so a malformed body still leaves hasPhoto false.
        newTopicActivity.hasPhoto = false;
        try {
            JSONObject json = new JSONObject(ret.result);
            String code = json.optString("code");

            if (code.equals("SUCCESS")) {
                JSONObject dataObj = json.getJSONObject("data");
                JSONArray objArray = dataObj.optJSONArray("imageFileList");

                // An empty imageFileList stores nothing and never calls submitTopic.
                if (objArray.length() > 0) {
                    JSONObject imageObj = objArray.getJSONObject(0);
                    newTopicActivity.placeholderText = imageObj.optString("imageURL");
                    newTopicActivity.submitTopic(newTopicActivity.placeholderText);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException h, String s) {
        newTopicActivity.hasPhoto = false;
    }
}
