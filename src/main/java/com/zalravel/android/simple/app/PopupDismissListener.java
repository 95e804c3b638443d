/*
 * Runs when a popup shown over a PageContainer closes. Type 1512 stops the refresh of the
 * SearchPage on top, and types 1518 and 2118 notify the container as a TradeViewHost. It then
 * dismisses the controller's current popup if that popup is outside-touchable.
 */
package com.zalravel.android.simple.app;

import android.widget.PopupWindow;

import com.zalravel.android.simple.page2.SearchPage;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final int type;
	private final PageContainer anchorView;
	final AppManager controller;

	PopupDismissListener(AppManager controller, int type,
			PageContainer anchorView) {
		this.controller = controller;
		this.type = type;
		this.anchorView = anchorView;
	}

	public void onDismiss() {
		// The casts require, for these types, a SearchPage as top view or a container that is a
		// TradeViewHost.
		if (type == 1512)
			((SearchPage) anchorView.topView).stopRefresh();
		else if (type == 1518 || type == 2118)
			((TradeViewHost) anchorView).onPopupDismiss();

		if (controller.popupWindow != null && controller.popupWindow.isOutsideTouchable()) {
			controller.popupWindow.dismiss();
		}
	}
}
