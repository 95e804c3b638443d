/*
 * Flips the page's shakeOn flag on each click and shows the matching toggle image. The record is
 * unchanged until the page's saveSettings writes the flag.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class ShakeToggleListener implements View.OnClickListener {
	final PushSettingsPage page;
	
	ShakeToggleListener(PushSettingsPage forPage)
	{
		page = forPage;
	}

	@Override
	public void onClick(View v)
	{
		page.shakeOn = !page.shakeOn;
		
		if (page.shakeOn)
		{
			page.shakeToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_on"));
		}
		else
		{
			page.shakeToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_off"));
		}
	}
}
