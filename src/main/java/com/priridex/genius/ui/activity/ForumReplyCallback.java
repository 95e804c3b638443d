/*
 * Handles the server's answer to a forum reply sent from CommentActivity. Every outcome clears the
 * static draftContent and closes the loading indicator. A body of "302" shows an error toast. A
 * SUCCESS code parses the reply, with parseReply for flag 1 and parseReplyDetail for flag 3,
 * returns it as result code 1 under "data" and finishes. Anything else shows the failure_reply
 * toast.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ReplyModel;
import com.priridex.genius.ui.activity.community.CommunityForumInfoActivity;
import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class ForumReplyCallback extends RequestCallBack<String> {
    final CommentActivity commentActivity;

    ForumReplyCallback(CommentActivity activity) {
        commentActivity = activity;
    }

    @Override
    public void onFailure(HttpException h, String s) {
        CommentActivity.draftContent = "";
        commentActivity.dismissLoading();
        commentActivity.showToast(R.string.failure_reply, R.drawable.tips_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> ret) {
        CommentActivity.draftContent = "";
        commentActivity.dismissLoading();
        // The literal body "302" is tested before parsing; it is not a JSON object, so new
        // JSONObject would throw and reach the generic catch.
        if (ret.result.equals("302")) {
            commentActivity.showErrorToast("请先登录!");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(ret.result);
                String code = jsonObject.optString("code");
                if (code != null && code.equals("SUCCESS")) {
                    // Left null for any flag other than 1 and 3, in which case the "data" extra is
                    // null.
                    ReplyModel reply = null;

                    // The class named here is only carried on the returned intent; setResult
                    // passes the intent back to the caller and does not start that screen.
                    Intent intent = new Intent(commentActivity.context, CommunityForumInfoActivity.class);
                    if (commentActivity.flag == 1) {
                        reply = ModelJsonParser.parseReply(ret.result);
                    } else if (commentActivity.flag == 3) {
                        reply = ModelJsonParser.parseReplyDetail(ret.result);
                    }

                    intent.putExtra("data", reply);
                    commentActivity.setResult(1, intent);
                    commentActivity.finish();
                } else {
                    commentActivity.showToast(R.string.failure_reply, R.drawable.tips_error);
                }
            } catch (Exception e) {
                commentActivity.showToast(R.string.failure_reply, R.drawable.tips_error);
            }
        }
    }
}
