/*
 * Ends the intro when its button is tapped: it records the current system version and switches to
 * the start page, as reaching the blank page does.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class PageButtonClickListener implements View.OnClickListener {//切换页面按钮点击后事件处理
	final IntroPageView owner;

	PageButtonClickListener(IntroPageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppManager.saveVersion(owner.record.sysVersion);
		owner.ChangePage(AppUtil2.startPageId, false);
	}
}
