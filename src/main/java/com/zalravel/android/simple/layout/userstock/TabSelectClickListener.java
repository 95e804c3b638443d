/*
 * Handles taps on the tab buttons built by UserStockLayout.loadTabs. It restyles every TextView in
 * the tab container so that only the tapped one looks selected, then loads the page named in its
 * tag.
 */
package com.zalravel.android.simple.layout.userstock;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

class TabSelectClickListener implements View.OnClickListener {
	final UserStockLayout layout;

	TabSelectClickListener(UserStockLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		// Divider ImageViews are skipped. setFlags replaces the whole flag set, so unselected tabs
		// must get the anti-alias and kerning flags back while the selected tab gets only the
		// underline flag.
		for (int sub = 0; sub < this.layout.tabContainer.getChildCount(); sub++) {
			if (!(this.layout.tabContainer.getChildAt(sub) instanceof TextView)) {
				continue;
			}
			TextView cSubText = (TextView) this.layout.tabContainer.getChildAt(sub);
			if (cSubText != null && cSubText != v) {
				cSubText.setTextColor(this.layout.tabColor);
				cSubText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
				cSubText.setBackgroundColor(this.layout.tabBgColor);
			} else if (cSubText != null && cSubText == v) {
				cSubText.setTextColor(this.layout.tabSelectColor);
				cSubText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				cSubText.setBackgroundColor(this.layout.tabSelectBgColor);
			}
		}

		// The tag is the page id from the tab config, or "" when that row had no second column;
		// loadPage returns at once on "".
		this.layout.loadTab(0, v.getTag().toString());
	}
}
