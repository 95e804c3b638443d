/*
 * Handles the reply to an image upload started from CommentActivity. Both outcomes clear the
 * activity's hasImage flag. On a SUCCESS body, the URL of the first uploaded image is stored in
 * replyText. When the activity's flag is 1 or 3, that URL is then sent on as the reply through
 * sendReply.
 */
package com.priridex.genius.ui.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentImageUploadCallback extends RequestCallBack<String> {
    final CommentActivity commentActivity;

    CommentImageUploadCallback(CommentActivity activity) {
        commentActivity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> ret) {
        // Cleared before parsing, so the flag drops even when the body is malformed or does not
        // report success.
        commentActivity.hasImage = false;
        try {
            JSONObject obj = new JSONObject(ret.result);
            if (obj.optString("code").equals("SUCCESS")) {
                JSONArray objArray = obj.getJSONObject("data").optJSONArray("imageFileList");

                // Only the first entry of imageFileList is used. An empty list leaves replyText
                // unchanged and sends nothing.
                if (objArray.length() > 0) {
                    JSONObject imageObj = objArray.getJSONObject(0);
                    commentActivity.replyText = imageObj.optString("imageURL");
                    if (commentActivity.flag == 1 || commentActivity.flag == 3) {
                        commentActivity.sendReply(commentActivity.replyText);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException h, String s) {
        commentActivity.hasImage = false;
    }
}
