/*
 * Flips the page's voiceOn flag on each click and shows the matching toggle image. The record is
 * unchanged until the page's saveSettings writes the flag.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class VoiceToggleListener implements View.OnClickListener {
	final PushSettingsPage page;
	
	VoiceToggleListener(PushSettingsPage forPage)
	{
		page = forPage;
	}

	@Override
	public void onClick(View v)
	{
		page.voiceOn = !page.voiceOn;
		
		if (page.voiceOn)
		{
			page.voiceToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_on"));
		}
		else
		{
			page.voiceToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_off"));
		}
	}
}
