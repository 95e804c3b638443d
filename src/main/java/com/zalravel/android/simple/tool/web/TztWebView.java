package com.zalravel.android.simple.tool.web;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.DialogWebChromeClient;

import java.util.ArrayList;

/**
 * A page's web area: a stack of WebViews, the top one current. Links the pages follow go through
 * the URL action bridge (app.WebUrlHandler: http://action:, http://tradeaction:, http://stock:,
 * http://tel: ...) to the listeners the page sets; native code calls into a page with
 * loadUrl("javascript:..."). Without replaceView each page opened from a loaded one gets a
 * WebView of its own on the stack, which goBack and closeCurrWebView take off again.
 */
public class TztWebView extends LinearLayout {
	public BasePageLayout page;
	FileActionListener webServer;
	boolean replaceView = true;
	String goBackOnLoadMethod = "";
	final ArrayList<WebView> webViews = new ArrayList<WebView>();
	TztWebViewClientUrlDealListener urlDealListener;
	TztWebViewProgressListener progressListener;
	TztWebViewAudioListener audioListener;
	TztWebViewCERRequestListener cerRequestListener;

	public TztWebView(BasePageLayout page, Context context) {
		this(context);
		this.page = page;
	}

	public TztWebView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		addWebView();
	}

	WebView addWebView() {
		WebView view = new WebView(getContext());
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setDomStorageEnabled(true);
		view.setWebViewClient(new TztWebViewClient(this));
		view.setWebChromeClient(new DialogWebChromeClient(view));
		WebView prev = getCurWebView();
		if (prev != null)
			prev.setVisibility(GONE);
		webViews.add(view);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	/** A page of the local content server, which answers the pages' own requests. */
	public static boolean isUrlAjax(String url) {
		return url != null && url.startsWith(FileActionListener.getBaseUrl());
	}

	public WebView getCurWebView() {
		return webViews.isEmpty() ? null : webViews.get(webViews.size() - 1);
	}

	public void loadUrl(String url) {
		WebView view = getCurWebView();
		if (!replaceView && !url.startsWith("javascript:") && view.getUrl() != null)
			view = addWebView();
		view.loadUrl(url);
	}

	/** Takes the current WebView off the stack, unless it is the only one. */
	public void closeCurrWebView() {
		if (webViews.size() > 1) {
			WebView view = webViews.remove(webViews.size() - 1);
			removeView(view);
			view.destroy();
			getCurWebView().setVisibility(VISIBLE);
		}
	}

	public boolean canGoBack() {
		return getCurWebView().canGoBack() || webViews.size() > 1;
	}

	public void goBack() {
		if (getCurWebView().canGoBack())
			getCurWebView().goBack();
		else
			closeCurrWebView();
	}

	public void reload() {
		getCurWebView().reload();
	}

	public String getUrl() {
		String url = getCurWebView().getUrl();
		return url == null ? "" : url;
	}

	public String getTitle() {
		return getCurWebView().getTitle();
	}

	public void setReplaceView(boolean replaceView) {
		this.replaceView = replaceView;
	}

	public void setWebServer(FileActionListener webServer) {
		this.webServer = webServer;
		if (webServer != null)
			webServer.setWebView(this);
	}

	/** Restarts the page's own refresh timer, where the page has one. */
	public void refreshJsTimer() {
		loadUrl("javascript:if(window.refreshJsTimer)refreshJsTimer();");
	}

	/** Runs the script a page named to run when it is shown again. */
	public void GoBackOnLoad(String method) {
		if (method != null && method.length() > 0)
			loadUrl("javascript:" + method);
	}

	public String getGoBackOnLoadMethod() {
		return goBackOnLoadMethod;
	}

	public void setGoBackOnLoadMethod(String method) {
		goBackOnLoadMethod = method == null ? "" : method;
	}

	/** Evaluates script in the current page and hands its JSON-encoded result to callback. */
	public void getContent(String script, ValueCallback<String> callback) {
		getCurWebView().evaluateJavascript(script, callback);
	}

	public void setWebTextSize(WebSettings.TextSize size) {
		for (WebView view : webViews)
			view.getSettings().setTextSize(size);
	}

	public void ClearWebViewCache() {
		for (WebView view : webViews)
			view.clearCache(true);
	}

	public TztWebViewClientUrlDealListener getTztWebViewClientUrlDealListener() {
		return urlDealListener;
	}

	public void setTztWebViewClientUrlDealListener(TztWebViewClientUrlDealListener listener) {
		urlDealListener = listener;
	}

	public TztWebViewProgressListener getTztWebViewProgressListener() {
		return progressListener;
	}

	public void setTztWebViewProgressListener(TztWebViewProgressListener listener) {
		progressListener = listener;
	}

	public TztWebViewAudioListener getTztWebViewAudioListener() {
		return audioListener;
	}

	public void setTztWebViewAudioListener(TztWebViewAudioListener listener) {
		audioListener = listener;
	}

	public TztWebViewCERRequestListener getTztWebViewCERRequestListener() {
		return cerRequestListener;
	}
}
