/*
 * Handles a tap on AboutPage's company-info link: the link URL from a string resource either
 * switches AboutPage to page 1011 or is opened through the page context.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class CompanyInfoClickListener implements View.OnClickListener {
	final AboutPage owner;

	CompanyInfoClickListener(AboutPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String sUrl = owner.getResources().getString(AppUtil2.getStringResId(AppManager.activity, "tzt_CompanyInfo_Href"));
		sUrl = sUrl.toLowerCase();
		if(!sUrl.startsWith("http"))
			sUrl = "http://"+sUrl;
		String homePage = AppManager.baseContext().getValue("tzthomepage", 1);
		if(!homePage.startsWith("http"))
			homePage = "http://"+homePage;
		if(sUrl.equals(homePage))
			owner.ChangePage(1011, true);
		else
			owner.record.openUrl(AppManager.activity, sUrl, false, owner.record.getPageFromView(owner.m_pView));
	}
}
