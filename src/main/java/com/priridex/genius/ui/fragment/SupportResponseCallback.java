/*
 * Handles the reply to a like request from SupportClickListener, reaching the fragment through the
 * listener's adapter. A JSON code of SUCCESS shows a success toast, adds one to the row model's
 * support count, marks the row supported and refreshes the adapter. A failed request, a body of
 * "302" or any other code shows the failure toast.
 */
package com.priridex.genius.ui.fragment;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.SerialListModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SupportResponseCallback extends RequestCallBack<String> {
  final SupportClickListener	listener;
  private final SerialListModel	model;

  SupportResponseCallback(SupportClickListener listener,
      SerialListModel model) {
    this.listener = listener;
    this.model = model;
  }


  @Override
  public void onFailure(HttpException e, String s) {
    this.listener.owner.fragment.showToast(R.string.failure_supported,
        R.drawable.tips_error);
  }


  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // code starts as an empty string, so a body that fails to parse falls through to the failure
    // toast instead of comparing null.
    String code = "";
    if (responseInfo.result.equals("302")) {
      this.listener.owner.fragment.showToast(R.string.failure_supported,
          R.drawable.tips_error);
    } else {
      try {
        code = new JSONObject(responseInfo.result).getString("code");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (code.equals("SUCCESS")) {
        this.listener.owner.fragment.showToast(R.string.sucess_supported,
            R.drawable.tips_success);

        // The model is changed locally rather than reloaded, so notifyDataSetChanged shows the new
        // count straight away, e.g. 4 becomes 5.
        this.model.setSupportCount(this.model.getSupportCount() + 1);

        this.model.setIsSupport(1);
        this.listener.owner.fragment.adapter.notifyDataSetChanged();
      } else {
        this.listener.owner.fragment.showToast(R.string.failure_supported,
            R.drawable.tips_error);
      }
    }
  }
}
