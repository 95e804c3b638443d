/*
 * Handles the answer to a new topic submission from NewTopicActivity. Both outcomes clear the
 * static draft title and content and close the loading indicator. A "302" body shows an error
 * toast. A SUCCESS code sends a broadcast with the action
 * "activity.community.CommunityForumFragment" and finishes the screen. Any other code, or a body
 * that does not parse, shows the failure_topic toast.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;

import com.cynoria.genius.mobile.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class TopicSubmitCallback extends RequestCallBack<String> {
    final NewTopicActivity newTopicActivity;

    TopicSubmitCallback(NewTopicActivity activity) {
        newTopicActivity = activity;
    }

    @Override
    public void onFailure(HttpException h, String s) {
        NewTopicActivity.draftContent = "";
        NewTopicActivity.draftTitle = "";
        newTopicActivity.dismissLoading();
        newTopicActivity.showToast(R.string.failure_topic, R.drawable.tips_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> ret) {
        NewTopicActivity.draftContent = "";
        NewTopicActivity.draftTitle = "";
        newTopicActivity.dismissLoading();
        if (ret.result.equals("302")) {
            newTopicActivity.showErrorToast("请先登录!");
        } else {
            // Starting from an empty string lets a parse failure fall through to the failure toast
            // without a null check.
            String code = "";
            try {
                JSONObject jsonObject = new JSONObject(ret.result);
                code = jsonObject.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (code.equals("SUCCESS")) {
                // The broadcast carries no extras; only receivers registered for this action
                // string get it.
                Intent receiverIntent = new Intent("activity.community.CommunityForumFragment");
                newTopicActivity.sendBroadcast(receiverIntent);  //直接发送Broadcast通知

                newTopicActivity.finish();
            } else {
                newTopicActivity.showToast(R.string.failure_topic, R.drawable.tips_error);
            }
        }
    }
}
