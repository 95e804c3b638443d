/*
 * Web view callbacks for photo, video, upload and share requests on a WebPageView. Photo and video
 * requests return false, and no extra upload parameters are supplied. Sharing reads the sharetype
 * parameter, which the switch does not act on, and still returns true.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.web.TztWebViewAudioListener;

import java.util.Map;

class WebAudioListener implements TztWebViewAudioListener{
	final WebPageView page;
	WebAudioListener(WebPageView webPage) {
		page = webPage;
	}
	@Override
	public boolean onPhotograph(int viewId, String params,
			Map<String, String> paramInfo) {
		return false;
	}
	@Override
	public boolean onOpenVideo(int viewId, String params,
			Map<String, String> paramInfo) {
		return false;
	}
	@Override
	public Map<String, String> getUpLoadImageAddParam(byte[] argv1) {
		return null;
	}
	@Override
	public boolean onShare(int viewId, String params,
			Map<String, String> paramInfo) {
		
		// paramInfo must not be null here; the sharetype value is converted with AppUtil2.toInt.
		int type = AppUtil2.toInt(paramInfo.get("sharetype"));
		switch (type) {
		default:
			break;
		}
		return true;
	}
}
