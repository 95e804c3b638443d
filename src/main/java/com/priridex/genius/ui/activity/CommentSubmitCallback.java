/*
 * Handles the server's answer to a comment submission from CommentActivity. Every outcome clears
 * the shared static draftContent and closes the loading indicator. A failed request, a code other
 * than SUCCESS or an unparseable body shows the failure_reply toast. On SUCCESS, the activity's
 * flag picks the path: 4 and 5 parse the body into a StockReplyModel and return it as result code
 * 1. Flag 6 posts the parsed reply to ChartView.replyHandler and finishes without setting any
 * result.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;
import android.os.Message;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.util.ModelJsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.ChartView;

import org.json.JSONObject;

class CommentSubmitCallback extends RequestCallBack<String> {
    final CommentActivity commentActivity;

    CommentSubmitCallback(CommentActivity activity) {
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
        // A body of exactly "timeout" is tested before JSON parsing, because it is not a JSON
        // object and would otherwise land in the generic failure toast.
        if (ret.result.equals("timeout")) {
            commentActivity.showErrorToast("连接超时");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(ret.result);
                String code = jsonObject.optString("code");
                if (code != null && code.equals("SUCCESS")) {
                    // Stays null for any flag other than 4, 5 or 6, so the result intent then
                    // carries a null "data" extra.
                    StockReplyModel reply = null;

                    Intent intent = new Intent(commentActivity.context, StockReplyMoreActivity.class);
                    if (commentActivity.flag == 4) {
                        reply = ModelJsonParser.parseStockReply(ret.result);
                    } else if (commentActivity.flag == 5) {
                        reply = ModelJsonParser.parseStockReplyDetail(ret.result);
                    } else if (commentActivity.flag == 6) {
                        // hand the reply to the chart screen instead of returning a result
                        StockReplyModel replyData = ModelJsonParser.parseStockReply(ret.result);
                        // obtainMessage ties the message to replyHandler, so sendToTarget queues
                        // this what-1 message on that handler's thread.
                        Message msg = ChartView.replyHandler.obtainMessage();
                        msg.obj = replyData;
                        msg.what = 1;
                        msg.sendToTarget();
                        commentActivity.finish();
                        return;
                    }

                    intent.putExtra("data", reply);
                    // setResult only hands the intent back to the caller's activity-result
                    // callback; the StockReplyMoreActivity component on it is not started here.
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
