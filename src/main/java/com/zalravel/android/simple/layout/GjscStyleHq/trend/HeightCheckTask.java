package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import com.zalravel.android.simple.tool.web.TztWebView;

/** Checks the web page's height again once it has had time to lay out, and sizes the panel to it. */
class HeightCheckTask implements Runnable {
	final TrendButtonBar bar;
	final TztWebView web;

	HeightCheckTask(TrendButtonBar bar, TztWebView web) {
		this.bar = bar;
		this.web = web;
	}

	@Override
	public void run() {
		bar.updateWebHeightNow(web);
	}
}
