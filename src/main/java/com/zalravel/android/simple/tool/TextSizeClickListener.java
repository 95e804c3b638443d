/*
 * Handles a tap on one of the text-size choices: it closes the popup if it is showing, maps the
 * tapped view's tag to a WebView text size and a percentage, and applies both to the popup's page
 * view. The change is applied only when that page view is one of the two web page view types.
 */
package com.zalravel.android.simple.tool;

import android.view.View;
import android.webkit.WebSettings;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.web.WebPageView;
import com.zalravel.android.simple.layout.web.WebPageView2;

class TextSizeClickListener implements View.OnClickListener {

	final TextSizePopup popup;

	TextSizeClickListener(TextSizePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// The popup is dismissed before the tag is checked, so a view with an empty tag still
			// closes it.
			if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
				popup.popupWindow.dismiss();
			}
			// Stays 100 for any non-empty tag other than SMALL, MIDDLE or BIG, which then gets
			// NORMAL and 100.
			int sect = 100;
			// The tag must be a String; any other tag type fails this cast.
			String key = (String) v.getTag();
			if (AppUtil2.isEmpty(key)) {
				return;
			}
			WebSettings.TextSize t = WebSettings.TextSize.NORMAL;
			if (key.equals("SMALL")) {
				t = WebSettings.TextSize.SMALLER;
				sect = 75;
			} else if (key.equals("MIDDLE")) {
				t = WebSettings.TextSize.NORMAL;
				sect = 100;
			} else if (key.equals("BIG")) {
				t = WebSettings.TextSize.LARGER;
				sect = 125;
			}
			// A null or non-web page view skips both calls, so the popup closes and nothing else
			// changes.
			if (popup.pageView != null
					&& popup.pageView instanceof WebPageView2) {
				((WebPageView2)popup.pageView)
						.webView.setWebTextSize(t);
				popup.applyTextSize(sect);
			} else if (popup.pageView != null
					&& popup.pageView instanceof WebPageView) {
				((WebPageView)popup.pageView).webView
						.setWebTextSize(t);
				popup.applyTextSize(sect);
			}
		}

	}

}
