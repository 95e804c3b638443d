package com.zalravel.android.simple.tool.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalravel.android.simple.app.WebUrlHandler;
import com.zalravel.android.simple.download.WebProxy;

/**
 * Sends every link a page follows through the URL action bridge, and tells the progress
 * listener when a page starts and ends loading.
 */
class TztWebViewClient extends WebViewClient {
	final TztWebView owner;

	TztWebViewClient(TztWebView owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		new WebUrlHandler(view.getContext(), owner).handleUrl(url);
		return true;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return WebProxy.load(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (owner.progressListener != null)
			owner.progressListener.StartPageProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (owner.progressListener != null)
			owner.progressListener.StopPageProgress();
	}
}
