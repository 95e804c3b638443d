/*
 * Routes taps on a StockNavPage title bar to its methods: the back button leaves the page or
 * refreshes the configuration, the arrows step through stocks or views, and the title text steps
 * by the side that was touched.
 */
package com.zalravel.android.simple.page;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class NavClickListener implements View.OnClickListener {
	final StockNavPage page;

	NavClickListener(StockNavPage page) {
		this.page=page;
	}

	public void onClick(View v) {
		if (v != null) {
			if (v == page.titleButton) {
				// 导航界面上了返回
				if (!page.record.isPageVisible(page.m_pView)) {
					// Back is ignored while record reports the page view as visible, and menu
					// codes 1400 and 2000 reset orientation instead of leaving.
					if (AppManager.brokerConfig.menuCode == 1400
							|| AppManager.brokerConfig.menuCode == 2000) {
						page.refreshConfiguration();
					} else {
						page.BackPage();
					}
				}
			} else if (v == page.prevButton) {
				page.navigateFromButton(page.prevButton, false);
			} else if (v == page.nextButton) {
				page.navigateFromButton(page.prevButton, true);
			} else if (v == page.titleText) {
				// The direction comes from clickOnRight, which NavTouchListener sets before the
				// click fires.
				if (!page.record.isPageVisible(page.m_pView))
					page.navigateFromButton(page.nextButton, page.clickOnRight);
			}
		}
	}
}
