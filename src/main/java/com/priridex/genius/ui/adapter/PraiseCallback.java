/*
 * Handles the server reply to a forum like request, putting a new toast into the adapter's tipView
 * for each outcome. A JSON code of SUCCESS also adds one to the post's praise count, writes it to
 * the count view and marks the post liked. It then refreshes the adapter, so the rebind shows the
 * liked icon with no listener. Any other code shows an already-liked message, and unparsable JSON
 * is routed through onFailure.
 */
package com.priridex.genius.ui.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;
import com.priridex.genius.ui.widget.CustomToast;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛列表-赞功能接口回调监听
 * 
 */
class PraiseCallback extends RequestCallBack<String> {
    final ForumAdapter adapter;
    /**
     * This is the count view captured at click time; it is written directly, so the new number
     * appears even before the rebind.
     */
    private final TextView countView;
    private final ForumModel model;

    PraiseCallback(ForumAdapter adapter, ForumModel model, TextView countView) {
        this.adapter = adapter;
        this.model = model;
        this.countView = countView;
    }

    @Override
    public void onFailure(HttpException exception, String strMsg) {
        // The toast is shown first, and its icon and text are set afterwards on the same instance.
        adapter.tipView = CustomToast.makeTextRes(adapter.context, R.string.failure_supported, Toast.LENGTH_SHORT);
        adapter.tipView.show();
        adapter.tipView.setIcon(R.drawable.tips_error);
        adapter.tipView.setText(R.string.failure_supported);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // "302" 表示未登录
        if (responseInfo.result.equals("302")) {
            adapter.tipView = CustomToast.makeTextRes(adapter.context, R.string.failure_supported, Toast.LENGTH_SHORT);
            adapter.tipView.show();
            adapter.tipView.setIcon(R.drawable.tips_error);
            adapter.tipView.setText("\u8bf7\u5148\u767b\u5f55!");
        } else {
            String code = "";
            try {
                JSONObject json = new JSONObject(responseInfo.result);
                code = json.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
                // A null exception is passed in here, which onFailure tolerates because it only
                // shows the failure toast.
                onFailure(null, e.getMessage());
                return;
            }
            if (code.equals("SUCCESS")) {
                adapter.tipView = CustomToast.makeTextRes(adapter.context, R.string.sucess_supported, Toast.LENGTH_SHORT);
                adapter.tipView.show();
                adapter.tipView.setIcon(R.drawable.tips_success);
                adapter.tipView.setText(R.string.sucess_supported);
                // For example, 12 likes become 13. Setting isSupport to 1 makes ForumAdapter's
                // getView swap to the liked icon and drop the click listener.
                model.setPraiseNum(model.getPraiseNum() + 1);
                countView.setText(model.getPraiseNum() + "");
                model.setIsSupport(1);
                adapter.notifyDataSetChanged();
            } else {
                adapter.tipView = CustomToast.makeTextRes(adapter.context, R.string.has_supported, Toast.LENGTH_SHORT);
                adapter.tipView.show();
                adapter.tipView.setIcon(R.drawable.tips_warning);
                adapter.tipView.setText(R.string.has_supported);
            }
        }
    }
}
