/*
 * Click handler for the like control on a GeniusDynamicFragment row. If the row's SerialListModel
 * is already marked as supported, it only shows a warning toast. Otherwise it posts a JSON body
 * with the liked user's id and the serial number, plus the stored cookie, through the fragment's
 * shared httpUtils. SupportResponseCallback then updates the same model on success.
 */
package com.priridex.genius.ui.fragment;

import android.view.View;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.SerialListModel;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

class SupportClickListener implements View.OnClickListener {
  final GeniusDynamicFragment.DynamicAdapter		owner;
  private final SerialListModel	model;
  /**
   * 点赞用户ID
   */
  private final String			userId;
  /**
   * 点赞流水号
   */
  private final long			showSerialNo;

  SupportClickListener(GeniusDynamicFragment.DynamicAdapter adapter,
      SerialListModel model, String userId, long showSerialNo) {
    owner = adapter;
    this.model = model;
    this.userId = userId;
    this.showSerialNo = showSerialNo;
  }

  @Override
  public void onClick(View view) {
    // An isSupport of 1 marks an already-liked row; any other value, including 0, sends a request.
    if (this.model.getIsSupport() == 1) {
      this.owner.fragment.showToast(R.string.has_supported,
          R.drawable.tips_warning);
    } else {
      RequestParams params = new RequestParams();
      params.addHeader("Content-Type", "application/json");
      params.addHeader("Cookie",
          PrefsHelper.getStoredCookie(owner.fragment.getActivity()));
      // If building the body fails, the error is printed and the request is still sent without a
      // body entity.
      try {
        JSONObject json = new JSONObject();
        json.put("noticedUserId", this.userId);
        json.put("showBillStockSerialNo", this.showSerialNo);
        params.setBodyEntity(new StringEntity(json.toString(), "utf-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      this.owner.fragment.httpUtils.send(HttpMethod.POST,
          "https://api.example:18080/genius_api/m/u/support.m", params,
          new SupportResponseCallback(this, this.model));
    }
  }
}
