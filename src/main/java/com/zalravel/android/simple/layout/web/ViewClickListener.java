/*
 * A click handler that passes any non-null clicked view to the page's onTitleButtonClick.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
	
     final WebPageView page;
	
	ViewClickListener(WebPageView webPage) {
        page = webPage;
    }
	
	@Override
	public void onClick(View v) {
		if (v != null)
			page.onTitleButtonClick(v);

	}

}
