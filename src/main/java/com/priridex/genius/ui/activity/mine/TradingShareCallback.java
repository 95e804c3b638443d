/*
 * Handles the reply to uploading a trading image for sharing. On a SUCCESS code, the first
 * uploaded image URL is placed into a cached share template: GAIN when activity.type is 0, DEAL
 * otherwise. The template's placeholders are filled from the activity's nickname, winRate and
 * winAbove, and a ShareHelper is built and its window shown. A failure only closes the loading
 * indicator.
 */
package com.priridex.genius.ui.activity.mine;

import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.widget.ShareHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.socialize.media.UMImage;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

class TradingShareCallback extends RequestCallBack<String> {

	final MyTradingActivity activity;

	TradingShareCallback(MyTradingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		activity.dismissLoading();
		try {
			JSONObject json = new JSONObject(t.result);
			if (json.optString("code").equals("SUCCESS")) {
				// A missing data object or list makes opt return null, so the next call throws
				// into the catch and nothing is shown.
				JSONArray filelist = json.optJSONObject("data").optJSONArray(
						"imageFileList");
				if (filelist.length() > 0) {
					String url = filelist.getJSONObject(0).optString("imageURL");
					ShareModel shareModel;
					if (activity.type == 0) {
						shareModel = ApiUrls.shareModelCache.get("GAIN");
					} else {
						shareModel = ApiUrls.shareModelCache.get("DEAL");
					}
					if (shareModel != null) {
						String title = shareModel.getTitle().replace("{1}",
								activity.nickname);
						// The image URL is encoded as UTF-8 before replacing {1} because it is
						// placed inside the share link.
						String linkUrl = shareModel.getUrl().replace("{1}",
								URLEncoder.encode(url, "utf-8"));
						String content = shareModel.getContent()
								.replace("{1}", activity.winRate)
								.replace("{2}", activity.winAbove);
						UMImage imgae = new UMImage(
								activity.getApplicationContext(),
								shareModel.getLogo());
						activity.shareDialog = new ShareHelper(activity, title,
								content, linkUrl, imgae, activity.shareService,
								shareModel.getId() + "",
								shareModel.getChannel());
					}
					// When no template is cached, a ShareHelper built by an earlier reply is shown
					// again if one exists.
					if (activity.shareDialog != null) {
						activity.shareDialog.showShareWindow();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissLoading();
	}

}
