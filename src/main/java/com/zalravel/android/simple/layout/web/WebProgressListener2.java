/*
 * Reports load progress to the page through sendData, as 0 when a load starts and 100 when it
 * stops. When a page load stops and updateTitleFromWeb returns false, a non-empty web view title
 * replaces the page title and is shown in the title bar and in titleView.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

class WebProgressListener2 implements TztWebViewProgressListener {
	final WebPageView2 page;

	WebProgressListener2(WebPageView2 page) {
		this.page = page;
	}

	@Override
	public void StopProgress() {
		this.page.sendData(true, true, 100);
	}

	@Override
	public void StartProgress() {
		this.page.sendData(true, true, 0);
	}

	@Override
	public void StartPageProgress() {
		this.page.sendData(true, true, 0);
	}

	@Override
	public void StopPageProgress() {
		this.page.sendData(true, true, 100);

		if (!this.page.updateTitleFromWeb()) {
			String title = this.page.webView.getTitle();
			if (!AppUtil2.isEmpty(title)) {
				this.page.pageParams.title = title;
				if (!AppUtil2.isEmpty(this.page.pageParams.title))
					this.page.refreshTitleBar();

				if (this.page.titleView != null)
					this.page.titleView.setText(title);
			}
		}
	}
}
