/*
 * Click listener that sends the page back through WebPageView2.BackPage.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebPageView2 page;

	BackClickListener(WebPageView2 page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		this.page.BackPage();
	}
}
