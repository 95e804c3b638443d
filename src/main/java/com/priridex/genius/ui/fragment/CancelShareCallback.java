/*
 * Handles the HTTP reply to MineFragment's cancel-share request. The loading indicator is
 * dismissed first on every outcome. A JSON "code" of SUCCESS shows a warning toast and resets
 * showBillButton's label; anything else shows an error toast.
 */
package com.priridex.genius.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CancelShareCallback extends RequestCallBack<String> {
  final MineFragment	fragment;

  CancelShareCallback(MineFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    fragment.dismissLoading();
    try {
      if (new JSONObject(responseInfo.result).getString("code")
          .equals("SUCCESS")) {
        fragment.showWarningToast("操作成功");
        fragment.showBillButton.setText("我要晒单");
        // Returning here skips the shared error toast below, which also covers a non-SUCCESS code
        // and unparseable JSON.
        return;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    fragment.showErrorToast("取消晒单失败");
  }


  @Override
  public void onFailure(HttpException e, String s) {
    fragment.dismissLoading();
    fragment.showErrorToast("取消晒单失败");
  }
}
