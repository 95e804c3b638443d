/*
 * Switches tabs on a TabPanel. The tapped tab is highlighted by its tag, and its page is taken
 * from viewCache or built through the page factory. A newly built page sends its first request and
 * is cached. The page is then swapped into contentContainer and the title is updated.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.BasePage;

class TabClickListener implements View.OnClickListener {

	final TabPanel panel;

	TabClickListener(TabPanel tabpanel) {
		panel = tabpanel;
	}

	public void onClick(View v1) {
		if (v1 != null) {
			panel.selectTab(v1.getTag().toString());

			View oldView = panel.currentView;
			if (panel.viewCache.get(panel.selectedIndex) != null) {
				panel.currentView = (View) panel.viewCache.get(panel.selectedIndex);
			} else {
				// The button's text is stored as PARAM_TITLE before the page is built.
				AppUtil2.setParam("PARAM_TITLE", ((Button) v1)
						.getText().toString());

				panel.currentView = panel.record
						.getPageFromView(panel.m_pView).pageFactory.createPage(
								AppManager.activity,
								panel.record.getPageFromView(panel.m_pView),
								panel.selectedIndex, panel.contentRect, true, false);

				((BasePage) panel.currentView).createReq(false);

				panel.viewCache.put(panel.selectedIndex, panel.currentView);
			}

			// Tapping the tab that is already shown returns the same view, so nothing is re-added
			// or removed.
			if (oldView != panel.currentView) {
				panel.setTitle();
				// Inserting at childCount - 1 places the new view before the last child, and the
				// old view is removed after that.
				panel.contentContainer.addView(panel.currentView,
						panel.contentContainer.getChildCount() - 1);
				panel.contentContainer.removeView(oldView);
			}
		}
	}
}
