/*
 * A click handler shared by the popup's background and its close button; it dismisses the popup
 * window when one is set and showing.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

	
	final WebPopupMenu popup;
	
	PopupDismissClickListener(WebPopupMenu webPopup) {
        popup = webPopup;
    }
	
	@Override
	public void onClick(View v) {
		// popupWindow stays null until setPopupWindow is called, so it is checked before
		// dismissing.
		if(v != null && popup.popupWindow!=null && popup.popupWindow.isShowing())
			popup.popupWindow.dismiss();
		
	}

}
