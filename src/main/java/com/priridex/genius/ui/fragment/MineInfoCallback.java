/*
 * Handles the reply to MineFragment's user-info request. The loading indicator is always
 * dismissed. An empty body changes nothing, and a body of "302" sets customerType to GUEST. A JSON
 * body whose code is SUCCESS passes its data string to applyInfo.
 */
package com.priridex.genius.ui.fragment;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class MineInfoCallback extends RequestCallBack<String> {
  final MineFragment	fragment;

  MineInfoCallback(MineFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    fragment.dismissLoading();
    String result = responseInfo.result;
    if (!TextUtils.isEmpty(result)) {
      if ("302".equals(result)) {
        fragment.customerType = "GUEST";
      } else {
        // A parse error, including a missing code or data key, is printed and otherwise ignored,
        // leaving the fragment unchanged.
        try {
          JSONObject json = new JSONObject(result);
          if ("SUCCESS".equals(json.getString("code"))) {
            fragment.applyInfo(json.getString("data"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }


  @Override
  public void onFailure(HttpException e, String s) {
    fragment.dismissLoading();
  }
}
