/*
 * Handles taps on the accept toggle by flipping the page's acceptPush flag, then matching the
 * toggle image, the row background and the detail panel's visibility to the new value.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;

class AcceptToggleListener implements View.OnClickListener {
	final PushSettingsPage page;
	private final LinearLayout toggleRow;
	
	AcceptToggleListener(PushSettingsPage forPage, LinearLayout row)
	{
		page = forPage;
		toggleRow = row;
	}
	

	@Override
	public void onClick(View v)
	{
		page.acceptPush = !page.acceptPush;
		page.m_bOnDrawRefreshLayout = false;
		
		if (page.acceptPush)
		{
			page.acceptToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_on"));
			toggleRow.setBackgroundResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_tablegroupcelloneline"));
			// The detail rows show only while push is accepted, the same rule onInit uses when it
			// builds the page, so the panel stays in step with the flag.
			page.detailPanel.setVisibility(View.VISIBLE);
		}
		else
		{
			page.acceptToggle.setImageResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_toggle_off"));
			toggleRow.setBackgroundResource(AppUtil2
					.getDrawableId(page.getContext(),
							"tzt_tablegroupcellheader"));
			page.detailPanel.setVisibility(View.GONE);
		}
	}
}
