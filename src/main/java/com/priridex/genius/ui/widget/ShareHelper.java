/*
 * A popup share board. When a platform button is tapped, it posts the title, content and link as
 * one text, with the image, through the Umeng social service, then closes. The service reports
 * back through onComplete. Status 200 shows a success toast and posts a JSON record of shareId,
 * channel and platform to SHARE_SAVE_URL with the stored cookie; any other status shows a failure
 * toast. The popup is full width and placed at the bottom of the activity's decor view.
 */
package com.priridex.genius.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.util.PrefsHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * The share board (custom_board) sliding up from the bottom: one button a platform. A share goes
 * out through Umeng with title, content, link and image; one that is done is recorded on the
 * server (share_serial_save.m) with its share template id and channel.
 */
public class ShareHelper extends PopupWindow implements View.OnClickListener, SocializeListeners.SnsPostListener {

	private final Activity activity;
	private final String title;
	private final String content;
	private final String url;
	private final UMImage image;
	private final UMSocialService service;
	private final String shareId;
	private final String channel;

	public ShareHelper(Activity activity, String title, String content, String url, UMImage image,
			UMSocialService service, String shareId, String channel) {
		// The true flag makes the popup focusable, so it receives key events such as back.
		super(LayoutInflater.from(activity).inflate(R.layout.custom_board, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.url = url;
		this.image = image;
		this.service = service;
		this.shareId = shareId;
		this.channel = channel;
		// These five ids must exist in custom_board, or findViewById returns null here; onClick
		// maps each id to a platform.
		int[] buttons = { R.id.wechat, R.id.wechat_circle, R.id.qq, R.id.qzone, R.id.sina };
		for (int id : buttons) {
			getContentView().findViewById(id).setOnClickListener(this);
		}
		// A background is set so that outside touches dismiss the popup; the transparent colour
		// leaves the layout's own look unchanged.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}

	public void show() {
		showShareWindow();
	}

	public void showShareWindow() {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Any id other than the first four falls through to SHARE_MEDIA.SINA.
		SHARE_MEDIA media = id == R.id.wechat ? SHARE_MEDIA.WEIXIN : id == R.id.wechat_circle ? SHARE_MEDIA.WEIXIN_CIRCLE
				: id == R.id.qq ? SHARE_MEDIA.QQ : id == R.id.qzone ? SHARE_MEDIA.QZONE : SHARE_MEDIA.SINA;
		// Title, content and link go into one text, separated by newlines.
		service.setShareContent(title + "\n" + content + "\n" + url);
		service.setShareMedia(image);
		service.postShare(activity, media, this);
		// The board closes as soon as the post starts; the result arrives later in onComplete.
		dismiss();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status) {
		// Any status other than 200 counts as failure, and nothing is recorded on the server.
		if (status != 200) {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		try {
			JSONObject body = new JSONObject();
			body.put("shareId", shareId);
			body.put("channel", channel);
			// The platform is sent as its enum constant's name, for example QZONE.
			body.put("platform", platform.name());
			RequestParams params = new RequestParams();
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(activity));
			params.addHeader("Content-Type", "application/json");
			params.setBodyEntity(new StringEntity(body.toString(), "utf-8"));
			// The record is sent without waiting for the result: both callbacks are empty, so a
			// failed save is neither retried nor reported.
			new HttpUtils().send(HttpMethod.POST, ApiUrls.SHARE_SAVE_URL, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
				}

				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});
		} catch (Exception e) {
			// A JSON or encoding failure here is only logged; the success toast has already been
			// shown.
			e.printStackTrace();
		}
	}
}
