/*
 * When a toolbar popup reports that it was dismissed, calls dismiss on the owner's current
 * popupWindow if there is one.
 */
package com.zalravel.android.simple.layout.userstock;

import android.widget.PopupWindow;

class ToolbarDismissListener implements PopupWindow.OnDismissListener{
	final ReportDetailToolbarLayout owner;

	ToolbarDismissListener(ReportDetailToolbarLayout owner){
		this.owner=owner;
	}
	@Override
	public void onDismiss() {
			if(owner.popupWindow != null) {
				owner.popupWindow.dismiss();
			}
	}
}
