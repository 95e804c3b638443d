/*
 * Copies each page title the WebView reports into WebActivity's titleView, after the default
 * handling has run.
 */
package com.priridex.genius.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient{
	
	final WebActivity activity;
	
	WebTitleChromeClient(WebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title){
		super.onReceivedTitle(view, title);
		activity.titleView.setText(title);		
	}
}
