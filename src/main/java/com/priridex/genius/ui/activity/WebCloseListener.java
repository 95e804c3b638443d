/*
 * Click handler that finishes WebActivity when its close control is tapped.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

class WebCloseListener implements View.OnClickListener{
	
	final WebActivity activity;
	
	WebCloseListener(WebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
