/*
 * Handles the reply to the screenshot upload that StockHqPage sends. Both success and failure
 * dismiss the loading dialog. A reply whose code is SUCCESS and that carries at least one image
 * URL fills the cached MARKET share template and opens the share window. Any exception raised
 * while parsing or building the share is printed and dropped, so the user just sees no window.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.widget.ShareHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.socialize.media.UMImage;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareUploadCallback extends RequestCallBack<String> {
  final StockHqPage page;

  ShareUploadCallback(StockHqPage page) {
    this.page = page;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onLoading(long total, long current, boolean isUploading) {
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    try {
      // The dialog is dismissed before parsing, so it closes even when the parsing below throws.
      if ((page.loadingDialog != null) && (page.loadingDialog.isShowing())) {
        page.loadingDialog.dismiss();
      }
      JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
      if (jsonObject.optString("code").equals("SUCCESS")) {
        // If data or imageFileList is missing, the opt calls return null, the next call throws,
        // and the catch ends the flow.
        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("imageFileList");
        if (jsonArray.length() > 0) {
          String imgUrl = jsonArray.getJSONObject(0).optString("imageURL");
          ShareModel shareModel = ApiUrls.shareModelCache.get("MARKET");
          if (shareModel != null) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String shareTime = simpleDateFormat.format(date);
            // In the title, {1} becomes the exchange and {2} the code; for example, the template
            // "{1}{2}" with exchange SH and code 600000 gives "SH600000".
            String title = shareModel.getTitle().replace("{1}", page.getCurrStockStruct().exchange).replace("{2}", page.getCurrStockStruct().code);
            // The image URL is UTF-8 URL-encoded before it replaces {1}, because it is placed
            // inside another URL.
            String contentUrl = shareModel.getUrl().replace("{1}", URLEncoder.encode(imgUrl, "utf-8"));
            String content = shareModel.getContent().replace("{1}", StockHqPage.shareArg1).replace("{2}", StockHqPage.shareArg2).replace("{3}", shareTime);
            UMImage imgMedia = new UMImage(page.getContext(), shareModel.getLogo());
            page.shareDialog = new ShareHelper(page.activity, title, content, contentUrl, imgMedia, page.socialService, shareModel.getId() + "", shareModel.getChannel());
          }
          // Without a cached template, this shows any ShareHelper left over from an earlier share.
          if (page.shareDialog != null) {
            page.shareDialog.showShareWindow();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(HttpException error, String s) {
    if ((page.loadingDialog != null) && (page.loadingDialog.isShowing()))

      page.loadingDialog.dismiss();
  }
}
