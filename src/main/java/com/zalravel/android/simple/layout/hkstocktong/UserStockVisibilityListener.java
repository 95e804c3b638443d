/*
 * Shows or hides a UserStockLayout's manage bar and resizes its content by two line heights to
 * match. onHide shows the bar and shrinks the content; onRefresh hides the bar and grows it.
 * contentResized keeps either resize from being applied twice in a row, and onShow does nothing.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.page2.PageLifecycle;

class UserStockVisibilityListener implements PageLifecycle {
	final UserStockLayout owner;

	UserStockVisibilityListener(UserStockLayout ownerIn) {
		owner = ownerIn;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
		if (owner.manageBar != null) {
			owner.manageBar.setVisibility(View.VISIBLE);
			if (owner.contentResized) {
				owner.contentResized = false;
				owner.contentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								owner.GetBodyWidth(), owner.contentView
										.getHeight()
										- owner.record.getLineHeight() * 2));
			}
		}
	}

	@Override
	public void onRefresh() {
		if (owner.manageBar != null) {
			owner.manageBar.setVisibility(View.GONE);
			if (!owner.contentResized) {
				owner.contentResized = true;
				owner.contentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								owner.GetBodyWidth(), owner.contentView.getHeight()
										+ owner.record.getLineHeight() * 2));
			}
		}
	}
}
