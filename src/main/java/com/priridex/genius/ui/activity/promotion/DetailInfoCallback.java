/*
 * Fills the sign-up summary and the visitor marquee of CommunityProDetailActivity from the
 * activity detail reply. On "SUCCESS" it shows the total and today's sign-up counts as highlighted
 * HTML. It then collects visitor nicknames into stringList and, when there is at least one, shows
 * the first and starts the 3-second rotation through the activity's handler.
 */
package com.priridex.genius.ui.activity.promotion;

import android.text.Html;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailInfoCallback extends RequestCallBack<String> {
	final CommunityProDetailActivity activity;

	DetailInfoCallback(final CommunityProDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failed request only hides the loader; the counts and marquee stay as they were.
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissLoading();
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			String code = json.optString("code");
			if (code.equals("SUCCESS")) {
				JSONObject obj = json.optJSONObject("data");
				String add = obj.optString("addCount");
				String total = obj.optString("totalCount");
				String html = "已有 <font color='#E83845'>" + total
						+ "</font> 报名，今日新增 <font color='#E83845'>" + add
						+ "</font> 名";
				activity.addView.setText(Html.fromHtml(html));
				JSONArray jsons = obj.optJSONArray("activityVisitList");
				// An empty visitor list never starts the rotation, so the handler never has to
				// index an empty stringList.
				if (jsons != null && jsons.length() > 0) {
					for (int i = 0; i < jsons.length(); i++) {
						JSONObject jsonobj = jsons.getJSONObject(i);
						activity.stringList.add(jsonobj.optString("nickname"));
					}
					activity.userView
							.setText(activity.stringList
									.get(0));
					activity.handler.sendEmptyMessageDelayed(0, 3000);
				}
			}
		} catch (Exception e) {
			// Any parse error, including a missing "data" object, ends here and leaves the screen
			// unchanged.
			e.printStackTrace();
		}
	}
}
