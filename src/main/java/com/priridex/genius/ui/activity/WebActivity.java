/*
 * Shows the web page named by the "url" intent extra in a full-screen WebView with JavaScript,
 * wide viewport and pinch zoom turned on. initViews configures the WebView and makes the back
 * button finish the activity. initData then loads the URL and attaches WebTitleChromeClient.
 * WebPageClient shows the loading indicator when each page starts and hides it when that page
 * finishes.
 */
package com.priridex.genius.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private LinearLayout backLayout;
    TextView titleView ;
    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
        initData();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_left);
        backLayout.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.tv_title_topbar);

        webView = (WebView)findViewById(R.id.webview);

        // UTF-8 is used for pages that do not declare their own encoding.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Together these lay the page out at its own viewport width and then zoom out so the whole
        // width fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new WebPageClient());
        backLayout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        url=getIntent().getStringExtra("url");
        // The Chrome client is attached after loadUrl starts, so it applies to this first load as
        // well as later navigation.
        webView.loadUrl(url);
        WebTitleChromeClient webTitle = new WebTitleChromeClient(this);
        webView.setWebChromeClient(webTitle);
    }

    // keeps navigation inside this WebView and toggles the loading indicator
    private class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here means link clicks replace the current page
            // in this view and do not go to an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This runs for each navigation, so every followed link shows the loading indicator
            // again until onPageFinished hides it.
            showLoading();
            super.onPageStarted(view, url, favicon);
        }

    }

}
