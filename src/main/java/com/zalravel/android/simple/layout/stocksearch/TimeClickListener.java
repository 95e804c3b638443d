/*
 * Opens the page's dialog 931 with the formatted time range; doDealAfterGetData uses that id to
 * refresh the range text.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
	final PushSettingsPage page;
	
	TimeClickListener(PushSettingsPage forPage)
	{
		page = forPage;
	}

	@Override
	public void onClick(View v)
	{
		page.startDialog(931, "请输入接收推送时间", page.formatTimeRange(), 3);
	} 
}
