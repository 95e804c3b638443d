/*
 * Handles touches on the page content: each touch event asks the web view for the value of the
 * GoBackOnLoad element and passes the result to a ContentResultListener.
 */
package com.zalravel.android.simple.layout.web;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
   final WebPageView page;
	
   ContentTouchListener(WebPageView webPage) {
        page = webPage;
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		page.webView.getContent("document.getElementById(\"GoBackOnLoad\").value",
				new ContentResultListener(this));
		// Returning false leaves the event unconsumed, so the view still handles the touch as
		// usual.
		return false;
	}


}
