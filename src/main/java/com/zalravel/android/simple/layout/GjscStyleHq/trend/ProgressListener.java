package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

/** Sizes the trend tabs' web panel to its page once the page or a request of it has loaded. */
class ProgressListener implements TztWebViewProgressListener {
	final TrendButtonBar bar;
	final TztWebView web;

	ProgressListener(TrendButtonBar bar, TztWebView web) {
		this.bar = bar;
		this.web = web;
	}

	@Override
	public void StartProgress() {
	}

	@Override
	public void StopProgress() {
		bar.updateWebHeight(web);
	}

	@Override
	public void StartPageProgress() {
	}

	@Override
	public void StopPageProgress() {
		bar.updateWebHeight(web);
	}
}
