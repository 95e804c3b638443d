/*
 * One click handler for the title bar's buttons, choosing its action by which view was clicked.
 * Navigation buttons call back into TitleLayout, the logo and edit-stock views change pages by
 * main type, and the open-account button acts by page type or by parameters carried in its tag.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;

import java.util.HashMap;
import java.util.Map;

class ToolbarClickListener implements View.OnClickListener {
	final TitleLayout owner;

	ToolbarClickListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// Search, center and back clicks are ignored while the record reports the owner's view
			// as locked; the edit button goes back without that check.
			if (v == owner.searchButton) {
				if (!owner.record.isLocked(owner.m_pView)) {
					owner.backToPreviousPage();
				}
			} else if (v == owner.centerLayout) {
				if (!owner.record.isLocked(owner.m_pView)) {
					// titleChanged was set by the touch listener from which half of the center was
					// pressed.
					owner.onArrowClick(owner.rightArrowButton,
							owner.titleChanged);
				}
			} else if (v == owner.rightArrowButton) {
				owner.onArrowClick(owner.leftArrowButton, true);
			} else if (v == owner.leftArrowButton) {
				owner.onArrowClick(owner.leftArrowButton, false);
			} else if (v == owner.editButton) {
				owner.backToPreviousPage();
			}

			else if (v == owner.logoView) {
				// The logo's action follows the configured main type; the last case acts only when
				// the logo is flagged clickable.
				if (AppManager.brokerConfig.mainType == 2700) {
					owner.openQuickPage();
				} else if (AppManager.brokerConfig.mainType == 2801) {
					owner.openDetailPage();
				} else if (AppManager.brokerConfig.mainType == 1600
						|| AppManager.brokerConfig.mainType == 1602) {
					owner.record.getHost(owner.m_pView).getPage(null).ChangePage(
							1017, true);
				} else {
					if (AppManager.brokerConfig.flags.isLogoClickable()) {
						owner.ChangePage(1107, true);
					}
				}
			} else if (v == owner.editStockView) {
				owner.record.getHost(owner.m_pView).getPage(null).ChangePage(
						1518, true);
			} else if (v == owner.backButton) {
				if (!owner.record.isLocked(owner.m_pView)) {
					owner.goBackPage();
				}
			} else if(v == owner.openAccountButton){
				int type = owner.getMainPageType();
				// For these two types, the current page, unwrapped from PullScrollView, is taken
				// to be a UserStockEditPage.
				if(	1518 == type || 
						2118 == type){
					View page = ((PageContainer) owner.m_pView).currentPage;
					((UserStockEditPage) (page instanceof PullScrollView ? ((PullScrollView) page).content
							: page)).deleteSelected();
				} else {
					// Other pages read the button tag as "&&"-separated key=value params and act
					// on its ANDROIDPAGETYPE.
					String tag = (String) v.getTag();
					if (!AppUtil2.isEmpty(tag)) {
						Map<String, String> map = new HashMap<String, String>();
						map.clear();
						AppUtil2.parseParams(tag, null, map, "&&", true);
						int nSubPageType = AppUtil2.toInt(map
								.get("ANDROIDPAGETYPE"));
						switch (nSubPageType) {
						case 1522:
							owner.record.openModule(1522,
									owner.m_pView, null,
									owner.record.getHost(owner.m_pView));
							break;
						case 10061:
							// Only the prefix's length is used: for the tag
							// "ANDROIDPAGETYPE=10061&&a=1", dropping 23 characters leaves "a=1".
							AppUtil2
									.setParam(
											"PARAM_HTTPSERVER_PARAM",
											tag.substring(("androidpagetype="
													+ nSubPageType + "&&")
													.length()));

							View page = ((PageContainer) owner.m_pView).currentPage;

							if(page instanceof PullScrollView){
								page = ((PullScrollView)(page)).content;
							}
							// A null current page skips the page change, but the parameter above
							// is still stored.
							if (page != null) {
								((BasePage) page)
										.ChangePage(nSubPageType, true);
							}
							break;
						default:
							break;
						}
					} else {
						// With no tag, only page type 1632 acts, calling a JavaScript function in
						// the current web page.
						switch (type) {
						case 1632:
							View Spage = ((PageContainer) owner.m_pView).currentPage;

							if(Spage instanceof PullScrollView){
								Spage = ((PullScrollView)(Spage)).content;
							}
							((WebViewPage) Spage)
									.loadPageUrl("javascript:tztDelAllMsg();");

							break;
						}
					}
				}
			}
		}
	}
}
