/*
 * Media callbacks for the web view: the photo and video hooks return false and the upload
 * parameters are null. onShare reads the sharetype parameter but has only a default case, so it
 * always returns true.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.web.TztWebViewAudioListener;

import java.util.Map;

class WebAudioListener2 implements TztWebViewAudioListener {
	final WebPageView2 page;

	WebAudioListener2(WebPageView2 page) {
		this.page = page;
	}

	@Override
	public boolean onPhotograph(int filetype, String address, Map<String, String> params) {
		return false;
	}

	@Override
	public boolean onOpenVideo(int filetype, String address, Map<String, String> params) {
		return false;
	}

	@Override
	public Map<String, String> getUpLoadImageAddParam(byte[] bt) {
		return null;
	}

	@Override
	public boolean onShare(int shareway, String address, Map<String, String> param) {
		boolean result = true;
		// param must not be null, since get is called on it directly.
		switch (AppUtil2.toInt(param.get("sharetype"))) {
		default:
			break;
		}
		return result;
	}
}
