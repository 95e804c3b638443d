/*
 * Flips the page's wifiOnly flag on each click and shows the matching toggle image. The record is
 * unchanged until the page's saveSettings writes the flag.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class WifiToggleListener implements View.OnClickListener {
	final PushSettingsPage page;
	
	WifiToggleListener(PushSettingsPage forPage)
	{
		page = forPage;
	}

	@Override
	public void onClick(View v)
	{
		page.wifiOnly = !page.wifiOnly;
		
		if (page.wifiOnly)
		{
			page.wifiToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_on"));
		}
		else
		{
			page.wifiToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_off"));
		}
	}
}
