/*
 * Handles the reply to a relation-type update for one promotion row, dismissing the loading
 * indicator in every case. When the JSON code is SUCCESS, the returned data string becomes that
 * row's relation type and the adapter is refreshed. FAILURE shows the server's message. Any other
 * code, an empty body or unparsable JSON shows a fixed failure toast.
 */
package com.priridex.genius.ui.activity.promotion;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新关系类型请求的回调监听
 * 
 */
class RelationTypeCallback extends RequestCallBack<String> {
    final CommunityProIngActivity activity;
    /**
     * This is the row index captured when the request was made; the success path writes into
     * promotions at this index, so the list must still hold that row when the reply arrives.
     */
    private final int position;

    RelationTypeCallback(CommunityProIngActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(HttpException exception, String strMsg) {
        activity.dismissLoading();
        Toast.makeText(activity.context, "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();
        if (TextUtils.isEmpty(responseInfo.result)) {
            Toast.makeText(activity.context, "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject json = new JSONObject(responseInfo.result);
                String code = json.getString("code");
                if (code.equals("SUCCESS")) {
                    Toast.makeText(activity.context, "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // optString gives an empty string when "data" is absent. The row's relation
                    // type then becomes empty, which ProcessClickListener treats as ready to
                    // request again.
                    String responseData = json.optString("data");
                    activity.promotions.get(position).setRelationType(responseData);
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                } else if (code.equals("FAILURE")) {
                    // getString throws when "message" is missing, which falls into the catch below
                    // and shows the fixed failure toast instead.
                    String msg = json.getString("message");
                    Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity.context, "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
